/*
 * Walks through the settings screen and the pages it opens. Each page is reached by tapping on a
 * live screen, then built from the intent that screen started. open checks that each recorded
 * intent targets the expected class. It also keeps every controller, so tearDown can idle the main
 * looper and destroy them in the order they were opened. openSettings creates the main screen once
 * per test and reuses it, so a second call opens a fresh settings screen over the same main
 * screen. Tests change the backend's user object directly and read it back to check what the
 * screens sent.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.login.activity.LoginActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.widget.dialog.AccountDeletingTipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 80 to 83 and 85: message switches, clearing the cache, deleting the account, the password, and the plain pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Backend backend;
    private Backend.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        user = backend.user(TestBackend.login(backend, "Ana"));
    }

    @After
    public void tearDown() {
        // Runs pending main-thread work before the screens are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Activity from) {
        // With no origin the screen is built without an intent; otherwise the next intent recorded
        // by the origin is consumed.
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (from != null) {
            // Fails the test if the origin started a different screen.
            assertEquals(cls.getName(), next.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        controllers.add(controller);
        return controller;
    }

    /** The settings screen, opened from the mine page. */
    private SettingActivity openSettings() {
        // The main screen is built once, and later calls only tap the settings icon again.
        if (main == null) {
            main = open(MainActivity.class, null).get();
            TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
            click(main.findViewById(R.id.radio_mine));
            // Waits until the mine tab's view with the settings icon is attached.
            TestBackend.waitFor(() -> main.findViewById(R.id.iv_setting) != null);
        }
        click(main.findViewById(R.id.iv_setting));
        return open(SettingActivity.class, main).get();
    }

    /** Opens the page the view leads to and returns it. */
    private <T extends Activity> T follow(Activity screen, int id, Class<T> page) {
        click(screen.findViewById(id));
        return open(page, screen).get();
    }

    @Test
    public void messageSwitchesAreKeptAcrossARestart() {
        SettingActivity settings = openSettings();
        CheckBox vibrate = settings.findViewById(R.id.cb_private_messsage_vibrate);
        CheckBox sound = settings.findViewById(R.id.cb_private_messsage_sound);
        // The defaults are vibration off and sound on.
        assertFalse(vibrate.isChecked());
        assertTrue(sound.isChecked());
        vibrate.performClick();
        sound.performClick();
        MsgSettingActivity more = follow(settings, R.id.tv_msg_setting, MsgSettingActivity.class);
        click(more.findViewById(R.id.toolbar_back));
        // Both back buttons finish their screens, so the second openSettings builds a new settings
        // screen.
        assertTrue(more.isFinishing());
        click(settings.findViewById(R.id.toolbar_back));
        assertTrue(settings.isFinishing());

        settings = openSettings();
        // The flipped values come back in the new screen, so they were stored and not only held by
        // the old one.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_private_messsage_vibrate)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_private_messsage_sound)).isChecked());
    }

    @Test
    public void clearingTheCacheDropsTheSizeShown() throws IOException {
        File cached = new File(context.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 × 1024 = 3,145,728 zero bytes, enough for the shown size to start with 3.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_cache);
        assertTrue(size.getText().toString().startsWith("3"));
        click(settings.findViewById(R.id.tv_clearcache));
        // Among the shown dialogs that have a confirm button, the last and most recent one is
        // taken.
        click(ShadowDialog.getShownDialogs().stream().map(d -> (View) d.findViewById(R.id.confirm_btn))
                .filter(Objects::nonNull).reduce((first, last) -> last).get());
        // After clearing, the size reads zero in the same two-decimal MB form.
        assertEquals("0.00MB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void deletedAccountLogsOutAndIsRecoveredAtTheNextLogin() {
        // Gives Ana a mobile number before the phone login below.
        user.mobile = "13800000000";
        Settings.IS_FIRST_LOGIN.putValue(context, false);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.cl_delete_account));
        // The main screen behind may open a dialog of its own meanwhile, so the confirmation is
        // found by its button.
        click(ShadowDialog.getShownDialogs().stream().map(d -> (View) d.findViewById(R.id.confirm_btn))
                .filter(Objects::nonNull).reduce((first, last) -> last).get());
        TestBackend.waitFor(settings::isFinishing);
        // The backend marks the account as deleting, and the stored token is emptied.
        assertTrue(user.deleting);
        assertEquals("", Settings.APP_TOKEN.getValue(context));

        // Deleting the account leads to the login screen, recorded as the settings screen's next
        // intent.
        LoginActivity login = open(LoginActivity.class, settings).get();
        click(login.findViewById(R.id.ib_protocol));
        click(login.findViewById(R.id.btn_phone_login));
        // Logging in to an account being deleted shows the tip dialog, and its cancel-and-login
        // button undoes the deletion.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AccountDeletingTipDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_delete_and_login_in));
        TestBackend.waitFor(() -> backend.user(Settings.APP_TOKEN.getValue(context)) != null);
        // The new token belongs to the same user, whose deleting flag is now cleared.
        assertEquals(user.id, backend.user(Settings.APP_TOKEN.getValue(context)).id);
        assertFalse(user.deleting);
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() {
        user.username = "ana";
        user.password = "secret1";
        AccountAndSecurityActivity security = follow(openSettings(), R.id.cl_account_and_security, AccountAndSecurityActivity.class);
        ((EditText) security.findViewById(R.id.et_old_password)).setText("secret0");
        ((EditText) security.findViewById(R.id.et_password)).setText("secret2");
        ((EditText) security.findViewById(R.id.et_password_again)).setText("secret2");
        // The first confirm uses a wrong current password, so the backend keeps the old one.
        click(security.findViewById(R.id.tv_confirm));
        TestBackend.waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", user.password);

        ((EditText) security.findViewById(R.id.et_old_password)).setText("secret1");
        // Only the current password field is corrected; the new password fields keep their text
        // from the first try.
        click(security.findViewById(R.id.tv_confirm));
        TestBackend.waitFor(security::isFinishing);
        assertEquals("secret2", user.password);
    }

    @Test
    public void aboutFeedbackAndCustomerServicePagesOpen() {
        SettingActivity settings = openSettings();
        follow(settings, R.id.tv_forours, AboutOursActivity.class);
        AboutSnuggleActivity about = follow(settings, R.id.fl_about_snuggle, AboutSnuggleActivity.class);
        // The about page shows the app version.
        assertEquals("Version 1.86", ((TextView) about.findViewById(R.id.tv_vesion)).getText().toString());
        FeedbackActivity feedback = follow(settings, R.id.tv_feedback, FeedbackActivity.class);
        // Customer service is reached from the feedback page here and from settings at the end.
        CustomerServiceActivity service = follow(feedback, R.id.tv_customer_service, CustomerServiceActivity.class);
        String page = shadowOf((WebView) service.findViewById(R.id.wv_customer_service)).getLastLoadedUrl();
        // The page address carries the app token, and the page served for it greets Ana by name.
        assertTrue(page.endsWith("?token=" + Settings.APP_TOKEN.getValue(context)));
        assertTrue(TestBackend.page(page).contains("How can we help you, Ana?"));
        // The settings screen is still the origin, and open reads its next recorded intent.
        follow(settings, R.id.tv_customer_service, CustomerServiceActivity.class);
    }
}
