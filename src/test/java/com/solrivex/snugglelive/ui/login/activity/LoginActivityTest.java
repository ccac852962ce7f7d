/*
 * Drives the login screen with Robolectric activity controllers, from the launcher's hand-off
 * through the terms dialog to each way of signing in and out. Every activity opened through open
 * is kept so tearDown can pause, stop and destroy it before logging out and shutting the backend
 * down. Screen changes are read by taking the next started intent from the shadow of the activity
 * that started it, then opening that intent. Each test follows one path: the legal pages, one-tap
 * phone login, recovering an account being deleted, the WeChat answer, device activation, and the
 * two routes back to login.
 */
package com.solrivex.snugglelive.ui.login.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.SplashActivity;
import com.solrivex.snugglelive.ui.mine.activity.PrivacyPolicyActivity;
import com.solrivex.snugglelive.ui.mine.activity.ProtocolActivity;
import com.solrivex.snugglelive.ui.mine.activity.SettingActivity;
import com.solrivex.snugglelive.widget.dialog.AccountDeletingTipDialog;
import com.solrivex.snugglelive.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

/** Jobs 2-5, 7 and the legal pages: from the app's first start through the terms to each login, and back out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened through open, in order, so tearDown can wind each one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before the controller is
        // recorded.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The first start: the launcher, with no token, opens the login screen. */
    private LoginActivity startApp() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Three simulated seconds let the launcher's delayed hand-off run. The intent it started
        // then opens the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return open(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    private LoginActivity startAppAndAgree() {
        LoginActivity login = startApp();
        // The terms dialog is found by its fragment tag.
        DialogFragment terms = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("agreementandprivacy");
        click(terms.requireView().findViewById(R.id.btn_agree));
        // Both the dialog's agree button and the login screen's protocol box are pressed before
        // any login is attempted.
        click(login.findViewById(R.id.ib_protocol));
        shadowOf(login).getNextStartedActivity(); // the system's phone-state permission request
        return login;
    }

    private Intent nextScreen(Activity activity, Class<?> expected) {
        // Waits for a started activity, consumes it and fails unless it targets expected. Because
        // it is consumed, a later call waits for a new screen.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loginIsRefusedUntilTheTermsAreAgreed() {
        LoginActivity login = startApp();
        DialogFragment terms = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("agreementandprivacy");
        // The user-agreement page must show the agreement string resource in full, and the privacy
        // page the privacy string.
        click(terms.requireView().findViewById(R.id.tv_protocol));
        ProtocolActivity protocol = open(ProtocolActivity.class, nextScreen(login, ProtocolActivity.class));
        assertEquals(context.getString(R.string.text_user_agreement_content), ((TextView) protocol.findViewById(R.id.tv_content)).getText().toString());
        click(login.findViewById(R.id.tv_privacy_policy));
        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class, nextScreen(login, PrivacyPolicyActivity.class));
        assertEquals(context.getString(R.string.text_privacy_policy_content), ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());

        // Without agreement the phone login only shows a toast, starts no screen and leaves
        // IS_AGREE_PRIVACY false.
        click(login.findViewById(R.id.btn_phone_login));
        assertEquals("请先阅读并同意依偎用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Settings.IS_AGREE_PRIVACY.getValue(context));

        // Agreeing stores IS_AGREE_PRIVACY as true and IS_FIRST_LOGIN as false, and sets the
        // WeChat API handle on Application.
        click(terms.requireView().findViewById(R.id.btn_agree));
        assertTrue(Settings.IS_AGREE_PRIVACY.getValue(context));
        assertFalse(Settings.IS_FIRST_LOGIN.getValue(context));
        assertNotNull(Application.iwxapi);
    }

    @Test
    public void oneTapLoginOpensMainAndSavesTheProfile() {
        LoginActivity login = startAppAndAgree();
        click(login.findViewById(R.id.btn_phone_login));
        Intent main = nextScreen(login, MainActivity.class);
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        // The saved token leads back to the backend user who signed in. That user's stored mobile
        // number must equal the fixed number.
        Backend.User user = backend.user(Settings.APP_TOKEN.getValue(context));
        assertEquals("13800000000", user.mobile);
        // Opening main loads the profile. The nickname and ID that Application holds must match
        // that backend user.
        open(MainActivity.class, main);
        TestBackend.waitFor(() -> user.nickname.equals(Application.getApplication().getNickname()));
        assertEquals(user.id, Application.getApplication().getID());
    }

    @Test
    public void oneTapLoginOfAnAccountBeingDeletedRecoversIt() {
        // Sets up an existing user who has the same mobile number and is flagged as deleting, so
        // one-tap login reaches that account.
        Backend.User user = backend.user(backend.addUser("Ana"));
        user.mobile = "13800000000";
        user.deleting = true;
        LoginActivity login = startAppAndAgree();
        click(login.findViewById(R.id.btn_phone_login));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AccountDeletingTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        // Cancelling the deletion and logging in clears the flag on the backend and signs in as
        // the same user.
        click(tip.findViewById(R.id.tv_cancel_delete_and_login_in));
        nextScreen(login, MainActivity.class);
        assertFalse(user.deleting);
        assertEquals(user.id, backend.user(Settings.APP_TOKEN.getValue(context)).id);
    }

    @Test
    public void weChatAnswerLogsIn() {
        LoginActivity login = startAppAndAgree();
        click(login.findViewById(R.id.iv_wechat_login));
        // With no WeChat client installed the tap only shows a toast, so the answer is delivered
        // directly below.
        assertEquals("请先安装微信客户端后重试", ShadowToast.getTextOfLatestToast());

        // WeChat answers through the SDK's own channel, to the app's wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        // Builds the authorisation answer as a code and a state written into a bundle, and adds
        // the SDK's token key.
        resp.code = "wx-code-1";
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.bundle = bundle;
        // send reports that it started an intent. That intent, taken from the application shadow,
        // opens WXEntryActivity, which finishes at once.
        assertTrue(MMessageActV2.send(context, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());

        // The login screen then starts main, and the signed-in backend user now has a WeChat open
        // ID.
        nextScreen(login, MainActivity.class);
        assertNotNull(backend.user(Settings.APP_TOKEN.getValue(context)).wechat_openid);
    }

    @Test
    public void phoneStatePermissionActivatesTheDevice() {
        LoginActivity login = startApp();
        DialogFragment terms = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("agreementandprivacy");
        click(terms.requireView().findViewById(R.id.btn_agree));
        // Agreeing to the terms is what requests READ_PHONE_STATE.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);

        // Grants the permission and gives the telephony shadow an IMEI. It then calls the result
        // method with request code 1 and a granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context.getSystemService(TelephonyManager.class)).setImei("861234567890123");
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Activation reaches the backend asynchronously. Its first record must carry the IMEI set
        // above.
        TestBackend.waitFor(() -> !backend.activations().isEmpty());
        assertEquals("861234567890123", backend.activations().get(0).get("IMEI"));
    }

    @Test
    public void websocketErrorLogsOutToLogin() {
        String token = TestBackend.login(backend, "Ana");
        // The token expires on the backend after login. Opening main must then return to login and
        // clear the saved token to empty.
        backend.expireToken(token);
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        nextScreen(main, LoginActivity.class);
        assertEquals("", Settings.APP_TOKEN.getValue(context));
    }

    @Test
    public void settingsLogoutReturnsToLogin() {
        TestBackend.login(backend, "Ana");
        SettingActivity settings = open(SettingActivity.class, null);
        // Logout from settings starts login, finishes the settings screen and clears the saved
        // token to empty.
        click(settings.findViewById(R.id.tv_exit));
        nextScreen(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", Settings.APP_TOKEN.getValue(context));
    }
}
