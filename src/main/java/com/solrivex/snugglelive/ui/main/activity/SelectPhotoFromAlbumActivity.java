/*
 * Shows the user's album posts in a three-column grid and returns a chosen post id and photo id to
 * the caller as the activity result. Pages come from pull-to-refresh and load-more. Album pages,
 * uploads and publishes are requested with pushEvent, and their results are handled in
 * onEventRunEnd by event code. Adding a new image runs a permission check, the system content
 * picker, a multipart upload, one publish request per uploaded photo, and then a refresh. The
 * publish step stores the new post id so that the refresh can return it automatically, and tapping
 * the root background cancels.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.bean.resp.PublishPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.UploadPhotoResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.SelectPhotoAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.ChildSwipeTopBottomLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.util.IOUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SelectPhotoFromAlbumActivity extends AppActivity {
    /**
     * Storage permissions checked on versions from M up to 32; on 33 and above the media-images
     * permission in the next array is used instead.
     */
    private static final String[] MANDATORY_PERMISSIONS = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    private static final String[] MANDATORY_PERMISSIONS_API33 = new String[]{
            android.Manifest.permission.READ_MEDIA_IMAGES
    };

    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    ChildSwipeTopBottomLayout mSwipeLayout;

    /**
     * Zero-based page index shared by the refresh and load-more paths; the request offset is page
     * * resultsPerPage, so page 2 asks for offset "40" with count "20".
     */
    private int page = 0;
    private int resultsPerPage = 20;
    /**
     * Request type passed as the last pushEvent argument and read back as parameter index 3 in
     * onEventRunEnd, which decides whether the result replaces or extends the list.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    /**
     * Request code matched in onActivityResult for the content picker.
     */
    public final static int REQUEST_GALLERY = 2;
    public final static int REQUEST_PHOTO_FROM_ALBUM = 1000;

    /**
     * Extra keys under which selectPhoto returns the post and photo ids.
     */
    public final static String RESPONSE_POSTID = "response_postid";
    public final static String RESPONSE_PHOTOID = "response_photoid";

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned after initRecyclerView.
     */
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;
    SelectPhotoAdapter adapter;

    /**
     * Set only after a successful publish: a non-null post id paired with an empty photo id tells
     * the next refresh result to look for that post and return it.
     */
    private String selectedPhotoId = null;
    private String selectedPostId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photo_from_album);
        unbinder = ButterKnife.bind(this);
        // Listeners are registered before onResume sends the first album request, so its result
        // reaches onEventRunEnd; onDestroy removes the same three codes.
        this.addEventListener(TvEventCode.Http_userAlbum);
        this.addEventListener(TvEventCode.Http_actorPublishPhoto);
        this.addEventListener(TvEventCode.Http_actorUploadPhoto);

        // The list must exist before initView, because the adapter is built around this instance.
        this.list = new ArrayList<>();
        initView();
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    @OnClick(R.id.cl_root)
    public void onRootBkgClicked() {
        // Tapping outside the content closes the screen with RESULT_CANCELED and no ids.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setRefreshEnabled(true);
        // page is advanced before the offset is built; if the request fails or returns no posts,
        // onEventRunEnd steps it back so the next attempt asks for the same page.
        mSwipeLayout.setOnLoadMoreListener(() -> {
            page += 1;
            pushEvent(TvEventCode.Http_userAlbum, null, "" + page * resultsPerPage, "" + resultsPerPage, LOADMORE);
        });
        // A refresh restarts at offset 0; its result replaces the list and re-enables load-more.
        mSwipeLayout.setOnRefreshListener(() -> {
            page = 0;
            pushEvent(TvEventCode.Http_userAlbum, null, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectPhotoAdapter(this, this.list);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more indicator so it is not left spinning; a result
        // that arrives later is still handled in onEventRunEnd.
        if (null != mSwipeLayout) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }

            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, including the first start and coming back from the picker,
        // reloads page 0 as a REFRESH, which also runs the auto-select check.
        page = 0;
        pushEvent(TvEventCode.Http_userAlbum, null, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.removeEventListener(TvEventCode.Http_userAlbum);
        this.removeEventListener(TvEventCode.Http_actorUploadPhoto);
        this.removeEventListener(TvEventCode.Http_actorPublishPhoto);
        unbinder.unbind();
    }

    /**
     * 上传照片
     */
    public void requestUploadPhoto() {
        // Returns early whenever a permission request is started; onRequestPermissionsResult calls
        // this method again once everything is granted, so the picker opens only after the checks
        // pass.
        if (Build.VERSION.SDK_INT >= 33) {
            ArrayList<String> requestIds = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS_API33) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d("OpenVoicePartyActivity", permission + " request ");
                    requestIds.add(permission);
                } else {
                    MyLog.d("OpenVoicePartyActivity", permission + " success ");
                }
            }
            if (requestIds.size() > 0) {
                ActivityCompat.requestPermissions(this, requestIds.toArray(new String[requestIds.size()]), 5);
                return;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> requestIds = new ArrayList<>();
                for (String permission : MANDATORY_PERMISSIONS) {
                    if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        MyLog.d("OpenVoicePartyActivity", permission + " request ");
                        requestIds.add(permission);
                    } else {
                        MyLog.d("OpenVoicePartyActivity", permission + " success ");
                    }
                }

                if (requestIds.size() > 0) {
                    ActivityCompat.requestPermissions(this, requestIds.toArray(new String[requestIds.size()]), 5);
                    return;
                }
            } else {
                // Below M only the write permission is checked, and the base-class helper gets a
                // rationale message together with both storage permissions.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(this, "上传照片需要SD卡读/写的权限,是否允许?", 5, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    });
                    return;
                }
            }
        }

        // All checks passed: open the system content picker for local, openable images; its answer
        // arrives in onActivityResult under REQUEST_GALLERY.
        Intent intent = new Intent();
        // 打开相册
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this screen's request code 5 are handled. Any denied entry shows a
        // toast, while full grant re-enters requestUploadPhoto, which checks again and then opens
        // the picker. Empty arrays leave the flag true and also re-enter it.
        if (requestCode == 5) {
            boolean allowAllStatus = true;
            for (int count = 0; count < permissions.length; count++) {
                String permission = permissions[count];
                if (grantResults[count] != PackageManager.PERMISSION_GRANTED) {
                    allowAllStatus = false;
                }
            }
            if (!allowAllStatus) {
                ToastUtil.show("未获得相应权限!");
            } else {
                requestUploadPhoto();
            }
        }
    }


    /**
     * Ends the screen with RESULT_OK and both ids under RESPONSE_POSTID and RESPONSE_PHOTOID; the
     * auto-select step calls it, and it is public so it can also be called from outside this
     * class.
     */
    public void selectPhoto(String postId, String photoId) {
        Intent intent = new Intent();
        intent.putExtra(RESPONSE_POSTID, postId);
        intent.putExtra(RESPONSE_PHOTOID, photoId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads each Uri fully into memory through the content resolver and adds it as a form part
     * named photos, using the last segment of the Uri path as the file name. A Uri that cannot be
     * opened is logged and skipped, so only readable images are sent.
     */
    private void uploadPhotos(ArrayList<Uri> uriList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Uri uri : uriList) {
            try {
                File file= new File(uri.getPath());
                byte[] bytes = IOUtils.getBytes(getContentResolver().openInputStream(uri));
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), bytes);
                builder.addFormDataPart("photos", file.getName(), body);
            } catch (FileNotFoundException e) {
                MyLog.e("OpenVoicePartyActivity", "FileNotFoundException:" + e.getMessage());
            }
        }
        List<MultipartBody.Part> parts;
        try {
            parts = builder.build().parts();
        } catch (IllegalStateException e) {
            // No picked file could be read, so there is nothing to upload.
            return;
        }
        // The list of parts, not the built body, is what goes out with the upload event.
        pushEvent(TvEventCode.Http_actorUploadPhoto, parts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is used, and only data.getData(), so one image per pick
        // is uploaded; a cancel or a missing Uri does nothing.
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == RESULT_OK) {
                // 开始上传图片
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        ArrayList<Uri> uriList = new ArrayList<>();
                        uriList.add(uri);
                        uploadPhotos(uriList);
                    }
                }
            }
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userAlbum) {
            // Indicators are stopped for every album result, success or failure, before the data
            // is handled.
            if (null != mSwipeLayout) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }

                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }

            if (event.isSuccess()) {
                PhotoAlbumResultModel photoAlbumResultModel = (PhotoAlbumResultModel) event.getReturnParamAtIndex(0);
                // Parameter index 3 holds the REFRESH or LOADMORE value given as the last
                // pushEvent argument.
                int request_type = (int) event.getParamAtIndex(3);
                if (request_type == REFRESH) {
                    // 下刷新,如果本次返回数据有postId,则自动选择这个post
                    if (this.selectedPhotoId != null && this.selectedPostId != null && TextUtils.isEmpty(this.selectedPhotoId)) {
                        for (PhotoAlbumResultModel.AlbumPostBean albumPostBean : photoAlbumResultModel.getPosts()) {
                            if (selectedPostId.equals(albumPostBean.getId())) {
                                // 已找到,关闭页面,返回选择数据
                                selectPhoto(selectedPostId, albumPostBean.getPhoto());
                                return;
                            }
                        }
                    }
                    // A refresh replaces the list and turns load-more back on, in case an earlier
                    // empty page turned it off.
                    list.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(photoAlbumResultModel.getPosts());
                } else if (request_type == LOADMORE) {
                    // 加载更多
                    if (photoAlbumResultModel.getPosts().size() == 0) {
                        page -= 1;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                        return;
                    }
                    list.addAll(photoAlbumResultModel.getPosts());
                }
                adapter.notifyDataSetChanged();
            } else if (Integer.valueOf(LOADMORE).equals(event.getParamAtIndex(3))) {
                // A failed load-more steps back the page the listener advanced.
                page -= 1;
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorUploadPhoto) {
            if (event.isSuccess()) {
                UploadPhotoResultModel uploadPhotoResultModel = (UploadPhotoResultModel) event.getReturnParamAtIndex(0);
                // A result of 0 counts as success; each returned photo path is then published with
                // its own request, so n uploaded photos lead to n publish events and n refreshes.
                if (uploadPhotoResultModel.getResult() == 0) {
                    ToastUtil.show("上传照片成功！");
                    // 把图片一张一张的向后台发送发布请求
                    for (String imagePath : uploadPhotoResultModel.getPhotos()) {
                        pushEvent(TvEventCode.Http_actorPublishPhoto, imagePath);
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPublishPhoto) {
            if (event.isSuccess()) {
                PublishPhotoResultModel publishPhotoResultModel = (PublishPhotoResultModel) event.getReturnParamAtIndex(0);
                // On success the list is reloaded from page 0, and the new post id is stored with
                // an empty photo id, which arms the auto-select check in the REFRESH branch.
                if (publishPhotoResultModel.getResult() == 0) {
                    ToastUtil.show("选择照片成功！");
                    // 更新列表
                    page = 0;
                    // 下刷新,如果本次返回数据有postId,则自动选择这个post
                    pushEvent(TvEventCode.Http_userAlbum, null, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);
                    selectedPostId = publishPhotoResultModel.getPost();
                    selectedPhotoId = "";
                }
            }
        }
    }
}
