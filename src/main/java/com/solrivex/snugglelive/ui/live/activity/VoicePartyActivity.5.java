package com.solrivex.snugglelive.ui.live.activity;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.ui.CameraLivingView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.UnlockLevelConfigBean;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxSoldOut;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxTreasure;
import com.solrivex.snugglelive.bean.msg.MsgDailyTaskProgress;
import com.solrivex.snugglelive.bean.msg.MsgDisableSeat;
import com.solrivex.snugglelive.bean.msg.MsgEnableSeat;
import com.solrivex.snugglelive.bean.msg.MsgGameRefund;
import com.solrivex.snugglelive.bean.msg.MsgGameSuperWinners;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgInviteSeat;
import com.solrivex.snugglelive.bean.msg.MsgKickedOut;
import com.solrivex.snugglelive.bean.msg.MsgLeaveSeat;
import com.solrivex.snugglelive.bean.msg.MsgMuteSeat;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgPartyEnded;
import com.solrivex.snugglelive.bean.msg.MsgPartyJoined;
import com.solrivex.snugglelive.bean.msg.MsgPartyStarted;
import com.solrivex.snugglelive.bean.msg.MsgPartyUpdate;
import com.solrivex.snugglelive.bean.msg.MsgRequestSeat;
import com.solrivex.snugglelive.bean.msg.MsgStaffSet;
import com.solrivex.snugglelive.bean.msg.MsgStaffUnset;
import com.solrivex.snugglelive.bean.msg.MsgSwitchExtension;
import com.solrivex.snugglelive.bean.msg.MsgTakeSeat;
import com.solrivex.snugglelive.bean.msg.MsgUnmuteSeat;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.bean.msg.MsgUserLeave;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartyStreamsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.GameTypeUtils;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.DrawableTextView;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.dialog.CustomDialog;
import com.solrivex.snugglelive.widget.dialog.DailyTasksDialog;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.ProcessSeatInvitationDialog;
import com.solrivex.snugglelive.widget.dialog.SeatRequestQueueDialog;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

/**
 * Voice-party room screen. Seat indexes 0..8 are used throughout; handlers ignore any seat number
 * outside that range, and seat 8 is refreshed whenever the party flags change.
 */
