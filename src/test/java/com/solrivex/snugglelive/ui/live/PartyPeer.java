/*
 * Plays a second user against the test backend. The constructor registers a user under the
 * nickname, keeps its token and opens a websocket authorized with it. Each API call made through
 * post or get carries the same token in the Authorization header. Text arriving on the socket is
 * parsed as JSON into received, which got searches by op.
 */
package com.solrivex.snugglelive.ui.live;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The other user of a party test: acts through the API with their own token and keeps the
 * websocket messages they receive.
 */
public final class PartyPeer {
    /**
     * Static, so one client serves every peer.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public final Backend.User user;
    /**
     * OkHttp calls onMessage on its own thread while tests read this list, so a copy-on-write list
     * lets both sides work without locking.
     */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final Backend backend;
    private final String token;
    private final WebSocket socket;

    public PartyPeer(Backend backend, String nickname) {
        this.backend = backend;
        token = backend.addUser(nickname);
        user = backend.user(token);
        socket = CLIENT.newWebSocket(new Request.Builder().url(backend.wsUrl()).header("Authorization", token).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        received.add(JSON.parseObject(text));
                    }
                });
    }

    /** POSTs the form fields (name, value, ...) to the path and returns the answer. */
    public JSONObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // Form values come in name, value pairs; an odd count makes form[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // substring(1) drops the first character, so paths are passed with a leading slash, as in
        // "/chatev/actor/party_open".
        return call(new Request.Builder().url(backend.baseUrl() + path.substring(1)).post(body.build()));
    }

    public JSONObject get(String pathAndQuery) {
        return call(new Request.Builder().url(backend.baseUrl() + pathAndQuery.substring(1)));
    }

    /** Whether a websocket message with this op has arrived. */
    public boolean got(String op) {
        // Checks the content.op field of each message received so far, without waiting.
        return received.stream().anyMatch(m -> op.equals(m.getJSONObject("content").getString("op")));
    }

    public void close() {
        // 1000 is the websocket status code for a normal closure.
        socket.close(1000, null);
    }

    private JSONObject call(Request.Builder request) {
        // try-with-resources closes the response after its body is read; a failed request becomes
        // an IllegalStateException.
        try (Response response = CLIENT.newCall(request.header("Authorization", token).build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
