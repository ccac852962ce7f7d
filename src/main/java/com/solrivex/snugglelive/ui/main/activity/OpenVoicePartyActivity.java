/*
 * Runs the screen where the user sets up and opens a voice party: name, welcome line,
 * announcement, optional password, cover photo, party mode, staff list and at most one game
 * module. It restores the last-used settings from stored JSON and then asks the server for the
 * game modules on offer; the order of that list fixes the index sent when opening. Every server
 * call goes out through pushEvent, and all results come back to onEventRunEnd, which branches on
 * the event code. A cover comes either from the user's album, paged into a grid, or from a gallery
 * image that is uploaded, published and then found again by post id in a refreshed album. Only
 * after a successful open are the form values written back to the stored settings and the screen
 * closed.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.bean.resp.PublishPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.UploadPhotoResultModel;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.bean.ExtensionModulesModel;
import com.solrivex.snugglelive.ui.main.adapter.SelectPartyCoverAdapter;
import com.solrivex.snugglelive.ui.main.adapter.StaffsAdapter;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.JsonUtil;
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

public class OpenVoicePartyActivity extends AppActivity {

    public static final String TAG = "OpenVoicePartyActivity";

    /**
     * Used only as the right-hand side of the counter shown by onTextChange; nothing in this class
     * shortens the announcement to this length.
     */
    public final static int MAX_PARTY_ANNOUNCEMENT_LENGTH = 128;
    private Unbinder unbinder;
    /**
     * Request code for the real-name screen; a RESULT_OK coming back under it runs
     * onOpenPartyClicked again.
     */
    private final int REQUEST_VERIFY_IDENTITY = 670;
    private final int REQUEST_BIND_PHONE = 671;

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.et_party_name)
    EditText etPartyName;
    @BindView(R.id.et_party_welcome)
    EditText etPartyWelcom;
    @BindView(R.id.et_party_password)
    EditText etPartyPassword;
    @BindView(R.id.et_party_announcement)
    EditText etPartyAnnouncement;
    @BindView(R.id.layout_refresh)
    ChildSwipeTopBottomLayout mSwipeLayout;

    @BindView(R.id.cl_select_party_cover)
    ConstraintLayout clSelectPartyCover;
    @BindView(R.id.iv_party_cover)
    ImageView ivPartyCover;
    @BindView(R.id.cl_game_teen_patti)
    ConstraintLayout clGameTeenPatti;
    @BindView(R.id.cl_game_roulette)
    ConstraintLayout clGameRoulette;
    @BindView(R.id.cl_game_perya_color)
    ConstraintLayout clGamePeryaColor;
    @BindView(R.id.iv_no_game_selected)
    ImageView ivNoGameSelected;
    @BindView(R.id.iv_game_teen_patti_selected)
    ImageView ivGameTeenPattiSelected;
    @BindView(R.id.iv_game_roulette_selected)
    ImageView ivGameRouletteSelected;
    @BindView(R.id.iv_game_perya_color_selected)
    ImageView ivGamePeryaColorSelected;

    @BindView(R.id.iv_party_multi_person_selected)
    ImageView ivPartyMultiPersonSelected;
    @BindView(R.id.iv_voice_radio_selected)
    ImageView ivVoiceRadioSelected;


    @BindView(R.id.tv_announccement_length)
    TextView tvAnnouncementLength;

    @BindView(R.id.rv_staffs)
    RecyclerView rvStaffs;

    /**
     * Cover-picker grid adapter; it is built over the same list that onEventRunEnd clears and
     * fills, so a notifyDataSetChanged call is enough to show new album pages.
     */
    SelectPartyCoverAdapter adapter;
    private StaffsAdapter staffsAdapter;
    /**
     * Album page index; the request offset is page * resultsPerPage, so page 2 asks for offset
     * "40" and count "20".
     */
    private int page = 0;  // 从第零页开始
    private int resultsPerPage = 20;
    /**
     * REFRESH or LOADMORE is passed as the fourth album request parameter and read back at index 3
     * in onEventRunEnd to decide between replacing and appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;

    /**
     * Name of the chosen game module as the server spells it, "" after choosing no game, and null
     * until something is chosen or restored.
     */
    private String curExtensionModule;
    private ExtensionModulesModel extensionModulesModel;
    /**
     * Holds the restored settings, the staff list shown by staffsAdapter and the party flags; it
     * is written back to storage only after a successful open.
     */
    private OpenPartySettingsBean partySettingsBean;
    /**
     * Cover state: both null means no cover. An empty coverPhotoId with a set coverPostId means a
     * new photo was published and its photo value is still to be looked up in the refreshed album.
     */
    private String coverPhotoId = null;
    private String coverPostId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_voice_party);

        // Views must be bound before initView, because initView writes into them straight away.
        unbinder = ButterKnife.bind(this);
        // This set of listeners matches the set removed in onDestroy; a code added here needs a
        // matching removal there.
        addEventListener(TvEventCode.Http_userAlbum);
        addEventListener(TvEventCode.Http_actorPublishPhoto);
        addEventListener(TvEventCode.Http_actorUploadPhoto);
        addEventListener(TvEventCode.Http_actorExtensionModules);
        addEventListener(TvEventCode.Http_actorPartyOpen);
        addEventListener(TvEventCode.Http_actorSwitchExtension);
        addEventListener(TvEventCode.Http_userPartyLeave);
        list = new ArrayList<>();

        initView();

        // Sent after initView so that updateExtensionModules can compare against the restored
        // partySettingsBean when the module list arrives.
        pushEvent(TvEventCode.Http_actorExtensionModules);
    }

    private void initView() {

        // The stored value is JSON written in onEventRunEnd after an earlier successful open; when
        // it is empty or fails to parse, a fresh bean with default values is used.
        String settiongs = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(this);
        if (TextUtils.isEmpty(settiongs)) {
            partySettingsBean = new OpenPartySettingsBean();
        } else {
            partySettingsBean = JsonUtil.parseObject(settiongs, OpenPartySettingsBean.class);
            if (partySettingsBean == null) {
                partySettingsBean = new OpenPartySettingsBean();
            }
        }
        if (TextUtils.isEmpty(partySettingsBean.getPartyName())) {
            // The default name is the user's nickname followed by a fixed suffix.
            etPartyName.setText(application.getNickname() + "的小屋");
        } else {
            etPartyName.setText(partySettingsBean.getPartyName());
        }
        if (TextUtils.isEmpty(partySettingsBean.getPartyWelcom())) {
            // The default welcome embeds the text now in the name field, so it picks up either the
            // restored name or the default name set just above.
            etPartyWelcom.setText(String.format("欢迎来到“%s”大家上麦互动", etPartyName.getText().toString()));
        } else {
            etPartyWelcom.setText(partySettingsBean.getPartyWelcom());
        }
        if (TextUtils.isEmpty(partySettingsBean.getPartyAnnouncement())) {
            etPartyAnnouncement.setText(String.format("大家想玩什么请告诉“%s”哟。", application.getNickname()));
        } else {
            etPartyAnnouncement.setText(partySettingsBean.getPartyAnnouncement());
        }

        // An empty stored cover, including the "" saved when no cover was chosen, shows the
        // add-background placeholder and clears both cover ids.
        if (TextUtils.isEmpty(partySettingsBean.getPartyCover())) {
            ivPartyCover.setImageResource(R.mipmap.btn_add_background);
            coverPhotoId = null;
            coverPostId = null;
        } else {
            GlideUtil.loadImage(ivPartyCover, partySettingsBean.getPartyCover());
            coverPhotoId = partySettingsBean.getPartyCover();
            coverPostId = partySettingsBean.getPartyCoverPostId();
        }

        // Only bit 0x04 picks the mode: the flag value 5 (voice radio) gives 5 & 4 = 4 and shows
        // the radio tick, while 1 (multi-person) gives 0 and shows the multi-person tick.
        if ((partySettingsBean.getPartyFlags() & 0x04) == 0x04) {
            ivPartyMultiPersonSelected.setVisibility(View.INVISIBLE);
            ivVoiceRadioSelected.setVisibility(View.VISIBLE);
        } else {
            ivPartyMultiPersonSelected.setVisibility(View.VISIBLE);
            ivVoiceRadioSelected.setVisibility(View.INVISIBLE);
        }
        // initRecyclerView reads partySettingsBean.getStaffs(), so it has to run after the bean
        // has been set above.
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Linear search for module in the server's module list. It returns -1 when no list has arrived
     * yet, when module is null, or when no entry matches; for example "" after no game is chosen
     * gives -1.
     */
    private int getExtensionIndex(String module) {

        int index = -1;

        if (extensionModulesModel != null) {
            if (module != null) {
                for (int i = 0; i < extensionModulesModel.getModules().size(); i++) {
                    if (module.equals(extensionModulesModel.getModules().get(i))) {
                        index = i;
                        break;
                    }
                }
            }
        }

        return index;
    }

    /**
     * Ignores a null model or one with a non-zero result. Otherwise it keeps the model for
     * getExtensionIndex and reveals a card for each module it recognises.
     */
    private void updateExtensionModules(ExtensionModulesModel extensionModulesModel) {

        if (extensionModulesModel != null) {

            if (extensionModulesModel.getResult() == 0) {

                this.extensionModulesModel = extensionModulesModel;

                MyLog.e(TAG, "updateExtensionModules:");

                for (String module : this.extensionModulesModel.getModules()) {

                    MyLog.e(TAG, "ServiceModules:" + module);

                    switch (module) {
                        case "Golden Flower":
                            clGameTeenPatti.setVisibility(View.VISIBLE);
                            // A Golden Flower module is preselected when no module was saved or
                            // when it was the saved one. Perya Color follows the same rule, so
                            // with nothing saved curExtensionModule ends as whichever of the two
                            // comes later in the server list.
                            if (TextUtils.isEmpty(partySettingsBean.getPartyExtensionModule()) || module.equals(partySettingsBean.getPartyExtensionModule())) {
                                curExtensionModule = module;
                                ivGameTeenPattiSelected.setVisibility(View.VISIBLE);
                                ivNoGameSelected.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case "Mock":
                            // "Mock" is only logged; it gets no card and no selection.
                            MyLog.e(TAG, "Mock");
                            break;
                        case "Roulette":
                            // Unlike the other two games, Roulette is preselected only when it was
                            // the saved module, never by default.
                            if (module.equals(partySettingsBean.getPartyExtensionModule())) {
                                curExtensionModule = module;
                                ivGameRouletteSelected.setVisibility(View.VISIBLE);
                                ivNoGameSelected.setVisibility(View.INVISIBLE);
                            }
                            clGameRoulette.setVisibility(View.VISIBLE);
                            break;
                        case "Perya Color":
                            clGamePeryaColor.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(partySettingsBean.getPartyExtensionModule()) || module.equals(partySettingsBean.getPartyExtensionModule())) {
                                curExtensionModule = module;
                                ivGamePeryaColorSelected.setVisibility(View.VISIBLE);
                                ivNoGameSelected.setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @OnTextChanged(R.id.et_party_announcement)
    public void onTextChange(CharSequence text, int start, int before, int count) {
        // Recomputed on every edit from the full text, for example "12/128".
        tvAnnouncementLength.setText(text.length() + "/" + MAX_PARTY_ANNOUNCEMENT_LENGTH);
    }

    @OnCheckedChanged(R.id.cb_need_password)
    public void onPasswordCheckChanged(boolean checked) {
        // The visibility of the password field is the state requestOpenParty reads to decide
        // whether a password is required and sent.
        if (checked) {
            etPartyPassword.setVisibility(View.VISIBLE);
        } else {
            etPartyPassword.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cl_select_party_cover_bkg)
    public void onSelectPartyCoverBkgClicked() {
        // Tapping the backdrop of the cover picker only hides it; it does not change the cover
        // ids.
        clSelectPartyCover.setVisibility(View.GONE);
    }

    @OnClick(R.id.cl_no_game)
    public void onNoGameClicked() {
        // "" is not in the module list, so getExtensionIndex gives -1 and the open request carries
        // no extension index.
        curExtensionModule = "";
        ivNoGameSelected.setVisibility(View.VISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
        ivGameRouletteSelected.setVisibility(View.INVISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_game_teen_patti)
    public void onTeenPattiClicked() {
        // These names must match the server's module strings exactly, since getExtensionIndex
        // matches on equals.
        curExtensionModule = "Golden Flower";
        ivNoGameSelected.setVisibility(View.INVISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.VISIBLE);
        ivGameRouletteSelected.setVisibility(View.INVISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_game_roulette)
    public void onRouletteClicked() {
        curExtensionModule = "Roulette";
        ivNoGameSelected.setVisibility(View.INVISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
        ivGameRouletteSelected.setVisibility(View.VISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_game_perya_color)
    public void onPeryaColorClicked() {
        curExtensionModule = "Perya Color";
        ivNoGameSelected.setVisibility(View.INVISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
        ivGameRouletteSelected.setVisibility(View.INVISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cl_party_multi_person)
    public void onPartyMultiPersonClicked() {
        // 1 and 5 differ only in bit 0x04, which initView tests when restoring the mode.
        partySettingsBean.setPartyFlags(1);
        ivPartyMultiPersonSelected.setVisibility(View.VISIBLE);
        ivVoiceRadioSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_voice_radio)
    public void onVoiceRadioClicked() {
        partySettingsBean.setPartyFlags(5);
        ivPartyMultiPersonSelected.setVisibility(View.INVISIBLE);
        ivVoiceRadioSelected.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cl_party_cover)
    public void onPartyCoverClicked() {
        // Opening the picker always reloads the first album page and resets paging.
        clSelectPartyCover.setVisibility(View.VISIBLE);
        page = 0;
        pushEvent(TvEventCode.Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
    }

    @OnClick(R.id.tv_open_party)
    public void onOpenPartyClicked() {

        // An unverified user is sent to the real-name screen; a RESULT_OK from that screen comes
        // back through onActivityResult and calls this method again.
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            startActivityForResult(new Intent(mContext, RealNameAuthRGActivity.class), REQUEST_VERIFY_IDENTITY);
            return;
        }
        requestOpenParty();
    }

    /**
     * Builds and sends the open request, unless a party window is already showing. When the
     * current user founded the party in that window, the user is taken back to it. Otherwise a
     * leave request tagged with TAG is sent and the window is closed. The leave result handler in
     * onEventRunEnd then calls this method again.
     */
    private void requestOpenParty() {
        if (VoicePartyFloatingWindow.getInstance().isShowing()) {
            PartyInformationBean partyInformationBean = VoicePartyFloatingWindow.getInstance().getPartyInformationBean();
            if (partyInformationBean != null && Application.getApplication().getID().equals(partyInformationBean.getFounder().getId())) {
                VoicePartyFloatingWindow.getInstance().returnVoiceParty();
            } else {
                pushEvent(TvEventCode.Http_userPartyLeave, TAG);
                VoicePartyFloatingWindow.getInstance().closeSuspendWindow();
            }
            return;
        }

        // A visible password field must not be empty; a hidden field means no password.
        if (etPartyPassword.getVisibility() == View.VISIBLE) {
            if (etPartyPassword.getText().length() == 0) {
                ToastUtil.show(getString(R.string.tip_open_party_input_password));
                return;
            }
        }

        String partyName = etPartyName.getText().toString();
        String partyAnnouncement = etPartyAnnouncement.getText().toString();
        String partyWelcom = etPartyWelcom.getText().toString();
        // The module is sent as its position in the server list as a decimal string, for example
        // "1" for the second module, or as null when getExtensionIndex returns -1.
        int extensionIndex = getExtensionIndex(curExtensionModule);
        String strExtensionIndex = null;
        if (extensionIndex >= 0) {
            strExtensionIndex = String.valueOf(extensionIndex);
        }
        MyLog.e(TAG, "strExtensionIndex:" + strExtensionIndex);

        // Staff are sent as a JSON array of ids, for example ["a","b"], or "[]" when the list is
        // empty.
        List<String> staffsTmp = new ArrayList<>();
        for (SimpleProfileBean staff : partySettingsBean.getStaffs()) {
            staffsTmp.add(staff.getId());
        }
        String staffsIds = JSON.toJSONString(staffsTmp);

        // The password text is sent only while its field is visible; otherwise it is empty. Flags
        // are sent as a decimal string, for example "5".
        pushEvent(TvEventCode.Http_actorPartyOpen, partyName, partyAnnouncement, partyWelcom, coverPostId, null, String.valueOf(partySettingsBean.getPartyFlags()), strExtensionIndex, etPartyPassword.getVisibility() == View.VISIBLE ? etPartyPassword.getText().toString() : "", staffsIds);
        // The Http_actorPartyOpen branch of onEventRunEnd dismisses this dialog whatever the
        // result.
        showLoadingDialog();
    }

    /**
     * init OnRefreshAndLoadMoreListener.
     */
    private void initRefreshLayout() {
        // Pull-down runs onRefreshListener and pull-up runs onLoadMoreListener, both against the
        // cover album.
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setRefreshEnabled(true);

        mSwipeLayout.setOnLoadMoreListener(() -> {
            // The page moves forward before the request; onEventRunEnd moves it back when the page
            // comes back empty or the load fails.
            page++;
            pushEvent(TvEventCode.Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", LOADMORE);
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            page = 0;
            pushEvent(TvEventCode.Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
        });
    }

    /**
     * initialize RecyclerView.
     */
    private void initRecyclerView() {

        // Cover grid with three columns; the staff grid below uses four.
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new SelectPartyCoverAdapter(this, list);
        rvContent.setAdapter(adapter);

        // staffsAdapter is given the bean's own staff list, so the staff that onActivityResult
        // adds to partySettingsBean appear after notifyDataSetChanged.
        rvStaffs.setLayoutManager(new GridLayoutManager(this, 4));

        // staffs
        staffsAdapter = new StaffsAdapter(partySettingsBean.getStaffs(), this);
        rvStaffs.setAdapter(staffsAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh or load-more spinner so that none is left running when the screen
        // returns.
        if (mSwipeLayout != null) {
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding comes last, after the listeners are gone, so later event callbacks should not
        // reach unbound views.
        removeEventListener(TvEventCode.Http_userAlbum);
        removeEventListener(TvEventCode.Http_actorUploadPhoto);
        removeEventListener(TvEventCode.Http_actorPublishPhoto);
        removeEventListener(TvEventCode.Http_actorExtensionModules);
        removeEventListener(TvEventCode.Http_actorPartyOpen);
        removeEventListener(TvEventCode.Http_actorSwitchExtension);
        removeEventListener(TvEventCode.Http_userPartyLeave);
        unbinder.unbind();
    }

    public static final int REQUEST_GALLERY = 2;

    /**
     * Storage permissions asked for on API 23 to 32; from API 33 only READ_MEDIA_IMAGES is
     * checked.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final String[] MANDATORY_PERMISSIONS_API33 = {
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Makes sure the read permission for the running API level is granted, then opens the system
     * picker for one image. When anything is still missing it requests it with code 5 and returns;
     * onRequestPermissionsResult calls this method again once every permission is granted.
     */
    public void requestUploadCover() {

        if (Build.VERSION.SDK_INT >= 33) {

            final int requestID = 5;
            ArrayList<String> permissionList = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS_API33) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d(TAG, permission + " request ");
                    permissionList.add(permission);
                } else {
                    MyLog.d(TAG, permission + " success ");
                }
            }

            // Only the missing permissions are requested; when all are already granted the code
            // falls through to the picker.
            if (permissionList.size() > 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), requestID);
                return;
            }

        } else if (Build.VERSION.SDK_INT >= 23) {

            //读写存储卡
            final int requestID = 5;
            ArrayList<String> permissionList = new ArrayList<>();
            for (String permission : MANDATORY_PERMISSIONS) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    MyLog.d(TAG, permission + " request ");
                    permissionList.add(permission);
                } else {
                    MyLog.d(TAG, permission + " success ");
                }
            }

            if (permissionList.size() > 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), requestID);
                return;
            }

        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Below API 23 this goes through the base activity's requestPermissions helper
                // with a prompt and the same request code 5.
                requestPermissions(this, "上传照片需要SD卡读/写的权限,是否允许?", 5, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                return;
            }

        }

        // ACTION_GET_CONTENT for any image type, limited to local, openable content; the chosen
        // uri comes back in onActivityResult under REQUEST_GALLERY.
        Intent innerIntent = new Intent();// "android.intent.action.GET_CONTENT"
        innerIntent.setType("image/*");
        innerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(innerIntent, REQUEST_GALLERY);
    }

    /**
     * 在requestPermissions后调用在onRequestPermissionsResult方法回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 5, one denied entry is enough to show a toast instead of reopening the picker.
        // The REQUEST_GALLERY branch only shows a toast when the first result is not granted.
        boolean isSuccess = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isSuccess = false;
                }
            }
            if (!isSuccess) {
                ToastUtil.show("未获得相应权限!");
            } else {
                requestUploadCover();
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show("未获得相应权限");
            }
        }
    }

    /**
     * Sets both cover ids and closes the picker. A null photoId keeps the current image while the
     * ids still change.
     */
    public void selectCover(String postId, String photoId) {
        coverPhotoId = photoId;
        coverPostId = postId;
        if (photoId != null) {
            GlideUtil.loadImage(ivPartyCover, photoId);
        }
        clSelectPartyCover.setVisibility(View.GONE);
        ToastUtil.show("选择房间封面成功！");
    }

    /**
     * Every uri becomes one "photos" form part. A uri that cannot be opened is logged and skipped,
     * so the upload may carry fewer parts than uris; with none there is no upload.
     */
    private void uploadPhotos(ArrayList<Uri> list) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 多图片upload
        for (Uri uri : list) {
            try {
                // The File is used only to take a file name from the uri path for the form part;
                // the bytes are read through the content resolver.
                File file = new File(uri.getPath());
                byte[] bytes = IOUtils.getBytes(this.getContentResolver().openInputStream(uri));
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), bytes);
                builder.addFormDataPart("photos", file.getName(), body);
            } catch (FileNotFoundException e) {
                MyLog.e(TAG, "FileNotFoundException:" + e.getMessage());
            }
        }

        List<MultipartBody.Part> parts;
        try {
            parts = builder.build().parts();
        } catch (IllegalStateException e) {
            // No picked file could be read, so there is nothing to upload.
            return;
        }
        pushEvent(TvEventCode.Http_actorUploadPhoto, parts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code routes a different child screen's result: image picker, phone binding,
        // identity check or staff picker.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    ArrayList<Uri> urilist = new ArrayList<>();
                    // The picked image is previewed at once, before upload. The cover ids change
                    // only after publishing and the album lookup in onEventRunEnd.
                    ivPartyCover.setImageURI(uri);
                    urilist.add(uri);
                    uploadPhotos(urilist);
                }
            }
        } else if (requestCode == REQUEST_BIND_PHONE) {
            // Both the phone-binding and identity-check results re-enter onOpenPartyClicked on
            // RESULT_OK, so its checks run again.
            if (resultCode == RESULT_OK) {
                onOpenPartyClicked();
            }
        } else if (requestCode == REQUEST_VERIFY_IDENTITY) {
            if (resultCode == RESULT_OK) {
                onOpenPartyClicked();
            }
        } else if (requestCode == REQ_SELECT_STAFF && resultCode == RESULT_OK && data != null) {
            UserBean curUserBean = data.getParcelableExtra(STAFF_BEAN);
            if (curUserBean != null && partySettingsBean != null) {
                //获取列表
                List<SimpleProfileBean> staffs = partySettingsBean.getStaffs();
                boolean found = false;
                for (SimpleProfileBean staff : staffs) {
                    // Staff are unique by profile id; picking someone already listed shows a toast
                    // and adds nothing.
                    if (staff.getId().equals(curUserBean.getProfile().getId())) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    ToastUtil.show(R.string.err_staff_added);
                    return;
                }
                // Copies the needed profile fields into a SimpleProfileBean, the type stored in
                // the settings and sent as staff ids.
                SimpleProfileBean staff = new SimpleProfileBean();
                staff.setId(curUserBean.getProfile().getId());
                staff.setLevel(curUserBean.getProfile().getLevel());
                staff.setGender(curUserBean.getProfile().getGender());
                staff.setAvatar(curUserBean.getProfile().getAvatar());
                staff.setAvatar_frame(curUserBean.getProfile().getAvatar_frame());
                staff.setNickname(curUserBean.getProfile().getNickname());
                staff.setVip_expire_at(curUserBean.getProfile().getVip_expire_at());
                staff.setPermission(curUserBean.getProfile().getPermission());
                partySettingsBean.getStaffs().add(staff);
                staffsAdapter.notifyDataSetChanged();
            }
        }
    }

    // 处理返回点击事件
    @OnClick({R.id.iv_back})
    public void onBackClicked() {
        finish();
    }

    /**
     * Request code and extra key under which a staff picker returns a parcelable UserBean to
     * onActivityResult.
     */
    public static final int REQ_SELECT_STAFF = 850;
    public static final String STAFF_BEAN = "new_staff";


    /**
     * Single handler for every server result on this screen; each branch matches one event code
     * registered in onCreate.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userAlbum) {
            // Spinners are stopped before the success check, so they also stop when the request
            // fails.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                PhotoAlbumResultModel o = event.getReturnParamAtIndex(0);
                // Index 3 is the REFRESH or LOADMORE value passed as the fourth request parameter.
                int method = (int) event.getParamAtIndex(3);
                if (method == REFRESH) {
                    // The condition holds only when coverPhotoId is "" and coverPostId is set, the
                    // state left after publishing. The matching post's photo is then passed to
                    // selectCover, which fills coverPhotoId, shows the image and closes the
                    // picker.
                    if (coverPostId != null && coverPhotoId != null && TextUtils.isEmpty(coverPhotoId)) {
                        //已上传过封面
                        for (PhotoAlbumResultModel.AlbumPostBean item : o.getPosts()) {
                            if (coverPostId.equals(item.getId())) {
                                selectCover(coverPostId, item.getPhoto());
                                break;
                            }
                        }
                    }

                    // A refresh replaces the list and turns load-more back on, since an earlier
                    // empty page may have turned it off.
                    list.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(o.getPosts());
                } else if (method == LOADMORE) {
                    // An empty page moves the page index back, so the next pull asks for the same
                    // offset again. Load-more stays off until the next refresh.
                    if (o.getPosts().size() == 0) {
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                        return;
                    }
                    list.addAll(o.getPosts());
                }
                adapter.notifyDataSetChanged();
            } else if (Integer.valueOf(LOADMORE).equals(event.getParamAtIndex(3))) {
                // A failed load-more steps back the page the listener advanced.
                page--;
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorUploadPhoto) {
            if (event.isSuccess()) {
                UploadPhotoResultModel o = event.getReturnParamAtIndex(0);
                // Each uploaded photo is published separately, and each publish result arrives as
                // its own Http_actorPublishPhoto event.
                if (o.getResult() == 0) {
                    ToastUtil.show("上传照片成功！");
                    for (String photo : o.getPhotos()) {
                        pushEvent(TvEventCode.Http_actorPublishPhoto, photo);
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPublishPhoto) {
            if (event.isSuccess()) {
                PublishPhotoResultModel o = event.getReturnParamAtIndex(0);
                if (o.getResult() == 0) {
                    // After a successful publish, the first album page is reloaded and the cover
                    // is set to the new post with an empty photo id. The album handler reads these
                    // fields when its REFRESH result arrives and fills in the photo.
                    page = 0;
                    pushEvent(TvEventCode.Http_userAlbum, null, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
                    coverPostId = o.getPost();
                    coverPhotoId = "";
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorExtensionModules) {
            if (event.isSuccess()) {
                ExtensionModulesModel o = event.getReturnParamAtIndex(0);
                MyLog.e(TAG, "ExtensionModules:" + JSON.toJSONString(o));
                // Modules are shown only on result 0; otherwise the game cards stay in their
                // layout state.
                if (o.getResult() == 0) {
                    updateExtensionModules(o);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyOpen) {
            dismissLoadingDialog();
            if (event.isSuccess()) {
                NormalResultModel o = event.getReturnParamAtIndex(0);
                if (o.getResult() == 0) {

                    ToastUtil.show("创建成功,正在进入派对");
                    // The message list is cleared before entering, so the party screen does not
                    // show an earlier party's messages.
                    VoicePartyFloatingWindow.getInstance().setMessageList(null);
                    Intent intent = new Intent(this, VoicePartyActivity.class);
                    startActivity(intent);

                    // Settings are saved only on success. Null cover ids are stored as "", which
                    // initView reads back as no cover, and the staff list is saved with the bean.
                    partySettingsBean.setPartyName(etPartyName.getText().toString());
                    partySettingsBean.setPartyAnnouncement(etPartyAnnouncement.getText().toString());
                    partySettingsBean.setPartyWelcom(etPartyWelcom.getText().toString());
                    partySettingsBean.setPartyCover(coverPhotoId == null ? "" : coverPhotoId);
                    partySettingsBean.setPartyCoverPostId(coverPostId == null ? "" : coverPostId);
                    partySettingsBean.setPartyExtensionModule(curExtensionModule);
                    Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(this, JSON.toJSONString(partySettingsBean));

                    finish();
                } else {
                    // The server's non-zero result code is shown to the user as it is.
                    ToastUtil.show("创建失败：" + o.getResult());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorSwitchExtension) {
            if (event.isSuccess()) {
                NormalResultModel o = event.getReturnParamAtIndex(0);
                if (o.getResult() == 0) {
                    ToastUtil.show("切换游戏成功");
                } else {
                    ToastUtil.show("切换游戏失败：" + o.getResult());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyLeave) {
            if (event.isSuccess()) {
                String param = event.getParamAtIndex(0);
                // Only leaves tagged with TAG, the ones sent from requestOpenParty, start the open
                // request again.
                if (!TextUtils.isEmpty(param) && param.equals(TAG)) {
                    requestOpenParty();
                }
            } else {
                // A failed leave closes the loading dialog, and the open request is not retried.
                dismissLoadingDialog();
            }
        }
    }
}