public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener {
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.fl_tz)
    FrameLayout flTz;
    @BindView(R.id.ll_game_content)
    LinearLayout llGameContent;
    @BindView(R.id.cl_member_list_anchor)
    ConstraintLayout clMemberListAnchor;
    @BindView(R.id.fl_content)
    FrameLayout flChatContent;
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;
    @BindView(R.id.igift_chatzone)
    LinearLayout igiftChatzone;
    @BindView(R.id.iv_newbie_pack)
    ImageView ivNewbiePack;
    @BindView(R.id.iv_daily_task)
    ImageView ivDailyTaskEffect;
    @BindView(R.id.iv_lucky_bigwin_multiple_effect)
    ImageView ivLuckyBigWinMultipleEffect;
    @BindView(R.id.iv_lucky_bigwin_bg_effect)
    ImageView ivLuckyBigWinBgEffect;

    private View lucyGiftWinView;
    private FrameAnimation luckyWinMultiAnim;
    // 幸运礼物大奖背景特效
    private FrameAnimation luckyWinBackgroundAnim;
    private Handler handler;
    private Runnable luckyGiftWinRunnable;
    boolean isShowLuckyWin;

    /**
     * Local mirror of the party state. Seat and seat-request messages patch it in place rather
     * than refetching it, so every handler that edits it must keep it consistent with normalSeats.
     */
    MsgPartyContext.ContentBean.BodyBean partyContext;
    PartyInformationBean partyInfoBean;
    /**
     * Indexed by seat number 0..8. A null entry is an open seat. An entry without a profile marks
     * a disabled seat. An entry with a profile is an occupied seat.
     */
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;
    /**
     * Holders are read by seat index with the same 0..8 range as normalSeats.
     */
    ArrayList<PartySeatHolder> seatViewHolders;

    GiftAnmManager giftAnmManager;
    String session;
    private Fragment gameFragmernt;
    private GiftParentFragmernt giftParentFragmernt;
    private PermissionReqTipDialog permissionReqTipDialog;
    private String pushUrl;
    private CameraLivingView mLFLiveView;
    ProcessSeatInvitationDialog invitationDialog;
    SeatRequestQueueDialog requestQueueDialog;
    FragmentManager manager;
    SvgaUtils svgaUtils;
    String tipTarget;
    boolean isPlayEffect;
    boolean isEarReturn;
    boolean isShowChat;
    boolean isPlayedStream;
    /**
     * These queues are emptied when effects are switched off, so nothing queued earlier plays
     * after the switch.
     */
    BlockingQueue<MsgGift> animGiftqueue;
    BlockingQueue<MsgGift> animTZqueue;
    BlockingQueue<MsgUserJoin> animDJGLqueue;

    /**
     * Single dispatcher for the HTTP results, socket messages and local events this screen reacts
     * to. The super call runs first, then exactly one branch matches the event code.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            // profile results need no handling on this screen
        } else if (event.getEventCode() == TvEventCode.Http_firstPaymentPackage) {
            if (event.isSuccess()) {
                JSONObject result = (JSONObject) event.getReturnParamAtIndex(0);
                MyLog.e("VoicePartyActivity", "firstPaymentPackage:" + result);
                if (result.has("package")) {
                    ivNewbiePack.setVisibility(View.VISIBLE);
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivNewbiePack.getBackground();
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                } else {
                    ivNewbiePack.setVisibility(View.GONE);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyClose) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                // Results 0 and 5 both count as a closed party here. Only the other codes raise a
                // failure toast.
                if (normalResultModel.getResult() != 0 && normalResultModel.getResult() != 5) {
                    ToastUtil.show("关闭派对失败：" + ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyStreams) {
            if (event.isSuccess()) {
                PartyStreamsModel partyStreamsModel = (PartyStreamsModel) event.getReturnParamAtIndex(0);
                // Set before any stream is processed, so it is true even when the stream list is
                // empty or every seat is out of range.
                isPlayedStream = true;
                for (PartyStreamsModel.StreamBean streamBean : partyStreamsModel.getStreams()) {
                    int pos = streamBean.getSeat();
                    // Streams for seats outside 0..8 have no holder and are skipped.
                    if (pos < 0 || pos > 8) {
                        continue;
                    }

                    if (streamBean.getAction().equals("pull")) {
                        PartySeatHolder partySeatHolder = seatViewHolders.get(pos);
                        if (partySeatHolder != null) {
                            // The player starts 1000 ms after the response rather than at once.
                            // The runnable captures this stream's pos and bean, so each seat gets
                            // its own URL.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String streamUrl = "http://live-rtc.partyvoice.example/" + streamBean.getApp()
                                            + "/" + streamBean.getStream() + ".sdp?token=" + streamBean.getToken();
                                    MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>streamUrl:"
                                            + streamBean.getApp() + "/" + streamBean.getStream());
                                    partySeatHolder.playStream(streamUrl);
                                }
                            }, 1000);

                        }
                    } else if (streamBean.getAction().equals("push")) {
                        // Only the last "push" stream in the list wins, because each one
                        // overwrites pushUrl before the UI-thread runnable reads it.
                        pushUrl = "rtmp://push-rtc.partyvoice.example/" + streamBean.getApp()
                                + "/" + streamBean.getStream() + "?token=" + streamBean.getToken();
                        MyLog.e("VoicePartyActivity", "LiveAddress:" + streamBean.getApp() + "/" + streamBean.getStream());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Publishing needs the microphone. Without the permission a tip
                                // dialog and a request are shown instead; initLiveView is only
                                // called here when the permission is already granted.
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    // Any earlier tip dialog is dismissed first so at most one
                                    // stays on screen.
                                    if (permissionReqTipDialog != null) {
                                        permissionReqTipDialog.dismiss();
                                        permissionReqTipDialog = null;
                                    }

                                    permissionReqTipDialog = new PermissionReqTipDialog(getString(R.string.tip_microphone_permission_title),
                                            getString(R.string.tip_microphone_permission_content));
                                    permissionReqTipDialog.show(getSupportFragmentManager(), "microphonePermission");
                                    requestPermissions(VoicePartyActivity.this, getString(R.string.request_permission_voice), 2, Manifest.permission.RECORD_AUDIO);
                                } else {
                                    initLiveView(pushUrl);
                                }
                            }
                        });
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Enable_Seat_EVENT) {
            MsgEnableSeat msgEnableSeat = (MsgEnableSeat) event.getParamAtIndex(0);
            if (normalSeats != null) {
                int pos = msgEnableSeat.getContent().getBody().getSeat();
                if (pos >= 0 && pos <= 8) {
                    // Enabling a seat clears it to the empty state, which also drops any occupant
                    // shown there.
                    normalSeats.set(pos, null);
                    updateSeatUI(pos);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Disable_Seat_EVENT) {
            MsgDisableSeat msgDisabledSeat = (MsgDisableSeat) event.getParamAtIndex(0);
            if (normalSeats != null) {
                int pos = msgDisabledSeat.getContent().getBody().getSeat();
                if (pos >= 0 && pos <= 8) {
                    // A disabled seat is stored as a bean with only its seat number and no
                    // profile. That lets the UI tell it apart from an open (null) seat.
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = new MsgPartyContext.ContentBean.BodyBean.SeatBean();
                    seatBean.setSeat(pos);
                    normalSeats.set(pos, seatBean);
                    updateSeatUI(pos);
                }
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Party_Invite_Seat_EVENT) {
            MsgInviteSeat msgInviteSeat = (MsgInviteSeat) event.getParamAtIndex(0);
            if (msgInviteSeat.getContent().getBody().getSession().equals(session)) {
                invitationDialog = new ProcessSeatInvitationDialog(this, msgInviteSeat, partyInfoBean.getFounder());
                invitationDialog.show();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Leave_Seat_EVENT) {
            // This branch touches several nullable nested fields. Any exception is printed and the
            // event is dropped, leaving state as it was at the point of failure.
            try {
                MsgLeaveSeat msgLeaveSeat = (MsgLeaveSeat) event.getParamAtIndex(0);
                if (normalSeats != null && partyContext != null && partyContext.getSeats() != null) {
                    int pos = msgLeaveSeat.getContent().getBody().getSeat();
                    if (pos >= 0 && pos <= 8) {
                        MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = normalSeats.get(pos);
                        boolean isMine = false;
                        if (seatBean != null && seatBean.getProfile() != null) {
                            MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>stop");
                            // If the leaving seat is this user's own, the local publisher is
                            // released. Any other seat just stops its remote player.
                            if (application.getID().equals(seatBean.getProfile().getId())) {
                                releaseLiveView();
                                isMine = true;
                            } else {
                                PartySeatHolder partySeatHolder = seatViewHolders.get(pos);
                                if (partySeatHolder != null) {
                                    partySeatHolder.stopPlayer();
                                }
                            }
                        } else {
                            // Warns that a seat was vacated that had no occupant in the local
                            // state.
                            MyLog.e("VoicePartyActivity", String.format("出Bug了，座位号：%d下座找不到之前的信息了！！！", pos));
                        }
                        // Removes only the first entry for this seat and breaks at once. That
                        // avoids modifying the list further while iterating it.
                        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatItem : partyContext.getSeats()) {
                            if (seatItem.getSeat() == pos) {
                                partyContext.getSeats().remove(seatItem);
                                break;
                            }
                        }

                        normalSeats.set(pos, null);
                        updateSeatUI(pos);
                        updateLookOnMembers();
                        // The seat-request status is refreshed only when this user left a seat.
                        if (isMine) {
                            updateSeatRequestStatus();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Take_Seat_EVENT) {
            MsgTakeSeat msgTakeSeat = (MsgTakeSeat) event.getParamAtIndex(0);
            if (normalSeats != null && partyContext != null && partyContext.getSeats() != null) {
                int pos = msgTakeSeat.getContent().getBody().getSeat();
                if (pos >= 0 && pos <= 8) {
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = null;
                    // An existing context entry for this seat is reused, so it keeps its other
                    // fields. Gift stats are reset to 0 for the new occupant either way.
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean s : partyContext.getSeats()) {
                        if (s.getSeat() == pos) {
                            seatBean = s;
                            break;
                        }
                    }

                    if (seatBean == null) {
                        seatBean = new MsgPartyContext.ContentBean.BodyBean.SeatBean();
                        seatBean.setSeat(pos);
                    }
                    seatBean.setGift_stats(0);
                    seatBean.setProfile(msgTakeSeat.getContent().getBody().getProfile());
                    normalSeats.set(pos, seatBean);

                    // insertion index in the seat list kept sorted by seat number; -1 appends, -2 skips
                    int index = 0;
                    boolean reachedEnd = true;
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatItem : partyContext.getSeats()) {
                        if (pos == seatItem.getSeat()) {
                            index = -2;
                            reachedEnd = false;
                            MyLog.e("VoicePartyActivity", "Already Seated!");
                            break;
                        } else if (pos < seatItem.getSeat()) {
                            reachedEnd = false;
                            break;
                        } else {
                            index += 1;
                        }
                    }
                    if (reachedEnd) {
                        index = -1;
                    }

                    if (index == -1) {
                        partyContext.getSeats().add(seatBean);
                    } else if (index >= 0 && index < partyContext.getSeats().size()) {
                        partyContext.getSeats().add(index, seatBean);
                    }


                    updateSeatUI(pos);
                    updateLookOnMembers();
                    // Fetches stream info for only this seat, so its player or publisher can
                    // start.
                    pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(pos));
                    // A taken seat fulfills that user's pending request, which is removed here.
                    // The loop breaks right after the remove so iteration does not continue on the
                    // changed list.
                    for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean _seatRequest : partyContext.getSeat_requests()) {
                        if (_seatRequest.getProfile().getId().equals(msgTakeSeat.getContent().getBody().getProfile().getId())) {
                            partyContext.getSeat_requests().remove(_seatRequest);
                            if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                                // When this user was seated, the queue dialog is closed. For
                                // anyone else the open dialog only refreshes its list.
                                if (msgTakeSeat.getContent().getBody().getProfile().getId().equals(application.getID())) {
                                    requestQueueDialog.dismiss();
                                    requestQueueDialog = null;
                                } else {
                                    requestQueueDialog.notifyDataSetChange();
                                }
                            }
                            updateSeatRequestStatus();
                            break;
                        }
                    }
                    // Runs even when no request matched, for example when the user was invited
                    // rather than queued.
                    if (msgTakeSeat.getContent().getBody().getProfile().getId().equals(application.getID())) {
                        updateSeatRequestStatus();
                    }

                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Request_Seat_EVENT) {

            MsgRequestSeat msgRequestSeat = (MsgRequestSeat) event.getParamAtIndex(0);

            if (partyContext != null) {
                MsgPartyContext.ContentBean.BodyBean.SeatRequestBean seatRequestBean = new MsgPartyContext.ContentBean.BodyBean.SeatRequestBean();
                seatRequestBean.setSeat(msgRequestSeat.getContent().getBody().getSeat());
                seatRequestBean.setExpire_at(msgRequestSeat.getContent().getBody().getExpire_at());
                seatRequestBean.setProfile(msgRequestSeat.getContent().getBody().getProfile());
                // Requests are appended in arrival order. No duplicate check is done here.
                partyContext.getSeat_requests().add(seatRequestBean);
                if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                    requestQueueDialog.notifyDataSetChange();
                }
                updateSeatRequestStatus();

                // This user's own request opens the queue dialog so the user can see their place.
                if (seatRequestBean.getProfile().getId().equals(application.getID())) {
                    onSeatRequestQueueClicked();
                }
            }


        } else if (event.getEventCode() == TvEventCode.Msg_Party_Property_Update_EVENT) {
            MsgPartyUpdate.ContentBean.BodyBean body = ((MsgPartyUpdate) event.getParamAtIndex(0)).getContent().getBody();
            // Blank text fields in the update are treated as unchanged and keep the old values.
            if (!TextUtils.isEmpty(body.getBackground())) {
                partyInfoBean.setBackground(body.getBackground());
            }

            // A negative flags value means the flags were not sent. Any sent value replaces the
            // stored flags and refreshes seat 8.
            if (body.getFlags() >= 0) {
                partyInfoBean.setFlags(body.getFlags());
                updateSeatUI(8);
            }

            // Flag bit 2 set clears every pending seat request and closes the queue dialog.
            if ((body.getFlags() & 2) == 2) {
                partyContext.getSeat_requests().clear();
                updateSeatRequestStatus();
                closetQueueingDialog();
            }
            if (!TextUtils.isEmpty(body.getName())) {
                partyInfoBean.setName(body.getName());
            }
            if (!TextUtils.isEmpty(body.getNotice())) {
                partyInfoBean.setNotice(body.getNotice());
            }
            if (!TextUtils.isEmpty(body.getSalutatory())) {
                partyInfoBean.setSalutatory(body.getSalutatory());
            }
            updatePartyBaseInfo();
        } else if (event.getEventCode() == TvEventCode.Msg_User_Join_EVENT) {
            MsgUserJoin msgUserJoin = (MsgUserJoin) event.getParamAtIndex(0);
            if (msgUserJoin.getCategory().equals("party")) {
                // The member list holds at most 150 entries. Past that cap, only the head count
                // grows and no profile is stored.
                if (partyContext.getMembers().size() < 150 && partyContext != null) {
                    boolean found = false;

                    for (SimpleProfileBean sfb : partyContext.getMembers()) {
                        if (sfb.getId().equals(msgUserJoin.getContent().getBody().getId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // New members go to the front, and a repeated join for a known id is
                        // ignored.
                        partyContext.getMembers().add(0, msgUserJoin.getContent().getBody());
                        updateLookOnMembers();
                        updatePartyMemberList();
                    }
                    // This user's own join is not counted. The count shown on entry already
                    // includes the user.
                    if (!application.getID().equals(msgUserJoin.getContent().getBody().getId())) {
                        partyInfoBean.setUsers(partyInfoBean.getUsers() + 1);
                        tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));
                    }
                    // Joins at level 5 or higher get the entrance animation, whether or not the
                    // list was full.
                    if (msgUserJoin.getContent().getBody().getLevel() >= 5) {
                        addDjglMsgToQueue(msgUserJoin);
                    }
                } else {
                    if (!application.getID().equals(msgUserJoin.getContent().getBody().getId())) {
                        partyInfoBean.setUsers(partyInfoBean.getUsers() + 1);
                        tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));
                    }
                    if (msgUserJoin.getContent().getBody().getLevel() >= 5) {
                        addDjglMsgToQueue(msgUserJoin);
                    }
                }
            }

        } else if (event.getEventCode() == TvEventCode.Msg_User_Leave_EVENT) {
            MsgUserLeave msgUserLeave = (MsgUserLeave) event.getParamAtIndex(0);
            if (msgUserLeave.getCategory().equals("party")) {
                SimpleProfileBean userInfo = null;
                for (SimpleProfileBean sfb : partyContext.getMembers()) {
                    if (sfb.getId().equals(msgUserLeave.getContent().getBody().getId())) {
                        userInfo = sfb;
                        break;
                    }
                }

                // A leave is counted only for members present in the local list. The count is
                // clamped so it never drops below zero.
                if (userInfo != null) {
                    if (partyInfoBean.getUsers() > 0) {
                        partyInfoBean.setUsers(partyInfoBean.getUsers() - 1);
                    }
                    tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));
                    partyContext.getMembers().remove(userInfo);
                    updateLookOnMembers();
                    updatePartyMemberList();
                }
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Switch_Extension_EVENT) {
            MsgSwitchExtension msgSwitchExtension = (MsgSwitchExtension) event.getParamAtIndex(0);
            ToastUtil.show("切换游戏:" + GameTypeUtils.getGameNameByKey(mContext, msgSwitchExtension.getContent().getBody().getExtension()));
            // The old extension is kept only for the log line after the fragment is removed.
            String oldExtention = partyInfoBean.getExtension();
            partyInfoBean.setExtension(msgSwitchExtension.getContent().getBody().getExtension());
            if (gameFragmernt != null) {
                if (gameFragmernt.isAdded()) {
                    // commitAllowingStateLoss lets the switch go through even after state has been
                    // saved.
                    manager.beginTransaction().remove(gameFragmernt).commitAllowingStateLoss();
                    MyLog.e("VoicePartyActivity", "Removed:" + oldExtention);
                }
            }
            gameFragmernt = null;
            igiftTool.setVisibility(View.VISIBLE);
            showFragment(1);
            updateGameButton();
            String value = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(this);
            if (!TextUtils.isEmpty(value)) {
                // Only the host saves the new game module into the stored party settings, so the
                // next party it opens uses the same game.
                if (isHost()) {
                    OpenPartySettingsBean mPartySetting = JsonUtil.parseObject(value, OpenPartySettingsBean.class);
                    if (mPartySetting != null) {
                        mPartySetting.setPartyExtensionModule(msgSwitchExtension.getContent().getBody().getExtension());
                        Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(mContext, JSON.toJSONString(mPartySetting));
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Ended_EVENT) {
            MsgPartyEnded msgPartyEnded = (MsgPartyEnded) event.getParamAtIndex(0);
            // Messages for other sessions are ignored. A match hands off to the end screen and
            // closes this one.
            if (msgPartyEnded.getContent().getBody().getSession().equals(session)) {
                VoicePartyEndActivity.launch(this, msgPartyEnded, partyInfoBean.getFounder(), partyInfoBean.isStaff());
                finish();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Started_EVENT) {
            MsgPartyStarted msgPartyStarted = (MsgPartyStarted) event.getParamAtIndex(0);
            updatePartyViews(msgPartyStarted.getContent().getBody());
            // After the party state is applied, a full sync is requested. The sync result later
            // triggers the streams request.
            pushEvent(TvEventCode.Http_userPartySync);
            addSalutatoryToChat(msgPartyStarted.getContent().getBody().getSalutatory());
            // A join message is built for this user locally and fed back through the dispatcher
            // 1000 ms later. The user then appears in the member list through the same path as
            // other users.
            final MsgUserJoin msg = new MsgUserJoin();
            msg.setCategory("party");
            msg.setChannel(msgPartyStarted.getContent().getBody().getSession());
            msg.getContent().setOp("user_join");
            msg.getContent().getBody().setAvatar(application.getAvatar());
            msg.getContent().getBody().setId(application.getID());
            msg.getContent().getBody().setNickname(application.getNickname());
            msg.getContent().getBody().setGender(application.getGender());
            msg.getContent().getBody().setLevel(application.getLevel());
            msg.getContent().getBody().setPermission(application.getRole());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runEvent(TvEventCode.Msg_User_Join_EVENT, msg);
                }
            }, 1000);
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Joined_EVENT) {
            MyLog.e("VoicePartyActivity", "Msg_Party_Joined_EVENT");
            MsgPartyJoined msgPartyJoined = (MsgPartyJoined) event.getParamAtIndex(0);
            updatePartyViews(msgPartyJoined.getContent().getBody());
            pushEvent(TvEventCode.Http_userPartySync);
            addSalutatoryToChat(msgPartyJoined.getContent().getBody().getSalutatory());
            final MsgUserJoin msg = new MsgUserJoin();
            msg.setCategory("party");
            msg.setChannel(msgPartyJoined.getContent().getBody().getSession());
            msg.getContent().setOp("user_join");
            msg.getContent().getBody().setAvatar(application.getAvatar());
            msg.getContent().getBody().setId(application.getID());
            msg.getContent().getBody().setNickname(application.getNickname());
            msg.getContent().getBody().setGender(application.getGender());
            msg.getContent().getBody().setLevel(application.getLevel());
            msg.getContent().getBody().setPermission(application.getRole());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runEvent(TvEventCode.Msg_User_Join_EVENT, msg);
                }
            }, 1000);
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Sync_EVENT) {
            MyLog.e("VoicePartyActivity", "Msg_Party_Sync_EVENT");
            MsgPartyContext msgPartyContext = (MsgPartyContext) event.getParamAtIndex(0);
            updatePartyViews(msgPartyContext.getContent().getBody());
            // Streams are fetched only after a sync, so players start against the refreshed seat
            // map.
            pushEvent(TvEventCode.Http_userPartyStreams);
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            if (flTz == null) return;
            MsgGift msgGift = (MsgGift) event.getParamAtIndex(0);
            if (msgGift == null) {
                return;
            }
            MyLog.e("VoicePartyActivity", "Msg_GIFT:" + msgGift.getContent().getBody().getGift());
            // The banner queue gets two kinds of gift: wins of 500× or more sent by others, and
            // broadcast gifts from other sessions whose multi is -1.
            if ((msgGift.getContent().getBody().getLottery().getMulti() >= 500 && !msgGift.getContent().getBody().getSender().getId().equals(application.getID()))
                    || ((msgGift.getCategory().equals("broadcast") && !msgGift.getContent().getBody().getSession().equals(session))
                    && msgGift.getContent().getBody().getLottery().getMulti() == -1)) {
                addGiftTzToQueue(msgGift);
            }

            if (msgGift.getContent().getBody().getSession().equals(session)) {
                if (msgGift.getContent().getBody().getReceiver() != null) {
                    PartySeatHolder partySeatHolder = getSeatHolder(msgGift.getContent().getBody().getReceiver().getId());
                    // A negative gift_stats value turns off the per-seat counter. Worked example:
                    // a gift priced 100 with a ratio of 0.5 adds 50.
                    if (partySeatHolder != null && partySeatHolder.getSeatBean() != null && partySeatHolder.getSeatBean().getGift_stats() >= 0) {
                        GiftModel.GiftsBean giftsBean = GIftImageUtils.getGiftBeanBykey(msgGift.getContent().getBody().getGift());
                        if (giftsBean != null) {
                            partySeatHolder.setGiftStats(partySeatHolder.getSeatBean().getGift_stats() + giftsBean.getPrice() * giftsBean.getSettlement_ratio());
                        }
                    }

                }
                if (isPlayEffect) {
                    // Gifts with a local frame animation go through the queue. Others fall back to
                    // an SVGA URL, and nothing plays when that URL is empty.
                    if (giftAnmManager.getGiftAnimRes(msgGift.getContent().getBody().getGift()) != null) {
                        addGiftAnimMsgToQueue(msgGift);
                    } else {
                        String url = GIftImageUtils.getGiftSVGAUrl(msgGift.getContent().getBody().getGift());
                        if (!url.isEmpty()) {
                            svgaUtils.startAnimator(url);
                        }
                    }

                }
            }

        } else if (event.getEventCode() == TvEventCode.Http_sendGift) {
            GiftResp giftResp = (GiftResp) event.getReturnParamAtIndex(0);
            if (giftResp != null && giftResp.getResult() == 0) {
                if (giftResp.getLottery() != null) {
                    // Only a reward greater than 0 shows the win. A lottery without a reward shows
                    // an error toast built from the result code.
                    if (giftResp.getLottery().getReward() > 0) {
                        if (isPlayEffect) {
                            int[] int_array = giftAnmManager.getLuckyBigWinMultipleEffect(giftResp.getLottery().getMulti());
                            if (int_array != null) {
                                // Any running animations are released before new ones replace
                                // them, so two wins in a row do not stack frames.
                                if (luckyWinMultiAnim != null) {
                                    luckyWinMultiAnim.release();
                                    luckyWinMultiAnim = null;
                                }
                                luckyWinMultiAnim = new FrameAnimation(ivLuckyBigWinMultipleEffect,
                                        int_array, 50, false);
                                luckyWinMultiAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart() {

                                    }

                                    @Override
                                    public void onAnimationEnd() {
                                        if (ivLuckyBigWinMultipleEffect != null) {
                                            // The image is cleared at the end so the last frame
                                            // does not stay on screen.
                                            ivLuckyBigWinMultipleEffect.setImageResource(0);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat() {

                                    }
                                });

                                if (luckyWinBackgroundAnim != null) {
                                    luckyWinBackgroundAnim.release();
                                    luckyWinBackgroundAnim = null;
                                }
                                VoicePlayUtils.playVoice(this, R.raw.lucky_gift_bigwin);
                                luckyWinBackgroundAnim = new FrameAnimation(ivLuckyBigWinBgEffect,
                                        giftAnmManager.getLuckyBigWinBgEffect(), 50, false);
                                luckyWinBackgroundAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart() {

                                    }

                                    @Override
                                    public void onAnimationEnd() {
                                        if (ivLuckyBigWinBgEffect != null) {
                                            ivLuckyBigWinBgEffect.setImageResource(0);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat() {

                                    }
                                });

                            }
                        }


                        if (lucyGiftWinView == null) {
                            lucyGiftWinView = LayoutInflater.from(this).inflate(R.layout.dialog_luckygify_win, null);
                            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                                    getResources().getDimensionPixelSize(R.dimen.dp250), getResources().getDimensionPixelSize(R.dimen.dp200));
                            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                            lucyGiftWinView.setLayoutParams(params);

                        }
                        // The win view is inflated once and added only while it is not already
                        // shown. Later wins just update its gift and reward text.
                        if (!isShowLuckyWin) {
                            flTz.addView(lucyGiftWinView);
                            isShowLuckyWin = true;
                        }

                        ImageView ivGift = lucyGiftWinView.findViewById(R.id.iv_gift);
                        DrawableTextView tvReward = lucyGiftWinView.findViewById(R.id.tv_reward);
                        GIftImageUtils.setGiftImg(ivGift, (String) event.getParamAtIndex(1));
                        tvReward.setText("×" + giftResp.getLottery().getReward());
                        // Each new win restarts the 2000 ms hide timer, so the view stays up until
                        // 2 s after the last win.
                        if (handler.hasCallbacks(luckyGiftWinRunnable)) {
                            handler.removeCallbacks(luckyGiftWinRunnable);
                        }
                        handler.postDelayed(luckyGiftWinRunnable, 2000);
                    } else {
                        ToastUtil.show(ErrorCodeUtils.getErrorMsg(giftResp.getResult()));
                    }
                }

            }

        } else if (event.getEventCode() == TvEventCode.Local_Msg_CloseGift) {
            String target = (String) event.getParamAtIndex(0);
            // A non-null target means a gift panel for that user should open. The target is stored
            // for later use when the gift fragment does not exist yet.
            if (!(target == null)) {
                MyLog.e("VoiceParty", "target:" + target);
                if (giftParentFragmernt != null) {
                    giftParentFragmernt.setTarget(target);
                } else {
                    tipTarget = target;
                }
                // While game content is visible, the gift panel opens only if the game fragment is
                // itself visible.
                if (llGameContent.getVisibility() == View.VISIBLE) {
                    if (gameFragmernt == null || !gameFragmernt.isVisible()) {
                        return;
                    }
                }
                showFragment(2);
                igiftTool.setVisibility(View.GONE);
            } else {
                onGiftClicked();
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_SwitchtoGame) {
            onGameClicked();
        } else if (event.getEventCode() == TvEventCode.Http_partyLeaveSeat) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (normalResultModel.getResult() == 0) {
                    MyLog.e("VoicePartyActivity", "离座成功");
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Refund) {
            String msg = (String) event.getParamAtIndex(0);
            MsgGameRefund msgGameRefund = JsonUtil.parseObject(msg, MsgGameRefund.class);
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Show_Effect_Changed) {
            // Turning effects off drops every queued animation and stops any SVGA already playing.
            isPlayEffect = (boolean) event.getParamAtIndex(0);
            if (!isPlayEffect) {
                animGiftqueue.clear();
                animDJGLqueue.clear();
                animTZqueue.clear();
                svgaUtils.stopAnmimator();
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Ear_Return_Changed) {
            isEarReturn = (boolean) event.getParamAtIndex(0);
            if (mLFLiveView != null) {
                mLFLiveView.openEarReturn(isEarReturn);
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Show_Chat_Changed) {
            isShowChat = (boolean) event.getParamAtIndex(0);
            if (isShowChat) {
                flChatContent.setVisibility(View.VISIBLE);
            } else {
                flChatContent.setVisibility(View.GONE);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Private_Message_EVENT) {
            redPoint.setVisibility(View.VISIBLE);
        } else if (event.getEventCode() == TvEventCode.Msg_WSConnected) {
            boolean connect = (boolean) event.getParamAtIndex(0);
            // On this event every player and the publisher are torn down. The party is then
            // re-entered: resumed when the user is host, or rejoined with the stored password
            // otherwise.
            if (connect) {
                ToastUtil.show("网络已断开，正在重连");
                releaseLiveView();
                for (int i = 0; i < seatViewHolders.size(); i++) {
                    seatViewHolders.get(i).stopPlayer();
                }
                if (isHost()) {
                    pushEvent(TvEventCode.Http_actorPartyResume, "VoicePartyActivity");
                } else {
                    pushEvent(TvEventCode.Http_userPartyJoin, session, null, partyInfoBean.getPassword());
                }
                showLoadingDialog();
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyResume) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (event.isSuccess()) {
                normalResultModel.getResult();
            } else {
                if (normalResultModel != null) {
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
                }
                finish();
            }
            dismissLoadingDialog();
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                normalResultModel.getResult();
            } else {
                finish();
            }
            dismissLoadingDialog();
        } else if (event.getEventCode() == TvEventCode.Msg_Party_StartCacheMsg_EVENT) {
            MyLog.e("VoicePartyActivity", "Msg_Party_StartCacheMsg_EVENT");
            // Replays messages held back while the party state was loading.
            application.processCachedMessages();

        } else if (event.getEventCode() == TvEventCode.Http_actorMuteSeat) {

        } else if (event.getEventCode() == TvEventCode.Http_actorUnmuteSeat) {

        } else if (event.getEventCode() == TvEventCode.Msg_Mute_Seat_EVENT) {
            MsgMuteSeat msgMuteSeat = (MsgMuteSeat) event.getParamAtIndex(0);
            MyLog.e("VoicePartyActivity", "Msg_Mute_Seat_EVENT");
            if (msgMuteSeat != null) {
                int pos = msgMuteSeat.getContent().getBody().getSeat();
                MyLog.e("VoicePartyActivity", "1Pos:" + pos + ">>mute");
                if (pos >= 0 && pos <= 8) {
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = normalSeats.get(pos);
                    boolean isMine = false;
                    // Muting an occupied seat stops its audio. For this user's own seat the
                    // publisher is released. The seat is redrawn even when it is empty.
                    if (seatBean != null && seatBean.getProfile() != null) {
                        MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>mute");
                        if (application.getID().equals(seatBean.getProfile().getId())) {
                            releaseLiveView();
                            isMine = true;
                        } else {
                            PartySeatHolder partySeatHolder = seatViewHolders.get(pos);
                            if (partySeatHolder != null) {
                                partySeatHolder.stopPlayer();
                            }
                        }
                        seatBean.setMuted(true);
                    }
                    updateSeatUI(pos);
                    if (isMine) {
                        updateSeatRequestStatus();
                    }
                }
            }


        } else if (event.getEventCode() == TvEventCode.Msg_Unmute_Seat_EVENT) {
            MsgUnmuteSeat msgUnmuteSeat = (MsgUnmuteSeat) event.getParamAtIndex(0);
            MyLog.e("VoicePartyActivity", "Msg_Unmute_Seat_EVENT");
            if (msgUnmuteSeat != null) {
                int pos = msgUnmuteSeat.getContent().getBody().getSeat();
                MyLog.e("VoicePartyActivity", "1Pos:" + pos + ">>unmute");
                if (pos >= 0 && pos <= 8) {
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = normalSeats.get(pos);
                    boolean isMine = false;
                    if (seatBean != null && seatBean.getProfile() != null) {
                        MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>unmute");
                        // Unmuting refetches this seat's stream so audio resumes. That covers this
                        // user's own seat too, since the publisher was released on mute.
                        pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(pos));
                        if (application.getID().equals(seatBean.getProfile().getId())) {
                            isMine = true;
                        }
                        seatBean.setMuted(false);
                    }
                    updateSeatUI(pos);
                    if (isMine) {
                        updateSeatRequestStatus();
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Chat_her) {
            // The 300 ms delay lets the current UI settle before the mention is added and the
            // keyboard opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etMsg.setText(etMsg.getText().toString() + "@" + event.getParamAtIndex(0) + " ");
                    etMsg.setSelection(etMsg.getText().length());
                    igiftChatzone.setVisibility(View.VISIBLE);
                    etMsg.requestFocus();
                    showKeyboard(etMsg);
                }
            }, 300);

        } else if (event.getEventCode() == TvEventCode.Msg_Blind_Box_Treasure) {
            try {
                String msg = (String) event.getParamAtIndex(0);
                final MsgBlindBoxTreasure msgBlindBoxTreasure = JsonUtil.parseObject(msg, MsgBlindBoxTreasure.class);
                if (msgBlindBoxTreasure != null) {
                    // Blind-box notices are queued 4000 ms late.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addBlindBoxTreasureMsgToQueue(msgBlindBoxTreasure);
                        }
                    }, 4000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Blind_Box_SoldOut) {
            try {
                String msg = (String) event.getParamAtIndex(0);
                final MsgBlindBoxSoldOut msgBlindBoxSoldOut = JsonUtil.parseObject(msg, MsgBlindBoxSoldOut.class);
                if (msgBlindBoxSoldOut != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addBlindBoxSoldOutMsgToQueue(msgBlindBoxSoldOut);
                        }
                    }, 4000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Super_Winners) {
            try {
                final String msg = (String) event.getParamAtIndex(0);
                final MsgGameSuperWinners msgGameSuperWinners = JsonUtil.parseObject(msg, MsgGameSuperWinners.class);
                if (msgGameSuperWinners != null) {
                    long delay = 0;
                    // The delay depends on the game: 8000, 5000 or 20000 ms. Unknown extensions
                    // show at once.
                    switch (msgGameSuperWinners.getContent().getBody().getExtension()) {
                        case "Golden Flower":
                            delay = 8000;
                            break;
                        case "Roulette":
                            delay = 5000;
                            break;
                        case "Perya Color":
                            delay = 20000;
                            break;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < msgGameSuperWinners.getContent().getBody().getSuper_winners().size(); i++) {
                                // The JSON is parsed again for each winner so that every queued
                                // message carries its own curShowIndex instead of sharing one
                                // object.
                                MsgGameSuperWinners msgGameSuperWinners1 = JsonUtil.parseObject(msg, MsgGameSuperWinners.class);
                                msgGameSuperWinners1.getContent().getBody().setCurShowIndex(i);
                                addSuperWinnersMsgToQueue(msgGameSuperWinners1);
                            }
                        }
                    }, delay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Kicked_Out_EVENT) {
            MsgKickedOut msgKickedOut = (MsgKickedOut) event.getParamAtIndex(0);
            if (msgKickedOut == null) return;
            // Kick messages arrive on a channel named by the user id. Only a kick for this user in
            // the current session closes the screen.
            if (application.getID().equals(msgKickedOut.getChannel()) && partyContext != null && partyContext.getSession().equals(msgKickedOut.getContent().getBody().getSession())) {
                ToastUtil.show("您已被房管踢出语音厅。");
                finish();
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Daily_Task_Progress_EVENT) {
            MsgDailyTaskProgress msg = (MsgDailyTaskProgress) event.getParamAtIndex(0);
            if (msg != null) {
                // A task that has reached its target asks for the unlock config, so the effect can
                // be shown.
                if (msg.getContent().getBody().getProgress() >= msg.getContent().getBody().getTarget()) {
                    pushEvent(TvEventCode.Http_unlockLevelConfig, "party_unlock_config_progress", true);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_dailyTasks) {
            if (event.isSuccess()) {
                DailyTasksModel tasks = (DailyTasksModel) event.getReturnParamAtIndex(0);
                boolean finished = false;
                for (DailyTasksModel.TaskBean taskBean : tasks.getTasks()) {
                    // Counts as finished only when a task has met its target and is not yet marked
                    // completed.
                    if (!taskBean.isCompleted() && taskBean.getProgress() >= taskBean.getTarget()) {
                        finished = true;
                        break;
                    }
                }
                pushEvent(TvEventCode.Http_unlockLevelConfig, "party_unlock_config_progress", finished);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Staff_Set_EVENT) {
            MsgStaffSet msgStaffSet = (MsgStaffSet) event.getParamAtIndex(0);
            if (msgStaffSet != null && msgStaffSet.getContent().getBody().getId().equals(application.getID())) {
                partyInfoBean.setStaff(true);
                clMemberListAnchor.setVisibility(View.VISIBLE);
                ToastUtil.show(R.string.label_become_staff);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Staff_Unset_EVENT) {
            MsgStaffUnset msgStaffUnset = (MsgStaffUnset) event.getParamAtIndex(0);
            if (msgStaffUnset != null && msgStaffUnset.getContent().getBody().getId().equals(application.getID())) {
                partyInfoBean.setStaff(false);
                clMemberListAnchor.setVisibility(View.INVISIBLE);
                ToastUtil.show(R.string.label_remove_staff_content);
                flChatContent.setVisibility(View.VISIBLE);

            }
        } else if (event.getEventCode() == TvEventCode.Http_actorKickOut) {
            if (!event.isSuccess()) {
                ToastUtil.show(R.string.err_permission_denied);
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorKickSeat) {
            if (!event.isSuccess()) {
                ToastUtil.show(R.string.err_permission_denied);
            }
        } else if (event.getEventCode() == TvEventCode.Http_unlockLevelConfig) {
            String configKey = (String) event.getParamAtIndex(0);
            UnlockLevelConfigBean configBean = (UnlockLevelConfigBean) event.getReturnParamAtIndex(0);
            if (configBean != null) {
                // On a tap, users below the configured level see the unlock hint. Everyone else
                // gets the daily tasks dialog.
                if ("party_unlock_config_click".equals(configKey)) {
                    if (application.getLevel() < configBean.getDailytask()) {
                        CustomDialog mCustomDialog = new CustomDialog(this, R.layout.dialog_unlock_level_dailytask,
                                getString(R.string.label_unlock_level_dailytask_content, configBean.getDailytask()));
                        mCustomDialog.setOnSureListenner(new CustomDialog.OnSureListenner() {
                            @Override
                            public void onSure(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        mCustomDialog.show();
                    } else {
                        new DailyTasksDialog(mContext).show();
                    }
                } else if ("party_unlock_config_progress".equals(configKey)) {
                    boolean finished = (boolean) event.getParamAtIndex(1);
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivDailyTaskEffect.getBackground();
                    // A null background means the effect is idle. It starts only for finished
                    // tasks at or above the unlock level. A running effect is stopped once no task
                    // is finished.
                    if (frameAnimation == null) {
                        if (finished && application.getLevel() >= configBean.getDailytask()) {
                            ivDailyTaskEffect.setImageResource(0);
                            ivDailyTaskEffect.setBackgroundResource(R.drawable.anim_daily_task_effect);
                            frameAnimation = (AnimationDrawable) ivDailyTaskEffect.getBackground();
                            if (frameAnimation != null) {
                                frameAnimation.start();
                            }
                        }
                    } else {
                        if (!finished) {
                            frameAnimation.stop();
                            ivDailyTaskEffect.setBackgroundResource(0);
                            ivDailyTaskEffect.setImageResource(R.mipmap.icon_daily_task);
                        }
                    }
                }
            }
        }
    }

}
