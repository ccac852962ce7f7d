package com.solrivex.snugglelive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.Backend;

import com.solrivex.snugglelive.setting.Settings;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: starts the server replacement, points the app's host settings at it, logs
 * a user in as a returning user would be, and waits for answers that arrive off the main thread.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static Backend start() {
        Backend backend = Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Settings.API_URL.putValue(context, backend.baseUrl());
        Settings.ASSET_URL.putValue(context, backend.baseUrl() + "app-builtin/assets/");
        Settings.WS_URL.putValue(context, backend.wsUrl());
        return backend;
    }

    /** Stores a new user's token, valid for a week, as the login screen would. */
    public static String login(Backend backend, String nickname) {
        String token = backend.addUser(nickname);
        Context context = RuntimeEnvironment.getApplication();
        Settings.APP_TOKEN.putValue(context, token);
        Settings.APP_TOKEN_OUTTIME.putValue(context, System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        Settings.ID.putValue(context, backend.user(token).id);
        return token;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
