/*
 * Runs a full call between the logged-in user and a scripted peer against a test backend, then
 * checks that the ended call appears as one row on the records screen and can be rated from that
 * row. The test starts the main activity, opens the mine tab and builds the records and review
 * activities by hand from the intents each click started. Waits poll with the main looper's clock
 * moved forward so lists lay out. The main controller is kept in a field so teardown can destroy
 * it before logging out and stopping the backend.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.live.activity.CallPeer;
import com.solrivex.snugglelive.ui.live.activity.PrivateChatReviewActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 41: a caller's records of her calls, rated from the row of a call just ended. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatRecordsActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started backend.
     */
    private final Backend backend = TestBackend.start();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setup: the activity first, then the session, then
        // the backend.
        main.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Waits as TestBackend.waitFor does, with the main looper's clock moving so layouts run. */
    private static void waitWithClock(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so posted and delayed work such as
            // RecyclerView layout gets to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void endedCallIsListedAndRatedFromItsRow() {
        Backend.User me = backend.user(TestBackend.login(backend, "Ana"));
        // Ana gets 100, enough for one call at Lena's price of 50. That price is the fee the row
        // shows later.
        Party.of(backend).setBalance(me.id, 100);
        CallPeer lena = new CallPeer(backend, "Lena");
        // The peer's permission and price are set on its backend user before the app starts, so
        // the call sees them.
        lena.user().permission = 2;
        lena.user().private_chat_price = 50;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The peer waits until it sees Ana online, which needs the main activity set up first.
        lena.waitOnline(me.id);
        // Starts the call the way the app does, by pushing the call event with the peer's id.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_privateChatCall, lena.id);
        // The peer reads the incoming call, answers it and hangs up, which leaves exactly one
        // ended call.
        lena.message("call");
        lena.post("chatev/user/private_chat_answer");
        lena.post("chatev/user/private_chat_hang_up");

        main.get().findViewById(R.id.radio_mine).performClick();
        waitWithClock(() -> main.get().findViewById(R.id.cl_call_records) != null);
        main.get().findViewById(R.id.cl_call_records).performClick();
        PrivateChatRecordsActivity records = Robolectric.buildActivity(PrivateChatRecordsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitWithClock(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Lena", text(row, R.id.tv_username));
        assertEquals("50星币", text(row, R.id.tv_service_fee));
        // The row's id field holds the session id that the peer received in its connected message.
        assertEquals(lena.message("connected").getString("session"), text(row, R.id.tv_id));

        // The tag icon on the row opens the review screen for that call.
        row.findViewById(R.id.iv_tag).performClick();
        PrivateChatReviewActivity review = Robolectric.buildActivity(PrivateChatReviewActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        review.findViewById(R.id.rb_hot_body).performClick();
        // Lets the selection settle before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        review.findViewById(R.id.cl_confirm).performClick();
        // Row 0 is looked up again on every poll because the list may rebind it. The wait ends
        // only when the review has finished and the row's tag shows the selected drawable for the
        // chosen rating.
        waitWithClock(() -> review.isFinishing() && shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.iv_tag))
                .getDrawable()).getCreatedFromResId() == R.mipmap.tag_hot_body_selected);
        lena.close();
    }
}
