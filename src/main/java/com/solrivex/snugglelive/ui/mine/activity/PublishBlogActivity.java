/*
 * Lets the user pick photos or one video through the system chooser, shows them as 80dp thumbnails
 * and publishes them with the text. publish saves the text in a field and uploads the media as
 * multipart parts. onEventRunEnd sends publish_blog only after the upload answers, using the saved
 * text and the names the server returned. With no media it publishes straight away. The loading
 * dialog stays up across both requests and closes on a failure or when publish_blog answers.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UploadPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.UploadVideoResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * A host writes a blog with photos or one video: the media is uploaded first (actor/upload_photo
 * or upload_video), then actor/publish_blog gets the text and the stored names. A blog with no
 * text is refused before anything is sent.
 */
public class PublishBlogActivity extends AppActivity {

    /**
     * Sent with each upload and checked in the reply, so upload answers started by other screens
     * on the same codes are ignored.
     */
    public static final String TAG = "PublishBlogActivity";
    private static final int REQUEST_PHOTOS = 0x21;
    private static final int REQUEST_VIDEO = 0x22;
    /**
     * Where the server takes the video's cover from, as MyAlbumActivity publishes videos.
     */
    private static final String VIDEO_COVER = "0.2";

    private EditText etContent;
    private LinearLayout llMedia;
    /**
     * Photos picked so far; each photo pick adds to them, and a video pick empties them.
     */
    private final ArrayList<Uri> photoUris = new ArrayList<>();
    /**
     * The picked video, or null; a photo pick sets it back to null.
     */
    private Uri videoUri;
    /**
     * Trimmed text saved by publish, because the publish_blog request with media is only sent
     * later from the upload callback.
     */
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_blog);
        etContent = findViewById(R.id.et_content);
        llMedia = findViewById(R.id.ll_media);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_photo).setOnClickListener(v -> pickMedia("image/*", true, REQUEST_PHOTOS));
        findViewById(R.id.tv_add_video).setOnClickListener(v -> pickMedia("video/*", false, REQUEST_VIDEO));
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());

        addEventListener(TvEventCode.Http_actorUploadPhoto);
        addEventListener(TvEventCode.Http_actorUploadVideo);
        addEventListener(TvEventCode.Http_actorPublishBlog);
    }

    private void pickMedia(String type, boolean multiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // Only the photo picker allows several items; the video picker asks for one.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_blog_choose_media)), requestCode);
    }

    /**
     * A blog carries photos or a video, so picking one kind replaces the other.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the current media unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTOS) {
            videoUri = null;
            // Several chosen items arrive in ClipData, while a single pick may arrive only through
            // getData, so both are read.
            ClipData clipData = data.getClipData();
            if (clipData == null) {
                if (data.getData() != null) {
                    photoUris.add(data.getData());
                }
            } else {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    photoUris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (requestCode == REQUEST_VIDEO) {
            photoUris.clear();
            // getData may be null here, which after the clear leaves no media at all.
            videoUri = data.getData();
        }
        showMedia();
    }

    private void showMedia() {
        llMedia.removeAllViews();
        // Thumbnails are rebuilt from scratch: the photos in pick order, then the video if there
        // is one, each an 80dp square loaded by Glide.
        ArrayList<Uri> shown = new ArrayList<>(photoUris);
        if (videoUri != null) {
            shown.add(videoUri);
        }
        int size = DisplayUtil.dp2px(80);
        for (Uri uri : shown) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(uri).into(imageView);
            llMedia.addView(imageView, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void publish() {
        text = etContent.getText().toString().trim();
        // Text is required even when media is picked, and the check runs before the loading dialog
        // appears.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(R.string.err_blog_content_empty);
            return;
        }
        showLoadingDialog();
        // Photos are checked before the video, though onActivityResult keeps only one kind at a
        // time.
        if (!photoUris.isEmpty()) {
            List<MultipartBody.Part> parts = buildParts("photos", "image/*", photoUris);
            // Every file failed to read, so nothing is uploaded and the dialog is closed.
            if (parts.isEmpty()) {
                dismissLoadingDialog();
                ToastUtil.show(R.string.text_blog_choose_media);
                return;
            }
            pushEvent(TvEventCode.Http_actorUploadPhoto, parts, TAG);
        } else if (videoUri != null) {
            ArrayList<Uri> videos = new ArrayList<>();
            videos.add(videoUri);
            List<MultipartBody.Part> parts = buildParts("videos", "video/*", videos);
            if (parts.isEmpty()) {
                dismissLoadingDialog();
                ToastUtil.show(R.string.text_blog_choose_media);
                return;
            }
            pushEvent(TvEventCode.Http_actorUploadVideo, parts, TAG);
        } else {
            // With no media, publish_blog goes out directly with only the text, and photos, video,
            // cover and location are null.
            pushEvent(TvEventCode.Http_actorPublishBlog, text, null, null, null, null);
        }
    }

    /**
     * Reads each picked file into one multipart part under the given field, as MyAlbumActivity
     * uploads to the album; a file that can't be read is left out, and with none left the list is
     * empty.
     */
    private List<MultipartBody.Part> buildParts(String field, String mediaType, ArrayList<Uri> uris) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean added = false;
        for (Uri uri : uris) {
            // try-with-resources closes each stream even when reading it fails.
            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                byte[] bytes = Okio.buffer(Okio.source(inputStream)).readByteArray();
                // The part's file name is the last segment of the URI's path.
                String name = new File(uri.getPath()).getName();
                builder.addFormDataPart(field, name, RequestBody.create(MediaType.parse(mediaType), bytes));
                added = true;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Building a multipart body with no parts throws in OkHttp, so an empty list is returned
        // instead when no file was read.
        return added ? builder.build().parts() : new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_actorUploadPhoto);
        removeEventListener(TvEventCode.Http_actorUploadVideo);
        removeEventListener(TvEventCode.Http_actorPublishBlog);
        super.onDestroy();
    }

    /**
     * The runner parameters of publish_blog are positional: text, photos (a JSON array of the
     * uploaded names), video, cover, location.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_actorUploadPhoto) {
            if (!TAG.equals(event.getParamAtIndex(1))) {
                return;
            }
            UploadPhotoResultModel model = event.getReturnParamAtIndex(0);
            // A reply counts only when the event succeeded and result is 0; the returned photo
            // names then go out as a JSON array with the saved text.
            if (event.isSuccess() && model.getResult() == 0) {
                pushEvent(TvEventCode.Http_actorPublishBlog, text, JSON.toJSONString(model.getPhotos()), null, null, null);
            } else {
                dismissLoadingDialog();
                ToastUtil.showError(event);
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorUploadVideo) {
            if (!TAG.equals(event.getParamAtIndex(1))) {
                return;
            }
            UploadVideoResultModel model = event.getReturnParamAtIndex(0);
            // The first returned video name is published with VIDEO_COVER as its cover; an empty
            // video list counts as a failure.
            if (event.isSuccess() && model.getResult() == 0 && !model.getVideos().isEmpty()) {
                pushEvent(TvEventCode.Http_actorPublishBlog, text, null, model.getVideos().get(0), VIDEO_COVER, null);
            } else {
                dismissLoadingDialog();
                ToastUtil.showError(event);
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPublishBlog) {
            // The dialog closes here whatever the outcome, since this is the last request of the
            // chain.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                // MyBlogActivity reloads its list from the same event.
                ToastUtil.show(R.string.label_blog_published);
                finish();
            } else {
                ToastUtil.showError(event);
            }
        }
    }
}
