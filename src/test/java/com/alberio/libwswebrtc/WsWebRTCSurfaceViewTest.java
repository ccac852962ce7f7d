/*
 * Makes a call between two users on the server replacement, reads a stream token from the caller's
 * stream list and points a WsWebRTCSurfaceView at the callee's pull URL. The observer turns the
 * callbacks it cares about into strings in events, and each test waits until they show up.
 * tearDown stops and releases the view and shuts the backend down after every test.
 */
package com.alberio.libwswebrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.activity.CallPeer;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pull of a call's stream: the offer goes over HTTP to the pull URL and its answer starts the media. */
@RunWith(RobolectricTestRunner.class)
public class WsWebRTCSurfaceViewTest {
    private final Backend backend = TestBackend.start();
    /**
     * Appended to from observer callbacks and read by the waiting test; CopyOnWriteArrayList lets
     * both happen without locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final WsWebRTCSurfaceView view = new WsWebRTCSurfaceView(RuntimeEnvironment.getApplication());

    /**
     * Records errors by their ErrCode name, plus "connected" and "frame"; the other callbacks are
     * ignored.
     */
    private final WsWebRTCObserver observer = new WsWebRTCObserver() {
        public void onWsWebrtcError(String errmsg, ErrCode errCode) { events.add(errCode.name()); }
        public void onNotifyCaton(int total_caton_time) { }
        public void onEventConnected() { events.add("connected"); }
        public void onFirstPacketReceived(int delayinms) { }
        public void onResolutionRatioChanged(int width, int height) { }
        public void onFirstFrameRendered() { events.add("frame"); }
        public void onEventAudioAmplitude(int audiolevel) { }
        public void onEventSEIReceived(ByteBuffer buffer) { }
        public void onPortalReport(WsWebRTCPortalReport report) { }
    };

    @After
    public void tearDown() {
        view.stop();
        view.uninitilize();
        backend.shutdown();
    }

    /** Connects two users in a call and starts pulling the callee's stream with the given token. */
    private void pull(boolean rightToken) {
        CallPeer ana = new CallPeer(backend, "Ana");
        CallPeer bea = new CallPeer(backend, "Bea");
        ana.post("chatev/user/private_chat_call", "peer", bea.id);
        bea.post("chatev/user/private_chat_answer");
        // The token comes from the second entry (index 1) of the streams list returned to the
        // caller.
        String token = ana.post("chatev/user/private_chat_streams").getJSONArray("streams").getJSONObject(1).getString("token");
        WsWebRTCParameters parameters = new WsWebRTCParameters();
        // The wrong-token case prefixes "x", so the URL carries a token the backend never issued.
        parameters.setStreamUrl(backend.baseUrl() + "chat/" + bea.id + ".sdp?token=" + (rightToken ? token : "x" + token));
        // One retry 100 ms later keeps the failing pull short, well within waitFor's ten seconds.
        parameters.setRetryTimes(1);
        parameters.setRetryIntervalInMs(100);
        // initilize must come before start.
        view.initilize(parameters, observer);
        view.start();
    }

    @Test
    public void answeredOfferConnectsAndRenders() {
        pull(true);
        TestBackend.waitFor(() -> events.contains("frame"));
        assertTrue(events.toString(), events.contains("connected"));
    }

    @Test
    public void offerWithAWrongTokenEndsInAnError() {
        pull(false);
        TestBackend.waitFor(() -> !events.isEmpty());
        // The list must hold exactly the disconnect error's name when checked, so an earlier
        // "connected" or a second error fails the test.
        assertEquals(List.of(WsWebRTCObserver.ErrCode.ERR_CODE_WEBRTC_DISCONN.name()), events);
    }
}
