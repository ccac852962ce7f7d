/*
 * Exercises the anchor's broadcast handlers through the app's event bus rather than through a
 * screen. Each call pushes an event code with parameters and waits for an event under the same
 * code to come back. The logged-in user is made an anchor by setting permission 2 on the backend
 * record. The test then checks that start and hang-up succeed once each and that the record list
 * and statistics count the broadcast. A second test shows that a user without that permission
 * cannot go live.
 */
package com.solrivex.snugglelive.ui.live.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.LiveRecordsModel;
import com.solrivex.snugglelive.bean.resp.LiveStatisticsModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 73: the anchor's live-broadcast runners, which no screen calls, against the server. */
@RunWith(RobolectricTestRunner.class)
public class ActorLiveStartRunnerTest {
    private Backend backend;
    /**
     * The backend's own record of the logged-in user. Tests change its permission field directly.
     */
    private Backend.User user;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        user = backend.user(TestBackend.login(backend, "Ana"));
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * The listener is added before the push so a quick reply is not missed. It is removed
     * afterwards so later calls on the same code each wait for their own fresh event.
     */
    private static Event run(int code, Object... params) {
        AtomicReference<Event> done = new AtomicReference<>();
        EventManager.OnEventListener listener = done::set;
        AndroidEventManager.getInstance().addEventListener(code, listener);
        AndroidEventManager.getInstance().pushEvent(code, params);
        TestBackend.waitFor(() -> done.get() != null);
        AndroidEventManager.getInstance().removeEventListener(code, listener);
        return done.get();
    }

    @Test
    public void aBroadcastIsRecordedAndCounted() {
        // Permission 2 makes this user an anchor; the test below leaves it unset and is refused.
        user.permission = 2;
        assertTrue(run(TvEventCode.Http_actorLiveStart, 0).isSuccess());
        // A second start while already live fails. Likewise a second hang-up fails after the first
        // has ended the broadcast.
        assertFalse(run(TvEventCode.Http_actorLiveStart, 0).isSuccess());
        assertTrue(run(TvEventCode.Http_actorLiveHangUp).isSuccess());
        assertFalse(run(TvEventCode.Http_actorLiveHangUp).isSuccess());

        // The single broadcast gives a total of 1, and its close time is not earlier than its open
        // time.
        LiveRecordsModel records = run(TvEventCode.Http_actorLiveRecords, "0", "20").getReturnParamAtIndex(0);
        assertEquals(1, records.getTotal());
        assertTrue(records.getRecords().get(0).getClose_at() >= records.getRecords().get(0).getOpen_at());
        // The statistics window runs from 0 to one second past now in epoch seconds, so it
        // includes the broadcast that just ended.
        LiveStatisticsModel stats = run(TvEventCode.Http_actorLiveStatistics, 0L,
                System.currentTimeMillis() / 1000 + 1).getReturnParamAtIndex(0);
        assertEquals(1, stats.getStats().getTotal());
    }

    @Test
    public void onlyAnAnchorGoesLive() {
        assertFalse(run(TvEventCode.Http_actorLiveStart, 0).isSuccess());
    }
}
