/*
 * Holds a result code and the list of streams for a private chat, each naming an app, a stream and
 * a token, with an action that marks it for pushing or pulling.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Answer of u/private_chat_streams: where to push and pull.
 */
public class PrivateChatStreamsModel {
    private int result;
    /**
     * streams is null until set; callers should check it before looking for a push or pull entry.
     */
    private List<StreamBean> streams;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<StreamBean> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamBean> streams) {
        this.streams = streams;
    }

    /**
     * One stream; action is push or pull.
     */
    public static class StreamBean {
        /**
         * action is a free string, compared by callers rather than checked here.
         */
        private String action;
        private String app;
        private String stream;
        /**
         * token is stored exactly as given, with no check or expiry logic in this class.
         */
        private String token;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
