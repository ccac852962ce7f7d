/*
 * Robolectric tests of ProfileHomeActivity against the test backend. Most tests view another user,
 * anchor Lena, and check her details, rating label, tags, video player and blog tab, following and
 * unfollowing her, and reporting her from the more menu. One test views a user's own profile,
 * where pinning a blog reorders her blog tab. setUp creates Lena with permission 2. open logs in
 * as Ana, builds the profile from an intent carrying Lena's id, and waits until her name and a
 * follower count of 0 have loaded. The blogs and blog helpers return null while the blog fragment
 * or row is absent, so waitFor can poll them.
 */
package com.solrivex.snugglelive.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.fragment.BroadcasterBlogsFragment;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 19, 21 and 24: an anchor's profile, following her from it, and reporting her. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomeActivityTest {
    private Backend backend;
    /**
     * Token returned by addUser, used for API calls made as Lena.
     */
    private String anchorToken;
    private Backend.User anchor;
    private ActivityController<ProfileHomeActivity> controller;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        anchorToken = backend.addUser("Lena");
        anchor = backend.user(anchorToken);
        // Set on the backend's record before any screen reads it; the own-profile test sets the
        // same value for Mira.
        anchor.permission = 2;
    }

    @After
    public void tearDown() {
        // Guards a test that fails before it builds the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Opens her profile as the lists do, and waits for it and her follower count. */
    private ProfileHomeActivity open() {
        // Login comes before the activity is built, so its first requests are made as Ana.
        TestBackend.login(backend, "Ana");
        controller = Robolectric.buildActivity(ProfileHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileHomeActivity.class).putExtra("id", anchor.id)).setup();
        ProfileHomeActivity profile = controller.get();
        // Waiting for the follower count as well gives the follow test a known starting value of
        // 0.
        TestBackend.waitFor(() -> "Lena".equals(text(profile, R.id.tv_username)) && "0".equals(text(profile, R.id.tv_fans)));
        return profile;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(ProfileHomeActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int image(ProfileHomeActivity a, int id) {
        // Compares the resource id the drawable was created from, so assertions can use R.mipmap
        // constants instead of pixels.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsHerProfileRatingTagsVideoAndBlogs() throws Exception {
        // Published before the profile opens, with a result code of 0 required, so the blog tab
        // has it on first load.
        assertEquals(0, Application.mEngine.actorPublishBlog(anchorToken, "Hello there", null, null, null, null)
                .execute().body().getResult());
        ProfileHomeActivity profile = open();
        assertEquals(anchor.id, text(profile, R.id.tv_id));
        // A brand-new anchor gets a text label in the rate field; it arrives after the profile
        // itself, hence the separate wait.
        TestBackend.waitFor(() -> "新人".equals(text(profile, R.id.tv_favorable_rate)));
        // The tag view may not exist until the tags load, so it is checked for null before its
        // visibility.
        TestBackend.waitFor(() -> profile.findViewById(R.id.iv_tag_3) != null
                && profile.findViewById(R.id.iv_tag_3).getVisibility() == View.VISIBLE);
        assertNotNull(((PlayerView) profile.findViewById(R.id.vp_video_shown)).getPlayer());

        // The tabs view's first child holds one view per tab; the third is clicked to show the
        // blog tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // The blog fragment and its rows appear only after the tab click, so both are polled.
        TestBackend.waitFor(() -> blogs(profile) != null && blogs(profile).findViewHolderForAdapterPosition(0) != null);
        assertEquals("Hello there", text(blogs(profile).findViewHolderForAdapterPosition(0).itemView, R.id.tv_content));
    }

    private static RecyclerView blogs(ProfileHomeActivity a) {
        // Takes the list from the first BroadcasterBlogsFragment attached to the activity, or null
        // if none is attached yet.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BroadcasterBlogsFragment)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerView)).findFirst().orElse(null);
    }

    /** Job 28 from her own profile: pinning a blog keeps her blogs listed, the pinned one first. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void pinFromHerOwnBlogsTabKeepsThemListed() throws Exception {
        // Mira logs in and then opens her own profile, so the row menu offers the owner's actions.
        String token = TestBackend.login(backend, "Mira");
        backend.user(token).permission = 2;
        // Published oldest first, so "Newer" lists first and "Older" sits at position 1 before
        // pinning.
        for (String text : new String[]{"Older", "Newer"}) {
            Application.mEngine.actorPublishBlog(token, text, null, null, null, null).execute();
        }
        controller = Robolectric.buildActivity(ProfileHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileHomeActivity.class).putExtra("id", backend.user(token).id)).setup();
        ProfileHomeActivity profile = controller.get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // Row 1 must be laid out to be found; the tall-screen qualifier on this test leaves room
        // for both rows.
        TestBackend.waitFor(() -> "Older".equals(blog(profile, 1)));

        // Opens the menu of the older blog; the dialog is then looked up by its "Blog" tag.
        TestBackend.click(blogs(profile).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more));
        DialogFragment menu = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("Blog");
        menu.getDialog().findViewById(R.id.tv_set_top).performClick();
        // After pinning, the older blog comes first and the newer one is still listed below it
        // rather than dropped.
        TestBackend.waitFor(() -> "Older".equals(blog(profile, 0)) && "Newer".equals(blog(profile, 1)));
    }

    private static String blog(ProfileHomeActivity a, int position) {
        RecyclerView list = blogs(a);
        // Each step tolerates null, so waitFor can poll before the fragment or row exists.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, R.id.tv_content);
    }

    @Test
    public void followThenUnfollowChangesButtonAndCount() {
        ProfileHomeActivity profile = open();
        // Before following, the button shows the follow image.
        assertEquals(R.mipmap.btn_focus, image(profile, R.id.iv_focus));

        profile.findViewById(R.id.iv_focus).performClick();
        // The count comes back from the server after the click, and the image is checked only once
        // it has changed.
        TestBackend.waitFor(() -> "1".equals(text(profile, R.id.tv_fans)));
        assertEquals(R.mipmap.btn_followed, image(profile, R.id.iv_focus));

        // A second click on the same view unfollows.
        profile.findViewById(R.id.iv_focus).performClick();
        TestBackend.waitFor(() -> "0".equals(text(profile, R.id.tv_fans)));
        assertEquals(R.mipmap.btn_focus, image(profile, R.id.iv_focus));
    }

    @Test
    public void reportFromTheMoreMenuOpensTheReportPageForHer() {
        ProfileHomeActivity profile = open();
        profile.findViewById(R.id.iv_more).performClick();
        // The menu dialog is added through the fragment manager asynchronously, so the test waits
        // for its tag.
        TestBackend.waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("ActorMenuDialog") != null);
        DialogFragment menu = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("ActorMenuDialog");
        menu.getView().findViewById(R.id.tv_report).performClick();

        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        // Building the report page from the recorded intent shows which URL it loads.
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_customer_service)).getLastLoadedUrl();
        // The URL must end with the actor category followed by Lena's id; the URL is the message
        // if this fails.
        assertTrue(url, url.endsWith("&category=actor&id=" + anchor.id));
        // The backend's page for that URL names Ana as the reporter and Lena, with her id, as the
        // reported user.
        assertTrue(TestBackend.page(url).contains("Ana reports user Lena (" + anchor.id + ")."));
    }
}
