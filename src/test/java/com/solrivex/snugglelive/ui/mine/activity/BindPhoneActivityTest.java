/*
 * Checks phone binding started from the mine tab. MainActivity launches BindPhoneActivity for a
 * result under REQUEST_BIND_PHONE. Confirming in that screen finishes it with RESULT_OK, stores a
 * mobile number on the backend user and sets the app's bound flag. The test then hands the result
 * back to MainActivity by hand and checks that the mine page label now reads as bound.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 68: binding the phone from the mine page through the one-tap sign-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void phoneIsBoundAndTheMinePageSaysSo() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nickname only matches once the app has fetched the profile, so the mine tab has data
        // to show.
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_bind_phone) != null);
        main.findViewById(R.id.cl_bind_phone).performClick();
        // The screen is started for a result, so it is read with getNextStartedActivityForResult,
        // which also gives the request code.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_BIND_PHONE, request.requestCode);

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, request.intent).setup().get();
        // The confirm button runs the sign-in flow, which ends asynchronously, so the test waits
        // for the screen to start finishing.
        bind.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The number lands on the backend's user record, which shows that the request reached the
        // server.
        assertNotNull(user.mobile);
        assertTrue(Application.getApplication().getBindPhone());

        // Robolectric does not pass results between activities on its own, so the result is fed
        // back against the original intent.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.bindphone_bound),
                ((TextView) main.findViewById(R.id.tv_bindphone)).getText().toString());
    }
}
