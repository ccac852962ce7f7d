/*
 * Shows an outgoing video call screen with the peer's name, avatar and per-minute price taken from
 * intent extras, and plays a calling sound until the call resolves. It waits on three events. A
 * connected message moves on to OneOnOneVideoActivity with the same extras plus a session. A
 * successful hang-up request or a remote hang-up message plays the hang-up sound and closes. The
 * hang-up button only pushes the request, and its result is handled in onEventRunEnd. The back key
 * is swallowed, so the code paths here that finish the screen are these events.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgVideoConnected;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;

public class VideoCallingActivity extends AppActivity {

    /**
     * These keys are read here and written again into the intent for OneOnOneVideoActivity, so
     * both screens use the same names.
     */
    public static final String PEER_ID = "peer_id";
    public static final String PEER_NAME = "peer_name";
    public static final String PEER_AVATAR = "peer_avatar";
    public static final String PEER_VIP_EXPIRE_TIME = "peer_vip";
    public static final String PEER_CALL_PRICE = "peer_call_price";

    @BindView(R.id.user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.tv_chat_price)
    TextView tvChatPrice;

    private Unbinder unbinder;

    private String peerID;
    private String peerName;
    private String peerAvatar;
    private long peerVipExpireTime;
    private int peerCallPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_calling);
        unbinder = ButterKnife.bind(this);

        peerID = getIntent().getStringExtra(PEER_ID);
        peerName = getIntent().getStringExtra(PEER_NAME);
        peerAvatar = getIntent().getStringExtra(PEER_AVATAR);
        // Missing extras default to 0; a price of 0 hides the price text below.
        peerVipExpireTime = getIntent().getLongExtra(PEER_VIP_EXPIRE_TIME, 0);
        peerCallPrice = getIntent().getIntExtra(PEER_CALL_PRICE, 0);

        tvUserName.setText(peerName);
        // An empty or missing avatar URL shows a local placeholder instead of loading an image.
        if (TextUtils.isEmpty(peerAvatar)) {
            ivUserAvatar.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadNormalAvatar(ivUserAvatar, peerAvatar);
        }

        if (peerCallPrice > 0){
            // For example, a price of 30 shows as 30/分钟.
            tvChatPrice.setText(peerCallPrice + "/分钟");
        }else {
            tvChatPrice.setVisibility(View.GONE);
        }

        // The calling sound starts after the views are filled in and is stopped on connect,
        // hang-up or destroy.
        VoicePlayUtils.isPlayVoice(true);
        VoicePlayUtils.playVoice(mContext, R.raw.video_calling, -1);

        // Each listener added here has a matching removal in onDestroy.
        addEventListener(TvEventCode.Msg_Video_Connected_EVENT);
        addEventListener(TvEventCode.Http_privateChatHangUp);
        addEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT);
    }

    @Override
    protected void onDestroy() {
        MyLog.e("VideoCallingActivity", "onDestroy");
        super.onDestroy();
        // Stopping the calling sound again here covers the case where the activity is destroyed
        // without any event having finished it.
        VoicePlayUtils.stopVoice(R.raw.video_calling);
        removeEventListener(TvEventCode.Msg_Video_Connected_EVENT);
        removeEventListener(TvEventCode.Http_privateChatHangUp);
        removeEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT);
        unbinder.unbind();
        VoicePlayUtils.destoy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed while calling
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back press, so it neither finishes the activity nor
            // reaches super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            event.isSuccess();
        }else if (event.getEventCode() == TvEventCode.Msg_Video_Connected_EVENT){
            try {
                // A payload that is not a MsgVideoConnected, or a null content or body, throws
                // into the catch below, which only prints it; the screen then stays open and the
                // sound keeps playing.
                MsgVideoConnected videoConnected = (MsgVideoConnected) event.getParamAtIndex(0);
                Intent intent = new Intent(this, OneOnOneVideoActivity.class);
                intent.putExtra(PEER_ID, peerID);
                intent.putExtra(PEER_NAME, peerName);
                intent.putExtra(PEER_AVATAR, peerAvatar);
                intent.putExtra(PEER_VIP_EXPIRE_TIME, peerVipExpireTime);
                intent.putExtra(PEER_CALL_PRICE, peerCallPrice);
                intent.putExtra("session", videoConnected.getContent().getBody().getSession());
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing OneOnOneVideoActivity in the task and
                // clears the activities above it instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                VoicePlayUtils.stopVoice(R.raw.video_calling);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (event.getEventCode() == TvEventCode.Http_privateChatHangUp){
            if (event.isSuccess()){
                // Only results 0 and 5 end the call here; any other result, or a failed request,
                // leaves the screen open with the calling sound still playing.
                NormalResultModel resultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (resultModel.getResult() == 0 || resultModel.getResult() == 5){
                    VoicePlayUtils.playVoice(mContext, R.raw.video_hang_up);
                    VoicePlayUtils.stopVoice(R.raw.video_calling);
                    finish();
                }
            }
        }else if (event.getEventCode() == TvEventCode.Msg_Video_Hang_Up_EVENT){
            // Same close-out as a successful hang-up, but with no result check.
            VoicePlayUtils.playVoice(mContext, R.raw.video_hang_up);
            VoicePlayUtils.stopVoice(R.raw.video_calling);
            finish();
        }
    }

    @OnClick(R.id.iv_hang_up) public void onHangUpClicked(){
        // Only sends the request; nothing closes until the result comes back through
        // onEventRunEnd.
        pushEvent(TvEventCode.Http_privateChatHangUp);
    }
}
