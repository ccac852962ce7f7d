/*
 * Drives the app through a real video call against a test backend, then checks which connectivity
 * broadcasts become Msg_NetWorkChanged events. The test logs Ana in and makes Bea a CallPeer. It
 * rings Bea from the profile page and opens the one-on-one screen once she answers. Only then does
 * it register a listener on the shared AndroidEventManager and feed network states through
 * network(). Each screen it opens goes into screens so tearDown can destroy it. tearDown also
 * unregisters the listener, closes Bea's socket, logs out and stops the backend.
 */
package com.solrivex.snugglelive.global;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.activity.CallPeer;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.live.activity.VideoCallingActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 89: during a video call, a change of network type or its loss is announced as Msg_NetWorkChanged. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectChangedReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> announced = new ArrayList<>();
    /**
     * Records only the first parameter of each event, so the assertions compare the sequence of
     * those values.
     */
    private final EventManager.OnEventListener listener = event -> announced.add(event.getParamAtIndex(0));
    private Backend backend;
    private CallPeer bea;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // The event manager is a single shared instance, so the listener is removed first to keep
        // it from collecting events in later tests.
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Msg_NetWorkChanged, listener);
        for (ActivityController<?> screen : screens) {
            // Each controller is walked through pause, stop and destroy in the order its screen
            // was opened.
            screen.pause().stop().destroy();
        }
        bea.close();
        Application.getApplication().logout();
        backend.shutdown();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * A null type means no active network at all; any other value becomes a connected network of
     * that ConnectivityManager type.
     */
    private void network(Integer type) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to registered receivers, so any event is
        // posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkChangesDuringACallAreAnnounced() {
        backend = TestBackend.start();
        Backend.User ana = backend.user(TestBackend.login(backend, "Ana"));
        ana.identity = true;
        ana.mobile = "13800000001";
        Party.of(backend).setBalance(ana.id, 100);
        bea = new CallPeer(backend, "Bea");
        // Bea gets permission 2 and a price of 50, below the 100 coins Ana was given.
        bea.user().permission = 2;
        bea.user().private_chat_price = 50;
        open(MainActivity.class, null);
        // Bea waits until she sees Ana online, then the test waits for BINDPHONE to be stored
        // before any call is placed.
        bea.waitOnline(ana.id);
        TestBackend.waitFor(() -> Settings.BINDPHONE.getValue(context));

        ProfileHomeActivity profile = open(ProfileHomeActivity.class, new Intent(context, ProfileHomeActivity.class).putExtra("id", bea.id));
        TestBackend.waitFor(() -> "Bea".equals(((TextView) profile.findViewById(R.id.tv_username)).getText().toString()));
        profile.findViewById(R.id.iv_video_call).performClick();
        TestBackend.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // The ringing screen is built from the intent the profile started, as the app would show
        // it.
        VideoCallingActivity ringing = open(VideoCallingActivity.class, shadowOf(profile).getNextStartedActivity());
        bea.post("chatev/user/private_chat_answer");
        // Bea's answer makes the ringing screen finish and start the one-on-one screen, which is
        // then opened from that intent.
        TestBackend.waitFor(ringing::isFinishing);
        open(OneOnOneVideoActivity.class, shadowOf(ringing).getNextStartedActivity());

        // Registering only now keeps any network events sent while the call was set up out of
        // announced.
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Msg_NetWorkChanged, listener);
        network(ConnectivityManager.TYPE_WIFI);
        // Switching to Wi-Fi is expected to announce nothing.
        assertEquals(List.of(), announced);
        network(ConnectivityManager.TYPE_MOBILE);
        // A change to mobile data announces true.
        assertEquals(List.of(true), announced);
        network(null);
        network(null);
        // Losing the network announces false only once although the no-network broadcast was sent
        // twice, so a repeated state must not be announced again.
        assertEquals(List.of(true, false), announced);
    }
}
