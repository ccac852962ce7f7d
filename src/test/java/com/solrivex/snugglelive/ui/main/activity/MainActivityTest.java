/*
 * Drives the home screen under Robolectric against a test backend started fresh for each test,
 * with Ana logged in. Each test may first prepare state (a stored message row, clipboard text, an
 * asset host, a time zone or the minor-mode flag). It then calls start, which builds the screen
 * and waits for the profile, and checks what the screen shows or starts. Backend pushes and
 * event-manager listeners let tests wait for work that finishes off the main thread. tearDown
 * needs start to have run, because it destroys the screen's controller before logging out and
 * stopping the backend.
 */
package com.solrivex.snugglelive.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.solrivex.snugglelive.ui.main.fragment.DynamicFragment;
import com.solrivex.snugglelive.ui.main.fragment.MutualLookFragment;
import com.solrivex.snugglelive.ui.main.fragment.NormalUserMineFragment;
import com.solrivex.snugglelive.ui.main.fragment.PrivateMsgFragment;
import com.solrivex.snugglelive.ui.main.fragment.VersionDialogFragment;
import com.solrivex.snugglelive.ui.main.fragment.VoicePartyFragment;
import com.solrivex.snugglelive.widget.dialog.MinorModeLimitDialog;
import com.solrivex.snugglelive.widget.dialog.VideoIncomingCallDialog;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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

