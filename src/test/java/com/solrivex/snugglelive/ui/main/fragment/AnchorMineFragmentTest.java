/*
 * Tests the mine tab of MainActivity for an anchor. Each test runs against a fresh TestBackend,
 * and the app is logged out afterwards. A test first edits the backend's user records directly,
 * then builds MainActivity, waits for the profile, and checks the tab. Robolectric only records
 * the intents the tab starts, so each test builds those activities itself from
 * shadowOf(main).getNextStartedActivity(). The second test stores a second user's token and
 * rebuilds MainActivity, so the same backend is seen by the MCN manager.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Backend;
import backend.Mine;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.activity.AnchorLevelActivity;
import com.solrivex.snugglelive.ui.mine.activity.McnMembersActivity;
import com.solrivex.snugglelive.ui.mine.activity.SetPrivateChatPriceActivity;
import com.solrivex.snugglelive.ui.mine.activity.SettingActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 64, 63 and 71 for an anchor: the mine page, the private chat price, the level page, the MCN. */
@RunWith(RobolectricTestRunner.class)
public class AnchorMineFragmentTest {
    private Backend backend;
    private Backend.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        // The record is changed before any activity is built, so the first profile fetch already
        // carries permission 2 and the price 50. The price comes back as the "50星币/分钟" label.
        backend = TestBackend.start();
        user = backend.user(TestBackend.login(backend, "Ana"));
        user.permission = 2;
        user.private_chat_price = 50;
    }

    @After
    public void tearDown() {
        // Logging out before shutdown clears the stored token, so the next test does not start as
        // this test's user.
        Application.getApplication().logout();
        backend.shutdown();
    }

    private void openMine() {
        // setup() runs the activity through create, start and resume. The profile is then fetched
        // asynchronously.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is opened only once the app reports a broadcaster, so it is built from the
        // loaded profile.
        TestBackend.waitFor(() -> Application.getApplication().isBroadcaster());
        main.findViewById(R.id.radio_mine).performClick();
        // The price row exists only after the mine tab's view has been inflated, so its presence
        // shows the tab is ready to read.
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_video_price) != null);
    }

    /**
     * Reads the current text of a view on the main screen. It fails with a cast or null error if
     * the id is not a TextView shown there.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void priceLevelAndSettingsFromTheAnchorPage() {
        openMine();
        assertEquals("Ana", text(R.id.tv_username));
        assertEquals("50星币/分钟", text(R.id.tv_video_price));

        main.findViewById(R.id.cl_video_price).performClick();
        // Building the price screen from the recorded intent runs it inside this test, with the
        // same backend.
        SetPrivateChatPriceActivity price = Robolectric.buildActivity(SetPrivateChatPriceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        price.findViewById(R.id.rb_private_chat_price_3).performClick();
        // The third option is chosen, then the choice is confirmed with the toolbar's right title.
        // The test waits for the screen to finish before reading the backend record.
        price.findViewById(R.id.toolbar_right_title).performClick();
        TestBackend.waitFor(price::isFinishing);
        assertEquals(220, user.private_chat_price);
        // The main page's label shows the new price without reopening the tab. This shows the
        // change reaches it from the price screen.
        assertEquals("220星币/分钟", text(R.id.tv_video_price));

        main.findViewById(R.id.cl_anchor_level).performClick();
        AnchorLevelActivity levels = Robolectric.buildActivity(AnchorLevelActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView progress = levels.findViewById(R.id.tv_experience_des);
        // A wait, not an assert, because the level screen loads its experience figures after
        // setup.
        TestBackend.waitFor(() -> progress.getText().toString().equals("距离下一等级还需要100经验"));

        main.findViewById(R.id.iv_setting).performClick();
        // Only the intent is checked; the settings screen itself is never built.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mcnMemberSeesItsNameAndTheManagerItsMembersPage() {
        // Mia is only a token here; addMcn makes her the manager and returns the invitation that
        // Ana accepts below.
        String managerToken = backend.addUser("Mia");
        String invitation = Mine.of(backend).addMcn("Star MCN", backend.user(managerToken).id);
        // The request MessageAdapter sends when the invitation in a private message is accepted.
        AtomicReference<Event> joined = new AtomicReference<>();
        // The listener is added before the push so the answer cannot be missed. It is removed
        // afterwards so it does not stay on the shared event manager for later tests.
        EventManager.OnEventListener listener = joined::set;
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_mcnJoin, listener);
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_mcnJoin, invitation, "");
        TestBackend.waitFor(() -> joined.get() != null);
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_mcnJoin, listener);
        assertTrue(joined.get().isSuccess());

        openMine();
        // The MCN row appears only after the mine data arrives. For Ana, a member and not the
        // manager, the members row must stay GONE.
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_my_mcn).getVisibility() == View.VISIBLE);
        assertEquals("Star MCN", text(R.id.tv_my_mcn));
        assertEquals(View.GONE, main.findViewById(R.id.cl_mcn_members).getVisibility());

        // Storing Mia's token makes the next MainActivity log in as her. Ana's nickname stays
        // until Mia's profile replaces it, which is what the next wait checks.
        Settings.APP_TOKEN.putValue(Application.getApplication(), managerToken);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> "Mia".equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mine).performClick();
        // findViewById can return null until the mine tab has been inflated, so the null check
        // comes before the visibility check.
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_mcn_members) != null
                && main.findViewById(R.id.cl_mcn_members).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cl_mcn_members).performClick();
        McnMembersActivity members = Robolectric.buildActivity(McnMembersActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Robolectric's WebView does not render pages, so the last loaded URL is read from its
        // shadow. The page is then fetched through TestBackend.page.
        String url = shadowOf((WebView) members.findViewById(R.id.wv_customer_service)).getLastLoadedUrl();
        assertTrue(url.endsWith("/app-builtin/mcn-members/?token=" + managerToken));
        String html = TestBackend.page(url);
        // The page must name the MCN and list Ana as "Ana (" followed by her backend id and ")".
        assertTrue(html, html.contains("Star MCN") && html.contains("Ana (" + user.id + ")"));
    }
}
