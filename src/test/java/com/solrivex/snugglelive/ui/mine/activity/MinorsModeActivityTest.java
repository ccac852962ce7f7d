/*
 * Drives the app through Robolectric so that a logged-in user turns minor mode on with a password,
 * is refused a recharge while it is on, and can turn it off only with that same password. The main
 * activity stays open for the whole test, because the minor-mode screen and the wallet are both
 * built from intents it records. Every screen opened through open() is kept in a list and
 * destroyed in tearDown, after the main looper has run its queued work, and then the user is
 * logged out and the backend is shut down.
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import backend.Backend;
import backend.Wallet;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 84: minor mode goes on with a password, blocks recharging, and goes off only with that password. */
@RunWith(RobolectricTestRunner.class)
public class MinorsModeActivityTest {
    /**
     * The Robolectric application; the test uses it both to read the stored minor-mode flag and to
     * resolve the expected toast strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order the screens were opened; tearDown destroys them in that same order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Backend backend;

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before any screen is paused or
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        // The backend field is set only inside the test, so tearDown depends on the test having
        // called TestBackend.start().
        backend.shutdown();
    }

    /**
     * Builds the activity from the given intent, takes it through setup(), and records the
     * controller so tearDown can close it; pass a null intent for a screen launched directly.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static View dialog(MinorsModeActivity screen, String tag) {
        // Looks up the dialog fragment the screen showed under this tag and returns its view, so
        // the test can type into its fields.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void passwordTurnsMinorModeOnAndOff() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        MainActivity main = open(MainActivity.class, null);
        // Waits until the app has loaded the user's nickname, which shows that the login has
        // reached the main screen before any tab is tapped.
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
        click(main.findViewById(R.id.radio_mine));
        // The Mine page's rows exist only after the tab switch has run, so the test waits for the
        // minor-mode row before clicking it.
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_minors_mode) != null);
        click(main.findViewById(R.id.cl_minors_mode));
        // Clicking the row only records an intent on the main activity; the minor-mode screen is
        // then built from that recorded intent.
        MinorsModeActivity screen = open(MinorsModeActivity.class, shadowOf(main).getNextStartedActivity());
        ImageView icon = screen.findViewById(R.id.iv_minors_mode);

        // While the mode is off, tapping the switch icon opens the dialog that sets a password.
        click(icon);
        View set = dialog(screen, "setMinorModePassword");
        ((EditText) set.findViewById(R.id.et_password)).setText("1234");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("1234");
        click(set.findViewById(R.id.tv_confirm));
        // With both password fields the same, confirming stores the flag as on and swaps the icon
        // to its checked image.
        assertTrue(Settings.IS_MINOR_MODE.getValue(context));
        assertEquals(R.mipmap.checkbox_on_personalized_recommendation, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The wallet is opened from the still-running main activity; its confirm button must show
        // the minor-mode error and create no order on the backend.
        click(main.findViewById(R.id.cl_my_wallet));
        MyWalletActivity wallet = open(MyWalletActivity.class, shadowOf(main).getNextStartedActivity());
        click(wallet.findViewById(R.id.iv_confirmRecharge));
        assertEquals(context.getString(R.string.err_recharge_minor_mode), ShadowToast.getTextOfLatestToast());
        assertTrue(Wallet.of(backend).orders(user.id).isEmpty());

        // While the mode is on, the same icon opens the close dialog, which asks for the password
        // once.
        click(icon);
        View close = dialog(screen, "closeMinorMode");
        ((EditText) close.findViewById(R.id.et_password)).setText("4321");
        click(close.findViewById(R.id.tv_confirm));
        // A password that does not match what was set shows the wrong-password toast and leaves
        // the flag on.
        assertEquals(context.getString(R.string.err_password_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(Settings.IS_MINOR_MODE.getValue(context));

        ((EditText) close.findViewById(R.id.et_password)).setText("1234");
        // Only the matching password clears the flag and brings back the unchecked icon.
        click(close.findViewById(R.id.tv_confirm));
        assertFalse(Settings.IS_MINOR_MODE.getValue(context));
        assertEquals(R.mipmap.checkbox_off_mine, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
