/*
 * Controls one seat of the voice-party seat layout. It draws the seat's state, decides what a tap
 * does and plays that seat's remote stream through a WebRTCController whose callbacks it receives.
 * onBind stores the seat record and picks an empty, disabled or occupied look. onSeatClicked reads
 * the same record along with host, staff, seating and verification state from the
 * VoicePartyActivity, which the context must be. playStream, stopPlayer and release manage the
 * controller and the surface views in flRtcPlayer. Amplitude callbacks toggle the sound-wave image
 * on the thread that created the holder.
 */
package com.solrivex.snugglelive.ui.live.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.alberio.libwswebrtc.WsWebRTCSurfaceView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.global.LevelResourcesUtils;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.rtcobserver.WebRTCController;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.PartySeatMenuDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class PartySeatHolder implements WebRTCController.PlayerNotification {
    public static final String TAG = "PartySeatHolder";

    @BindView(R.id.siv_avatar)
    SuperImageView sivAvatar;     //头像

    @BindView(R.id.iv_default_head_frame)
    ImageView ivDefaultHeadFrame;   //默认头像框

    @BindView(R.id.svga_head_frame)
    SVGAImageView svgaHeadFrame;        //动态头像框

    @BindView(R.id.iv_seat_normal)
    ImageView ivNormalSeat;     //普通的像素画麦上图片

    @BindView(R.id.iv_seat_vip)
    ImageView ivVipSeat;    //vip麦上图片

    @BindView(R.id.iv_vip)
    ImageView ivVipIcon;        //vip标识

    @BindView(R.id.tv_username)
    TextView tvUserName;        //昵称

    @BindView(R.id.iv_income)
    ImageView ivIncome;         //麦上收益icon

    @BindView(R.id.tv_income)
    TextView tvIncome;          //麦上收益值

    @BindView(R.id.tv_index)
    TextView tvIndex;

    @BindView(R.id.cb_microphone_status)
    CheckBox cbMicrophoneStatus;    //麦上状态

    @BindView(R.id.iv_sound_wave)
    ImageView ivSoundWave;      //声纹显示

    @BindView(R.id.fl_rtc_player)
    FrameLayout flRtcPlayer;    //rtc播放器

    protected AndroidEventManager mEventManager = AndroidEventManager.getInstance();
    protected Context context = null;

    private Unbinder unbinder;
    /**
     * Null for an empty seat and a record without a profile for a disabled seat; onBind sets it,
     * and taps, amplitude callbacks and setGiftStats read it.
     */
    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean;

    /**
     * Created on the constructing thread, so posted runnables run on that thread's looper;
     * amplitude callbacks use it to change views there.
     */
    private Handler handler = new Handler();
    /**
     * Seat index given at construction; taps act only for 0 to 8, and index 8 can show the boss
     * seat.
     */
    int position;
    /**
     * Null whenever nothing is playing; createPlayer replaces it, and stopPlayer and release clear
     * it.
     */
    WebRTCController webRTCController;

    SvgaUtils svgaUtils;

    public PartySeatHolder(Context context, View view, int index) {
        this.context = context;
        unbinder = ButterKnife.bind(this, view);
        // The SVGA helper drives the animated avatar frame and is handed to LevelResourcesUtils in
        // onBind.
        svgaUtils = new SvgaUtils(context, svgaHeadFrame);
        svgaUtils.initAnimator();

        position = index;
        // Index 0 gets no label; for example, index 3 shows 3 followed by the seat suffix.
        if(position > 0) {
            tvIndex.setText(position + "麦");
        }

        // The layout drawable must be an AnimationDrawable or the cast throws; it loops for the
        // holder's lifetime, and later code only changes its visibility.
        AnimationDrawable voiceFrameAnim = (AnimationDrawable) ivSoundWave.getDrawable();
        voiceFrameAnim.setOneShot(false);
        voiceFrameAnim.start();
    }

    public void release() {
        // Views are unbound first. The controller teardown that follows touches no view, so it
        // does not reach the fields that were just cleared.
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if(webRTCController != null) {
            // The notification is cleared before release, so this holder is no longer registered
            // with the controller.
            webRTCController.setNotification(null);
            webRTCController.release();
            webRTCController = null;
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_click)
    public void onSeatClicked() {
        // Taps on indexes outside 0 to 8 are ignored.
        if(position < 0 || position > 8)                //处理最大麦位
            return;

        VoicePartyActivity voicePartyActivity = (VoicePartyActivity)context;
        if(seatBean == null) {
            //空座位
            MyLog.e(TAG, "点击空座位");
            // Host and staff skip every check below and fall through to the seat menu dialog at
            // the end.
            if(voicePartyActivity.isHost() || voicePartyActivity.isStaff()) {
                //可以操作
            } else {
                // Checks run in a fixed order: already seated, queueing, identity verification,
                // then phone binding. The first one that applies shows its message or screen and
                // returns, and only a user who passes all of them requests the seat.
                if(voicePartyActivity.isSitDown(Application.getApplication().getID())) {
                    ToastUtil.show("你已经在麦上，不能再次上麦");
                    return;
                }

                // While the user is queueing for a seat, the tap is handed to the activity's queue
                // handler instead.
                if(voicePartyActivity.isQueueing()) {
                    voicePartyActivity.onSeatRequestQueueClicked();
                    return;
                }

                if(!Application.getApplication().getRealName()) {
                    ToastUtil.show(R.string.err_not_verified);
                    // The holder is remembered so the result for this request (and the phone
                    // binding below) can resume on this seat.
                    voicePartyActivity.setCurClickedSeatHolder(this);
                    Intent intent = new Intent(context, RealNameAuthRGActivity.class);
                    voicePartyActivity.startActivityForResult(intent, VoicePartyActivity.REQUEST_VERIFY_IDENTITY_REQUEST_SPECIFIED_SEAT);
                    return;
                }

                if(!Application.getApplication().getBindPhone()) {
                    ToastUtil.show(R.string.err_not_bindphone);
                    voicePartyActivity.setCurClickedSeatHolder(this);
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    voicePartyActivity.startActivityForResult(intent, VoicePartyActivity.REQUEST_BIND_PHONE_REQUEST_SPECIFIED_SEAT);
                    return;
                }

                // The seat index goes out as text, for example index 4 sends 4.
                mEventManager.pushEvent(TvEventCode.Http_partyTakeSeat, "party", String.valueOf(position));
                return;
            }


        } else if(seatBean.getProfile() != null) {
            //有人
            MyLog.e(TAG, "点击座位上的人");
        } else {
            //禁用
            MyLog.e(TAG, "座位被禁用");
            // On a disabled seat only host and staff reach the menu; others get a message and
            // return, and the already-seated message wins over the closed-seat message.
            if(voicePartyActivity.isHost() || voicePartyActivity.isStaff()) {
                //可以操作
            } else {
                if(voicePartyActivity.isSitDown(Application.getApplication().getID())) {
                    ToastUtil.show("你已经在麦上，不能再次上麦");
                    return;
                }

                ToastUtil.show("此座已被管理员封闭，请换一个");
                return;
            }
        }

        // The dialog gets the current record, which is null when host or staff tap an empty seat,
        // plus whether the user is host.
        new PartySeatMenuDialog(context, seatBean, voicePartyActivity.isHost(), position).show(voicePartyActivity.getSupportFragmentManager(), "NormalSeatMenu");
    }

    /**
     * Asks for this seat's stream list again through an event. With no seat record, getSeat throws
     * NullPointerException, and the catch only prints it.
     */
    @Override
    public void onPlayerDisconnected(WebRTCController webRTCController) {
        try {
            mEventManager.pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(seatBean.getSeat()));
            MyLog.e(TAG, "onPlayerDisconnected: get PartyStreams again");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventAudioAmplitude(final float fDBCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (fDBCount >= 80 && seatBean != null && ivSoundWave != null) {
                        ivSoundWave.setVisibility(View.VISIBLE);
                    } else {
                        ivSoundWave.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like the remote callback above but for the local user's own level, with a threshold of
     * 35: 40 shows the wave and 30 hides it.
     */
    public void onSelfAudioAmplitude(final double fDBCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (fDBCount >= 35 && seatBean != null) {
                        ivSoundWave.setVisibility(View.VISIBLE);
                    } else {
                        ivSoundWave.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void playStream(String playUrl) {
        // A new surface and controller are created on every call. Any earlier controller is
        // released here first.
        stopPlayer();
        createPlayer();

        if(webRTCController != null) {
            webRTCController.playStream(playUrl);
        }
    }
    private void createPlayer() {
        try {
            // Each call adds a fresh surface to flRtcPlayer, and stopPlayer removes them all.
            WsWebRTCSurfaceView rendererView = new WsWebRTCSurfaceView(context);
            flRtcPlayer.addView(rendererView);

            // If creation throws, webRTCController stays null, so playStream checks it before use.
            webRTCController = new WebRTCController(null, rendererView);
            // Registers this holder for disconnect and amplitude callbacks.
            webRTCController.setNotification(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing keeps the controller and its surface, unlike stopPlayer.
     */
    public void pausePlayer() {
        if(webRTCController != null) {
            webRTCController.pause();
        }
    }
    public void stopPlayer() {
        if(webRTCController != null) {
            webRTCController.stop();
            webRTCController.setNotification(null);
            webRTCController.release();
            // The controller reference is nulled here, so pausePlayer and later calls skip the
            // released instance.
            webRTCController = null;
            // Removes every child of the frame, that is, the surfaces added by createPlayer.
            if(flRtcPlayer.getChildCount() > 0) {
                flRtcPlayer.removeAllViews();
            }
        }
    }
    /**
     * Tears down the controller while leaving the views bound, unlike release.
     */
    public void releasePlayer() {
        stopPlayer();
    }

    public MsgPartyContext.ContentBean.BodyBean.SeatBean getSeatBean() {
        return seatBean;
    }

    /**
     * Updates income only when a record exists and both the stored and new totals are
     * non-negative; onBind hides income for a negative stored total, so such a seat ignores
     * updates. The value is floored before formatting, so 1234.7 becomes 1234.
     */
    public void setGiftStats(double giftStats) {
        if(seatBean != null && seatBean.getGift_stats() >= 0 && giftStats >= 0) {
            seatBean.setGift_stats(giftStats);
            tvIncome.setText(CommonUtil.MoneyToshortString((long)Math.floor(seatBean.getGift_stats()), 1));
        }
    }

    /**
     * Each call resets the whole look from the record, so nothing from the previous state lingers;
     * the sound wave starts hidden until the next amplitude callback.
     */
    public void onBind(MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean) {
        this.seatBean = seatBean;
        ivSoundWave.setVisibility(View.GONE);
        if(seatBean == null) {//空位
            sivAvatar.setVisibility(View.INVISIBLE);
            ivIncome.setVisibility(View.INVISIBLE);
            ivDefaultHeadFrame.setVisibility(View.INVISIBLE);
            tvIncome.setVisibility(View.INVISIBLE);
            svgaHeadFrame.setVisibility(View.INVISIBLE);        //动态头像框
            ivVipIcon.setVisibility(View.GONE);
            cbMicrophoneStatus.setVisibility(View.GONE);
            if(((VoicePartyActivity)context).isBossSeatEnabled() && position == 8) {
                ivNormalSeat.setVisibility(View.INVISIBLE);
                ivVipSeat.setVisibility(View.VISIBLE);
            } else {
                ivNormalSeat.setVisibility(View.VISIBLE);
                // The image is set here because the disabled branch reuses this view for the lock
                // icon.
                ivNormalSeat.setImageResource(R.mipmap.empty_seat_normal);          //正常空麦
                ivVipSeat.setVisibility(View.INVISIBLE);
            }

            tvUserName.setVisibility(View.VISIBLE);             //显示昵称
            tvUserName.setText("点击上麦");

        } else if(seatBean.getProfile() == null) {//禁用
            sivAvatar.setVisibility(View.INVISIBLE);
            ivIncome.setVisibility(View.INVISIBLE);
            ivDefaultHeadFrame.setVisibility(View.INVISIBLE);
            tvIncome.setVisibility(View.INVISIBLE);
            svgaHeadFrame.setVisibility(View.INVISIBLE);        //动态头像框
            ivVipIcon.setVisibility(View.GONE);
            cbMicrophoneStatus.setVisibility(View.GONE);

            ivVipSeat.setVisibility(View.INVISIBLE);
            ivNormalSeat.setVisibility(View.VISIBLE);
            ivNormalSeat.setImageResource(R.mipmap.icon_seat_disabled); //锁定图标
            tvUserName.setVisibility(View.INVISIBLE);

        } else {//有人
            ivNormalSeat.setVisibility(View.INVISIBLE);
            ivVipSeat.setVisibility(View.INVISIBLE);

            cbMicrophoneStatus.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);             //显示昵称
            sivAvatar.setVisibility(View.VISIBLE);              //显示头像
            // A negative total hides both income views; otherwise it is floored and shortened, so
            // 99.9 is formatted as 99.
            if(seatBean.getGift_stats() >= 0) {
                ivIncome.setVisibility(View.VISIBLE);
                tvIncome.setVisibility(View.VISIBLE);
                tvIncome.setText(CommonUtil.MoneyToshortString((long)Math.floor(seatBean.getGift_stats()), 1));
            } else {
                ivIncome.setVisibility(View.INVISIBLE);
                tvIncome.setVisibility(View.INVISIBLE);
            }
            tvUserName.setText(seatBean.getProfile().getNickname());
            GlideUtil.loadNormalAvatar(sivAvatar, seatBean.getProfile().getAvatar());
            // The VIP icon shows while the expiry stamp is later than the current stamp from
            // TimeUtils; an equal or earlier stamp hides it.
            if(seatBean.getProfile().getVip_expire_at() - TimeUtils.getInstance().getNowStamp() > 0) {//vip
                ivVipIcon.setVisibility(View.VISIBLE);
            } else {
                ivVipIcon.setVisibility(View.GONE);
            }

            int level = seatBean.getProfile().getLevel();
            // LevelResourcesUtils decides from the profile's frame and level whether the static or
            // the SVGA frame shows.
            LevelResourcesUtils.setUserAvatarFrame(ivDefaultHeadFrame, svgaHeadFrame, svgaUtils, seatBean.getProfile().getAvatar_frame(), level);


            // The checkbox mirrors the muted flag from the record.
            cbMicrophoneStatus.setChecked(seatBean.isMuted());
        }
    }
}
