/*
 * Covers real-name verification opened from the mine page. setUp logs in, waits for the profile,
 * opens the mine tab and builds the verification screen from the intent that the click started.
 * One test submits a valid name and ID number, then expects the backend user to be marked
 * verified, the mine page label to change and its entry to be disabled. The other test expects
 * each bad input to be refused with a toast, with nothing sent and the screen still open.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 69: real-name verification from the mine page; the ID number is checked before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthRGActivityTest {
    private Backend backend;
    private Backend.User user;
    private MainActivity main;
    private RealNameAuthRGActivity auth;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        user = backend.user(TestBackend.login(backend, "Ana"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nickname arrives with the profile, so the mine page holds the user's data before it
        // is opened.
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_realyname_auth) != null);
        main.findViewById(R.id.cl_realyname_auth).performClick();
        auth = Robolectric.buildActivity(RealNameAuthRGActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * Fills both fields, then confirms. Validation runs on the click, so each call replaces
     * whatever the previous call typed.
     */
    private void submit(String name, String idNumber) {
        ((EditText) auth.findViewById(R.id.et_realname)).setText(name);
        ((EditText) auth.findViewById(R.id.et_cardId)).setText(idNumber);
        auth.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void validIdIsVerifiedAndShownOnTheMinePage() {
        // An 18-digit ID number with a correct final check digit, so local validation passes and
        // the request is sent.
        submit("Li Ana", "110101199003074514");
        TestBackend.waitFor(auth::isFinishing);
        assertTrue(user.identity);
        assertEquals(main.getString(R.string.label_realname_verified),
                ((TextView) main.findViewById(R.id.tv_realyname_auth)).getText().toString());
        // A verified user cannot open the verification entry again.
        assertFalse(main.findViewById(R.id.cl_realyname_auth).isEnabled());
    }

    @Test
    public void wrongCheckDigitAndEmptyNameAreRefusedBeforeSending() {
        // Only the last digit differs from the valid number, so the check digit alone is what
        // fails.
        submit("Li Ana", "110101199003074515");
        assertEquals(auth.getString(R.string.mine_realname_err_id), ShadowToast.getTextOfLatestToast());
        // A valid number with an empty name gets the separate name error.
        submit("", "110101199003074514");
        assertEquals(auth.getString(R.string.mine_realname_err_name), ShadowToast.getTextOfLatestToast());
        // Runs any queued main-thread work first, so a finish or request scheduled by the submits
        // would be visible to the asserts below.
        ShadowLooper.idleMainLooper();
        assertFalse(auth.isFinishing());
        assertFalse(user.identity);
    }
}
