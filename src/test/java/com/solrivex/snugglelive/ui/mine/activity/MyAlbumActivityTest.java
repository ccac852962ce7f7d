/*
 * Robolectric tests of a host's album, covering photo and video upload, deleting, pinning and
 * unpinning, and the refusal shown to a host who has not been verified. setUp shapes the backend
 * user and grants media access; each test then goes through openAlbum, which starts the main
 * activity, waits until the app treats the user as a broadcaster, and follows the Mine tab into
 * the album screen. Later screens are built from the intents the previous screen recorded, and the
 * test answers pickers by handing back a temp file's Uri as the activity result. Results are
 * checked in three places: the album screen's list field, the RecyclerView rows read through
 * item(), and the backend's own answers.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.adapter.MineAlbumAdapter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30 and 31: a host uploads photos and videos to the album, and deletes, pins and unpins them. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    /**
     * Set in setUp and shared with the tests, which change the logged-in user's record on it
     * directly.
     */
    private Backend backend;
    /**
     * The session token of the logged-in host, reused for direct engine calls that seed or query
     * the album behind the UI.
     */
    private String token;
    /**
     * Controllers newest first, so tearDown destroys preview screens before the album and the
     * album before the main activity.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestBackend.start();
        token = TestBackend.login(backend, "Ana");
        // These fields are changed on the server's user record before any screen starts, so the
        // app sees them on its first load; the unverified test sets identity back to false.
        Backend.User ana = backend.user(token);
        ana.permission = 2;
        ana.identity = true;
        ana.mobile = "13800000001";
        // Media read access is granted by default; the photo test revokes it to reach the
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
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
        // Inserting at index 0 keeps the list in reverse start order.
        started.add(0, controller);
        return controller.get();
    }

    /** Starts the app, opens the Mine tab and from it My album. */
    private MyAlbumActivity openAlbum() {
        MainActivity main = start(MainActivity.class, null);
        // Opening the album is attempted only once the app has loaded the user as a broadcaster.
        TestBackend.waitFor(() -> Application.getApplication().isBroadcaster());
        main.findViewById(R.id.radio_mine).performClick();
        // Each click is followed by a looper idle so its handler runs before the next view is
        // looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.cl_my_album).performClick();
        ShadowLooper.idleMainLooper();
        return start(MyAlbumActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The album item at position as shown once the list has settled. */
    private static View item(MyAlbumActivity album, int position) {
        // Lets a second of main-looper time pass so list updates and item animations settle before
        // the holder is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView.ViewHolder holder = ((RecyclerView) album.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
        // Returns null for a position with no laid-out holder, which lets the waitFor conditions
        // poll for a row until it appears.
        return holder == null ? null : holder.itemView;
    }

    /** Opens the item's menu on its preview screen and clicks one of its entries. */
    private static void menu(FragmentActivity preview, String tag, int entry) {
        // The menu dialog is shown under a tag, so it is found through the preview's fragment
        // manager and the entry is clicked inside its Dialog.
        preview.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment menu = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(menu);
        menu.getDialog().findViewById(entry).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadedPhotoShowsInAlbumAndCanBeDeleted() throws Exception {
        // With the permission denied, choosing photo upload shows the albumPermission dialog
        // instead of the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MyAlbumActivity album = openAlbum();
        item(album, 0).findViewById(R.id.iv_upload).performClick();
        album.findViewById(R.id.tv_upload_photo).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(album.getSupportFragmentManager().findFragmentByTag("albumPermission"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // After the permission is granted, the grant is handed to the activity as the system would
        // deliver it, which lets the picker start.
        album.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File photo = File.createTempFile("image", ".png");
        // The file holds a PNG filled with a single colour; the same bytes are later compared
        // against what the row's image view shows.
        byte[] png = TestBackend.png(0xFF66AA33);
        Files.write(photo.toPath(), png);
        // Answers the picker that the album started for a result, returning the temp file's Uri as
        // the chosen image.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The screen's list field and the laid-out row must both show the upload before the row's
        // view type and image are checked.
        TestBackend.waitFor(() -> album.list.size() == 1 && item(album, 0) != null);
        RecyclerView list = album.findViewById(R.id.recyclerView);
        assertEquals(MineAlbumAdapter.TYPE_ITEM_TWO, list.getAdapter().getItemViewType(0));
        TestBackend.waitFor(() -> TestBackend.shows(item(album, 0).findViewById(R.id.iv_photo_img), png));

        item(album, 0).findViewById(R.id.iv_photo_img).performClick();
        AlbumPreviewPhotoActivity preview = start(AlbumPreviewPhotoActivity.class, shadowOf(album).getNextStartedActivity());
        // Deleting from the preview menu closes the preview, empties the album list, and leaves a
        // total of 0 in the album the engine reports for this token.
        menu(preview, "PhotoMenuDialog", R.id.tv_del);
        TestBackend.waitFor(preview::isFinishing);
        TestBackend.waitFor(() -> album.list.isEmpty());
        assertEquals(0, Application.mEngine.userAlbum(token, null, "0", "20").execute().body().getTotal());
    }

    @Test
    public void uploadedVideoBecomesPlayableAndCanBeRemoved() throws Exception {
        MyAlbumActivity album = openAlbum();
        item(album, 0).findViewById(R.id.iv_upload).performClick();
        album.findViewById(R.id.tv_upload_video).performClick();
        // An MP4 header whose mvhd box says 5 s (5000 at a timescale of 1000).
        File video = File.createTempFile("video", ".mp4");
        // Writes a 108-byte mvhd box: its size, its type, three zero words for version and flags,
        // creation time and modification time, then a timescale of 1000 and a duration of 5000;
        // the rest of the buffer stays zero.
        Files.write(video.toPath(), ByteBuffer.allocate(108).putInt(108).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).array());
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        TestBackend.waitFor(() -> album.list.size() == 1 && item(album, 0) != null);
        // Shown as still being transcoded until the video_posted message arrives.
        TestBackend.waitFor(() -> "".equals(((TextView) item(album, 0).findViewById(R.id.tv_video_status)).getText().toString()));
        // 5000 units at 1000 per second gives 5 seconds, shown as 00:05.
        assertEquals("00:05", ((TextView) item(album, 0).findViewById(R.id.tv_video_duration)).getText().toString());

        item(album, 0).findViewById(R.id.iv_video_img).performClick();
        AlbumVideoPreviewActivity preview = start(AlbumVideoPreviewActivity.class, shadowOf(album).getNextStartedActivity());
        PlayerView player = preview.findViewById(R.id.vp_video_shown);
        // The preview's player gets its media item asynchronously; its Uri must point at an HD
        // m3u8 stream that carries a token.
        TestBackend.waitFor(() -> player.getPlayer().getMediaItemCount() > 0);
        assertTrue(player.getPlayer().getMediaItemAt(0).localConfiguration.uri.toString().contains("_hd.m3u8?token="));
        menu(preview, "AlbumVideoMenuDialog", R.id.tv_remove_video);
        TestBackend.waitFor(preview::isFinishing);
        TestBackend.waitFor(() -> album.list.isEmpty());
    }

    @Test
    public void pinnedPhotoComesFirstUntilUnpinned() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Each upload carries a different single byte, and each returned name is then
            // published, so the album holds two separate photos before the screen opens.
            String name = Application.mEngine.actorUploadPhoto(token, Collections.singletonList(MultipartBody.Part.createFormData(
                    "photos", "p.jpg", RequestBody.create(MediaType.parse("image/*"), new byte[]{(byte) i})))).execute().body().getPhotos().get(0);
            Application.mEngine.actorPublishPhoto(token, name).execute();
        }
        MyAlbumActivity album = openAlbum();
        TestBackend.waitFor(() -> album.list.size() == 2 && item(album, 1) != null);
        // The photo at position 1 when the screen opens is the one that will be pinned.
        String older = album.list.get(1).getId();

        item(album, 1).findViewById(R.id.iv_photo_img).performClick();
        AlbumPreviewPhotoActivity preview = start(AlbumPreviewPhotoActivity.class, shadowOf(album).getNextStartedActivity());
        // Pinning leaves the preview open, so the same preview's menu is used again for unpinning.
        menu(preview, "PhotoMenuDialog", R.id.tv_set_top);
        TestBackend.waitFor(() -> older.equals(album.list.get(0).getId()));
        // The pinned photo moves to position 0 and its row shows the top marker; unpinning puts it
        // back at position 1 with the marker gone.
        assertEquals(View.VISIBLE, item(album, 0).findViewById(R.id.iv_top).getVisibility());

        menu(preview, "PhotoMenuDialog", R.id.tv_unset_top);
        TestBackend.waitFor(() -> older.equals(album.list.get(1).getId()));
        assertEquals(View.GONE, item(album, 1).findViewById(R.id.iv_top).getVisibility());
    }

    @Test
    public void unverifiedHostIsSentToRealNameCheck() {
        backend.user(token).identity = false;
        MyAlbumActivity album = openAlbum();
        TestBackend.waitFor(() -> item(album, 0) != null);
        // With identity false, the upload tile shows the not-verified toast and starts the
        // real-name check for a result.
        item(album, 0).findViewById(R.id.iv_upload).performClick();
        assertEquals(album.getString(R.string.err_not_verified), ShadowToast.getTextOfLatestToast());
        assertEquals(RealNameAuthRGActivity.class.getName(),
                shadowOf(album).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
