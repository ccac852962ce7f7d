/*
 * Robolectric tests of a host's blogs: publishing one with a photo from My blogs, refusing an
 * empty blog, and pinning, unpinning and deleting from an item's menu. setUp logs in a user and
 * sets the backend permission field, and openMyBlogs goes from the main activity's Mine tab to My
 * blogs, keeping the main activity in a field so the feed tab can be checked afterwards. Rows are
 * read through item() and text(), which take a root view so the same helpers work on an activity's
 * decor view and on a fragment's view. Blogs for the pin test are seeded through the engine before
 * the screen opens.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.fragment.DynamicFragment;
import com.solrivex.snugglelive.widget.dialog.BlogMenuDialog;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28 and 29: a host publishes blogs from My blogs, and pins, unpins and deletes them there. */
@RunWith(RobolectricTestRunner.class)
public class MyBlogActivityTest {
    private Backend backend;
    private String token;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Kept so the publish test can switch the same main activity to the feed tab after publishing.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        token = TestBackend.login(backend, "Ana");
        backend.user(token).permission = 2;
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
        // Inserting at index 0 makes tearDown destroy the newest screens first.
        started.add(0, controller);
        return controller.get();
    }

    /** Starts the app, opens the Mine tab and from it My blogs. */
    private MyBlogActivity openMyBlogs() {
        main = start(MainActivity.class, null);
        // Opening My blogs is attempted only once the app treats the user as a broadcaster.
        TestBackend.waitFor(() -> Application.getApplication().isBroadcaster());
        main.findViewById(R.id.radio_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.cl_my_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        return start(MyBlogActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The item at position of the list under root, as shown once its change animation has run. */
    private static View item(View root, int position) {
        // Lets a second of main-looper time pass so change animations finish before a holder is
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no holder is laid out at that position, so callers polling through waitFor
        // simply try again.
        return holder == null ? null : holder.itemView;
    }

    private static View root(Activity activity) {
        // The decor view is used as the root, so item() searches the whole window for the
        // recyclerView.
        return activity.getWindow().getDecorView();
    }

    private static String text(View root, int position, int id) {
        View item = item(root, position);
        // Null while the row is missing, which makes the equals checks in waitFor false until the
        // row appears.
        return item == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void publishedBlogWithPhotoShowsInMyBlogsAndFeed() throws Exception {
        MyBlogActivity myBlogs = openMyBlogs();
        myBlogs.findViewById(R.id.iv_publish_blog).performClick();
        // The publish screen is built from the intent My blogs recorded when the publish button
        // was clicked.
        PublishBlogActivity publish = start(PublishBlogActivity.class, shadowOf(myBlogs).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.et_content)).setText("First light");
        publish.findViewById(R.id.tv_add_photo).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the photo picker with a temp file's Uri, which adds one photo to the draft.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        publish.findViewById(R.id.tv_publish).performClick();

        // After publishing, the publish screen finishes and My blogs shows the new text at the top
        // with a one-photo grid.
        TestBackend.waitFor(publish::isFinishing);
        TestBackend.waitFor(() -> "First light".equals(text(root(myBlogs), 0, R.id.tv_content)));
        assertEquals(1, ((RecyclerView) item(root(myBlogs), 0).findViewById(R.id.rv_photos)).getAdapter().getItemCount());

        main.findViewById(R.id.radio_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        // The feed is the DynamicFragment among the main activity's fragments; its own list must
        // also show the new blog first.
        View feed = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment).findFirst().get().getView();
        TestBackend.waitFor(() -> "First light".equals(text(feed, 0, R.id.tv_content)));
    }

    @Test
    public void blogWithNothingWrittenIsRefused() {
        // Started directly with no intent, since only the publish screen's empty-content check is
        // under test.
        PublishBlogActivity publish = start(PublishBlogActivity.class, null);
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals(publish.getString(R.string.err_blog_content_empty), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open.
        assertFalse(publish.isFinishing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void pinMovesBlogFirstAndDeleteRemovesIt() throws Exception {
        for (String text : new String[]{"Older", "Newer"}) {
            // Published in this order, so the list opens with the later blog at position 0 and the
            // earlier one at position 1.
            Application.mEngine.actorPublishBlog(token, text, null, null, null, null).execute();
        }
        MyBlogActivity myBlogs = openMyBlogs();
        TestBackend.waitFor(() -> "Older".equals(text(root(myBlogs), 1, R.id.tv_content)));

        // Pinning the row at position 1 moves it to position 0 and shows its top marker.
        BlogMenuDialog menu = openMenu(myBlogs, 1);
        menu.getDialog().findViewById(R.id.tv_set_top).performClick();
        TestBackend.waitFor(() -> "Older".equals(text(root(myBlogs), 0, R.id.tv_content)));
        assertEquals(View.VISIBLE, item(root(myBlogs), 0).findViewById(R.id.iv_top).getVisibility());

        openMenu(myBlogs, 0).getDialog().findViewById(R.id.tv_unset_top).performClick();
        // After unpinning, the later blog is first again, so the following delete removes it and
        // leaves only the earlier one.
        TestBackend.waitFor(() -> "Newer".equals(text(root(myBlogs), 0, R.id.tv_content)));

        openMenu(myBlogs, 0).getDialog().findViewById(R.id.tv_delete).performClick();
        TestBackend.waitFor(() -> ((RecyclerView) myBlogs.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("Older", text(root(myBlogs), 0, R.id.tv_content));
    }

    private static BlogMenuDialog openMenu(MyBlogActivity myBlogs, int position) {
        item(root(myBlogs), position).findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        // The menu from any row is shown under the tag Blog; finding it confirms the click opened
        // it.
        BlogMenuDialog menu = (BlogMenuDialog) myBlogs.getSupportFragmentManager().findFragmentByTag("Blog");
        assertNotNull(menu);
        return menu;
    }
}
