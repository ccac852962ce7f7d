/*
 * Checks the ringing screen of a private video call. setUp gives Ana, the app's user, identity, a
 * phone and 100 coins. It makes Bea a CallPeer with permission 2 and a price of 50, then opens the
 * main screen. Each test reaches the call through callFromProfile, and Bea's side is checked
 * through the messages pushed to her socket and the answers to her API calls. tearDown destroys
 * the main screen, closes Bea's socket, logs out and shuts the backend down, in that order.
 */
package com.solrivex.snugglelive.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 36: a verified user calls a broadcaster from her profile page and waits on the ringing screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallingActivityTest {
    private Backend backend;
    private CallPeer bea;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        String token = TestBackend.login(backend, "Ana");
        backend.user(token).identity = true;
        backend.user(token).mobile = "13800000001";
        Party.of(backend).setBalance(backend.user(token).id, 100);
        bea = new CallPeer(backend, "Bea");
        bea.user().permission = 2;
        bea.user().private_chat_price = 50;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Bea waits until she sees Ana online, then the test waits for BINDPHONE to be stored,
        // before any test begins.
        bea.waitOnline(backend.user(token).id);
        TestBackend.waitFor(() -> Settings.BINDPHONE.getValue(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        bea.close();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Opens Bea's profile, taps the video call button and returns the screen it starts, or null. */
    private Intent callFromProfile() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProfileHomeActivity.class).putExtra("id", bea.id);
        ProfileHomeActivity profile = Robolectric.buildActivity(ProfileHomeActivity.class, open).setup().get();
        TestBackend.waitFor(() -> "Bea".equals(((TextView) profile.findViewById(R.id.tv_username)).getText().toString()));
        profile.findViewById(R.id.iv_video_call).performClick();
        // Gives the tap three seconds to start a screen; after that the wait ends anyway, so a
        // refused call does not block the test.
        long end = System.currentTimeMillis() + 3000;
        TestBackend.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
        // Returns null when no screen was started, which callBeyondTheBalanceIsRefused relies on.
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void answeredCallOpensTheVideoChat() {
        VideoCallingActivity ringing = Robolectric.buildActivity(VideoCallingActivity.class, callFromProfile()).setup().get();
        assertEquals("Bea", ((TextView) ringing.findViewById(R.id.user_name)).getText().toString());
        // The price label shows the 50 set in setUp followed by its unit.
        assertEquals("50/分钟", ((TextView) ringing.findViewById(R.id.tv_chat_price)).getText().toString());
        // The call reaches Bea as a call message whose peer is Ana.
        assertEquals("Ana", bea.message("call").getJSONObject("peer").getString("nickname"));

        // Bea answering with result 0 finishes the ringing screen, which then starts the chat with
        // Bea's id and the session from Bea's connected message.
        assertEquals(0, bea.post("chatev/user/private_chat_answer").getIntValue("result"));
        TestBackend.waitFor(ringing::isFinishing);
        Intent chat = shadowOf(ringing).getNextStartedActivity();
        assertEquals(OneOnOneVideoActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bea.id, chat.getStringExtra(OneOnOneVideoActivity.PEER_ID));
        assertEquals(bea.message("connected").getString("session"), chat.getStringExtra(OneOnOneVideoActivity.VIDEO_CHAT_ID));
    }

    @Test
    public void hangingUpWhileRingingEndsTheCallForBoth() {
        VideoCallingActivity ringing = Robolectric.buildActivity(VideoCallingActivity.class, callFromProfile()).setup().get();
        // Waits until Bea has the call, so the hang-up ends a call she already knows of.
        bea.message("call");
        ringing.findViewById(R.id.iv_hang_up).performClick();
        TestBackend.waitFor(ringing::isFinishing);
        assertEquals(0, bea.message("hang_up").getIntValue("duration"));
        // After the hang-up, Bea's hang_up message reports duration 0, and answering finds no call
        // and returns NOT_FOUND.
        assertEquals(Backend.NOT_FOUND, bea.post("chatev/user/private_chat_answer").getIntValue("result"));
    }

    @Test
    public void callBeyondTheBalanceIsRefused() {
        // A price of 150 exceeds Ana's 100 coins. Tapping call then starts no screen, Bea gets no
        // call message, and her hang-up request returns result 5.
        bea.user().private_chat_price = 150;
        assertNull(callFromProfile());
        assertFalse(bea.received("call"));
        assertEquals(5, bea.post("chatev/user/private_chat_hang_up").getIntValue("result"));
    }
}
