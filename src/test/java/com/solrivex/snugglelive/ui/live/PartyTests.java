package com.solrivex.snugglelive.ui.live;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Steps the party tests share: reaching a room from the app's start, and reading its screens. */
public final class PartyTests {
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private PartyTests() {
    }

    /** A broadcaster (another user) who has opened a party with the given password. */
    public static PartyPeer hostParty(Backend backend, String name, String password) {
        PartyPeer host = new PartyPeer(backend, "Hana");
        host.user.permission = 2;
        assertEquals(0, host.post("/chatev/actor/party_open", "name", name, "notice", "Be kind", "flags", "0",
                "password", password).getIntValue("result"));
        return host;
    }

    /**
     * Leo, holding the coins, in Hana's party with a game (an index of the game modules), the
     * game's screen open; returns that screen's fragment once its round has opened for bets.
     */
    public static <T extends Fragment> T playing(Backend backend, String extension, long coins, Class<T> game) {
        PartyPeer host = new PartyPeer(backend, "Hana");
        host.user.permission = 2;
        host.post("/chatev/actor/party_open", "name", "Games", "flags", "0", "extension", extension);
        VoicePartyActivity room = joinFromList(member(backend), "Games");
        Party.of(backend).setBalance(Application.getApplication().getID(), coins);
        click(room.findViewById(R.id.iv_game));
        TestBackend.waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(game::isInstance));
        T fragment = game.cast(room.getSupportFragmentManager().getFragments().stream().filter(game::isInstance).findFirst().get());
        TestBackend.waitFor(() -> String.valueOf(coins).equals(money(fragment)) && fragment.getView().findViewById(R.id.rb_10).isEnabled());
        return fragment;
    }

    /** The coins a game screen shows. */
    public static String money(Fragment game) {
        return ((TextView) game.getView().findViewById(R.id.tv_money)).getText().toString().trim();
    }

    /** The session of the only party open. */
    public static String session(Backend backend) {
        return new PartyPeer(backend, "Guest").get("/chatev/user/party_sessions").getJSONArray("sessions").getJSONObject(0).getString("id");
    }

    /** The app's user "Leo", verified and with a phone, on the main screen's party tab. */
    public static MainActivity member(Backend backend) {
        Backend.User me = backend.user(TestBackend.login(backend, "Leo"));
        me.identity = true;
        me.mobile = "13800000002";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> Application.getApplication().getBindPhone());
        click(main.findViewById(R.id.radio_voice_party));
        return main;
    }

    /** Joins the party of the party tab's list row that shows the name. */
    public static VoicePartyActivity joinFromList(MainActivity main, String name) {
        TestBackend.waitFor(() -> row(main.findViewById(R.id.vp_content), name) != null);
        click(row(main.findViewById(R.id.vp_content), name).findViewById(R.id.btn_join_party));
        VoicePartyActivity room = next(main, VoicePartyActivity.class);
        TestBackend.waitFor(() -> name.equals(text(room, R.id.tv_party_name)));
        return room;
    }

    /** The grid of a gift panel under the view (a party's or a call's), or null. */
    public static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list under the view that shows the text, or null. */
    public static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = row(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started, built and set up as the app would show it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        TestBackend.waitFor(() -> {
            // The microphone permission request, sent when one takes a seat, names no screen. A
            // second room screen is passed over too: the daily-task dialog that a join's task
            // progress opens starts one when it hears that join succeed before the list does.
            Intent peek;
            while ((peek = shadowOf(from).peekNextStartedActivity()) != null && (peek.getComponent() == null
                    || screen != VoicePartyActivity.class && peek.getComponent().getClassName().equals(VoicePartyActivity.class.getName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Screens of earlier tests belong to their own application and are left alone.
        SCREENS.removeIf(earlier -> earlier.get().getApplication() != RuntimeEnvironment.getApplication());
        SCREENS.add(controller);
        return controller.get();
    }

    /** Destroys the screens that next() opened and that have finished since, as Android does. */
    public static void destroyFinished() {
        SCREENS.removeIf(controller -> controller.get().isFinishing() && controller.pause().stop().destroy() != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that next() opened, re-created by the system as after a rotation, with its state saved and restored. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        ActivityController<?> controller = SCREENS.stream().filter(c -> c.get() == screen).findFirst().get();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) controller.get();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    public static void returnResult(Activity caller, Activity finished) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        while (started.intent.getComponent() == null
                || !started.intent.getComponent().getClassName().equals(finished.getClass().getName())) {
            started = shadowOf(caller).getNextStartedActivityForResult();
        }
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String seatName(Activity room, int seat) {
        return ((TextView) room.findViewById(seat).findViewById(R.id.tv_username)).getText().toString();
    }

    /** Whether a TextView under the view shows the text. */
    public static boolean shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view of a dialog on screen (the latest that has it). */
    public static View shownDialogView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** A view of the dialog fragment shown under the tag, once it is there. */
    public static View view(AppCompatActivity activity, String tag, int id) {
        TestBackend.waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null && dialog.getView().findViewById(id) != null;
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id);
    }
}
