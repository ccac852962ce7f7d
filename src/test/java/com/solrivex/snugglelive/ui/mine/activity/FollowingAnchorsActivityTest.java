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
    public void expiredLoginIsToldAndListsNothing() {
        backend.expireToken(TestBackend.login(backend, "Ana"));
        ActivityController<FollowingAnchorsActivity> list = Robolectric.buildActivity(FollowingAnchorsActivity.class).setup();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        list.pause().stop().destroy();
    }
}
