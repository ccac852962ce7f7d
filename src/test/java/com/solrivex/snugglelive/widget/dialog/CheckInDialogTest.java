/*
 * Checks the daily check-in. After login the check-in dialog opens by itself, and checking in adds
 * 10 to the party balance. A check-in dialog opened again from the party tab shows today's
 * check-in as done, with its button disabled. A second check-in request pushed straight through
 * the event manager fails and leaves the balance at 10.
 */
package com.solrivex.snugglelive.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 62: the day's check-in opens by itself, rewards the wallet, and a second one that day is refused. */
@RunWith(RobolectricTestRunner.class)
public class CheckInDialogTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void checkInOnceADay() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No click opens this first dialog; it appears on its own after MainActivity starts.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        Dialog auto = ShadowDialog.getLatestDialog();
        auto.findViewById(R.id.tv_check_in).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CheckInNormalRewardsDialog));
        // One check-in leaves the new user's balance at 10.
        assertEquals(10, Party.of(backend).balance(user.id));

        // Opened again from the party tab, it finds today's check-in done.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_goto_check_in).performClick();
        // The shown-dialog list still holds the first check-in dialog, so a second one brings the
        // count to 2.
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CheckInDialog).count() == 2);
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_in);
        // The button text arrives once the check-in state loads, so the test waits for it before
        // checking that the button is disabled.
        TestBackend.waitFor(() -> main.getString(R.string.label_checked_in_today).equals(button.getText().toString()));
        assertFalse(button.isEnabled());

        // The check-in request sent again that day is refused and pays nothing.
        AtomicReference<Event> second = new AtomicReference<>();
        // The listener only stores the result event. It is added before the push so the reply
        // cannot be missed, and removed afterwards so later events do not overwrite it.
        EventManager.OnEventListener listener = second::set;
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_userCheckIn, listener);
        // Sends the request directly, since the disabled button would not send it.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_userCheckIn);
        TestBackend.waitFor(() -> second.get() != null);
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_userCheckIn, listener);
        assertFalse(second.get().isSuccess());
        assertEquals(10, Party.of(backend).balance(user.id));
    }
}
