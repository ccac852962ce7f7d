package com.solrivex.snugglelive.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.ui.CameraLivingView;
import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.PrivateMsgBeanDao;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.adpapter.PartyLookOnMembersAdapter;
import com.solrivex.snugglelive.ui.live.fragment.BlindBoxFragment;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.fragment.GiftShowFragment;
import com.solrivex.snugglelive.ui.live.fragment.MessageListFragment;
import com.solrivex.snugglelive.ui.live.fragment.PartyMembersManageFragment;
import com.solrivex.snugglelive.ui.live.fragment.PeryaColorDescriptionDialog;
import com.solrivex.snugglelive.ui.live.fragment.PrivateMsgDialogFragment;
import com.solrivex.snugglelive.ui.live.fragment.RouletteDescriptionDialog;
import com.solrivex.snugglelive.ui.live.fragment.TeenPattiDescriptionDialog;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.ui.main.fragment.GiftReceivingRankingsDialog;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;
import com.solrivex.snugglelive.widget.dialog.GameRankingsDialog;
import com.solrivex.snugglelive.widget.dialog.PartyAnnouncementDialog;
import com.solrivex.snugglelive.widget.dialog.ProcessSeatInvitationDialog;
import com.solrivex.snugglelive.widget.dialog.SeatRequestQueueDialog;
import com.solrivex.snugglelive.widget.dialog.SimpleProfilePartyDialog;
import java.util.ArrayList;

