/*
 * Publishes a photo and a short video for Lena, a broadcaster, through the app's own engine calls.
 * It waits until the backend lists video profiles for her newest post. Ana then opens Lena's
 * ProfileHomeActivity and switches to the album tab. There the photo must show the uploaded image
 * and open the photo viewer with that one photo. The video must open the full-screen player with
 * an HLS address for it. album returns null until the activity holds a PhotoAlbumFragment.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.BlogPreviewPhotoActivity;
import com.solrivex.snugglelive.ui.main.activity.FullScreenVideoActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;

import java.nio.ByteBuffer;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 32: someone's album on her profile; a photo opens the photo viewer, a video plays full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumFragmentTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * Wraps bytes as a multipart form field with the given file name and a wildcard media type.
     */
    private static MultipartBody.Part part(String field, String file, byte[] bytes) {
        return MultipartBody.Part.createFormData(field, file, RequestBody.create(MediaType.parse("*/*"), bytes));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoOpensViewerAndVideoPlaysFullScreen() throws Exception {
        String lena = backend.addUser("Lena");
        backend.user(lena).permission = 2;
        byte[] png = TestBackend.png(0xFFCC6633);
        // The upload returns the stored names, and the first is the one published and later
        // expected in the viewer's extra.
        String photo = Application.mEngine.actorUploadPhoto(lena, Collections.singletonList(part("photos", "a.png", png)))
                .execute().body().getPhotos().get(0);
        Application.mEngine.actorPublishPhoto(lena, photo).execute();
        // An MP4 header whose mvhd box says 5 s (5000 at a timescale of 1000).
        byte[] mp4 = ByteBuffer.allocate(108).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(5000).array();
        String video = Application.mEngine.actorUploadVideo(lena, Collections.singletonList(part("videos", "v.mp4", mp4)))
                .execute().body().getVideos().get(0);
        Application.mEngine.actorPublishVideo(lena, video, null).execute();
        String id = backend.user(lena).id;
        TestBackend.waitFor(() -> {
            try {
                // A post's video has profiles only once the backend has processed it. The checked
                // exceptions of execute are rethrown as AssertionError because the lambda cannot
                // throw them.
                return !Application.mEngine.userAlbum(lena, id, "0", "20").execute().body().getPosts().get(0).getVideo().getProfiles().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Ana logs in only after Lena's uploads, so the activity built next runs as Ana viewing
        // Lena.
        TestBackend.login(backend, "Ana");
        ProfileHomeActivity profile = Robolectric.buildActivity(ProfileHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileHomeActivity.class).putExtra("id", id)).setup().get();
        // The tab strip's first child holds the tab views. Three of them means the tabs are built,
        // and the second is the album.
        TestBackend.waitFor(() -> profile.findViewById(R.id.tabs) != null
                && ((ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0)).getChildCount() == 3);
        ((ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        // The video, published last, is expected at position 0 and the photo at position 1, so
        // position 1 is awaited.
        TestBackend.waitFor(() -> album(profile) != null && album(profile).findViewHolderForAdapterPosition(1) != null);

        ImageView shown = album(profile).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo_img);
        TestBackend.waitFor(() -> TestBackend.shows(shown, png));
        shown.performClick();
        Intent preview = shadowOf(profile).getNextStartedActivity();
        assertEquals(BlogPreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The viewer gets a list holding only the published photo name.
        assertEquals(Collections.singletonList(photo), preview.getStringArrayListExtra("photos"));
        Robolectric.buildActivity(BlogPreviewPhotoActivity.class, preview).setup();

        album(profile).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_img).performClick();
        Intent fullScreen = shadowOf(profile).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), fullScreen.getComponent().getClassName());
        // Only the intent is recorded by the click, so the player is built here to see which media
        // it loads.
        FullScreenVideoActivity player = Robolectric.buildActivity(FullScreenVideoActivity.class, fullScreen).setup().get();
        PlayerView view = player.findViewById(R.id.vp_video_shown);
        TestBackend.waitFor(() -> view.getPlayer().getMediaItemCount() > 0);
        String url = view.getPlayer().getMediaItemAt(0).localConfiguration.uri.toString();
        // The media address must contain the video name followed by "_hd.m3u8?token=".
        assertTrue(url, url.contains(video + "_hd.m3u8?token="));
    }

    /**
     * Takes the first PhotoAlbumFragment's list, or null while there is none. It would throw if
     * that fragment exists without a view yet.
     */
    private static RecyclerView album(ProfileHomeActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PhotoAlbumFragment)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerView)).findFirst().orElse(null);
    }
}
