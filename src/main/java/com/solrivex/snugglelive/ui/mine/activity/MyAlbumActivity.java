/*
 * Shows the user's own album as a three-column grid loaded twenty posts at a time, and lets them
 * pick photos or videos from the device, upload them and publish each uploaded file. Requests go
 * out through pushEvent with an event code and come back to onEventRunEnd, which dispatches on
 * that code. The album request carries an offset, a count and a REFRESH or LOADMORE mode that
 * decides whether results replace or extend the shared list. Uploading runs through the identity
 * and phone gate, the type panel, the permission check, the system chooser, onActivityResult and
 * multipart bodies. A successful upload publishes each returned URL, and each successful publish
 * reloads the first page.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgVideoPosted;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.bean.resp.PublishPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.PublishVideoResultModel;
import com.solrivex.snugglelive.bean.resp.UploadPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.UploadVideoResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.MineAlbumAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.ChildSwipeTopBottomLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.util.IOUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import static com.solrivex.snugglelive.TvEventCode.*;

public class MyAlbumActivity extends AppActivity {
    private final static String TAG = "MineAlbumActivity";

    /**
     * Permissions checked before opening the picker on API 23 to 32; from API 33 the
     * MANDATORY_PERMISSIONS_API33 set is checked instead.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            //存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private static final String[] MANDATORY_PERMISSIONS_API33 = {
            //存储权限
            Manifest.permission.READ_MEDIA_IMAGES,
    };

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    private Unbinder unbinder;
    @BindView(R.id.layout_refresh)
    ChildSwipeTopBottomLayout mSwipeLayout;

    /**
     * Request code for the system chooser, matched in onActivityResult.
     */
    public final static int REQUEST_GALLERY = 0x02;
    /**
     * Threshold above which the upload methods show a toast; it is not used anywhere else.
     */
    public final static int MAX_UPLOAD_COUNT = 9;
    MineAlbumAdapter adapter;

    /**
     * Backing data for the grid: cleared on refresh, appended on load-more, with items removed or
     * changed in place by later events, each change followed by an adapter notify.
     */
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;

    /**
     * Request codes for the identity and phone screens; a RESULT_OK from either calls
     * showSelectUploadType again.
     */
    private final int REQUEST_VERIFY_IDENTITY = 270;
    private final int REQUEST_BIND_PHONE = 271;

    /**
     * Kept in a field so onRequestPermissionsResult can resume the same kind of pick once the user
     * grants access.
     */
    private int uploadType;  //2照片，3视频
    private PermissionReqTipDialog permissionReqTipDialog;

    @BindView(R.id.cl_select_upload_type)
    ConstraintLayout clSelectUploadType;

    /**
     * Zero-based page index; the offset sent is page * resultsPerPage, so page 2 asks for offset
     * 40 and count 20.
     */
    private int page = 0;
    private int resultsPerPage = 20;

    /**
     * Mode codes passed as the request's fourth parameter (index 3) and read back in onEventRunEnd
     * to choose between replacing and appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_album);
        // Binding must come before initView, because the refresh and grid setup use the bound
        // views.
        unbinder = ButterKnife.bind(this);

        // Each registered code routes its result to onEventRunEnd; the same codes are removed in
        // onDestroy.
        addEventListener(Http_userAlbum);
        addEventListener(Http_actorPublishPhoto);
        addEventListener(Http_actorPublishVideo);
        addEventListener(Http_actorUploadPhoto);
        addEventListener(Http_actorUploadVideo);
        addEventListener(Msg_Video_Posted_EVENT);
        addEventListener(Http_actorRemoveAlbum);
        addEventListener(Http_actorAlbumUnsetTop);
        addEventListener(Http_actorAlbumSetTop);
        // Created before initView because initRecyclerView passes this list to the adapter.
        list = new ArrayList<>();
        initView();
        page = 0;
        // First load: offset "0", count "20", mode REFRESH.
        pushEvent(Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setRefreshEnabled(true);
        // The page is advanced before the request goes out; onEventRunEnd steps it back if that
        // page comes back empty or the request fails.
        mSwipeLayout.setOnLoadMoreListener(() -> {
            page++;
            pushEvent(Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", LOADMORE);
        });
        // Pull-to-refresh restarts at page 0; the REFRESH result replaces the list and turns
        // load-more back on.
        mSwipeLayout.setOnRefreshListener(() -> {
            page = 0;
            pushEvent(Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MineAlbumAdapter(this, list);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicators when the screen leaves the foreground; onEventRunEnd also
        // clears them when the album result arrives.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing())
                mSwipeLayout.setRefreshing(false);
            if (mSwipeLayout.isLoadingMore())
                mSwipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(Http_userAlbum);
        removeEventListener(Http_actorUploadVideo);
        removeEventListener(Http_actorUploadPhoto);
        removeEventListener(Http_actorPublishVideo);
        removeEventListener(Http_actorPublishPhoto);
        removeEventListener(Msg_Video_Posted_EVENT);
        removeEventListener(Http_actorRemoveAlbum);
        removeEventListener(Http_actorAlbumUnsetTop);
        removeEventListener(Http_actorAlbumSetTop);
        // Views are unbound after the listeners are removed, and any open permission dialog is
        // dismissed and dropped.
        unbinder.unbind();
        if (permissionReqTipDialog != null) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelUploadClicked() {
        clSelectUploadType.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_uploadphoto)
    public void onUploadPhotoClicked() {
        uploadType = 2;
        requestUploadMedia(2);
        clSelectUploadType.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_uploadvideo)
    public void onUploadVideoClicked() {
        uploadType = 3;
        requestUploadMedia(3);
        clSelectUploadType.setVisibility(View.GONE);
    }

    /**
     * Gate before the type panel: real-name verification first, then phone binding. Each missing
     * step opens its screen for a result and returns, and a RESULT_OK from it re-enters here, so a
     * user missing both passes through both screens in turn before the panel shows.
     */
    public void showSelectUploadType() {
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            Intent intentStartRealNameRG = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(intentStartRealNameRG, REQUEST_VERIFY_IDENTITY);
            return;
        }

        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            Intent intentBind = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(intentBind, REQUEST_BIND_PHONE);
            return;
        }

        clSelectUploadType.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the permission set by API level. If anything is missing, it shows a rationale dialog,
     * requests it with code 5 and returns; onRequestPermissionsResult later calls back here with
     * the saved uploadType. Only when everything is granted does it fall through to the chooser.
     */
    private void requestUploadMedia(int uploadType) {
        if (Build.VERSION.SDK_INT >= 33) {
            ArrayList<String> permissionListToRequest = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS_API33) {
                int permissionStatus = checkCallingOrSelfPermission(permission);
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d(TAG, permission + " request ");
                    permissionListToRequest.add(permission);
                } else {
                    MyLog.d(TAG, permission + " success ");
                }
            }
            if (permissionListToRequest.size() > 0) {
                // Any earlier dialog is dismissed first so only one rationale dialog is shown.
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }

                permissionReqTipDialog = new PermissionReqTipDialog
                        (getString(R.string.tip_album_permission_title), getString(R.string.tip_album_permission_album_content));
                permissionReqTipDialog.show(getSupportFragmentManager(), "albumPermission");

                String[] permissionToRequest = new String[permissionListToRequest.size()];
                permissionListToRequest.toArray(permissionToRequest);
                ActivityCompat.requestPermissions(this, permissionToRequest, 5);
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionListToRequest = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS) {
                int permissionStatus = checkCallingOrSelfPermission(permission);
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d(TAG, permission + " request ");
                    permissionListToRequest.add(permission);
                } else {
                    MyLog.d(TAG, permission + " success ");
                }
            }
            if (permissionListToRequest.size() > 0) {
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }

                permissionReqTipDialog = new PermissionReqTipDialog
                        (getString(R.string.tip_album_permission_title), getString(R.string.tip_album_permission_album_content));
                permissionReqTipDialog.show(getSupportFragmentManager(), "albumPermission");

                String[] permissionToRequest = new String[permissionListToRequest.size()];
                permissionListToRequest.toArray(permissionToRequest);
                ActivityCompat.requestPermissions(this, permissionToRequest, 5);
                return;
            }
        } else {
            // Below API 23 a single storage check is made, and the request goes through the
            // inherited requestPermissions overload with the same code 5.
            int permissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }

                permissionReqTipDialog = new PermissionReqTipDialog
                        (getString(R.string.tip_album_permission_title), getString(R.string.tip_album_permission_album_content));
                permissionReqTipDialog.show(getSupportFragmentManager(), "albumPermission");
                requestPermissions(this, "上传照片或者视频需要SD卡读的权限,是否允许?",
                        5, Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }

        // The MIME filter follows uploadType (2 gives images, 3 gives videos); multiple selection
        // is allowed, and CATEGORY_OPENABLE limits results to URIs that ContentResolver can open
        // as streams, which the upload methods rely on.
        Intent intent = new Intent();
        if (uploadType == 2) {
            intent.setType("image/*");
        } else if (uploadType == 3) {
            intent.setType("video/*");
        }

        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // 指定只获取本设备上的文件
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择照片或者视频"), REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request code 5 used by requestUploadMedia is handled here.
        if (requestCode != 5) {
            return;
        }

        // The rationale dialog is closed whatever the outcome.
        if (permissionReqTipDialog != null) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }

        // Any single denial shows a toast and does not retry. If the request was cancelled and the
        // arrays are empty, the flag stays true and requestUploadMedia runs again, which re-checks
        // and re-asks.
        boolean isAllGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }
        if (!isAllGranted) {
            ToastUtil.show("未获得相应权限!");
        } else {
            requestUploadMedia(uploadType);
        }
    }

    public static boolean isPhoto(Uri uriTemp) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uriTemp.toString());
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension);
        MyLog.e(TAG, "isPhoto:mimeType:" + mimeType);
        if (mimeType != null) {
            return mimeType.contains("image");
        }
        return uriTemp.toString().contains("image");
    }

    /**
     * Same two-step test as isPhoto, matching "video"; onActivityResult only calls it after
     * isPhoto has returned false.
     */
    public static boolean isVideo(Uri uriTemp) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uriTemp.toString());
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension);
        if (mimeType != null) {
            return mimeType.contains("video");
        }
        return uriTemp.toString().contains("video");
    }

    /**
     * Reads each picked image fully into memory and adds it under the form field "photos". A URI
     * that cannot be opened is logged and skipped, so the request carries only the readable files.
     */
    private void uploadPhotos(ArrayList<Uri> uris) {
        if (uris.size() > MAX_UPLOAD_COUNT) {
            ToastUtil.show(String.format("一次最多上传%d张照片，多余的不会上传", MAX_UPLOAD_COUNT));
        }

        MultipartBody.Builder multipartBodyBuilder;
        multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Uri uri : uris) {
            try {
                // The File is used only for its name: the last segment of the URI path, so
                // ".../media/12" is sent as "12".
                File file = new File(uri.getPath());
                InputStream inputStream = getContentResolver().openInputStream(uri);
                byte[] bytes = IOUtils.getBytes(inputStream);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), bytes);

                multipartBodyBuilder.addFormDataPart("photos", file.getName(), requestBody);
                MyLog.e(TAG, "uploadPhoto path:" + file.canRead());
            } catch (FileNotFoundException e) {
                MyLog.e(TAG, "FileNotFoundException:" + e.getMessage());
            }
        }

        // OkHttp's MultipartBody.Builder.build throws IllegalStateException when no part was
        // added, which is how the all-unreadable case is detected.
        List<MultipartBody.Part> parts;
        try {
            parts = multipartBodyBuilder.build().parts();
        } catch (IllegalStateException e) {
            // No picked file could be read, so there is nothing to upload.
            return;
        }
        pushEvent(Http_actorUploadPhoto, parts);
        MyLog.e(TAG, "uploadPhotos:" + uris.size());
    }

    /**
     * Builds one "videos" part per readable URI. Unlike photos, each body is written from a fresh
     * stream when the request is sent.
     */
    private void uploadVideos(ArrayList<Uri> uris) {
        if (uris.size() > MAX_UPLOAD_COUNT) {
            ToastUtil.show(String.format("一次最多上传%d个视频，多余的不会上传", MAX_UPLOAD_COUNT));
        }
        MultipartBody.Builder multipartBodyBuilder;
        multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Uri uri : uris) {
            try {
                File file = new File(uri.getPath());
                // Only the length is read here, and an unreadable file is skipped; the video is
                // streamed when the request is written, so it never sits whole in memory.
                AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(uri, "r");
                // AssetFileDescriptor.getLength can return UNKNOWN_LENGTH (-1), which OkHttp then
                // treats as an unknown content length.
                long length = descriptor.getLength();
                descriptor.close();
                RequestBody requestBody = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("video/*");
                    }

                    @Override
                    public long contentLength() {
                        return length;
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        // The stream is reopened on every write, so a body written more than once
                        // reads the file again; try-with-resources closes it each time.
                        try (Source source = Okio.source(getContentResolver().openInputStream(uri))) {
                            sink.writeAll(source);
                        }
                    }
                };
                multipartBodyBuilder.addFormDataPart("videos", file.getName(), requestBody);
                MyLog.e(TAG, "video bytes:" + length + ">>file.getName():" + file.getName());
            } catch (IOException e) {
                MyLog.e(TAG, "FileNotFoundException:" + e.getMessage());
            }
        }

        List<MultipartBody.Part> parts;
        try {
            parts = multipartBodyBuilder.build().parts();
        } catch (IllegalStateException e) {
            // No picked file could be read, so there is nothing to upload.
            return;
        }
        pushEvent(Http_actorUploadVideo, parts);

        MyLog.e(TAG, "uploadVideos:" + uris.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A single pick arrives in getData with no ClipData, and a multiple pick arrives in
        // ClipData. Each URI is tested as a photo first, then as a video; one matching neither is
        // dropped. A mixed pick fills both lists and starts both uploads.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && intent != null) {
            ClipData clipData = intent.getClipData();
            ArrayList<Uri> imagesUri = new ArrayList<>();
            ArrayList<Uri> videoUri = new ArrayList<>();
            if (clipData == null) {
                MyLog.e(TAG, "Selected Uri:" + intent.getDataString());
                Uri uri = intent.getData();
                if (isPhoto(uri)) {
                    imagesUri.add(uri);
                } else if (isVideo(uri)) {
                    videoUri.add(uri);
                }
            } else {
                // Each item has its own try, so one bad item does not stop the rest from being
                // collected.
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    try {
                        ClipData.Item item = clipData.getItemAt(i);
                        //处理获取的每一个文件
                        Uri uri = item.getUri();
                        if (isPhoto(uri)) {
                            imagesUri.add(uri);
                        } else if (isVideo(uri)) {
                            videoUri.add(uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (imagesUri.size() > 0)
                uploadPhotos(imagesUri);

            if (videoUri.size() > 0)
                uploadVideos(videoUri);

        } else if (requestCode == REQUEST_BIND_PHONE) {
            if (resultCode == RESULT_OK)
                showSelectUploadType();
        } else if (requestCode == REQUEST_VERIFY_IDENTITY) {
            if (resultCode == RESULT_OK)
                showSelectUploadType();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Both indicators are cleared whatever the result.
        if (event.getEventCode() == Http_userAlbum) {
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing())
                    mSwipeLayout.setRefreshing(false);
                if (mSwipeLayout.isLoadingMore())
                    mSwipeLayout.setLoadingMore(false);
            }
            // The Mine page counts the album through the same event without a mode; only this
            // screen's own requests carry one.
            if (event.isSuccess() && event.getParamAtIndex(3) != null) {
                PhotoAlbumResultModel photoAlbumResultModel = (PhotoAlbumResultModel) event.getReturnParamAtIndex(0);
                int request = (int) event.getParamAtIndex(3);
                if (request == REFRESH) {
                    // REFRESH replaces the list and re-enables load-more, which an earlier empty
                    // LOADMORE may have turned off.
                    list.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(photoAlbumResultModel.getPosts());
                } else if (request == LOADMORE) {
                    // An empty page undoes the advance and stops further load-more: with 45 posts,
                    // page 2 (offset 40) returns 5, page 3 returns none, and page goes back to 2.
                    if (photoAlbumResultModel.getPosts().size() == 0) {
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                        return;
                    }
                    list.addAll(photoAlbumResultModel.getPosts());
                }
                // The whole grid is redrawn, since a refresh can change every position.
                adapter.notifyDataSetChanged();
            } else if (Integer.valueOf(LOADMORE).equals(event.getParamAtIndex(3))) {
                // A failed load-more steps back the page the listener advanced.
                page--;
            }
        } else if (event.getEventCode() == Http_actorUploadPhoto) {
            if (event.isSuccess()) {
                UploadPhotoResultModel uploadPhotoResultModel = (UploadPhotoResultModel) event.getReturnParamAtIndex(0);
                // A result of 0 counts as success; each returned URL gets its own publish event,
                // so three photos lead to three publishes and three album reloads.
                if (uploadPhotoResultModel.getResult() == 0) {
                    ToastUtil.show("上传照片成功！");
                    for (String url : uploadPhotoResultModel.getPhotos()
                    ) {
                        //Http_actorPublishPhoto
                        pushEvent(Http_actorPublishPhoto, url);
                    }
                }
            }
        } else if (event.getEventCode() == Http_actorUploadVideo) {
            if (event.isSuccess()) {
                UploadVideoResultModel uploadVideoResultModel = (UploadVideoResultModel) event.getReturnParamAtIndex(0);
                if (uploadVideoResultModel.getResult() == 0) {
                    ToastUtil.show("上传视频成功！");
                    for (String url : uploadVideoResultModel.getVideos()
                    ) {
                        //Http_actorPublishVideo
                        pushEvent(Http_actorPublishVideo, url, "0.2");
                    }
                }
            }
        } else if (event.getEventCode() == Http_actorPublishVideo) {
            if (event.isSuccess()) {
                PublishVideoResultModel publishVideoResultModel = (PublishVideoResultModel) event.getReturnParamAtIndex(0);
                if (publishVideoResultModel.getResult() == 0) {
                    ToastUtil.show("发布视频成功！");
                    // A successful publish restarts paging at page 0 and reloads the first page in
                    // REFRESH mode.
                    page = 0;
                    pushEvent(Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
                }
            }
        } else if (event.getEventCode() == Http_actorPublishPhoto) {
            if (event.isSuccess()) {
                PublishPhotoResultModel publishPhotoResultModel = (PublishPhotoResultModel) event.getReturnParamAtIndex(0);
                if (publishPhotoResultModel.getResult() == 0) {
                    ToastUtil.show("发布照片成功！");
                    page = 0;
                    pushEvent(Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
                }
            }
        } else if (event.getEventCode() == Msg_Video_Posted_EVENT) {
            // Finds the post with the id carried in the message, resets its flags, adds the new
            // profile to its video, sets the duration and redraws only that item. It stops at the
            // first match, and nothing changes if the post is not in the list.
            MsgVideoPosted msgVideoPosted = (MsgVideoPosted) event.getParamAtIndex(0);
            String postId = msgVideoPosted.getContent().getBody().getPost();
            if (postId == null && TextUtils.isEmpty(postId))
                return;

            for (int i = 0; i < list.size(); i++) {
                PhotoAlbumResultModel.AlbumPostBean curPostBean = list.get(i);
                if (postId.equals(curPostBean.getId())) {
                    MyLog.e( TAG, "CurPostBean:" + JSON.toJSONString(curPostBean));
                    curPostBean.setFlags(0);
                    curPostBean.getVideo().getProfiles().add(msgVideoPosted.getContent().getBody().getVideo().getProfile());
                    curPostBean.getVideo().setDuration(msgVideoPosted.getContent().getBody().getVideo().getDuration());
                    adapter.notifyItemChanged(i);
                    break;
                }

            }

        } else if (event.getEventCode() == Http_actorRemoveAlbum) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (normalResultModel.getResult() == 0) {
                    // The removed post's id is the request's first parameter; only the first
                    // matching entry is removed.
                    String postId = (String) event.getParamAtIndex(0);
                    for (int i = 0; i < list.size(); i++) {
                        if(postId.equals(list.get(i).getId())) {
                            list.remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (event.getEventCode() == Http_actorAlbumSetTop) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (event.isSuccess() && normalResultModel.getResult() == 0) {
                // Reloads from offset 0 with a count that covers every page loaded so far: at page
                // 2 that is count 60, so the list keeps its length while the order changes. The
                // page index is not changed, so the next load-more continues at offset (page + 1)
                // * 20.
                pushEvent(Http_userAlbum, null, "0", (page + 1) * resultsPerPage + "", REFRESH);
            }
        } else if (event.getEventCode() == Http_actorAlbumUnsetTop) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (event.isSuccess() && normalResultModel.getResult() == 0) {
                // Same reload as after setting a post on top: everything loaded so far is fetched
                // again from offset 0 in one request.
                pushEvent(Http_userAlbum, null, "0", (page + 1) * resultsPerPage + "", REFRESH);
            }
        }
    }
}
