/*
 * Robolectric tests of the blog feed on the Dynamic tab against the test backend. Another host
 * uploads a photo or a video through the app's API client and publishes a blog with it; Ana then
 * opens MainActivity on that tab. The tests check the item's text, that an upvote toggles the
 * count, that media is fetched from the backend with the stored media token, and that tapping
 * media opens the photo preview or the full-screen video. start puts controllers newest first for
 * tearDown. feed returns null until the DynamicFragment has a child fragment, so waitFor can poll
 * it. shownItem and upvotes read position 0 after a second of looper time, once change animations
 * have run.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.BlogPreviewPhotoActivity;
import com.solrivex.snugglelive.ui.main.activity.FullScreenVideoActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 25, 26 and 87: the blog feed with photos and videos, upvotes, and the media token videos play with. */
@RunWith(RobolectricTestRunner.class)
public class AllBlogsFragmentTest {
    private Backend backend;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by firstFeedItem; feed reads it, so feed works only after firstFeedItem has run.
     */
    private MainActivity main;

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
        started.add(0, controller);
        return controller.get();
    }

    /** Another host uploads a file and publishes a blog with it through the app's own calls; returns the file's name. */
    private String publishAsHost(String field, String file, byte[] bytes) throws Exception {
        String token = backend.addUser("Bo");
        // A single multipart part whose form field is the same "photos" or "videos" string that
        // picks the upload call and the blog argument below.
        List<MultipartBody.Part> parts = Collections.singletonList(
                MultipartBody.Part.createFormData(field, file, RequestBody.create(MediaType.parse("*/*"), bytes)));
        // The upload returns the stored file names; the first is the file just sent.
        String name = field.equals("photos")
                ? Application.mEngine.actorUploadPhoto(token, parts).execute().body().getPhotos().get(0)
                : Application.mEngine.actorUploadVideo(token, parts).execute().body().getVideos().get(0);
        // A photo is passed as a one-element JSON array string of names, a video as the bare name;
        // a result of 0 is required.
        assertEquals(0, Application.mEngine.actorPublishBlog(token, "Sunset", field.equals("photos") ? "[\"" + name + "\"]" : null,
                field.equals("videos") ? name : null, null, null).execute().body().getResult());
        return name;
    }

    /** Opens the app on the Dynamic tab and returns the first item of its feed once loaded. */
    private View firstFeedItem() {
        TestBackend.login(backend, "Ana");
        main = start(MainActivity.class, null);
        main.findViewById(R.id.radio_dynamic).performClick();
        // Waits until the tab's list exists and has laid out at least one row.
        TestBackend.waitFor(() -> feed() != null && feed().getChildCount() > 0);
        return feed().getChildAt(0);
    }

    private RecyclerView feed() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Skips a DynamicFragment whose child fragment has not been added yet.
            if (f instanceof DynamicFragment && !f.getChildFragmentManager().getFragments().isEmpty()) {
                // The list belongs to the first child fragment, not to DynamicFragment itself.
                return f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The first item as shown once the list's change animation has run. */
    private View shownItem() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return feed().findViewHolderForAdapterPosition(0).itemView;
    }

    private String upvotes() {
        return ((TextView) shownItem().findViewById(R.id.tv_upvote_amount)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedShowsPhotoBlogAndUpvoteTogglesCount() throws Exception {
        // These PNG bytes are kept to compare against what the photo view ends up showing.
        byte[] png = TestBackend.png(0xFF3366CC);
        String name = publishAsHost("photos", "a.png", png);
        View item = firstFeedItem();
        assertEquals("Sunset", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Bo", ((TextView) item.findViewById(R.id.tv_username)).getText().toString());

        // The first click upvotes; the second click, on the rebound row, withdraws it.
        item.findViewById(R.id.iv_upvote).performClick();
        TestBackend.waitFor(() -> "1".equals(upvotes()));
        // The row is looked up again because the change may have rebound a different view.
        shownItem().findViewById(R.id.iv_upvote).performClick();
        TestBackend.waitFor(() -> "0".equals(upvotes()));

        RecyclerView photos = shownItem().findViewById(R.id.rv_photos);
        // the photo comes from the server replacement, asked for with the media token
        TestBackend.waitFor(() -> TestBackend.shows(photos.getChildAt(0).findViewById(R.id.iv_photo_post), png));
        // The backend logs each request as method and path; the photo path must carry the token
        // currently stored in MEDIA_TOKEN.
        assertTrue(backend.requested().contains("GET /" + name + "?token=" + Settings.MEDIA_TOKEN.getValue(main)));
        photos.getChildAt(0).findViewById(R.id.iv_photo_post).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(BlogPreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        ViewPager pages = start(BlogPreviewPhotoActivity.class, preview).findViewById(R.id.vp_photos);
        // One photo in the blog gives exactly one preview page.
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void videoBlogPlaysWithMediaTokenAndOpensFullScreen() throws Exception {
        // An MP4 header whose mvhd box says 5 s (5000 at a timescale of 1000).
        ByteBuffer mp4 = ByteBuffer.allocate(108).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(5000);
        // The header bytes are uploaded as the blog's video.
        String name = publishAsHost("videos", "v.mp4", mp4.array());
        View item = firstFeedItem();
        PlayerView player = item.findViewById(R.id.vp_video_shown);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player receives its media item asynchronously after the row binds.
        TestBackend.waitFor(() -> player.getPlayer().getMediaItemCount() > 0);
        String url = player.getPlayer().getMediaItemAt(0).localConfiguration.uri.toString();
        // The player is given the HD playlist for the uploaded file, with the stored media token
        // as the query.
        assertTrue(url, url.endsWith("_hd.m3u8?token=" + Settings.MEDIA_TOKEN.getValue(main)));
        // the player asks the server replacement for the playlist, with the media token
        TestBackend.waitFor(() -> backend.requested().contains("GET /" + name + "_hd.m3u8" + url.substring(url.indexOf('?'))));

        // The fullscreen button records an intent for FullScreenVideoActivity on MainActivity.
        item.findViewById(R.id.btn_fullscreen).performClick();
        Intent fullScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), fullScreen.getComponent().getClassName());
        FullScreenVideoActivity video = start(FullScreenVideoActivity.class, fullScreen);
        PlayerView fullScreenPlayer = video.findViewById(R.id.vp_video_shown);
        TestBackend.waitFor(() -> fullScreenPlayer.getPlayer().getMediaItemCount() > 0);
        // The full-screen player also plays the HD playlist with a token attached.
        assertTrue(fullScreenPlayer.getPlayer().getMediaItemAt(0).localConfiguration.uri.toString().contains("_hd.m3u8?token="));
    }
}
