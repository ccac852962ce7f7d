/*
 * Shows an incoming one-on-one video call described by callMsg and turns the user's answer or
 * refusal into events. The constructor registers for four event codes, and dismiss removes all of
 * them. onCreate fills in the peer's name, per-minute price, VIP state and avatar, then starts the
 * calling sound. The buttons only push answer or hang-up requests, and onEventRunEnd decides what
 * follows: a connected message opens OneOnOneVideoActivity, while a hang-up message or a
 * successful hang-up result closes the dialog. The dialog is not cancelable, and its own code
 * dismisses it only from those events.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgCall;
import com.solrivex.snugglelive.bean.msg.MsgVideoConnected;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.live.activity.PrivateChatEndActtivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;

public class VideoIncomingCallDialog extends Dialog implements EventManager.OnEventListener {

    @BindView(R.id.user_avatar)
    ImageView ivAvatar;

    @BindView(R.id.cb_vip)
    CheckBox cbVIP;

    @BindView(R.id.user_name)
    TextView tvUserName;

    @BindView(R.id.tv_vip_duration)
    TextView tvVipDuration;

    @BindView(R.id.tv_video_call_price)
    TextView tvCallPrice;

    private Unbinder unbinder;
    /**
     * Used to play sounds and to start OneOnOneVideoActivity; if it is a PrivateChatEndActtivity,
     * that activity is finished once the call connects.
     */
    private Context context;
    /**
     * Source of everything shown and of the peer extras passed on when the call connects.
     */
    private MsgCall callMsg;
    AndroidEventManager manager;

    public VideoIncomingCallDialog(Context context, MsgCall callMsg) {
        super(context, R.style.dialog);
        this.context = context;
        this.callMsg = callMsg;

        manager = AndroidEventManager.getInstance();
        // Listeners are added in the constructor, before the dialog is shown, and stay registered
        // until dismiss.
        manager.addEventListener(TvEventCode.Msg_Video_Connected_EVENT,this);
        manager.addEventListener(TvEventCode.Http_privateChatHangUp,this);
        manager.addEventListener(TvEventCode.Http_privateChatAnswer,this);
        manager.addEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_call_request);

        // Views are bound only after setContentView, since binding searches the window's decor
        // view.
        unbinder = ButterKnife.bind(this,this);
        setCancelable(false);

        tvUserName.setText(callMsg.getContent().getBody().getPeer().getNickname());
        // The raw price from the message is shown with a per-minute suffix appended.
        tvCallPrice.setText(callMsg.getContent().getBody().getPrice()+"/分钟");

        // A VIP expiry at or before the current time counts as expired: the VIP box is unchecked
        // and the duration cleared. Otherwise the box is checked and the remaining time is shown.
        if(TimeUtils.getInstance().getNowStamp()>=callMsg.getContent().getBody().getPeer().getVip_expire_at()){
            tvVipDuration.setText("");
            cbVIP.setChecked(false);
        }else {
            cbVIP.setChecked(true);
            tvVipDuration.setText(TimeUtils.getInstance().getVIPRemainingTime(callMsg.getContent().getBody().getPeer().getVip_expire_at()));
        }

        String avatar = callMsg.getContent().getBody().getPeer().getAvatar();
        // A null or empty avatar URL falls back to the icon_nodata drawable instead of loading
        // through Glide.
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadNormalAvatar(ivAvatar, avatar);
        }
        // The calling sound is stopped only by the hang-up result, connected and hang-up handlers
        // in onEventRunEnd.
        VoicePlayUtils.playVoice(context, R.raw.video_calling,-1);
    }

    @OnClick(R.id.agree_call)
    public void onAgreeCallClicked(){
        // Pushing the answer request does not close the dialog; it stays up until
        // Msg_Video_Connected_EVENT arrives.
        manager.pushEvent(TvEventCode.Http_privateChatAnswer);
    }

    @OnClick(R.id.refuse_call)
    public void onRejectCallClicked(){
        // The dialog closes only if the hang-up result handled below reports 0 or 5.
        manager.pushEvent(TvEventCode.Http_privateChatHangUp);
    }

    @Override
    public void dismiss() {
        manager.removeEventListener(TvEventCode.Http_privateChatHangUp,this);
        manager.removeEventListener(TvEventCode.Http_privateChatAnswer,this);
        manager.removeEventListener(TvEventCode.Msg_Video_Connected_EVENT,this);
        manager.removeEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT,this);
        // Listeners are removed first, so no later event reaches this dialog once its views are
        // released.
        unbinder.unbind();
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key must not close an incoming call
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        if(event.getEventCode()== TvEventCode.Http_privateChatHangUp){
            if(event.isSuccess()){
                // The return value is cast to NormalResultModel. A result of 0 or 5 counts as a
                // completed hang-up; any other value, or a failed request, leaves the dialog open
                // and ringing.
                NormalResultModel result = (NormalResultModel) event.getReturnParamAtIndex(0);
                if(result.getResult()==0||result.getResult()==5){
                    ToastUtil.show("挂断成功！");
                    VoicePlayUtils.stopVoice(R.raw.video_calling);
                    dismiss();
                }
            }
        }else  if(event.getEventCode() == TvEventCode.Http_privateChatAnswer){
            if(event.isSuccess()){
                // A successful answer only shows a toast; the call screen opens on the connected
                // message.
                ToastUtil.show("接听成功！");
            }
        }else if(event.getEventCode()==TvEventCode.Msg_Video_Connected_EVENT){
            // The ring is stopped before anything that can throw, so it stops even when the
            // hand-off below fails.
            VoicePlayUtils.stopVoice(R.raw.video_calling);
            MyLog.e("IncomingCall","Msg_Video_Connected_EVENT");
            try {
                // The session comes from the connected message, while every peer extra comes from
                // the original callMsg.
                MsgVideoConnected msg = (MsgVideoConnected) event.getParamAtIndex(0);
                Intent intent = new Intent(context, OneOnOneVideoActivity.class);
                intent.putExtra("peer_id", callMsg.getContent().getBody().getPeer().getId());
                intent.putExtra("peer_name", callMsg.getContent().getBody().getPeer().getNickname());
                intent.putExtra("peer_avatar", callMsg.getContent().getBody().getPeer().getAvatar());
                intent.putExtra("peer_vip", callMsg.getContent().getBody().getPeer().getVip_expire_at());
                intent.putExtra("peer_call_price", callMsg.getContent().getBody().getPrice());
                intent.putExtra("session", msg.getContent().getBody().getSession());
                context.startActivity(intent);
                // If the context is a PrivateChatEndActtivity, it is finished after the call
                // screen is started.
                if (context instanceof PrivateChatEndActtivity) {
                    PrivateChatEndActtivity endAct = (PrivateChatEndActtivity) context;
                    endAct.finish();
                }
            }catch (Exception ex){
                ex.printStackTrace();
                MyLog.e("IncomingCall","err:"+ex.getMessage());
            }
            // Placed outside the try, so the dialog closes whether or not the activity could be
            // started.
            dismiss();
        }else if(event.getEventCode()==TvEventCode.Msg_Video_Hang_Up_EVENT){
            // On a remote hang-up the dialog closes, the hang-up sound plays and the calling sound
            // stops.
            dismiss();
            VoicePlayUtils.playVoice(context,R.raw.video_hang_up);
            VoicePlayUtils.stopVoice(R.raw.video_calling);
        }
    }
}
