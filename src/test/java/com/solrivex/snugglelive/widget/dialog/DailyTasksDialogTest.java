/*
 * Checks that a check-in moves the daily check-in task forward and that its reward can be claimed
 * only once. After the automatic check-in dialog is used, a popup fragment tagged
 * "dailyTaskProgress" shows 1/1 with the task icon. Claiming from that popup raises the balance to
 * 20. A task list dialog opened afterwards shows the first task completed and the next at 0/3. A
 * direct second claim through run() is refused and leaves the balance unchanged.
 */
package com.solrivex.snugglelive.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 61: a check-in moves the daily check-in task, whose reward is claimed once from the progress popup. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksDialogTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * Registers a listener before pushing the event with params, so the reply cannot arrive
     * unseen. It then waits for the first event on that code, removes the listener and returns the
     * stored event.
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

    /**
     * Returns the view with this id in the first list row, or null while that row is not yet
     * bound, so callers can poll on it.
     */
    private static View row(RecyclerView list, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInTaskProgressesAndPaysOnce() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The day's check-in; the server tells the check-in task's progress over the websocket,
        // which pops up with its reward to claim.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_in).performClick();
        // The progress popup is found by its fragment tag once the server's update has shown it.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dailyTaskProgress") != null);
        View popup = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dailyTaskProgress")).getView();
        assertEquals("1/1", ((TextView) popup.findViewById(R.id.tv_task_progress)).getText().toString());
        byte[] icon = TestBackend.assetImage("dailytask/check_in.png");
        // The popup's icon must match the check_in task image from assets.
        TestBackend.waitFor(() -> TestBackend.shows(popup.findViewById(R.id.iv_task_icon), icon));
        // Runs queued main-thread work so the popup is settled before its button is clicked.
        ShadowLooper.idleMainLooper();
        AtomicReference<Event> claimed = new AtomicReference<>();
        EventManager.OnEventListener listener = claimed::set;
        // The claim's result event is captured so the test knows when the request has finished.
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_completeDailyTask, listener);
        popup.findViewById(R.id.btn_receive_reward).performClick();
        TestBackend.waitFor(() -> claimed.get() != null);
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_completeDailyTask, listener);
        // 20 is the check-in's 10 plus 10 from claiming the task.
        assertEquals(20, Party.of(backend).balance(user.id));

        // The task list, as the party room's daily-task button opens it, shows the task done.
        DailyTasksDialog dialog = new DailyTasksDialog(main);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_daily_tasks);
        // Waits until row 0 is bound, then checks that its completed mark is visible.
        TestBackend.waitFor(() -> row(list, R.id.iv_completed) != null);
        assertEquals(View.VISIBLE, row(list, R.id.iv_completed).getVisibility());
        // Row 1 is a task that the check-in did not advance, so it shows 0 of 3.
        assertEquals("0/3", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_task_progress)).getText().toString());
        TestBackend.waitFor(() -> TestBackend.shows((ImageView) row(list, R.id.iv_task_icon), icon));

        // Claimed again, the reward is refused.
        assertFalse(run(TvEventCode.Http_completeDailyTask, "check_in", 0, new int[2], new int[2]).isSuccess());
        assertEquals(20, Party.of(backend).balance(user.id));
    }
}
