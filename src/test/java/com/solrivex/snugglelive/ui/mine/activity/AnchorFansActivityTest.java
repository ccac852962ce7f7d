/*
 * Covers the path from being followed to following back, using one backend and two logins in turn.
 * Ana first follows the anchor Lena from Lena's profile, and the follower count there goes from 0
 * to 1. The app is then switched to Lena by writing her token, expiry and id into Settings, so
 * MainActivity starts as her. From Lena's mine tab the test opens the fans list and finds Ana in
 * the first row. It then opens Ana's profile from her avatar and follows back, checking the button
 * image before and after. Each ActivityController is driven to destroy once the test no longer
 * needs it.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 23: my fans, listed from the mine tab after someone followed me through the app; her profile
 * offers to follow back (relationship 2 counts as not following) and following back marks it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorFansActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Each test gets a fresh backend, and tearDown shuts it down again.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void fanWhoFollowedMeIsListedAndFollowedBack() {
        // addUser registers Lena without logging her in, so the session that follows still belongs
        // to Ana.
        String anchorToken = backend.addUser("Lena");
        Backend.User anchor = backend.user(anchorToken);
        // Permission 2 makes Lena an anchor.
        anchor.permission = 2;
        TestBackend.login(backend, "Ana");
        ActivityController<ProfileHomeActivity> profile = Robolectric.buildActivity(ProfileHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileHomeActivity.class).putExtra("id", anchor.id)).setup();
        TextView fans = profile.get().findViewById(R.id.tv_fans);
        // Waiting for the server's count of 0 confirms the profile has loaded before the follow
        // button is clicked.
        TestBackend.waitFor(() -> "0".equals(fans.getText().toString()));
        profile.get().findViewById(R.id.iv_focus).performClick();
        TestBackend.waitFor(() -> "1".equals(fans.getText().toString()));
        // The profile is torn down and Ana logged out before her session is replaced by Lena's.
        profile.pause().stop().destroy();
        Application.getApplication().logout();

        Settings.APP_TOKEN.putValue(RuntimeEnvironment.getApplication(), anchorToken);
        // The expiry is seven days ahead, in seconds, so the stored token is not treated as
        // expired when MainActivity starts.
        Settings.APP_TOKEN_OUTTIME.putValue(RuntimeEnvironment.getApplication(), System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        Settings.ID.putValue(RuntimeEnvironment.getApplication(), anchor.id);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main.get().findViewById(R.id.radio_mine).performClick();
        // The mine tab builds its views after loading data, so the fans entry is polled for.
        TestBackend.waitFor(() -> main.get().findViewById(R.id.cl_fans) != null);
        main.get().findViewById(R.id.cl_fans).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AnchorFansActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<AnchorFansActivity> list = Robolectric.buildActivity(AnchorFansActivity.class, next).setup();
        RecyclerView rv = list.get().findViewById(R.id.recyclerView);
        // The row view holder only exists once the adapter has data and the RecyclerView has laid
        // it out.
        TestBackend.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ana", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_username)).getText().toString());

        // Tapping the avatar is how the app opens the fan's profile, which here is
        // UserProfileActivity and not ProfileHomeActivity.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siv_avatar).performClick();
        Intent fan = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), fan.getComponent().getClassName());
        ActivityController<UserProfileActivity> profileOfFan = Robolectric.buildActivity(UserProfileActivity.class, fan).setup();
        ImageView focus = profileOfFan.get().findViewById(R.id.iv_focus);
        // The follow button only counts as ready once the profile has loaded and the button has
        // become clickable.
        TestBackend.waitFor(() -> "Ana".contentEquals(((TextView) profileOfFan.get().findViewById(R.id.tv_username)).getText()) && focus.isClickable());
        assertEquals(R.mipmap.btn_focus, shadowOf(focus.getDrawable()).getCreatedFromResId());
        focus.performClick();
        // The image change is the only sign of success checked here, and it comes from the
        // server's answer to the follow.
        TestBackend.waitFor(() -> shadowOf(focus.getDrawable()).getCreatedFromResId() == R.mipmap.btn_followed);
        profileOfFan.pause().stop().destroy();
        list.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
