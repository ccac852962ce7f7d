/*
 * Shows an incoming video call built from the MsgCall passed under CALL_MESSAGE. It fills in the
 * caller's nickname, per-minute price, VIP state and avatar while a repeating frame animation, an
 * SVGA effect and the ringing sound play. Accepting or rejecting only pushes an answer or hang-up
 * event. Accepting first requires real-name verification and then a bound phone, and each missing
 * step opens its own screen whose result re-enters the accept path. Outcomes arrive in
 * onEventRunEnd for the four codes registered in onCreate and removed in onDestroy: a connected
 * message opens the one-on-one video screen, and a hang-up closes this one.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgCall;
import com.solrivex.snugglelive.bean.msg.MsgVideoConnected;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * 视频来电页面
 */
public class VideoIncomingCallActivity extends AppActivity {
    /**
     * Intent extra key for the MsgCall parcelable that onCreate reads; callers starting this
     * activity must put the call under this key.
     */
    public static final String CALL_MESSAGE = "call_message";
    private Unbinder unbinder;

    @BindView(R.id.user_avatar)
    ImageView ivAvatar;

    @BindView(R.id.user_name)
    TextView tvUserName;

    @BindView(R.id.tv_vip_duration)
    TextView tvVipDuration;

    @BindView(R.id.tv_video_call_price)
    TextView tvCallPrice;

    @BindView(R.id.cb_vip)
    CheckBox cbVIP;

    @BindView(R.id.iv_call_req_agree)
    ImageView ivCallReqAgree;

    @BindView(R.id.svga_call_effect)
    SVGAImageView svgaCallEffect;

    /**
     * Set once in onCreate and read again when the call connects, so the peer details forwarded to
     * the video screen are the same ones shown here.
     */
    private MsgCall callMsg;

    /**
     * Request codes for the two prerequisite screens; onActivityResult matches on them to decide
     * whether to retry accepting.
     */
    private final int REQUEST_VERIFY_IDENTITY = 990;
    private final int REQUEST_BIND_PHONE = 991;

