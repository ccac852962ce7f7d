/*
 * Robolectric tests of the blog comment screen against the test backend. The main test seeds a
 * blog and one comment by another host through the app's own API client, logs in as Ana and opens
 * the Dynamic tab. It then enters the comments from the feed row, writes, reports and deletes
 * comments, and checks after each change that the feed's comment count follows. start builds each
 * activity and puts its controller at the front of started, so tearDown destroys them newest first
 * before logging out and stopping the backend. item and text read list rows by adapter position
 * after running the main looper, and return null for rows not laid out so waitFor can poll them.
 */
package com.solrivex.snugglelive.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.fragment.DynamicFragment;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 27: reading, writing, deleting and reporting the comments of a blog in the feed. */
@RunWith(RobolectricTestRunner.class)
public class BlogCommentsActivityTest {
    private Backend backend;
    /**
     * Kept newest first, so tearDown destroys a screen before the one that started it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Starts a screen as the app would; it is closed after the test. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserting at index 0 rather than appending is what gives tearDown the reverse start
        // order.
        started.add(0, controller);
        return controller.get();
    }

    /** The item at position of the list under root, as shown once its change animation has run. */
    private static View item(View root, int position) {
        // One second of queued main-looper work lets the RecyclerView finish binding and its
        // change animation, so the holder found shows the latest data.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * A null result makes a waitFor condition such as "1".equals(...) simply false instead of
     * throwing while the row is still missing.
     */
    private static String text(View root, int position, int id) {
        View item = item(root, position);
        return item == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void writeDeleteAndReportCommentsFromTheFeed() throws Exception {
        String host = backend.addUser("Bo");
        // The seeding calls run synchronously before any screen exists, so the feed finds the blog
        // and its comment on its first load.
        Application.mEngine.actorPublishBlog(host, "Sunset", null, null, null, null).execute();
        // Reads back the id of the blog just published, the only blog this new host has.
        String blogId = Application.mEngine.allBlogs(host, "0", "1").execute().body().getPosts().get(0).getId();
        Application.mEngine.commentBlog(host, blogId, "Thanks all").execute();
        // Login happens after seeding, so the existing comment is Bo's and Ana is the viewer.
        TestBackend.login(backend, "Ana");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.radio_dynamic).performClick();
        // Lets the tab switch's fragment transaction commit before the fragments are listed.
        ShadowLooper.idleMainLooper();
        View feed = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment).findFirst().get().getView();
        // The feed row must show Bo's single comment before it is tapped.
        TestBackend.waitFor(() -> "1".equals(text(feed, 0, R.id.tv_comment_amount)));

        item(feed, 0).findViewById(R.id.tv_comment_amount).performClick();
        // The comments screen is built from the intent the feed recorded, so it receives whatever
        // extras the feed put in it.
        BlogCommentsActivity comments = start(BlogCommentsActivity.class, shadowOf(main).getNextStartedActivity());
        View screen = comments.getWindow().getDecorView();
        TestBackend.waitFor(() -> "Thanks all".equals(text(screen, 0, R.id.tv_comment_content)));
        ((EditText) comments.findViewById(R.id.et_comment)).setText("Lovely colours");
        comments.findViewById(R.id.tv_send).performClick();
        // The new comment appears at position 0, which moves Bo's comment to position 1.
        TestBackend.waitFor(() -> "Lovely colours".equals(text(screen, 0, R.id.tv_comment_content)));
        // The feed, still alive behind the comments screen, updates its count to 2.
        TestBackend.waitFor(() -> "2".equals(text(feed, 0, R.id.tv_comment_amount)));

        // Ana may delete her own comment and report Bo's.
        assertEquals(View.GONE, item(screen, 0).findViewById(R.id.tv_report_comment).getVisibility());
        // Position 1 is now Bo's comment, the one Ana may report.
        item(screen, 1).findViewById(R.id.tv_report_comment).performClick();
        Intent report = shadowOf(comments).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), report.getComponent().getClassName());
        // The report request is tagged with the "blog_comment" category.
        assertEquals("blog_comment", report.getStringExtra("category"));

        item(screen, 0).findViewById(R.id.tv_delete_comment).performClick();
        // Deleting Ana's comment brings Bo's back to position 0.
        TestBackend.waitFor(() -> "Thanks all".equals(text(screen, 0, R.id.tv_comment_content)));
        // The feed count drops back to 1 without reopening the feed.
        TestBackend.waitFor(() -> "1".equals(text(feed, 0, R.id.tv_comment_amount)));
        // The server agrees: a single comment remains on the blog.
        assertEquals(1, Application.mEngine.userBlogComments(host, blogId, "0", "20").execute().body().getPosts().size());
    }

    @Test
    public void emptyCommentIsNotSent() {
        TestBackend.login(backend, "Ana");
        // The screen gets only a blog id; the toast is asserted straight after the click with no
        // waitFor, so the empty check must happen on the click itself.
        BlogCommentsActivity comments = start(BlogCommentsActivity.class, new Intent().putExtra("blog_id", "b1"));
        comments.findViewById(R.id.tv_send).performClick();
        assertEquals(comments.getString(R.string.err_comment_empty), ShadowToast.getTextOfLatestToast());
    }
}