/** Jobs 8–13: the home screen of a returning user, its tabs, start-up loads and the messages it reacts to. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built so tearDown can undo the minor-mode test's change to
     * the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Backend backend;
    private String token;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Ana's token, which call sends for requests made as her.
        token = TestBackend.login(backend, "Ana");
    }

    @After
    public void tearDown() {
        // Restored first, so a zone set for the night-time test does not carry into later tests in
        // the same JVM.
        TimeZone.setDefault(zone);
        // Takes the screen through the end of its lifecycle before logout clears the app's
        // session.
        controller.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Starts the home screen as the launcher does for a stored token, and waits for the own profile. */
    private void start() {
        // setup drives the activity through create, start, resume and visible, so its start-up
        // loads begin here.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra(MainActivity.NEW_LOGIN, true)).setup();
        main = controller.get();
        // The profile arrives asynchronously, and waiting on the nickname means later checks see a
        // loaded user.
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
    }

    private Fragment shown() {
        // Idling lets pending fragment transactions from a tab click commit before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tab fragments can stay added while hidden, so only the one in the content container
            // that is not hidden counts.
            if (f.getId() == R.id.content && !f.isHidden()) {
                return f;
            }
        }
        // Null when no fragment in the content container is visible.
        return null;
    }

    /** Becomes true when the event's runner has ended and its listeners, the screen's among them, have run. */
    private static AtomicBoolean ended(int code) {
        AtomicBoolean ended = new AtomicBoolean();
        // Tests register this before start so that an event fired during start-up is not missed.
        AndroidEventManager.getInstance().addEventListener(code, e -> ended.set(true));
        return ended;
    }

    private String call(String userToken, String path) throws Exception {
        // The raw token goes into the Authorization header, and the path is appended to the base
        // URL as given, so callers pass paths with no leading slash.
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("Authorization", userToken).build();
        // Runs synchronously on the calling thread and returns the body text whatever the HTTP
        // status.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void startsWithTheUnreadBadgeAndOpensEachTab() {
        // The row is stored before start, and the badge's 2 below comes from this stored
        // conversation.
        Application.getApplication().getDaoSession().getPrivateMsgBeanDao()
                .insert(new PrivateMsgBean("10099", "Bea", "hi", "", 1, 2, 1, 3));
        start();
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_redpoint)).getText().toString());
        // The voice party tab is the one shown first.
        assertTrue(shown() instanceof VoicePartyFragment);
        // Start-up also fetches the daily task and avatar frame assets, and the test waits for
        // both before it switches tabs.
        TestBackend.waitFor(() -> Application.getApplication().getDailyTaskAssets() != null
                && Application.getApplication().getAvatarFrameAssets() != null);

        // Each click must swap the visible fragment, and the last click returns to the first tab
        // to show that an earlier tab comes back.
        main.findViewById(R.id.radio_mutual_look).performClick();
        assertTrue(shown() instanceof MutualLookFragment);
        main.findViewById(R.id.radio_dynamic).performClick();
        assertTrue(shown() instanceof DynamicFragment);
        main.findViewById(R.id.radio_msg).performClick();
        assertTrue(shown() instanceof PrivateMsgFragment);
        main.findViewById(R.id.radio_mine).performClick();
        assertTrue(shown() instanceof NormalUserMineFragment);
        main.findViewById(R.id.radio_voice_party).performClick();
        assertTrue(shown() instanceof VoicePartyFragment);
    }

    @Test
    public void theSameVersionSaysNothing() {
        // The default asset host names no newer version; waiting for the check to end is what
        // makes the missing dialog meaningful, since an immediate look could pass before the check
        // ran.
        AtomicBoolean checked = ended(TvEventCode.Http_checkVersion);
        start();
        TestBackend.waitFor(checked::get);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VersionDialogFragment"));
    }

    /** An asset host that names version 1.87, an optional update, as the newest. */
    private MockWebServer newerVersion() {
        MockWebServer assets = new MockWebServer();
        assets.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the version file is replaced, and every other asset path falls through to
                // the test backend's files.
                return request.getPath().endsWith("/appversion.json") ? new MockResponse().setBody("{\"android\": "
                        + "{\"version\": {\"minor\": 87}, \"level\": 2, \"dl_url\": \"https://appvendor.example/app-87.apk\"}}")
                        : TestBackend.assetFile(request.getPath());
            }
        });
        // Stored before start so that the screen's start-up checks use this host.
        Settings.ASSET_URL.putValue(context, assets.url("/app-builtin/assets/").toString());
        return assets;
    }

    @Test
    public void aNewerVersionOffersItsDownload() throws Exception {
        MockWebServer assets = newerVersion();
        start();
        // The prompt is found by its fragment tag once the version check has produced it.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("VersionDialogFragment") != null);
        assets.shutdown();
        VersionDialogFragment dialog = (VersionDialogFragment) main.getSupportFragmentManager().findFragmentByTag("VersionDialogFragment");
        // Level 2 is an optional update: it can be dismissed.
        assertTrue(dialog.isCancelable());
        // Tapping upgrade starts an ACTION_VIEW for the dl_url, which Robolectric records instead
        // of launching.
        dialog.getDialog().findViewById(R.id.btn_upgrade).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://appvendor.example/app-87.apk", browser.getDataString());
    }

    /** Each update prompt on the screen re-created while one shows still offers the download. */
    @Test
    public void theUpdatePromptStillOffersTheDownloadAfterTheScreenIsRecreated() throws Exception {
        MockWebServer assets = newerVersion();
        start();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("VersionDialogFragment") != null);
        // Registered before recreate so that the second version check, made by the new instance,
        // is caught.
        AtomicBoolean checkedAgain = ended(TvEventCode.Http_checkVersion);
        // recreate keeps the same controller but holds a new activity, so main must point at it
        // for the lookups below.
        main = controller.recreate().get();
        TestBackend.waitFor(checkedAgain::get);
        assets.shutdown();
        // Lets the restored and any newly added fragments settle before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int prompts = 0;
        for (Fragment prompt : main.getSupportFragmentManager().getFragments()) {
            // Each prompt's button must open the same download; getNextStartedActivity consumes
            // one recorded intent per click.
            if (prompt instanceof VersionDialogFragment) {
                ((VersionDialogFragment) prompt).getDialog().findViewById(R.id.btn_upgrade).performClick();
                assertEquals("https://appvendor.example/app-87.apk", shadowOf(main).getNextStartedActivity().getDataString());
                prompts++;
            }
        }
        // After the second check exactly one prompt is present, so a repeat check does not stack
        // another prompt on top of the restored one.
        assertEquals(1, prompts);
    }

    @Test
    public void bindsTheInvitationLinkFoundOnTheClipboard() throws Exception {
        // The code is generated with Bea's token, so Ana binds someone else's invitation.
        String code = JSON.parseObject(call(backend.addUser("Bea"), "chatev/user/generate_invitation_code")).getString("code");
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        // The code follows the ? of a share link, so the screen has to take it out of the link.
        clipboard.setPrimaryClip(ClipData.newPlainText("ID", "https://share.example/?" + code));
        AtomicBoolean bound = ended(TvEventCode.Http_bindInvitationCode);
        start();
        // Robolectric's setup does not deliver window focus; this call drives the clipboard check.
        controller.windowFocusChanged(true);
        TestBackend.waitFor(bound::get);
        // Success shows this toast, and the clipboard is then emptied.
        assertEquals("已领取邀请奖励", ShadowToast.getTextOfLatestToast());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theOwnInvitationCodeIsRefused() throws Exception {
        // Ana's own code, placed on the clipboard bare rather than inside a link.
        String code = JSON.parseObject(call(token, "chatev/user/generate_invitation_code")).getString("code");
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("ID", code));
        AtomicBoolean bound = ended(TvEventCode.Http_bindInvitationCode);
        start();
        controller.windowFocusChanged(true);
        TestBackend.waitFor(bound::get);
        // The bind request still ends, but the latest toast must not be the success text.
        assertNotEquals("已领取邀请奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLevelUpReloadsTheProfile() {
        start();
        // The backend's level is raised before the push, so a profile reload afterwards returns 5
        // and passing the wait shows the app fetched it again.
        backend.user(token).level = 5;
        assertEquals(1, backend.push(backend.user(token).id, "levelup", "levelup", new JSONObject().fluentPut("level", 5)));
        TestBackend.waitFor(() -> Application.getApplication().getLevel() == 5);
    }

    @Test
    public void anIncomingCallShowsItsCaller() {
        start();
        JSONObject bea = new JSONObject().fluentPut("id", "10099").fluentPut("nickname", "Bea");
        // The pushed call names Bea as the peer with a price of 30, and the dialog shows both.
        backend.push(backend.user(token).id, "call", "call", new JSONObject().fluentPut("peer", bea).fluentPut("price", 30));
        TestBackend.waitFor(() -> incomingCallDialog() != null);
        assertEquals("Bea", ((TextView) incomingCallDialog().findViewById(R.id.user_name)).getText().toString());
        // The price label adds a fixed suffix to the pushed price.
        assertEquals("30/分钟", ((TextView) incomingCallDialog().findViewById(R.id.tv_video_call_price)).getText().toString());
    }

    private static Dialog incomingCallDialog() {
        // Searches every dialog shown so far in the test and returns the first incoming-call
        // dialog, or null while none has appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VideoIncomingCallDialog).findFirst().orElse(null);
    }

    @Test
    public void minorModeIsLimitedAtNight() {
        // offset is the number of hours ahead of UTC that makes the local hour 23, kept in 0 to
        // 23; at 10 UTC it is floorMod(13, 24) = 13.
        int offset = Math.floorMod(23 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        // Offsets over 12 move to the negative side, so 13 becomes -11 and GMT-11:00 puts 10 UTC
        // at 23 local; at 20 UTC the offset 3 gives GMT+03:00, since %+03d writes a sign and two
        // digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        // Minor mode is stored before start so that the start-up check sees it.
        Settings.IS_MINOR_MODE.putValue(context, true);
        start();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("minorModeLimit") instanceof MinorModeLimitDialog);
        // The night-time limit cannot be dismissed.
        assertFalse(((MinorModeLimitDialog) main.getSupportFragmentManager().findFragmentByTag("minorModeLimit")).isCancelable());
    }
}