    SvgaUtils svgaUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_call_request);
        unbinder = ButterKnife.bind(this);

        // The extra must be present: the lines below read the body and peer straight away without
        // any null check.
        callMsg = getIntent().getParcelableExtra(CALL_MESSAGE);

        // Registered before any UI work so replies to the answer or hang-up events can be
        // delivered; onDestroy removes exactly these four codes.
        addEventListener(TvEventCode.Msg_Video_Connected_EVENT);
        addEventListener(TvEventCode.Http_privateChatHangUp);
        addEventListener(TvEventCode.Http_privateChatAnswer);
        addEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT);

        tvUserName.setText(callMsg.getContent().getBody().getPeer().getNickname());

        tvCallPrice.setText(callMsg.getContent().getBody().getPrice() + "/分钟");

        // VIP counts as active only while the current stamp is strictly below the peer's expiry;
        // with now 1000 and expiry 1000 the text is cleared and the box unchecked, while expiry
        // 1001 checks it and shows the remaining time.
        long curTime = TimeUtils.getInstance().getNowStamp();
        if (curTime >= callMsg.getContent().getBody().getPeer().getVip_expire_at()) {
            tvVipDuration.setText("");
            cbVIP.setChecked(false);
        } else {
            cbVIP.setChecked(true);
            tvVipDuration.setText(TimeUtils.getInstance().getVIPRemainingTime(callMsg.getContent().getBody().getPeer().getVip_expire_at()));
        }
        String avatarUrl = callMsg.getContent().getBody().getPeer().getAvatar();
        GlideUtil.loadNormalAvatar(ivAvatar, avatarUrl);

        // The agree button's drawable must be an AnimationDrawable or this cast fails;
        // setOneShot(false) makes the pulse repeat until the screen closes.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivCallReqAgree.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        svgaUtils = new SvgaUtils(mContext, svgaCallEffect);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("call_effect.svga");

        // The ringing started here is stopped explicitly on hang-up success, on connection and on
        // a peer hang-up, and onDestroy also releases VoicePlayUtils.
        VoicePlayUtils.isPlayVoice(true);
        VoicePlayUtils.playVoice(this, R.raw.video_calling,-1);
    }

    /**
     * Checks run in order, real-name first and then bound phone, and only when both pass is the
     * answer event pushed. A user missing both goes through two round trips, because each
     * RESULT_OK from a prerequisite screen calls this method again and it stops at the next
     * failing check.
     */
    @OnClick(R.id.iv_call_req_agree)
    public void onAgreeCallClicked() {
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            startActivityForResult(new Intent(mContext, RealNameAuthRGActivity.class), REQUEST_VERIFY_IDENTITY);
            return;
        }

        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), REQUEST_BIND_PHONE);
            return;
        }
        pushEvent(TvEventCode.Http_privateChatAnswer);
    }

    /**
     * Only pushes the hang-up request; the screen closes later in onEventRunEnd, and only when the
     * reply reports success.
     */
    @OnClick(R.id.iv_call_req_reject)
    public void onRejectCallClicked() {
        pushEvent(TvEventCode.Http_privateChatHangUp);
    }

    /**
     * Listeners are removed before the views are unbound so no event handler runs against cleared
     * view fields.
     */
    @Override
    public void onDestroy() {
        removeEventListener(TvEventCode.Http_privateChatHangUp);
        removeEventListener(TvEventCode.Http_privateChatAnswer);
        removeEventListener(TvEventCode.Msg_Video_Connected_EVENT);
        removeEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT);
        unbinder.unbind();
        super.onDestroy();
        VoicePlayUtils.destoy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consuming the back key keeps the call screen up, so it can only be left by accepting,
        // rejecting or a hang-up from the other side.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //取消点击事件
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 4 is handled; an empty or denied grant result there shows a toast and
        // changes nothing else.
        if (requestCode == 4) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show("未获得相应权限");
            }
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_privateChatHangUp) {
            if (event.isSuccess()) {
                NormalResultModel result = (NormalResultModel) event.getReturnParamAtIndex(0);
                // Result codes 0 and 5 both count as a completed hang-up; a failed event or any
                // other code leaves the screen open and ringing.
                if (result.getResult() == 0 || result.getResult() == 5) {
                    ToastUtil.show("挂断成功！");
                    VoicePlayUtils.stopVoice(R.raw.video_calling);
                    finish();
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_privateChatAnswer) {
            // A successful answer only shows a toast; the screen is left when the connected
            // message arrives, not here.
            if (event.isSuccess()) {
                ToastUtil.show("接听成功！");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Video_Connected_EVENT) {
            VoicePlayUtils.stopVoice(R.raw.video_calling);
            MyLog.e("IncomingCall", "Msg_Video_Connected_EVENT");
            // The video screen gets the peer id, name, avatar, VIP expiry and price from the
            // original call, plus the session from the connected message. Any exception is logged,
            // and the finish below still runs, so a failure closes this screen without opening the
            // video one.
            try {
                MsgVideoConnected videoConnectMsg = (MsgVideoConnected) event.getParamAtIndex(0);
                Intent intent = new Intent(VideoIncomingCallActivity.this, OneOnOneVideoActivity.class);
                intent.putExtra("peer_id", callMsg.getContent().getBody().getPeer().getId());
                intent.putExtra("peer_name", callMsg.getContent().getBody().getPeer().getNickname());
                intent.putExtra("peer_avatar", callMsg.getContent().getBody().getPeer().getAvatar());
                intent.putExtra("peer_vip", callMsg.getContent().getBody().getPeer().getVip_expire_at());
                intent.putExtra("peer_call_price", callMsg.getContent().getBody().getPrice());
                intent.putExtra("session", videoConnectMsg.getContent().getBody().getSession());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e("IncomingCall", "err:" + e.getMessage());
            }
            finish();
        } else if (event.getEventCode() == TvEventCode.Msg_Video_Hang_Up_EVENT) {
            // A hang-up from the other side plays the hang-up sound, stops the ringing and closes
            // the screen regardless of any answer state.
            VoicePlayUtils.playVoice(this, R.raw.video_hang_up);
            VoicePlayUtils.stopVoice(R.raw.video_calling);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_PHONE) {
            if (resultCode == RESULT_OK) {
                onAgreeCallClicked();
            }
        }else if(requestCode == REQUEST_VERIFY_IDENTITY){
            if (resultCode == RESULT_OK) {
                onAgreeCallClicked();
            }
        }
    }
}
