package com.solrivex.snugglelive.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.activity.CallPeer;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 37: a broadcaster on the main screen is rung by a caller, and answers or rejects. */
@RunWith(RobolectricTestRunner.class)
public class VideoIncomingCallDialogTest {
    private Backend backend;
    private CallPeer ana;
    private ActivityController<MainActivity> main;
    private VideoIncomingCallDialog ringing;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        String token = TestBackend.login(backend, "Bea");
        backend.user(token).permission = 2;
        backend.user(token).private_chat_price = 50;
        ana = new CallPeer(backend, "Ana");
        Party.of(backend).setBalance(ana.id, 100);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ana.waitOnline(backend.user(token).id);

        assertEquals(0, ana.post("chatev/user/private_chat_call", "peer", backend.user(token).id).getIntValue("result"));
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VideoIncomingCallDialog));
        ringing = (VideoIncomingCallDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof VideoIncomingCallDialog).findFirst().get();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        ana.close();
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void answeringOpensTheVideoChat() {
        assertEquals("Ana", ((TextView) ringing.findViewById(R.id.user_name)).getText().toString());
        assertEquals("50/分钟", ((TextView) ringing.findViewById(R.id.tv_video_call_price)).getText().toString());
        ringing.findViewById(R.id.iv_call_req_agree).performClick();

        TestBackend.waitFor(() -> !ringing.isShowing());
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OneOnOneVideoActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ana.id, chat.getStringExtra(OneOnOneVideoActivity.PEER_ID));
        assertEquals(ana.message("connected").getString("session"), chat.getStringExtra(OneOnOneVideoActivity.VIDEO_CHAT_ID));
        assertEquals(50, ana.message("service_fee").getLongValue("balance"));
    }

    @Test
    public void rejectingEndsTheCallForTheCaller() {
        ringing.findViewById(R.id.iv_call_req_reject).performClick();
        TestBackend.waitFor(() -> !ringing.isShowing());
        assertEquals(0, ana.message("hang_up").getLongValue("duration"));
        assertFalse(ana.received("connected"));
        assertEquals(100, Party.of(backend).balance(ana.id));
    }
}
