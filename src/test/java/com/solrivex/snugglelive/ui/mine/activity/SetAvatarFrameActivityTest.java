/*
 * Checks avatar frame selection. A level-7 user who owns one extra frame goes from the mine page
 * through profile editing into the frame list, which holds the level's default frame and the owned
 * gold frame. Choosing gold and confirming stores it both on the backend user and in the app's
 * cached avatar frame. Choosing the default row and confirming again stores an empty frame name.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Mine;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 66: wearing an owned avatar frame, then the default one again. */
@RunWith(RobolectricTestRunner.class)
public class SetAvatarFrameActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * Native graphics mode decodes bitmaps for real, which the image checks against asset bytes
     * below rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownedFrameIsWornAndShownEverywhere() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        // level 7: the default frame is the level frame of levels 5 to 9
        user.level = 7;
        // Experience is set to go with level 7 so the profile the app reads is consistent.
        user.experience = 2100;
        // The gold frame is granted on the backend before the app starts, so it appears in the
        // list as owned.
        Mine.of(backend).giveAvatarFrame(user.id, "frame_gold", 3600);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.iv_edit_profile) != null);
        main.findViewById(R.id.iv_edit_profile).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.tv_avatar_frame).performClick();
        SetAvatarFrameActivity frames = Robolectric.buildActivity(SetAvatarFrameActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();

        RecyclerView list = frames.findViewById(R.id.recyclerView);
        // Exactly two items, the level frame and the gold frame, and row 1 must be bound before
        // its views are inspected.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        byte[] levelFrame = TestBackend.assetImage("avatarframe/avatar_frame_01.png");
        byte[] gold = TestBackend.assetImage("avatarframe/frame_gold.png");
        // Row 0 must show the level frame image and row 1 the gold image, each compared with bytes
        // loaded from assets.
        TestBackend.waitFor(() -> TestBackend.shows(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar_frame), levelFrame)
                && TestBackend.shows(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_avatar_frame), gold));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_select_avatar_frame).performClick();
        // Selecting a row updates the name label at once, before anything is saved.
        assertEquals("Gold", ((TextView) frames.findViewById(R.id.tv_avatar_frame_name)).getText().toString());
        frames.findViewById(R.id.tv_confirm).performClick();
        // Confirming saves on the backend first. The second wait then checks that the app's own
        // cached value followed.
        TestBackend.waitFor(() -> "frame_gold".equals(user.avatar_frame));
        TestBackend.waitFor(() -> "frame_gold".equals(Application.getApplication().getAvatarFrame()));

        // The default row is stored as an empty frame name rather than the level frame's file.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_select_avatar_frame).performClick();
        frames.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> "".equals(user.avatar_frame));
    }
}
