/*
 * Robolectric tests that drive the one-on-one video call screen against the in-process test
 * backend, whose peers act through its HTTP API and read the messages it sends them. setUp starts
 * the backend, points the RTC pull address at it, and logs in Bea, verified and with a mobile
 * number. Each test then builds MainActivity through startMain, either directly or through
 * callAnswered, before it opens OneOnOneVideoActivity with open. open keeps that screen's
 * controller for tearDown. tearDown destroys the call screen if one was opened, then the main
 * screen, then logs out and shuts the backend, so every test starts with a fresh backend and
 * login.
 */
package com.solrivex.snugglelive.ui.live.activity;

import static com.solrivex.snugglelive.ui.live.PartyTests.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;
import backend.Party;

import com.alberio.libwswebrtc.WsWebRTCView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.lfgpupixel.LaifengGPUPixelLivingView;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.widget.dialog.VideoIncomingCallDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 38 and 39: in the video chat, and its end (the broadcaster's summary, the caller's rating). */
@RunWith(RobolectricTestRunner.class)
public class OneOnOneVideoActivityTest {
    /**
     * These are made anew for every test: main by startMain and chat by open.
     */
    private Backend backend;
    private Backend.User me;
    private ActivityController<MainActivity> main;
    private ActivityController<OneOnOneVideoActivity> chat;

    /**
     * The RTC pull URL is set to the backend's base URL, so the call screen's WebRTC pulls go to
     * the test backend.
     */
    @Before
    public void setUp() {
        backend = TestBackend.start();
        Settings.RTC_PULL_URL.putValue(RuntimeEnvironment.getApplication(), backend.baseUrl());
        me = backend.user(TestBackend.login(backend, "Bea"));
        me.identity = true;
        me.mobile = "13800000002";
    }

    @After
    public void tearDown() {
        // chat is null when a test stops before a call screen opens; main is always set, because
        // every test here calls startMain.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        main.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * The main screen is built first. The method then waits until the peer sees this user online,
     * so calls can reach her, and then until the stored phone-binding setting is true.
     */
    private void startMain(CallPeer peer) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        peer.waitOnline(me.id);
        TestBackend.waitFor(() -> Settings.BINDPHONE.getValue(RuntimeEnvironment.getApplication()));
    }

    private OneOnOneVideoActivity open(Intent intent) {
        // The controller is kept in chat so that tearDown can pause, stop and destroy the screen.
        chat = Robolectric.buildActivity(OneOnOneVideoActivity.class, intent).setup();
        return chat.get();
    }

    /** The app's user calls the broadcaster from the main screen; she answers and the call screen opens. */
    private OneOnOneVideoActivity callAnswered(CallPeer broadcaster) {
        startMain(broadcaster);
        // The call is pushed as an app event carrying the broadcaster's id.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_privateChatCall, broadcaster.id);
        // She answers only after the call message has reached her. The connected message that
        // follows carries the session, which becomes the screen's VIDEO_CHAT_ID.
        broadcaster.message("call");
        broadcaster.post("chatev/user/private_chat_answer");
        String session = broadcaster.message("connected").getString("session");
        return open(new Intent(RuntimeEnvironment.getApplication(), OneOnOneVideoActivity.class)
                .putExtra(OneOnOneVideoActivity.PEER_ID, broadcaster.id).putExtra(OneOnOneVideoActivity.VIDEO_CHAT_ID, session));
    }