public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener {

    @BindView(R.id.fl_content)
    FrameLayout flChatContent;//聊天区，包括messagelist和发送消息的输入框
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.rv_members_anchor)
    RecyclerView rvMembersAnchor;// 底部观众区列表
    @BindView(R.id.fl_manage_members)
    FrameLayout flManageMembers;

    @BindView(R.id.cl_seat_host)
    ConstraintLayout clPartySeatHost;//房主

    @BindView(R.id.cl_party_seat_1)
    ConstraintLayout clPartySeat1;//麦序1
    @BindView(R.id.cl_party_seat_2)
    ConstraintLayout clPartySeat2;//麦序2

    @BindView(R.id.cl_party_seat_3)
    ConstraintLayout clPartySeat3;//麦序3
    @BindView(R.id.cl_party_seat_4)
    ConstraintLayout clPartySeat4;//麦序4

    @BindView(R.id.cl_party_seat_5)
    ConstraintLayout clPartySeat5;//麦序5
    @BindView(R.id.cl_party_seat_6)
    ConstraintLayout clPartySeat6;//麦序6

    @BindView(R.id.cl_party_seat_7)
    ConstraintLayout clPartySeat7;//麦序7
    @BindView(R.id.cl_party_seat_8)
    ConstraintLayout clPartySeat8;//麦序8

    @BindView(R.id.cl_voice_radio_seat_8)
    ConstraintLayout clVoiceRadioSeat8;//语音电台的麦序

    @BindView(R.id.iv_microphone_operate)
    ImageView ivMicrophoneOperate;//麦克风开关

    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;
    @BindView(R.id.igift_chatzone)
    LinearLayout igiftChatzone;

    @BindView(R.id.ll_game_content)
    LinearLayout llGameContent;

    private MessageListFragment messageListFragment;
    private GiftParentFragmernt giftParentFragmernt;
    PartyMembersManageFragment partyMembersManageFragment;
    private Fragment gameFragmernt;
    private GiftShowFragment giftShowFragment;
    FragmentManager manager;
    GiftAnmManager giftAnmManager;
    PartySeatHolder curClickedSeatHolder;
    /**
     * 除了房主外的8个麦位
     */
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;

    ArrayList<PartySeatHolder> seatViewHolders;
    /**
     * 底部观众列表的观众
     */
    ArrayList<SimpleProfileBean> lookonMembers;
    PartyLookOnMembersAdapter lookOnMembersAdapter;

    PartyInformationBean partyInfoBean;
    String session;

    private CameraLivingView mLFLiveView;

    @BindView(R.id.svga_gift)
    SVGAImageView svgaGift;//礼物播放的svga

    SvgaUtils svgaUtils;

    MsgPartyContext.ContentBean.BodyBean partyContext;//用来更新本地信息的

    SeatRequestQueueDialog requestQueueDialog;

    ArrayList<SimpleProfileBean> staffList;
    boolean isShowChat;

    @BindView(R.id.redPoint)
    View redPoint;

    private BlindBoxFragment blindBoxFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the result of the settings screen opened from onMenuClicked; a
        // missing extra counts as closeUp = true, so the party is shrunk to the floating window
        // rather than left or closed.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            // 从设置页返回：关闭房间/离开，或者缩小为悬浮窗
            boolean closeUp = data.getBooleanExtra("party_close_up", true);
            // Plain members leave the party, while the host and staff close it; in both branches
            // closeUp keeps the party running in the floating window with the current message
            // list.
            if (!isHost() && !isStaff()) {
                if (!closeUp) {
                    pushEvent(TvEventCode.Http_userPartyLeave);
                } else {
                    VoicePartyFloatingWindow.getInstance()
                            .showFloatingWindow(partyInfoBean, messageListFragment.getMessageList());
                }
            } else if (!closeUp) {
                pushEvent(TvEventCode.Http_actorPartyClose);
            } else {
                VoicePartyFloatingWindow.getInstance()
                        .showFloatingWindow(partyInfoBean, messageListFragment.getMessageList());
            }
            // The activity finishes in every branch of this result, whether the party was left,
            // closed or moved to the floating window.
            finish();
        } else if (requestCode == 521) {
            // 实名认证或绑定手机完成后，继续之前的操作
            if (resultCode == RESULT_OK) {
                sendMsg();
            }
        } else if (requestCode == 520) {
            if (resultCode == RESULT_OK) {
                sendMsg();
            }
        } else if (requestCode == 524) {
            if (resultCode == RESULT_OK) {
                onRequestSeatClicked();
            }
        } else if (requestCode == 523) {
            if (resultCode == RESULT_OK) {
                onRequestSeatClicked();
            }
        } else if (requestCode == 525) {
            if (resultCode == RESULT_OK) {
                PartySeatHolder curClickedSeatHolder = this.curClickedSeatHolder;
                if (curClickedSeatHolder != null) {
                    curClickedSeatHolder.onSeatClicked();
                }
            }
        } else if (requestCode == 526) {
            if (resultCode == RESULT_OK) {
                PartySeatHolder curClickedSeatHolder = this.curClickedSeatHolder;
                if (curClickedSeatHolder != null) {
                    curClickedSeatHolder.onSeatClicked();
                }
            }
        } else if (requestCode == 527) {
            if (resultCode == RESULT_OK) {
                ProcessSeatInvitationDialog invitationDialog = this.invitationDialog;
                if (invitationDialog != null) {
                    invitationDialog.onAgreeTakeSeatClicked();
                }
            }
        } else if (requestCode == 528 && resultCode == RESULT_OK) {
            ProcessSeatInvitationDialog invitationDialog = this.invitationDialog;
            if (invitationDialog != null) {
                invitationDialog.onAgreeTakeSeatClicked();
            }
        }
    }

    /**
     * Builds the chat list, member management and gift panels, then wraps the host seat and the
     * eight numbered seats in holders whose list position matches their seat number, with the host
     * at position 0.
     */
    private void initViews() {
        boolean broadcaster = application.isBroadcaster();
        manager = getSupportFragmentManager();
        // The chat list is seeded with the floating window's message list, so messages carry over
        // when the party returns from the floating window.
        messageListFragment = MessageListFragment.getInstanse("party", session, broadcaster, VoicePartyFloatingWindow.getInstance().getMessageList());
        manager.beginTransaction().replace(R.id.fl_content, messageListFragment).commitAllowingStateLoss();

        partyMembersManageFragment = new PartyMembersManageFragment();
        manager.beginTransaction().replace(R.id.fl_manage_members, partyMembersManageFragment).commitAllowingStateLoss();

        giftShowFragment = GiftShowFragment.getInstanse(session);
        manager.beginTransaction().replace(R.id.fl_gift_content, giftShowFragment).commitAllowingStateLoss();
        giftAnmManager = new GiftAnmManager(this);
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    sendMsg();
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the send key still runs after sendMsg.
                return false;
            }
        });

        // normalSeats is created empty and nothing here fills it; onRequestSeatClicked scans it by
        // index, so it finds no free seat until it has been filled elsewhere.
        normalSeats = new ArrayList<>(9);
        seatViewHolders = new ArrayList<>(9);
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeatHost, 0));

        // 将控件放到数组中，便于通过循环设置它们的监听器和改变值
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat1, 1));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat2, 2));

        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat3, 3));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat4, 4));

        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat5, 5));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat6, 6));

        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat7, 7));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat8, 8));
        // The radio-mode seat reuses the seat layout but hides its index label.
        TextView tvBroadcasterIndex = clVoiceRadioSeat8.findViewById(R.id.tv_index);
        tvBroadcasterIndex.setVisibility(View.GONE);

        lookonMembers = new ArrayList<>();
        lookOnMembersAdapter = new PartyLookOnMembersAdapter(this, lookonMembers);
        rvMembersAnchor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMembersAnchor.setAdapter(lookOnMembersAdapter);
        if (isShowChat) {
            flChatContent.setVisibility(View.VISIBLE);
        } else {
            flChatContent.setVisibility(View.GONE);
        }
        updateHaveNewPrivateMessage();
        svgaUtils = new SvgaUtils(mContext, svgaGift);
        svgaUtils.initAnimator();
        staffList = new ArrayList<>();
    }

    /**
     * Shows the private-message red dot when any stored conversation has an unread count above
     * zero, and leaves the dot as it is when the database session or DAO is unavailable.
     */
    private void updateHaveNewPrivateMessage() {
        if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
            if (Application.getApplication().getDaoSession().getPrivateMsgBeanDao().queryBuilder().where(PrivateMsgBeanDao.Properties.NotReadCount.gt(0)).list().size() > 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新底部观众列表
     */
    private void updateLookOnMembers() {
        // Updates from the party context can arrive before initViews has created the list and
        // adapter, so the method does nothing until both exist.
        if (partyContext == null || lookonMembers == null || lookOnMembersAdapter == null) {
            return;
        }
        lookonMembers.clear();
        // The bottom list keeps only members who are neither the local user nor seated, so no one
        // appears both in a seat and in the audience row.
        for (SimpleProfileBean member : partyContext.getMembers()) {
            if (member.getId().equals(Application.getApplication().getID())) {
                // 不显示自己
                continue;
            }
            if (isSitDown(member.getId())) {
                // 排除麦上用户
                continue;
            }
            lookonMembers.add(member);
        }
        lookOnMembersAdapter.notifyDataSetChanged();
        // The member management panel is refreshed only while it is showing.
        if (flManageMembers.getVisibility() == View.VISIBLE) {
            runEvent(TvEventCode.Local_Msg_UpdateMembers);
        }
    }

    /**
     * 每日福利
     */
    @OnClick(R.id.tv_daily_task)
    public void onDailyTaskClicked() {
        pushEvent(TvEventCode.Http_unlockLevelConfig, "party_unlock_config_click");
    }

    /**
     * 新手大礼包
     */
    @OnClick(R.id.iv_newbie_pack)
    public void onNewbiePackClicked() {
        startActivity(new Intent(mContext, MyWalletActivity.class));
    }

    /**
     * 收礼榜
     */
    @OnClick(R.id.iv_gift_receiving_rankings)
    public void onGiftReceivingRankingsClicked() {
        new GiftReceivingRankingsDialog().show(getSupportFragmentManager(), "giftReceivingRankings");
    }

    /**
     * 游戏榜查看
     */
    @OnClick(R.id.iv_game)
    public void onGameRankingsClicked() {
        new GameRankingsDialog(mContext, "party").show();
    }

    /**
     * 帮助按钮
     */
    @OnClick(R.id.iv_help)
    public void onHelpClicked() {
        // A null partyInfoBean or an unknown extension shows no help; the exception thrown by the
        // null case is caught and only printed.
        try {
            if (!TextUtils.isEmpty(partyInfoBean.getExtension())) {
                String extension = partyInfoBean.getExtension();
                switch (extension) {
                    case "Golden Flower":
                        TeenPattiDescriptionDialog teenPattiDescriptionDialog = new TeenPattiDescriptionDialog(mContext);
                        teenPattiDescriptionDialog.show();
                        break;
                    case "Perya Color":
                        PeryaColorDescriptionDialog peryaColorDescriptionDialog = new PeryaColorDescriptionDialog(mContext);
                        peryaColorDescriptionDialog.show();
                        break;
                    case "Roulette":
                        RouletteDescriptionDialog rouletteDescriptionDialog = new RouletteDescriptionDialog(mContext);
                        rouletteDescriptionDialog.show();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 排麦队列
     */
    @OnClick({R.id.iv_seat_request_queue, R.id.tv_seat_request_queue})
    public void onSeatRequestQueueClicked() {
        // The queue dialog is created once and reused, and it is only shown when not already
        // visible, so repeated taps do not add a second copy.
        if (requestQueueDialog == null) {
            requestQueueDialog = new SeatRequestQueueDialog(this);
        }
        if (!requestQueueDialog.isVisible()) {
            requestQueueDialog.show(getSupportFragmentManager(), "requestQueue");
        }
    }

    /**
     * 本地用户开麦，闭麦按钮
     */
    @OnClick(R.id.igift_text)
    public void onMicrophoneOprateClicked() {
        // isMuting is the new state after toggling the stored mute setting, and the button icon
        // follows it.
        boolean isMuting = !Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(mContext);
        Settings.IS_LOCAL_MICROPHONE_MUTE.putValue(mContext, isMuting);
        if (isMuting) {
            ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_off);
        } else {
            ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_on);
        }

        // The stored setting and the icon change even when the user is not seated; the audio
        // stream is only muted or unmuted when the local user holds one of normalSeats.
        if (normalSeats != null) {
            for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : normalSeats) {
                if (seat != null && seat.getProfile() != null && application.getID().equals(seat.getProfile().getId())) {
                    // A seat muted by the room stays muted whatever the local toggle says, and the
                    // user is told so.
                    if (seat.isMuted()) {
                        // 该麦位已被闭麦
                        ToastUtil.show(R.string.tip_local_microphone);
                        if (mLFLiveView != null) {
                            mLFLiveView.mute(true);
                        }
                        return;
                    }
                    if (mLFLiveView != null) {
                        mLFLiveView.mute(isMuting);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 房主头像，点击查看资料弹窗
     */
    @OnClick(R.id.civ_avatar_founder)
    public void onFounderAvatarClicked() {
        if (partyInfoBean.getFounder() != null && !Application.getApplication().getID().equals(partyInfoBean.getFounder().getId())) {
            new SimpleProfilePartyDialog(mContext, partyInfoBean.getFounder().getId()).show(getSupportFragmentManager(), "simpleProfileDialog");
        }
    }

    /**
     * 请求上麦
     */
    @OnClick(R.id.iv_request_seat)
    public void onRequestSeatClicked() {
        // Both checks must pass before a seat is requested; each failure opens the matching screen
        // and retries this method from onActivityResult on success.
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            Intent realNameAuthRGActivity = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(realNameAuthRGActivity, 523);
            return;
        }
        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            Intent bindPhoneActivity = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(bindPhoneActivity, 524);
            return;
        }
        // When flag bit 2 is set the client picks the seat itself: the first null entry in
        // normalSeats is sent as the seat index, for example index 3 when entries 0 to 2 are
        // occupied.
        if (partyInfoBean != null && (partyInfoBean.getFlags() & 2) == 2) {
            // 分配一个空的麦位,客户端自己分配麦位的位置
            int targetSeatIndex = -1;
            for (int i = 0; i < normalSeats.size(); i++) {
                if (normalSeats.get(i) == null) {
                    // 空的麦位
                    targetSeatIndex = i;
                    break;
                }
            }
            // An index outside 0 to 8 means no free seat was found, and nothing is requested.
            if (targetSeatIndex < 0 || targetSeatIndex > 8) {
                ToastUtil.show("暂时没有空位置！");
                return;
            }
            pushEvent(TvEventCode.Http_partyTakeSeat, "party", String.valueOf(targetSeatIndex));
            MyLog.e("VoicePartyActivity", "targetSeatIndex:" + targetSeatIndex);
        } else {
            // Without the flag no index is sent and the seat is left to the server.
            pushEvent(TvEventCode.Http_partyTakeSeat, "party", null);
        }
    }

    /**
     * 排麦处理对话框
     */
    ProcessSeatInvitationDialog invitationDialog;

    /**
     * 房间设置和房间信息
     */
    @OnClick(R.id.iv_menu)
    public void onMenuClicked() {
        // The host and staff open the room rule and information screen; others open the user
        // settings screen. Both return under request code 10.
        if (isHost() || isStaff()) {
            // 是房主，或者管理员，进入直播间信息查看界面
            Intent intent = new Intent(VoicePartyActivity.this, PartyRoomRuleActivity.class);
            intent.putExtra("party_info", partyInfoBean);
            startActivityForResult(intent, 10);
        } else {
            // 用户，进入关闭和举报页面
            Intent intent = new Intent(VoicePartyActivity.this, UserPartySettingsActivity.class);
            // An empty founder id is passed when the party information or founder is not known.
            intent.putExtra("voice_party_founder", partyInfoBean != null && partyInfoBean.getFounder() != null ? partyInfoBean.getFounder().getId() : "");
            startActivityForResult(intent, 10);
        }
    }

    /**
     * 输入消息按钮
     */
    @OnClick(R.id.igift_chat)
    public void onInpputMessageClicked() {
        MyLog.e("VoicePartyActivity", "onInpputMessageClicked");
        igiftChatzone.setVisibility(View.VISIBLE);
        etMsg.requestFocus();
        showKeyboard(etMsg);
    }

    /**
     * 发送消息
     */
    @OnClick(R.id.igift_send)
    public void sendMsg() {
        // Real-name verification is checked before phone binding; the result codes 520 and 521
        // bring the user back here to send the same text.
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            Intent realNameAuthRGActivity = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(realNameAuthRGActivity, 520);
            return;
        }
        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            Intent bindPhoneActivity = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(bindPhoneActivity, 521);
            return;
        }
        String body = etMsg.getText().toString();
        // The message is checked for emptiness before the word filter, so the blank-message toast
        // takes precedence.
        if (TextUtils.isEmpty(body)) {
            ToastUtil.show("消息内容不能为空");
            return;
        }
        // Text containing a sensitive word is refused outright; it is not sent in masked form.
        if (WordFilter.getInstance().isContains(body)) {
            ToastUtil.show(R.string.tip_contains_sensitive_words);
            return;
        }
        String finalString = WordFilter.getInstance().doFilter(body);
        pushEvent(TvEventCode.Http_send_messge, "party", finalString);
        // The input is cleared and the keyboard hidden only after the send event has been pushed.
        etMsg.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
    }

    /**
     * 私信按钮
     */
    @OnClick(R.id.iv_private_message)
    public void onPrivateMessageClicked() {
        redPoint.setVisibility(View.GONE);
        new PrivateMsgDialogFragment().show(getSupportFragmentManager(), "privateMsg");
    }

    /**
     * 房间公告
     */
    @OnClick(R.id.iv_announcement)
    public void onAnnouncementClicked() {
        if (partyInfoBean != null) {
            new PartyAnnouncementDialog(this, partyInfoBean.getNotice()).show(getSupportFragmentManager(), "announcement");
        }
    }

    /**
     * 成员列表
     */
    @OnClick(R.id.iv_member_list)
    public void onMemberListClicked() {
        // Only the host and staff can open member management; taps by other users are ignored.
        if (isHost() || isStaff()) {
            showMemberManagementFrament(null);
        }
    }

    @OnClick(2131362493)
    public void onBlindBoxClicked() {
        // 游戏区已展开且礼物面板、游戏面板都不可见时，收起盲盒
        if (llGameContent.getVisibility() == View.VISIBLE
                && (giftParentFragmernt == null || !giftParentFragmernt.isVisible())
                && (gameFragmernt == null || !gameFragmernt.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            if (blindBoxFragment != null) {
                manager.beginTransaction().hide(blindBoxFragment).commitAllowingStateLoss();
            }
            return;
        }
        igiftTool.setVisibility(View.VISIBLE);
        showFragment(3);
    }

}
