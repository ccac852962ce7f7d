/*
 * Covers the list of anchors the user follows. Lena is made an anchor and opens a party through a
 * direct server call, and Ana follows her from her profile. The test then reaches the list from
 * the mine tab and checks the row's name and follower count. From that row it checks that the
 * avatar opens her profile, that joining opens the voice party and that unfollowing empties the
 * list, both at once and after a reload. A second test starts the list with an expired token and
 * expects a toast and no rows.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 22: the anchors I follow, listed from the mine tab with their follower counts; one in her
 * party can be joined there, and one can be unfollowed there.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingAnchorsActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void followedAnchorIsListedJoinedInHerPartyAndUnfollowed() throws Exception {
        String lena = backend.addUser("Lena");
        Backend.User anchor = backend.user(lena);
        anchor.permission = 2;
        // The party is opened through the engine with Lena's token and no other arguments, and
        // execute runs the call on this thread; a result of 0 is taken as success.
        assertEquals(0, Application.mEngine.actorPartyOpen(lena, null, null, null, null, null, null, null, null, null)
                .execute().body().getResult());
        // Logging Ana in only after the party is open keeps the party under Lena's token.
        TestBackend.login(backend, "Ana");
        ActivityController<ProfileHomeActivity> profile = Robolectric.buildActivity(ProfileHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileHomeActivity.class).putExtra("id", anchor.id)).setup();
        TextView fans = profile.get().findViewById(R.id.tv_fans);
        TestBackend.waitFor(() -> "0".equals(fans.getText().toString()));
        profile.get().findViewById(R.id.iv_focus).performClick();
        TestBackend.waitFor(() -> "1".equals(fans.getText().toString()));
        profile.pause().stop().destroy();

        // MainActivity is built with an explicit intent here, while Ana's login from above is
        // still active.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The mine tab stays blank until the own profile has loaded; the user taps another tab and back.
        TestBackend.waitFor(() -> {
            main.get().findViewById(R.id.radio_voice_party).performClick();
            main.get().findViewById(R.id.radio_mine).performClick();
            return main.get().findViewById(R.id.cl_following_users) != null;
        });
        main.get().findViewById(R.id.cl_following_users).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FollowingAnchorsActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<FollowingAnchorsActivity> list = Robolectric.buildActivity(FollowingAnchorsActivity.class, next).setup();
        RecyclerView rv = list.get().findViewById(R.id.recyclerView);
        // The row counts as ready only once it shows the follower count of 1 from the earlier
        // follow.
        TestBackend.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null
                && "1".equals(((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fans)).getText().toString()));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lena", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        row.findViewById(R.id.siv_avatar).performClick();
        Intent her = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ProfileHomeActivity.class.getName(), her.getComponent().getClassName());
        // The profile is opened with the anchor's id in the id extra.
        assertEquals(anchor.id, her.getStringExtra("id"));

        row.findViewById(R.id.tv_go_find_her).performClick();
        // Joining the party is asynchronous, so peek is used to wait without consuming the intent,
        // and get then reads it.
        TestBackend.waitFor(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
        assertEquals(VoicePartyActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.iv_unfollow).performClick();
        // The row goes as soon as unfollowing succeeds.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        // Pausing and resuming reloads the list, and staying empty shows the server dropped the
        // follow as well.
        list.pause().resume();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        list.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void expiredLoginIsToldAndListsNothing() {
        // The session exists but its token is expired on the backend before any screen asks for
        // data.
        backend.expireToken(TestBackend.login(backend, "Ana"));
        // The list is built with no intent because it needs no extras.
        ActivityController<FollowingAnchorsActivity> list = Robolectric.buildActivity(FollowingAnchorsActivity.class).setup();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast());
        // With the request refused, the adapter stays empty.
        assertEquals(0, ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        list.pause().stop().destroy();
    }
}
