/*
 * Logs a user in, then asks GetMediaTokenManager for a token three times and collects each
 * delivered token in a list. Finally it moves the stored expiry into the past and reads
 * Application's getMediaTokenSync.
 */
package com.solrivex.snugglelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import backend.Backend;

import com.solrivex.snugglelive.setting.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 87: the media token is kept while valid, and fetched again once used or expired. */
@RunWith(RobolectricTestRunner.class)
public class GetMediaTokenManagerTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void tokenIsReusedUntilUsedOrExpired() {
        TestBackend.login(backend, "Ana");
        GetMediaTokenManager manager = GetMediaTokenManager.getInstance();
        List<String> tokens = new ArrayList<>();
        manager.getMediaToken(tokens::add);
        TestBackend.waitFor(() -> tokens.size() == 1);
        // There is no wait here, so a token still held must be delivered before getMediaToken
        // returns, since tokens.get(1) is read at once.
        manager.getMediaToken(tokens::add);
        assertEquals(tokens.get(0), tokens.get(1));

        // Marking the token as used must make the next call fetch a new one.
        manager.setNeedUpdateMediaToken(true);
        manager.getMediaToken(tokens::add);
        TestBackend.waitFor(() -> tokens.size() == 3);
        assertNotEquals(tokens.get(1), tokens.get(2));

        // The expiry is in epoch seconds, and one second ago counts as expired, so the synchronous
        // call must fetch a token other than the last one.
        Settings.MEDIA_TOKEN_OUTTIME.putValue(Application.getApplication(), System.currentTimeMillis() / 1000 - 1);
        assertNotEquals(tokens.get(2), Application.getApplication().getMediaTokenSync());
    }
}
