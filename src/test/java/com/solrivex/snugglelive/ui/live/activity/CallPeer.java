/*
 * Plays the called user in call tests. The constructor registers a user and opens a websocket with
 * its token. It then blocks until the backend reports that user online, so a call placed
 * afterwards can reach it. post and get send the token as Authorization and append the path to
 * baseUrl exactly as given, with no leading slash. Pushed messages collect in messages, which
 * message waits on and received only checks.
 */
package com.solrivex.snugglelive.ui.live.activity;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.TestBackend;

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
 * The other party of a call, played by a test: a user with an open websocket, who calls the API
 * with its own token and keeps the messages pushed to it.
 */
public final class CallPeer {
    public final String token;
    public final String id;
    private final Backend backend;
    /**
     * Each peer has its own HTTP client, which also carries its websocket.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Written from OkHttp's socket thread and read by the test thread, hence a copy-on-write list.
     */
    private final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    private final WebSocket socket;

    public CallPeer(Backend backend, String nickname) {
        this.backend = backend;
        token = backend.addUser(nickname);
        id = backend.user(token).id;
        socket = http.newWebSocket(new Request.Builder().url(backend.wsUrl()).header("Authorization", token).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        messages.add(JSON.parseObject(text));
                    }
                });
        // Waiting here means a new CallPeer is online before the constructor returns.
        waitOnline(id);
    }

    public Backend.User user() {
        // Looks the user up by token on each call, so tests edit the backend's own record, for
        // example its permission or price.
        return backend.user(token);
    }

    /** Waits until the server counts the user as online (an open websocket). */
    public void waitOnline(String userId) {
        // Polls the profile endpoint with this peer's token; the id may be another user's, as when
        // Bea waits for Ana.
        TestBackend.waitFor(() -> get("chatev/user/profile?id=" + userId).getJSONObject("status").getBooleanValue("online"));
    }

    public JSONObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return call(new Request.Builder().url(backend.baseUrl() + path).post(body.build()));
    }

    public JSONObject get(String path) {
        return call(new Request.Builder().url(backend.baseUrl() + path));
    }

    /** The body of the first message pushed with this op, waiting for it. */
    public JSONObject message(String op) {
        TestBackend.waitFor(() -> messages.stream().anyMatch(m -> op.equals(m.getJSONObject("content").getString("op"))));
        // Returns content.body of the earliest matching message; later messages with the same op
        // are ignored.
        return messages.stream().filter(m -> op.equals(m.getJSONObject("content").getString("op"))).findFirst()
                .get().getJSONObject("content").getJSONObject("body");
    }

    public boolean received(String op) {
        return messages.stream().anyMatch(m -> op.equals(m.getJSONObject("content").getString("op")));
    }

    public void close() {
        // cancel drops the connection at once instead of running a closing handshake.
        socket.cancel();
    }

    private JSONObject call(Request.Builder request) {
        try (Response response = http.newCall(request.header("Authorization", token).build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            // An IOException fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
