/*
 * Robolectric tests of how SplashActivity routes on launch, using the stored token and its expiry
 * in seconds since the epoch. No token or an expired one leads to LoginActivity, and a token valid
 * for more than a day leads to MainActivity with new_login set. A token expiring within an hour is
 * renewed through the test backend, or cleared when the backend refuses. Another test checks that
 * a stored OAID is reported to the backend. Only tests that need the backend start it, and they
 * stop it in finally.
 */
package com.solrivex.snugglelive.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import backend.Backend;

import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.login.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher routes by the stored token and its expiry (seconds). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Used only by tests that start no backend and assert straight after idling, so these routes
     * must be decided without waiting on the network.
     */
    private Intent nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time lets the splash's scheduled routing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private void storeToken(long secondsToExpiry) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Settings.APP_TOKEN.putValue(context, "token-1");
        // Expiry is stored in seconds: current milliseconds divided by 1000 plus the offset; for
        // example, -10 gives a time ten seconds in the past.
        Settings.APP_TOKEN_OUTTIME.putValue(context, System.currentTimeMillis() / 1000 + secondsToExpiry);
    }

    @Test
    public void tokenNearExpiryIsRenewedThenGoesToMain() {
        Backend backend = TestBackend.start();
        try {
            String token = TestBackend.login(backend, "Ana");
            // Overwrites the expiry from login with one hour ahead, inside the window that
            // triggers renewal.
            Settings.APP_TOKEN_OUTTIME.putValue(RuntimeEnvironment.getApplication(), System.currentTimeMillis() / 1000 + 3600);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Renewal is a backend round trip, so after idling the test still waits for the splash
            // to finish.
            TestBackend.waitFor(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            String renewed = Settings.APP_TOKEN.getValue(RuntimeEnvironment.getApplication());
            // The renewed token differs from the old one and the backend knows it.
            assertNotEquals(token, renewed);
            assertNotNull(backend.user(renewed));
            // The new expiry is more than a day ahead, the range that routes straight to main
            // without renewal.
            assertTrue(Settings.APP_TOKEN_OUTTIME.getValue(RuntimeEnvironment.getApplication()) > System.currentTimeMillis() / 1000 + 24 * 3600);
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void refusedRenewalClearsTokenAndGoesToLogin() {
        Backend backend = TestBackend.start();
        try {
            // "token-1" was never issued by this backend, so its renewal is refused.
            storeToken(3600);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestBackend.waitFor(splash::isFinishing);
            assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // A refused renewal clears the stored token.
            assertEquals("", Settings.APP_TOKEN.getValue(RuntimeEnvironment.getApplication()));
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void reportsStoredOaidAsActivation() {
        Backend backend = TestBackend.start();
        try {
            Settings.OAID.putValue(RuntimeEnvironment.getApplication(), "oaid-42");
            // No looper idling here; the test only waits until the backend has recorded an
            // activation.
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.waitFor(() -> !backend.activations().isEmpty());
            // The first activation record carries the stored value under the "OAID" key.
            assertEquals("oaid-42", backend.activations().get(0).get("OAID"));
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void withoutTokenGoesToLogin() {
        // A fresh Robolectric application has no stored token.
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void expiredTokenGoesToLogin() {
        // Ten seconds in the past counts as expired.
        storeToken(-10);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void tokenValidForMoreThanADayGoesToMain() {
        // Three days is well over the one-day limit, so no renewal and no backend are needed.
        storeToken(3 * 24 * 3600);
        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is false, so the splash must set new_login explicitly.
        assertTrue(next.getBooleanExtra("new_login", false));
    }
}
