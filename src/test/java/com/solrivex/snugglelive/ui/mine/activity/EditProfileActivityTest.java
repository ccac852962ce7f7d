/*
 * Checks that profile edits made from the mine tab reach both the server and the screens. setUp
 * logs Ana in, waits for her profile, opens the mine tab and builds EditProfileActivity from the
 * intent that MainActivity started. The nickname is edited through EditActivity and the gender and
 * orientation through a wheel picker dialog. The avatar goes through the gallery, a crop in
 * UCropActivity and an upload. Each result is checked against the backend's user record, and for
 * nickname and orientation also against the mine page.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 65: editing the profile from the mine page; each edit reaches the server and the mine page. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private Backend backend;
    private Backend.User user;
    private MainActivity main;
    /**
     * The controller is kept, not just the activity, so the test can pause and resume the edit
     * screen.
     */
    private ActivityController<EditProfileActivity> edit;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        user = backend.user(TestBackend.login(backend, "Ana"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the nickname means the profile has loaded, so the mine tab offers the edit
        // button.
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.iv_edit_profile) != null);
        main.findViewById(R.id.iv_edit_profile).performClick();
        edit = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both pickers open the same dialog layout, so the one wheel id wheelSex serves for gender and
     * for orientation.
     */
    private void pick(int viewId, int item) {
        edit.get().findViewById(viewId).performClick();
        // The dialog only shows after the click's posted work runs, so the looper is idled before
        // the latest dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelSex)).setCurrentItem(item);
        picker.findViewById(R.id.tvOk).performClick();
    }

    @Test
    public void nicknameGenderAndOrientation() {
        edit.get().findViewById(R.id.tv_nickname).performClick();
        EditActivity editText = Robolectric.buildActivity(EditActivity.class,
                shadowOf(edit.get()).getNextStartedActivity()).setup().get();
        ((EditText) editText.findViewById(R.id.et_edit)).setText("Anabel");
        // The toolbar's right-hand title saves the text, and the new nickname then reaches both
        // the edit screen and the server.
        editText.findViewById(R.id.toolbar_right_title).performClick();
        TestBackend.waitFor(() -> "Anabel".equals(text(edit.get(), R.id.tv_nickname)));
        assertEquals("Anabel", user.nickname);

        pick(R.id.tv_sex, 1);
        // Wheel item 1 shows as 女 and is stored as gender 2, so the stored code is the wheel index
        // plus one.
        TestBackend.waitFor(() -> "女".equals(text(edit.get(), R.id.tv_sex)));
        assertEquals(2, user.gender);
        pick(R.id.tv_sexual_orientation, 0);
        TestBackend.waitFor(() -> "男".equals(text(edit.get(), R.id.tv_sexual_orientation)));
        // Wheel item 0 is stored as orientation 1, which follows the same index plus one rule.
        assertEquals(1, user.sexual_orientation);

        // Back on the edit screen the profile is fetched again, and the mine page shows it.
        edit.pause().resume();
        TestBackend.waitFor(() -> "Anabel".equals(text(main, R.id.tv_username)));
        assertEquals("男", text(main, R.id.tv_prefer_gender));
    }

    @Test
    public void avatarIsCroppedUploadedAndSet() throws IOException {
        // Granting the media permission up front lets the click open the gallery directly, with no
        // permission prompt.
        shadowOf(Application.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        edit.get().findViewById(R.id.riv_img).performClick();
        Intent gallery = shadowOf(edit.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(edit.get().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small 40 by 40 JPEG in the cache directory serves as the picked picture, so the
            // app has a real file to read and crop.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Delivering the gallery result makes the edit screen start the crop screen.
        Intent cropRequest = shadowOf(edit.get()).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        // Whatever result the crop screen has set is passed back unchanged, which starts the
        // upload.
        shadowOf(edit.get()).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The avatar is only polled for as a URL on the backend's own base address, which shows
        // the upload reached the server.
        TestBackend.waitFor(() -> user.avatar.startsWith(backend.baseUrl()));
        TestBackend.waitFor(() -> user.avatar.equals(Application.getApplication().getAvatar()));
    }
}