    /**
     * Registers a fake encoder for the MIME type in both Robolectric's codec list and its
     * MediaCodec shadow, so the app's encoder check finds one. Video encoders also declare the
     * surface colour format. The CodecConfig gives 1024-byte buffers and a callback that produces
     * nothing.
     */
    private static void addEncoder(String mime, MediaFormat format) {
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setIsEncoder(true);
        if (mime.startsWith("video/")) {
            capabilities.setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc." + mime).setIsEncoder(true)
                .setCapabilities(capabilities.build()).build());
        ShadowMediaCodec.addEncoder(mime, new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> { }));
    }

    /** Waits as TestBackend.waitFor does, with the main looper's clock moving so delayed posts run. */
    private static void waitWithClock(BooleanSupplier condition) {
        // Each poll advances the main looper by 100 ms before testing, so a post delayed by one
        // second runs after about ten polls.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search that matches with contains, so a view reading "hello Ana!" also counts
     * for "hello Ana".
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void broadcasterSeesThePeerPushesChatsAndGetsTheSummary() {
        // Bea is made a broadcaster (permission 2) with a price of 50, and Ana gets 100 coins for
        // the call. The summary at the end shows one minute and a consumption of 50, which is that
        // price once.
        me.permission = 2;
        me.private_chat_price = 50;
        CallPeer ana = new CallPeer(backend, "Ana");
        Party.of(backend).setBalance(ana.id, 100);
        startMain(ana);
        ana.post("chatev/user/private_chat_call", "peer", me.id);
        // Ana's call reaches Bea's main screen as an incoming-call dialog. Agreeing makes the main
        // screen start the call screen, and the test builds that screen from the started intent.
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VideoIncomingCallDialog));
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VideoIncomingCallDialog).findFirst().get()
                .findViewById(R.id.iv_call_req_agree).performClick();
        TestBackend.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        OneOnOneVideoActivity activity = open(shadowOf(main.get()).getNextStartedActivity());

        // The peer's stream is pulled over WebRTC and keeps arriving after its first frame.
        waitWithClock(() -> activity.webRTCControllerOpponent.isPlaying());
        // Runs queued main-thread work so the player view is in place before the snapshot. The
        // snapshot arrives later through its callback, hence the AtomicReference and the wait.
        shadowOf(Looper.getMainLooper()).idle();
        AtomicReference<Bitmap> frame = new AtomicReference<>();
        ((WsWebRTCView) activity.flOpponentPlayer.getChildAt(0)).snapshot(frame::set, 1f);
        TestBackend.waitFor(() -> frame.get() != null);

        // Chosen "phone live": the camera is pushed once the encoders check out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With camera and microphone granted, this registers an H.264 encoder at 720x1280 and a
        // mono 44.1 kHz AAC encoder, so pushing can start without a permission prompt.
        addEncoder("video/avc", MediaFormat.createVideoFormat("video/avc", 720, 1280));
        addEncoder("audio/mp4a-latm", MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        // The stream-type dialog is the shown dialog that has confirm_btn. The toast and the
        // GPUPixel view placed in flLivingView show that the push started.
        Dialog type = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.confirm_btn) != null).findFirst().get();
        type.findViewById(R.id.confirm_btn).performClick();
        waitWithClock(() -> ShadowToast.showedToast("直播成功"));
        assertTrue(activity.flLivingView.getChildAt(0) instanceof LaifengGPUPixelLivingView);

        // The send button posts the text. Ana's received message carries it, and the chat area
        // shows it once its update lands.
        activity.etMsg.setText("hello Ana");
        activity.findViewById(R.id.iv_send).performClick();
        assertEquals("hello Ana", ana.message("message").getString("text"));
        TestBackend.waitFor(() -> shows(activity.flChatContent, "hello Ana"));

        // Ana's hang-up finishes Bea's screen, which starts the summary. Duration and consumption
        // are checked right after setup, while the name is polled because it fills in later.
        ana.post("chatev/user/private_chat_hang_up");
        TestBackend.waitFor(activity::isFinishing);
        PrivateChatEndActtivity end = Robolectric.buildActivity(PrivateChatEndActtivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("1分钟", ((TextView) end.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("50", ((TextView) end.findViewById(R.id.tv_chat_consumption)).getText().toString());
        TestBackend.waitFor(() -> "Ana".equals(((TextView) end.findViewById(R.id.tv_username)).getText().toString()));
        ana.close();
    }

    /** Job 38: a gift sent from the call's gift panel, which names no receiver, goes to the other party of the call. */
    @Test
    public void callerGivesThePeerAGift() {
        // The balance is read only after the call is answered, so any cost of the call itself
        // stays out of the 10-coin difference checked below.
        CallPeer lena = new CallPeer(backend, "Lena");
        lena.user().permission = 2;
        Party.of(backend).setBalance(me.id, 100);
        OneOnOneVideoActivity activity = callAnswered(lena);
        String session = activity.getIntent().getStringExtra(OneOnOneVideoActivity.VIDEO_CHAT_ID);
        long before = Party.of(backend).balance(me.id);

        TestBackend.click(activity.findViewById(R.id.iv_gift));
        // The panel is ready when its grid holds three gifts. Clicking position 1 picks the second
        // gift, whose price shows in the balances: before - 10 for Bea and 10 for Lena.
        TestBackend.waitFor(() -> grid(activity.llGameContent) != null && grid(activity.llGameContent).getChildCount() == 3);
        GridView gifts = grid(activity.llGameContent);
        gifts.performItemClick(gifts.getChildAt(1), 1, 1);
        // Waiting until the panel's balance matches the backend's means the panel has loaded
        // before give is pressed.
        TestBackend.waitFor(() -> String.valueOf(before).equals(((TextView) activity.llGameContent.findViewById(R.id.igift_money)).getText().toString().trim()));
        TestBackend.click(activity.llGameContent.findViewById(R.id.btn_give));
        // The gift message names the session the screen was opened with, which shows it went to
        // this call's peer.
        assertEquals(session, lena.message("gift").getString("session"));
        assertEquals(before - 10, Party.of(backend).balance(me.id));
        assertEquals(10, Party.of(backend).balance(lena.id));
        lena.close();
    }

    /** Chosen "live from another device": the copied push address carries the call's stream token. */
    @Test
    public void pushAddressCopiedForAnotherDeviceCarriesItsToken() {
        CallPeer lena = new CallPeer(backend, "Lena");
        lena.user().permission = 2;
        OneOnOneVideoActivity activity = callAnswered(lena);
        // The token comes from the backend's stream list for the call.
        String token = lena.post("chatev/user/private_chat_streams").getJSONArray("streams").getJSONObject(0).getString("token");
        // streamsModel, a private field read by reflection, is set once the screen has loaded its
        // streams. Only then is the type dialog's cancel choice pressed.
        waitWithClock(() -> ReflectionHelpers.getField(activity, "streamsModel") != null);
        Dialog type = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.cancel_btn) != null).findFirst().get();
        type.findViewById(R.id.cancel_btn).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The copied address is the push host, with Bea's id as its path and the token as a query
        // parameter.
        assertEquals("rtmp://push-rtc.example/" + me.id + "?token=" + token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        lena.close();
    }

    @Test
    public void callerHangsUpAndRatesTheCall() {
        CallPeer bea = new CallPeer(backend, "Lena");
        bea.user().permission = 2;
        OneOnOneVideoActivity activity = callAnswered(bea);

        // Hanging up finishes the caller's screen. The peer must then receive hang_up, and the
        // next screen started must be the review.
        activity.findViewById(R.id.iv_hang_up).performClick();
        TestBackend.waitFor(activity::isFinishing);
        bea.message("hang_up");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateChatReviewActivity.class.getName(), next.getComponent().getClassName());
        PrivateChatReviewActivity review = Robolectric.buildActivity(PrivateChatReviewActivity.class, next).setup().get();

        // Confirming with nothing chosen shows a prompt toast and keeps the review open. After
        // rb_budding is picked and the looper is idled so the choice is handled, confirming
        // finishes the review and stores tag_budding's text as the first record's tag.
        review.findViewById(R.id.cl_confirm).performClick();
        assertEquals("请选择一个", ShadowToast.getTextOfLatestToast());
        review.findViewById(R.id.rb_budding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        review.findViewById(R.id.cl_confirm).performClick();
        TestBackend.waitFor(review::isFinishing);
        assertEquals(review.getString(R.string.tag_budding),
                bea.get("chatev/user/private_chat_records").getJSONArray("records").getJSONObject(0).getString("tag"));
        bea.close();
    }
}
