/*
 * Opens the mine tab for a freshly logged-in normal user whose backend record has a preferred
 * gender, experience and level. It checks the profile rows and then the privacy switches. The
 * invisible switch is saved by the backend, which the test reads back through Mine. The test
 * expects the two checkboxes to write only local Settings values.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;
import backend.Mine;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 64 and 67: the mine page of a normal user and its privacy switches. */
@RunWith(RobolectricTestRunner.class)
public class NormalUserMineFragmentTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * The record is edited before MainActivity is built, and level 2 showing up in the app marks
     * the served profile as loaded. It returns the user's backend id for comparison.
     */
    private String openMine(String nickname) {
        String token = TestBackend.login(backend, nickname);
        Backend.User user = backend.user(token);
        // Orientation 3 is what the preferred gender row later shows as "男女不限".
        user.sexual_orientation = 3;
        user.experience = 150;
        user.level = 2;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> Application.getApplication().getLevel() == 2);
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_username) != null);
        return user.id;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServedProfile() {
        String id = openMine("Ana");
        assertEquals("Ana", text(R.id.tv_username));
        assertEquals(id, text(R.id.tv_id));
        assertEquals("Lv:2", text(R.id.tv_level));
        assertEquals("男女不限", text(R.id.tv_prefer_gender));
        // The unverified and unbound states are compared with the app's own string resources, not
        // literals.
        assertEquals(main.getString(R.string.label_realname_not_verified), text(R.id.tv_realyname_auth));
        assertEquals(main.getString(R.string.bindphone_not_bound), text(R.id.tv_bindphone));
    }

    @Test
    public void invisibleIsKeptByTheServerAndSwitchesAreStored() {
        String id = openMine("Bea");
        ImageView icon = main.findViewById(R.id.iv_invisible);
        icon.performClick();
        // The icon changes only after the request completes, so the test waits for the drawable's
        // resource id, then checks the backend.
        TestBackend.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.checkbox_on_mine);
        assertTrue(Mine.of(backend).isInvisible(id));
        icon.performClick();
        TestBackend.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.checkbox_off_mine);
        assertFalse(Mine.of(backend).isInvisible(id));

        Context context = Application.getApplication();
        ((CheckBox) main.findViewById(R.id.cb_invisible_nearby)).setChecked(false);
        ((CheckBox) main.findViewById(R.id.cb_invisible_nearby)).setChecked(true);
        assertFalse(Settings.IS_SHARE_LOCATION.getValue(context));
        CheckBox recommendation = main.findViewById(R.id.cb_personalizated_recommendation);
        // Flipping whatever state the box starts in checks that the stored value follows it either
        // way.
        recommendation.setChecked(!recommendation.isChecked());
        assertEquals(recommendation.isChecked(), Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(context));
    }
}
