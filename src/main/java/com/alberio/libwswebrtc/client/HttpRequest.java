/*
 * Sends a single HTTP call on a background thread and reports the outcome through
 * HttpRequestCallback. send() starts the thread, and sendMessage() opens the connection, writes an
 * optional UTF-8 JSON body, and then reads either the status or the whole reply. Exactly one
 * callback runs per request, and it runs on that worker thread, so callers that touch UI state
 * must switch threads themselves.
 */
package com.alberio.libwswebrtc.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request sent on its own thread; the body of a 200 answer goes to onResponse, anything
 * else to onFailure.
 */
public class HttpRequest {
    /**
     * This limit applies separately to connecting and to each read, so a slow reply can take
     * longer than 8 s in total.
     */
    private static final int TIMEOUT_MS = 8000;

    private final String method;
    private final String url;
    private final String message;
    private final HttpRequestCallback callback;

    public interface HttpRequestCallback {
        void onResponse(String response);

        void onFailure(String error);
    }

    public HttpRequest(String method, String url, String message, HttpRequestCallback callback) {
        this.method = method;
        this.url = url;
        this.message = message;
        this.callback = callback;
    }

    public void send() {
        // A new thread is started on every call, so calling send() twice on one instance sends the
        // request twice.
        new Thread(this::sendMessage, "HttpRequest").start();
    }

    private void sendMessage() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // With a null message no body is written and no Content-Type is set; method alone
            // decides the verb.
            if (message != null) {
                byte[] body = message.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                // The fixed length is set from the encoded byte count, not the character count, so
                // a non-ASCII body keeps Content-Length correct.
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // The request is actually sent and the status line read at this call.
            int code = connection.getResponseCode();
            // Only exactly 200 counts as success; a 201 or 204 is reported through onFailure with
            // its code.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailure("Non-200 response to " + method + " to URL: " + url + " : " + code);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                callback.onResponse(readAll(in));
            }
        } catch (IOException e) {
            // Timeouts, refused connections and read errors all end up here as a single failure
            // string.
            callback.onFailure("HTTP " + method + " to " + url + " error: " + e.getMessage());
        } finally {
            // This runs on every path, including the early return after a non-200 code.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The reply bytes are decoded as UTF-8 whatever charset the server declares.
        return out.toString("UTF-8");
    }
}
