/*
 * Checks the level page that opens from the mine tab. The backend user gets experience 150 at
 * level 2, and the test checks the text saying how much is left and the progress bar. It then
 * claims the first level's reward through its button and expects VIP time, a success toast and the
 * received icon. Last, it sends the same claim again through the app's event manager and listens
 * on the same event code, expecting a refusal and no change to the VIP expiry.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 63: the level page shows progress from the experience, and a level's reward is claimed once. */
@RunWith(RobolectricTestRunner.class)
public class LevelPrivilegesActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void progressAndARewardClaimedOnce() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        // These values are read by the app from the server, and the progress text and bar below
        // are checked against them.
        user.experience = 150;
        user.level = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for level 2 makes sure the app has loaded the profile before the mine tab is
        // opened.
        TestBackend.waitFor(() -> Application.getApplication().getLevel() == 2);
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_user_level) != null);
        main.findViewById(R.id.cl_user_level).performClick();
        LevelPrivilegesActivity levels = Robolectric.buildActivity(LevelPrivilegesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        TextView progress = levels.findViewById(R.id.tv_experience_des);
        // At experience 150 and level 2 the page is expected to say 150 is still needed, and the
        // bar is expected to read 25.
        TestBackend.waitFor(() -> progress.getText().toString().equals("距离下一等级还需要150经验"));
        assertEquals(25, ((ProgressBar) levels.findViewById(R.id.pb_exp)).getProgress());

        RecyclerView list = levels.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ImageView reward = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_receive_reward_1);
        assertEquals(View.VISIBLE, reward.getVisibility());
        // The time is taken in seconds just before the claim, so the new expiry can be checked as
        // at least one day after it.
        long before = System.currentTimeMillis() / 1000;
        reward.performClick();
        TestBackend.waitFor(() -> user.vip_expire_at >= before + 24 * 3600);
        long vipUntil = user.vip_expire_at;
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("领取成功"));
        // The time-based idle lets the list rebind the row, so the icon is read from a fresh view
        // holder.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ImageView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_receive_reward_1);
        assertEquals(R.mipmap.icon_level_received, shadowOf(shown.getDrawable()).getCreatedFromResId());

        // A second claim of the same level (the request the button sends) is refused and adds no VIP time.
        AtomicReference<Event> refused = new AtomicReference<>();
        EventManager.OnEventListener listener = refused::set;
        // The listener is added before the push so that it catches the answer to this very
        // request.
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_receiveLevleReward, listener);
        // This pushes the same claim the reward button sends, and the argument is the value it
        // sends for the first level.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_receiveLevleReward, 1);
        TestBackend.waitFor(() -> refused.get() != null);
        // The listener is removed so that it no longer receives this event code.
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_receiveLevleReward, listener);
        assertFalse(refused.get().isSuccess());
        // The expiry saved after the first claim must not move, so the second claim added no VIP
        // time.
        assertEquals(vipUntil, user.vip_expire_at);
    }
}
