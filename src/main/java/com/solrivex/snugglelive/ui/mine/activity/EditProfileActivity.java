/*
 * Shows the current user's profile and lets them change the nickname, description, gender,
 * preferred gender and avatar, and bind a phone. The profile comes from the "userinfo" extra or
 * from an Http_userProfile event. Each change is sent with pushEvent, and the reply arrives in
 * onEventRunEnd, which updates Settings, the cached profile and the matching view. A new avatar
 * takes a longer path: launchGallery checks permissions and opens the picker, the chosen image is
 * cropped square by UCrop, then uploaded. The returned URL is sent with Http_setAvatar, and
 * finally only the avatar is refreshed from a new profile fetch.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yalantis.ucrop.UCrop;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UploadAvatarResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.BitmapUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.wheel.picker.SexPicker;
import com.solrivex.snugglelive.widget.dialog.wheel.picker.SexualOritationPicker;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditProfileActivity extends AppActivity {
    @BindView(R.id.siv_avatar)
    SuperImageView sivAvatar;
    @BindView(R.id.riv_img)
    ImageView rivImg;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_realyname_auth)
    TextView tvRealynameAuth;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_bindphone)
    TextView tvBindphone;
    /**
     * Holds the ButterKnife binding created in onCreate; onDestroy releases it.
     */
    private Unbinder unbinder;

    /**
     * Shared by the nickname and description launches, and overwritten by whichever runs last.
     */
    Intent intent;
    /**
     * The only resultCode for which onActivityResult forwards to the superclass.
     */
    private final int INFO_CODE = 0x0a;
    /**
     * Request code for both EditActivity launches; onActivityResult has no branch for it, so those
     * edits show up through the refetch in onResume.
     */
    private final int REQUEST_EDIT = 4;
    private final int REQUEST_BIND_PHONE = 5;
    /**
     * True once the account reports a bound mobile number; goBind opens BindPhoneActivity only
     * while this is false.
     */
    boolean isBind;

    /**
     * Cached profile read by the pickers and the edit launches, and patched in place by the gender
     * and orientation reply handlers.
     */
    private UserProfileResultModel profile;
    @BindView(R.id.tv_sexual_orientation)
    TextView tvSexualOrientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        unbinder = ButterKnife.bind(this);
        // These six registrations must match the removals in onDestroy, because replies for these
        // codes are delivered to onEventRunEnd.
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_setGender);
        addEventListener(TvEventCode.Http_setNickname);
        addEventListener(TvEventCode.Http_setSexualOrientation);
        addEventListener(TvEventCode.Http_setAvatar);
        addEventListener(TvEventCode.Http_uploadAvatar);
        // With no extra, the views stay empty until the fetch below returns; onResume also
        // fetches, so this path requests the profile twice.
        profile = getIntent().getParcelableExtra("userinfo");
        if(profile!=null){
            initView(profile);
        }else {
            pushEvent(TvEventCode.Http_userProfile, application.getID());
        }
    }

    private void initView(UserProfileResultModel profile) {
        GlideUtil.loadNormalAvatar(this.rivImg, profile.getProfile().getAvatar(), R.mipmap.default_avatar);
        tvNickname.setText(profile.getProfile().getNickname());
        tvId.setText(profile.getProfile().getId());
        // Gender code 0 shows the unknown label, 1 shows male, and any other value shows female.
        tvSex.setText(profile.getProfile().getGender()==0?"未知":(profile.getProfile().getGender()==1?"男":"女"));
        // Orientation code 0 shows unknown, 1 male, 2 female, and any other value shows the
        // no-preference label.
        tvSexualOrientation.setText(profile.getProfile().getSexual_orientation()==0?"未知":(profile.getProfile().getSexual_orientation()==1?"男":profile.getProfile().getSexual_orientation()==2?"女":"男女不限"));
        MyLog.e("EditProfileActivity","tvSexualOrientation:"+profile.getProfile().getSexual_orientation());
        // A null accounts object counts as not bound.
        if(profile.getAccounts()!=null&&profile.getAccounts().isMobile()){
            isBind = true;
            tvBindphone.setText(getString(R.string.bindphone_bound));
        }else {
            isBind = false;
            tvBindphone.setText(getString(R.string.bindphone_not_bound));
        }
        Calendar nowDate = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after EditActivity
        // finishes, so the views reload from the server.
        pushEvent(TvEventCode.Http_userProfile, application.getID());
    }

    @OnClick(R.id.tv_nickname)
    public void setnickname() {
        intent = new Intent(this, EditActivity.class);
        // The nickname passes 8 under "textsize" while the description passes 32; EditActivity
        // decides how to use the value.
        intent.putExtra("textsize", 8);
        intent.putExtra("type", "nickname");
        intent.putExtra("userinfo", profile);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @OnClick(R.id.tv_realyname_auth)
    public void onAuth(){
        Intent intent = new Intent(this, RealNameAuthRGActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.riv_img)
    public void onChangeAvatar() {
        // img_type is reset after launchGallery returns, which is still before any picker result
        // can arrive.
        launchGallery();
        img_type = 0;
    }

    /**
     * REQUEST_GALLERY results lead to the crop step in onActivityResult; REQUEST_CAMERA has an
     * empty branch there.
     */
    protected final int REQUEST_CAMERA = 1;
    protected final int REQUEST_GALLERY = 2;
    private int img_type = 0;
    /**
     * At most one tip dialog is kept: every launchGallery path dismisses the previous one before
     * showing another, and the permission result and onDestroy dismiss it too.
     */
    private PermissionReqTipDialog permissionReqTipDialog;


    @OnClick(R.id.tv_des)
    public void setDescription() {
        intent = new Intent(this, EditActivity.class);
        intent.putExtra("textsize", 32);
        intent.putExtra("type", "description");
        intent.putExtra("userinfo", profile);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @OnClick(R.id.tv_bindphone)
    public void goBind() {
        if (!isBind) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            startActivityForResult(intent, REQUEST_BIND_PHONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_sex)
    public void showSexPicker() {
        // Without a loaded profile there is nothing to preselect, and the reply handler would
        // patch a null profile.
        if (profile == null) {
            return;
        }
        SexPicker picker = new SexPicker(this);
        // Gender 0 has no picker entry, so an unknown gender preselects female.
        picker.setSex(profile.getProfile().getGender()==1?"男":"女");
        picker.setOnSexSelectListener(item -> {
            try {
                // Only the male label maps to 1; every other choice sends 2.
                pushEvent(TvEventCode.Http_setGender,item.equals("男")?1:2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        picker.show();
    }

    @OnClick(R.id.tv_sexual_orientation)
    public void showSexualOrientatiionPicker() {
        if (profile == null) {
            return;
        }
        SexualOritationPicker picker = new SexualOritationPicker(this);
        // Values 0 and 3 both preselect the no-preference entry.
        picker.setSex(profile.getProfile().getSexual_orientation()==1?"男":profile.getProfile().getSexual_orientation()==2?"女":"男女不限");
        picker.setOnSexSelectListener(item -> {
            try {
                // Male sends 1, female 2 and anything else 3, matching the labels in initView.
                pushEvent(TvEventCode.Http_setSexualOrientation,item.equals("男")?1:item.equals("女")?2:3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        picker.show();
    }

    @OnClick(R.id.tv_avatar_frame)
    public void onSetAvatarFrameClicked(){
        startActivity(new Intent(mContext,SetAvatarFrameActivity.class));
    }

    /**
     * 拍照保存的绝对路径
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same six codes registered in onCreate so replies stop reaching this finished
        // activity.
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_setAvatar);
        removeEventListener(TvEventCode.Http_setSexualOrientation);
        removeEventListener(TvEventCode.Http_setNickname);
        removeEventListener(TvEventCode.Http_setGender);
        removeEventListener(TvEventCode.Http_uploadAvatar);
        unbinder.unbind();
        // Dismissing here keeps a tip dialog shown by launchGallery from outliving the activity.
        if(permissionReqTipDialog!=null){
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled picker, crop or bind screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
            } else if (requestCode == REQUEST_GALLERY) {
                // The picked content URI is cropped first; the crop result comes back below under
                // UCrop.REQUEST_CROP.
                startCropActivity(data.getData());

            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }else if(requestCode==REQUEST_BIND_PHONE){
                // Patches the cached profile so a later initView still shows the phone as bound
                // before the refetch confirms it.
                if(profile!=null&&profile.getAccounts()!=null){
                    profile.getAccounts().setMobile(true);
                }
                isBind = true;
                tvBindphone.setText(getString(R.string.bindphone_bound));
            }
        }

        if (resultCode == INFO_CODE){
        super.onActivityResult(requestCode,resultCode,data);
    }}

    private void handleCropResult(Intent data) {
        // UCrop.getOutput returns the destination chosen in startCropActivity; a null URI skips
        // the upload. The decode uses the same 800 bounds as the crop limit.
        final Uri resultUri = UCrop.getOutput(data);
        if (null != resultUri) {
            Bitmap bitmap = BitmapUtil.getBitmapFromFile(new File(resultUri.getPath()), 800, 800);
            uploadAvatar(bitmap, img_type);
        }


    }

    @Override
    public void onEventRunEnd(Event e) {
        super.onEventRunEnd(e);
        // The profile reply carries the request parameters. After an avatar change the request was
        // (id, null, null, "avatar"), so parameter 3 is "avatar" and only the avatar image
        // reloads. A plain (id) request leaves the type empty and redraws every field.
        if(e.getEventCode()==TvEventCode.Http_userProfile){
            if(e.isSuccess()){
                profile = e.getReturnParamAtIndex(0);
                String type = e.getParamAtIndex(3);
                if (TextUtils.isEmpty(type)) {
                    initView(profile);
                } else {
                    initView(profile, type);
                }
                MyLog.e("EditProfileActivity","type:"+type);
            }

        }else if(e.getEventCode()==TvEventCode.Http_setGender){
            if(e.isSuccess()){
                // Parameter 0 is the code sent by showSexPicker, 1 or 2, which is stored locally
                // without waiting for a refetch.
                int gender = e.getParamAtIndex(0);
                Settings.GENDER.putValue(mContext,gender);
                // profile must be loaded here; showSexPicker only sends this request after its
                // null check passes.
                profile.getProfile().setGender(gender);
                tvSex.setText(gender==0?"未知":(gender==1?"男":"女"));
                ToastUtil.show("修改资料成功");
            }
        }else if(e.getEventCode()==TvEventCode.Http_setAvatar){
            if(e.isSuccess()){
                // The new avatar URL is not in this reply, so a profile fetch tagged "avatar"
                // loads it.
                pushEvent(TvEventCode.Http_userProfile, application.getID(),null,null,"avatar");
                ToastUtil.show("修改头像成功");
            }
        }else if(e.getEventCode()==TvEventCode.Http_setSexualOrientation){
            if(e.isSuccess()){
                int orientation = e.getParamAtIndex(0);
                Settings.SEXUALORITATION.putValue(mContext,orientation);
                profile.getProfile().setSexual_orientation(orientation);
                tvSexualOrientation.setText(orientation==0?"未知":(orientation==1?"男":orientation==2?"女":"男女不限"));
                ToastUtil.show("修改爱好性别成功");
            }
        }else if(e.getEventCode()==TvEventCode.Http_setNickname){
            if(e.isSuccess()){
                // The nickname is stored and displayed from the request parameter; the cached
                // profile is left unchanged until the next refetch.
                String nickName = e.getParamAtIndex(0);
                Settings.NICKNAME.putValue(mContext,nickName);
                tvNickname.setText(e.getParamAtIndex(0));
                ToastUtil.show("修改昵称成功");
            }
        }else if(e.getEventCode()==TvEventCode.Http_uploadAvatar){
            if(e.isSuccess()){
                UploadAvatarResultModel model = e.getReturnParamAtIndex(0);
                MyLog.e("EditProfileActivity","Result:"+model.getResult());
                // The avatar is applied only when the result code is 0 and exactly one URL comes
                // back; any other reply is only logged.
                if(model.getResult()==0&&model.getAvatars()!=null&&model.getAvatars().size()==1){
                    pushEvent(TvEventCode.Http_setAvatar,model.getAvatars().get(0));
                    MyLog.e("EditProfileActivity","Upload successfully:"+model.getAvatars().get(0));
                }
            }
        }
    }

    private void initView(UserProfileResultModel profile,String type) {
        // type must be non-null because a switch on a null String throws; onEventRunEnd only calls
        // this after a non-empty check. Unknown values fall back to a full redraw.
        switch (type) {
            case "avatar":
                GlideUtil.loadNormalAvatar(this.rivImg, profile.getProfile().getAvatar());
                break;
            case "nickname":
                tvNickname.setText(profile.getProfile().getNickname());
                break;
            case "sex":
                tvSex.setText(profile.getProfile().getGender()==0?"未知":(profile.getProfile().getGender()==1?"男":"女"));
                break;
            case "sexual_orientation":
                tvSexualOrientation.setText(profile.getProfile().getSexual_orientation()==0?"未知":(profile.getProfile().getSexual_orientation()==1?"男":profile.getProfile().getSexual_orientation()==2?"女":"男女不限"));
                break;
            default:
                initView(profile);
                break;
        }
    }
    /**
     *	上传图片流到服务器
     */
    public void uploadAvatar(Bitmap bitmap, int img_type){

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the cropped pixels as they are; the whole image is held in
        // memory as one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imageBytes);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The form field must be named "avatar"; the request body carries no size limit of its own
        // beyond the 800-pixel crop.
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", "image.png", fileBody);
        parts.add(part);
        pushEvent(TvEventCode.Http_uploadAvatar,parts);
    }

    private Uri getExtraImageUri() {
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // would share a path.
        String filename = getExternalCacheDir() + File.separator + (new Date().getTime()) + ".jpg";
        File file = new File(filename);
        mCurrentPhotoPath = "file:" + file.getAbsolutePath();
        // Above API 23 a FileProvider content URI is returned instead of a file URI, since newer
        // releases do not allow file URIs to be handed to other apps.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return FileProvider.getUriForFile(Application.getApplication(), "com.solrivex.snugglelive120.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    private void startCropActivity(Uri uri) {
        // The millisecond timestamp name keeps each crop from overwriting earlier ones in the
        // external cache directory.
        String destinationFileName = new Date().getTime() + ".jpg";
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // A forced 1:1 ratio and an 800×800 cap give a square avatar of at most 800 pixels a side;
        // UCrop.start reports back through onActivityResult.
        UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), destinationFileName)))
                .withAspectRatio(1, 1)
                .withMaxResultSize(800, 800)
                .withOptions(options)
                .start(this);
    }
    /**
     * Storage permissions are checked from API 23 to 32; from API 33 only the media-images
     * permission is requested.
     */
    private static final String[] MANDATORY_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] MANDATORY_PERMISSIONS_API33 = {"android.permission.READ_MEDIA_IMAGES"};
    protected void launchGallery() {
        // Each branch returns early after asking for missing permissions. Only when everything is
        // already granted does control reach the picker intent at the end.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS_API33) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d("EditProfileActivity", permission + " request ");
                    permissionList.add(permission);
                } else {
                    MyLog.d("EditProfileActivity", permission + " success ");
                }
            }
            if (permissionList.size() > 0) {
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }
                permissionReqTipDialog = new PermissionReqTipDialog(
                        getString(R.string.tip_album_permission_title_avatar),
                        getString(R.string.tip_album_permission_avatar_content));
                permissionReqTipDialog.show(getSupportFragmentManager(), "avatarPermission");
                // Request code 5 routes the answer to onRequestPermissionsResult, which dismisses
                // the tip and calls this method again.
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 5);
                return;
            }
        }else if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d("EditProfileActivity", permission + " request ");
                    permissionList.add(permission);
                } else {
                    MyLog.d("EditProfileActivity", permission + " success ");
                }
            }
            if (permissionList.size() > 0) {
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }
                permissionReqTipDialog = new PermissionReqTipDialog(
                        getString(R.string.tip_album_permission_title_avatar),
                        getString(R.string.tip_album_permission_avatar_content));
                permissionReqTipDialog.show(getSupportFragmentManager(), "avatarPermission");
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 5);
                return;
            }
        }else {
            // Below API 23 permissions are granted at install, so only write access is checked,
            // and the request goes through the base activity's requestPermissions helper with a
            // rationale message.
            boolean hasPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }
                permissionReqTipDialog = new PermissionReqTipDialog(
                        getString(R.string.tip_album_permission_title_avatar),
                        getString(R.string.tip_album_permission_avatar_content));
                permissionReqTipDialog.show(getSupportFragmentManager(), "avatarPermission");
                requestPermissions(this, "设置头像需要访问相册,是否允许?", 5,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                return;
            }
        }
        // ACTION_GET_CONTENT with an openable image type lets any gallery or file app return a
        // readable URI.
        Intent intentPick = new Intent();
        intentPick.setType("image/*");
        intentPick.setAction(Intent.ACTION_GET_CONTENT);
        intentPick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intentPick, REQUEST_GALLERY);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Code 5 is the album request used in launchGallery; calling it again re-checks the
        // permissions and then opens the picker.
        if (5 == requestCode) {
            launchGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            if (permissionReqTipDialog != null) {
                permissionReqTipDialog.dismiss();
                permissionReqTipDialog = null;
            }
            // The result counts as granted only if every entry is granted. An empty array leaves
            // it true, so launchGallery runs again and re-checks the permissions itself.
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted) {
                ToastUtil.show("未获得相应权限!");
            } else {
                launchGallery();
            }
        }
    }
}
