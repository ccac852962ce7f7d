package com.solrivex.snugglelive.ui.live.activity;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.ui.CameraLivingView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.UserPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.fragment.GiftShowFragment;
import com.solrivex.snugglelive.ui.live.fragment.MessageListFragment;
import com.solrivex.snugglelive.ui.live.fragment.PartyMembersManageFragment;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.dialog.SeatRequestQueueDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;
import java.util.ArrayList;

public class VoicePartyActivity extends AppActivity implements LifecycleObserver,
        OnAudioAmplitudeListener {

    @BindView(R.id.rv_party_seats)
    LinearLayout llPartySeats;
    @BindView(R.id.cl_voice_radio_seats)
    ConstraintLayout clVoiceRadioSeats;
    @BindView(R.id.cl_seat_host)
    ConstraintLayout clPartySeatHost;
    @BindView(R.id.cl_voice_radio_seat_host)
    ConstraintLayout clVoiceRadioSeatHost;
    @BindView(R.id.cl_party_seat_8)
    ConstraintLayout clPartySeat8;
    @BindView(R.id.cl_voice_radio_seat_8)
    ConstraintLayout clVoiceRadioSeat8;
    @BindView(R.id.cl_member_list_anchor)
    ConstraintLayout clMemberListAnchor;
    @BindView(R.id.fl_content)
    FrameLayout flChatContent;

    @BindView(R.id.iv_game)
    CheckBox cbGame;
    @BindView(R.id.ll_game_content)
    LinearLayout llGameContent;
    @BindView(R.id.ib_help)
    ImageButton ibGameHelp;

    @BindView(R.id.tv_party_name)
    TextView tvPartyName;
    @BindView(R.id.siv_anchor_avatar)
    SuperImageView sivAnchorAvatar;
    @BindView(R.id.tv_party_session)
    TextView tvPartySession;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.siv_member_avatar1)
    SuperImageView sivMemberAvatar1;
    @BindView(R.id.siv_member_avatar2)
    SuperImageView sivMemberAvatar2;
    @BindView(R.id.siv_member_avatar3)
    SuperImageView sivMemberAvatar3;
    @BindView(R.id.siv_member_avatar4)
    SuperImageView sivMemberAvatar4;
    @BindView(R.id.siv_member_avatar5)
    SuperImageView sivMemberAvatar5;
    @BindView(R.id.tv_member_level1)
    TextView tvMemberLevel1;
    @BindView(R.id.tv_member_level2)
    TextView tvMemberLevel2;
    @BindView(R.id.tv_member_level3)
    TextView tvMemberLevel3;
    @BindView(R.id.tv_member_level4)
    TextView tvMemberLevel4;
    @BindView(R.id.tv_member_level5)
    TextView tvMemberLevel5;
    @BindView(R.id.iv_request_seat)
    ImageView ivRequestSeat;
    @BindView(R.id.iv_queueing)
    ImageView ivQueueing;
    @BindView(R.id.iv_microphone_operate)
    ImageView ivMicrophoneOperate;
    @BindView(R.id.iv_view_queue)
    ImageView ivViewQueue;
    @BindView(R.id.v_avatar_frame1)
    View vAvatarFrame1;
    @BindView(R.id.v_avatar_frame2)
    View vAvatarFrame2;
    @BindView(R.id.v_avatar_frame3)
    View vAvatarFrame3;
    @BindView(R.id.v_avatar_frame4)
    View vAvatarFrame4;
    @BindView(R.id.v_avatar_frame5)
    View vAvatarFrame5;
    @BindView(R.id.iv_party_Background)
    ImageView ivPartyBackground;
    @BindView(R.id.iv_game_rankings)
    ImageView ivGameRankings;

    String session;

    ArrayList<PartySeatHolder> seatViewHolders;
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;

    PartyInformationBean partyInfoBean;
    MsgPartyContext.ContentBean.BodyBean partyContext; // seats\members

    private CameraLivingView mLFLiveView;

    SeatRequestQueueDialog requestQueueDialog;

    boolean isPlayEffect;
    boolean isEarReturn;

    private MessageListFragment messageListFragment;
    private GiftShowFragment giftShowFragment;
    private GiftParentFragmernt giftParentFragmernt;

    boolean isMultiPerson;
    // 是否显示聊天区域
    boolean isShowChat;
    PartyMembersManageFragment partyMembersManageFragment;

    private void updatePartyViews(PartyInformationBean bean) {
        try {
            this.session = bean.getSession();
            // The cover from the launching intent is applied only on the first call, while
            // partyInfoBean is still null; later pushes keep the cover the server bean carries.
            if (this.partyInfoBean == null) {
                bean.setCover(getIntent().getStringExtra("voice_party_cover"));
            }
            // The bean is stored before readLocalSettings and updatePartyBaseInfo run because both
            // read partyInfoBean and isHost through it.
            this.partyInfoBean = bean;
            if(isHost()){
                if(partyMembersManageFragment != null){
                    partyMembersManageFragment.addStaffmanageFragment();
                }

            }
            readLocalSettings();
            updatePartyBaseInfo();

            // Bit 0x04 of the party flags selects the single-host radio layout; any other value
            // uses the multi-seat row layout. Only seats 0 and 8 are rebound here, so holders 1 to
            // 7 keep whatever the seat row built, and seatViewHolders must already hold at least
            // nine entries or set() throws and the catch below swallows it.
            if ((bean.getFlags() & 0x04) == 0x04) {
                llPartySeats.setVisibility(View.INVISIBLE);
                clVoiceRadioSeats.setVisibility(View.VISIBLE);

                // Rebinding seat 0 and seat 8 to the radio layout's own host and end-seat views is
                // what lets later seat updates draw into the visible layout; without it they would
                // draw into the hidden row.
                seatViewHolders.set(0, new PartySeatHolder(mContext, clVoiceRadioSeatHost, 0));
                seatViewHolders.set(8, new PartySeatHolder(mContext, clVoiceRadioSeat8, 8));
                isMultiPerson = false;
            } else {
                llPartySeats.setVisibility(View.VISIBLE);
                clVoiceRadioSeats.setVisibility(View.INVISIBLE);

                seatViewHolders.set(0, new PartySeatHolder(mContext, clPartySeatHost, 0));
                seatViewHolders.set(8, new PartySeatHolder(mContext, clPartySeat8, 8));
                isMultiPerson = true;
            }

            if (messageListFragment != null) {
                messageListFragment.setId(session);
            }
            if (giftShowFragment != null) {
                giftShowFragment.setSessionId(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host and audience keep separate stored settings. Empty or unparseable JSON falls back to a
     * fresh default bean, so the null checks below always pass. Only the host's settings control
     * whether the chat area is shown.
     */
    private void readLocalSettings() {
        if (isHost()) {
            String partySettingsJson = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);
            OpenPartySettingsBean openPartySettingsBean;
            if (TextUtils.isEmpty(partySettingsJson)) {
                openPartySettingsBean = new OpenPartySettingsBean();
            } else {
                openPartySettingsBean = JsonUtil.parseObject(partySettingsJson, OpenPartySettingsBean.class);
                if (openPartySettingsBean == null) {
                    openPartySettingsBean = new OpenPartySettingsBean();
                }
            }
            if (openPartySettingsBean != null) {
                isPlayEffect = openPartySettingsBean.isShowEffect();
                isEarReturn = openPartySettingsBean.isOpenEarReturn();
                isShowChat = openPartySettingsBean.isShowChat();
                if (isShowChat) {
                    flChatContent.setVisibility(View.VISIBLE);
                } else {
                    flChatContent.setVisibility(View.GONE);
                }
            }
        } else {
            String partySettingsJson = Settings.USER_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);
            UserPartySettingsBean userPartySettingsBean;
            if (TextUtils.isEmpty(partySettingsJson)) {
                userPartySettingsBean = new UserPartySettingsBean();
            } else {
                userPartySettingsBean = JsonUtil.parseObject(partySettingsJson, UserPartySettingsBean.class);
                if (userPartySettingsBean == null) {
                    userPartySettingsBean = new UserPartySettingsBean();
                }
            }
            if (userPartySettingsBean != null) {
                isEarReturn = userPartySettingsBean.isOpenEarReturn();
                isPlayEffect = userPartySettingsBean.isShowEffect();
            }
        }
    }


    private void updatePartyBaseInfo() {
        try {
            tvPartyName.setText(partyInfoBean.getName());
            tvPartySession.setText("ID:" + session);
            if (TextUtils.isEmpty(partyInfoBean.getFounder().getAvatar())) {
                sivAnchorAvatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadNormalAvatar(sivAnchorAvatar, partyInfoBean.getFounder().getAvatar());
            }

            // Example: 12 users renders as "12人".
            tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));

            OpenPartySettingsBean openPartySettingsBean;
            UserPartySettingsBean userPartySettingsBean;
            // When the current user is the founder, the server's notice, welcome text, flags,
            // name, background, game extension and password are copied into the stored host
            // settings, so the local copy follows the live room on every update.
            if (application.getID().equals(partyInfoBean.getFounder().getId())) {
                // 如果是主持人本地缓存
                String partySettingsJson = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);
                if (TextUtils.isEmpty(partySettingsJson)) {
                    openPartySettingsBean = new OpenPartySettingsBean();
                } else {
                    openPartySettingsBean = JsonUtil.parseObject(partySettingsJson, OpenPartySettingsBean.class);
                    if (openPartySettingsBean == null) {
                        openPartySettingsBean = new OpenPartySettingsBean();
                    }
                }
                if (openPartySettingsBean != null) {
                    // 当前房间公告
                    openPartySettingsBean.setPartyAnnouncement(partyInfoBean.getNotice());
                    // 当前自己房间欢迎词
                    openPartySettingsBean.setPartyWelcom(partyInfoBean.getSalutatory());
                    // 房间标志位
                    openPartySettingsBean.setPartyFlags(partyInfoBean.getFlags());
                    // 房间名称
                    openPartySettingsBean.setPartyName(partyInfoBean.getName());
                    // 房间背景
                    openPartySettingsBean.setPartyBackground(partyInfoBean.getBackground());
                    // 房间游戏
                    openPartySettingsBean.setPartyExtensionModule(partyInfoBean.getExtension());
                    // 房间密码
                    openPartySettingsBean.setPartyPassword(partyInfoBean.getPassword());
                    // 本地缓存
                    Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(VoicePartyActivity.this, JSON.toJSONString(openPartySettingsBean));

                }

                if (openPartySettingsBean != null) {
                    isPlayEffect = openPartySettingsBean.isShowEffect();
                    isEarReturn = openPartySettingsBean.isOpenEarReturn();
                }

            } else {
                String partySettingsJson = Settings.USER_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);

                if (TextUtils.isEmpty(partySettingsJson)) {
                    userPartySettingsBean = new UserPartySettingsBean();
                } else {
                    userPartySettingsBean = JsonUtil.parseObject(partySettingsJson, UserPartySettingsBean.class);
                    if (userPartySettingsBean == null) {
                        userPartySettingsBean = new UserPartySettingsBean();
                    }
                }

                if (userPartySettingsBean != null) {
                    isEarReturn = userPartySettingsBean.isOpenEarReturn();
                    isPlayEffect = userPartySettingsBean.isShowEffect();
                }
            }
            // The background field holds a file name that is appended to the built-in asset path.
            // An empty value leaves the current image in place.
            if (!TextUtils.isEmpty(partyInfoBean.getBackground())) {
                String backgroundUrl = partyInfoBean.getBackground();
                MyLog.e("VoicePartyActivity", "getBackground:" + partyInfoBean.getBackground());
                backgroundUrl = "https://assets.example/app-builtin/assets/partybackground/" + backgroundUrl;
                GlideUtil.loadImage(ivPartyBackground, backgroundUrl, R.mipmap.default_voice_party_cover);
            }

            // The member-management entry stays laid out for everyone but is visible only to the
            // host and staff; INVISIBLE keeps its space.
            if (isHost() || isStaff()) {
                clMemberListAnchor.setVisibility(View.VISIBLE);
            } else {
                clMemberListAnchor.setVisibility(View.INVISIBLE);
            }

            updateGameButton();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGameButton() {
        MyLog.e("VoicePartyActivity", "extension:" + partyInfoBean.getExtension());
        // No game extension hides the game toggle, its help button and the gift panel's game
        // button, and collapses any game content that is open. A non-empty value shows the toggle
        // and help button but does not reopen the content.
        if (TextUtils.isEmpty(partyInfoBean.getExtension())) {
            cbGame.setVisibility(View.GONE);
            if (llGameContent.getVisibility() == View.VISIBLE) {
                llGameContent.setVisibility(View.GONE);
            }

            ibGameHelp.setVisibility(View.GONE);
            if (giftParentFragmernt != null) {
                giftParentFragmernt.setGameButtonShown(false);
            }
        } else {
            cbGame.setVisibility(View.VISIBLE);
            ibGameHelp.setVisibility(View.VISIBLE);
            if (giftParentFragmernt != null) {
                giftParentFragmernt.setGameButtonShown(true);
            }
        }
    }


    private void updatePartyMemberList() {

        // 显示的前 5 个成员头像
        SimpleProfileBean profile;

        // The five header slots show members 0 to 4 in list order. A slot with no member is made
        // INVISIBLE rather than GONE, so the remaining avatars keep their positions. Each level
        // badge is recoloured by level, which needs the TextView background to be a
        // GradientDrawable or the cast throws.
        if (partyContext.getMembers().size() > 0) {
            profile = (SimpleProfileBean) partyContext.getMembers().get(0);
            sivMemberAvatar1.setVisibility(View.VISIBLE);
            vAvatarFrame1.setVisibility(View.VISIBLE);
            tvMemberLevel1.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar1, profile.getAvatar());
            // 等级
            tvMemberLevel1.setText(String.valueOf(profile.getLevel()));
            MyLog.e("VoicePartyActivity", "updatePartyMemberList0:" + profile.getLevel());
            GradientDrawable background = (GradientDrawable) tvMemberLevel1.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
            MyLog.e("VoicePartyActivity", "updatePartyMemberList0:" + background);
        } else {
            sivMemberAvatar1.setVisibility(View.INVISIBLE);
            tvMemberLevel1.setVisibility(View.INVISIBLE);
            vAvatarFrame1.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 1) {
            profile = (SimpleProfileBean) partyContext.getMembers().get(1);
            sivMemberAvatar2.setVisibility(View.VISIBLE);
            vAvatarFrame2.setVisibility(View.VISIBLE);
            tvMemberLevel2.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar2, profile.getAvatar());
            // 等级
            tvMemberLevel2.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel2.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar2.setVisibility(View.INVISIBLE);
            tvMemberLevel2.setVisibility(View.INVISIBLE);
            vAvatarFrame2.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 2) {
            profile = (SimpleProfileBean) partyContext.getMembers().get(2);
            sivMemberAvatar3.setVisibility(View.VISIBLE);
            vAvatarFrame3.setVisibility(View.VISIBLE);
            tvMemberLevel3.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar3, profile.getAvatar());
            // 等级
            tvMemberLevel3.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel3.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar3.setVisibility(View.INVISIBLE);
            tvMemberLevel3.setVisibility(View.INVISIBLE);
            vAvatarFrame3.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 3) {
            profile = (SimpleProfileBean) partyContext.getMembers().get(3);
            sivMemberAvatar4.setVisibility(View.VISIBLE);
            vAvatarFrame4.setVisibility(View.VISIBLE);
            tvMemberLevel4.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar4, profile.getAvatar());
            // 等级
            tvMemberLevel4.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel4.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar4.setVisibility(View.INVISIBLE);
            tvMemberLevel4.setVisibility(View.INVISIBLE);
            vAvatarFrame4.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 4) {
            profile = (SimpleProfileBean) partyContext.getMembers().get(4);
            sivMemberAvatar5.setVisibility(View.VISIBLE);
            vAvatarFrame5.setVisibility(View.VISIBLE);
            tvMemberLevel5.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar5, profile.getAvatar());
            // 等级
            tvMemberLevel5.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel5.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar5.setVisibility(View.INVISIBLE);
            tvMemberLevel5.setVisibility(View.INVISIBLE);
            vAvatarFrame5.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The member header, seats and request buttons are refreshed in this order from the same
     * context snapshot; the request status depends on the seats just rebuilt.
     */
    private void updatePartyViews(MsgPartyContext.ContentBean.BodyBean bean) {
        try {
            this.partyContext = bean;
            updatePartyMemberList();
            // 更新座位数据信息
            updateSeatDatas();
            // 更新上麦申请及麦克风按钮状态
            updateSeatRequestStatus();

            updateLookOnMembers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSeatDatas() {
        normalSeats.clear();
        // The list is rebuilt as nine nulls so that seat indexes 0 to 8 map straight to positions,
        // and an empty seat reads as null. Example: seats numbered 0 and 3 give [s0, null, null,
        // s3, null, null, null, null, null].
        for (int i = 0; i <= 8; i++) {
            normalSeats.add(null);
        }
        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean : partyContext.getSeats()) {
            int seatIndex = seatBean.getSeat();
            // 座位索引从0-8
            if (seatIndex >= 0 && seatIndex <= 8) {
                normalSeats.set(seatIndex, seatBean);
            }
        }
        // The UI and the gift panel's seated-user list are refreshed only after normalSeats is
        // complete, since both read it.
        updateSeatUI();
        if (giftParentFragmernt != null) {
            giftParentFragmernt.updateSeatedUsers();
        }
        MyLog.e("VoicePartyActivity", "normalSeats:" + normalSeats.size());

    }

    public boolean isQueueing() {
        try {
            if (partyInfoBean != null && partyContext != null) {
                // The current user counts as queueing when their id matches the profile on any
                // pending seat request. It is false until both the party info and the context have
                // arrived, and false if a lookup throws.
                for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean bean : partyContext.getSeat_requests()) {
                    if (bean.getProfile().getId().equals(Application.getApplication().getID())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The dialog reference is cleared only when it was visible and got dismissed; a hidden dialog
     * keeps its reference.
     */
    public void closetQueueingDialog() {
        if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
            requestQueueDialog.dismiss();
            requestQueueDialog = null;
        }
    }

    /**
     * The live list is returned, not a copy, and it is cleared and refilled on every seat update.
     */
    public ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> getNormalSeats() {
        return normalSeats;
    }

    private void updateSeatRequestStatus() {
        // The host never sees request or queueing buttons and sees the queue button only while
        // requests are pending. Others see exactly one state: seated (neither button), queueing,
        // or able to request.
        if (isHost()) {
            if (partyContext.getSeat_requests().size() > 0) {
                ivViewQueue.setVisibility(View.VISIBLE);
            } else {
                ivViewQueue.setVisibility(View.GONE);
            }
            ivRequestSeat.setVisibility(View.GONE);
            ivQueueing.setVisibility(View.GONE);
        } else {
            ivViewQueue.setVisibility(View.GONE);
            if (isSitDown(Application.getApplication().getID())) {
                ivRequestSeat.setVisibility(View.GONE);
                ivQueueing.setVisibility(View.GONE);
            } else if (isQueueing()) {
                ivRequestSeat.setVisibility(View.GONE);
                ivQueueing.setVisibility(View.VISIBLE);
            } else {
                ivRequestSeat.setVisibility(View.VISIBLE);
                ivQueueing.setVisibility(View.GONE);
            }
        }

        // Only a seated user gets the mic button. The stored mute flag drives both its icon and
        // the stream, so a mute chosen earlier is applied again after each seat update.
        if (isSitDown(Application.getApplication().getID())) {
            ivMicrophoneOperate.setVisibility(View.VISIBLE);
            boolean isMuted = Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(mContext);
            if (isMuted) {
                ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_off);
            } else {
                ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_on);
            }
            if (mLFLiveView != null) {
                mLFLiveView.mute(isMuted);
            }

        } else {
            ivMicrophoneOperate.setVisibility(View.GONE);
        }

        // The rankings button follows the current user's id on each status refresh.
        if(isShowGameRankings(application.getID())){
            ivGameRankings.setVisibility(View.VISIBLE);
        }else{
            ivGameRankings.setVisibility(View.GONE);
        }
    }


}
