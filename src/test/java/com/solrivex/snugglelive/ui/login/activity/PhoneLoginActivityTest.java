/*
 * Robolectric tests that walk a logged-out returning user from the splash screen through the login
 * chooser to the password screen, then check both outcomes of a password login against a local
 * test backend. setUp seeds one user whose username and password the tests type, and stores the
 * first-login setting as false before any screen is built. logIn creates both controllers and
 * keeps them in fields. tearDown destroys those controllers, logs out and stops the backend, so
 * every test must call logIn exactly once.
 */
package com.solrivex.snugglelive.ui.login.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 6: a returning user, logged out, logs in with username and password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    /**
     * Application context that the Settings values are read from and written to.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ActivityController<LoginActivity> login;
    private ActivityController<PhoneLoginActivity> phoneLogin;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // The value addUser returns is passed to user to get the backend's record, whose
        // credentials are then set to what the form will type.
        Backend.User user = backend.user(backend.addUser("Ana"));
        user.username = "ana";
        user.password = "secret";
        // Written before any activity is built, so every screen created later reads false.
        Settings.IS_FIRST_LOGIN.putValue(context, false);
    }

    @After
    public void tearDown() {
        // Password screen first, then the chooser: the reverse of the order logIn started them.
        phoneLogin.pause().stop().destroy();
        login.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** From the launcher to the password screen, then logs in with the given password. */
    private PhoneLoginActivity logIn(String password) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock three seconds so the work the splash schedules has run;
        // without it the splash would have started nothing for the next line to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The chooser is built from the exact intent the splash recorded, so it gets the same
        // extras it would in the app.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // These three clicks on the chooser must come in this order; only after the last one does
        // it record the PhoneLoginActivity intent read below.
        click(login.get().findViewById(R.id.ib_protocol));
        click(login.get().findViewById(R.id.iv_more_method));
        click(login.get().findViewById(R.id.tv_phoneLogin));
        phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup();
        PhoneLoginActivity screen = phoneLogin.get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("ana");
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // The login answer comes back asynchronously, so each test polls with waitFor before
        // asserting on the result.
        click(screen.findViewById(R.id.btn_login));
        return screen;
    }

    @Test
    public void passwordLoginOpensMain() {
        PhoneLoginActivity screen = logIn("secret");
        // The screen finishing is the signal that the backend answered and the app acted on it.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The stored token maps back to the "ana" record on the backend, so it is one the server
        // issued for this user.
        assertEquals("ana", backend.user(Settings.APP_TOKEN.getValue(context)).username);
        // The chooser finishes as well, not only the password screen.
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void wrongPasswordIsShownAndNothingStored() {
        PhoneLoginActivity screen = logIn("guess");
        // The failure is reported asynchronously, so the test polls for any toast first.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Expected text is the app's failure prefix followed by the backend's error message.
        assertEquals("登录失败：Wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // On a failed login nothing is written to APP_TOKEN.
        assertEquals("", Settings.APP_TOKEN.getValue(context));
    }
}
