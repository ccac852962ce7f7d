/*
 * Shows a summary once a private chat has ended. The hang-up message passed in the launching
 * intent supplies the duration, quota and fee figures, and the peer's profile fills the header.
 * onCreate binds the views, prepares the animated frame player, writes the figures, registers for
 * profile responses and, when a peer id was given, requests that profile. onEventRunEnd applies
 * only the response for that same peer, and onDestroy unbinds the views and drops the listener
 * registered in onCreate.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgHangUp;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.LevelResourcesUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class PrivateChatEndActtivity extends AppActivity {
    private Unbinder unbinder;
    @BindView(R.id.iv_vip)
    ImageView ivVipIcon;

    @BindView(R.id.tv_username)
    TextView tvUserName;

    @BindView(R.id.siv_avatar)
    SuperImageView sivAvatar;

    @BindView(R.id.iv_default_head_frame)
    ImageView ivDefaultHeadFrame;

    @BindView(R.id.svga_head_frame)
    SVGAImageView svgaHeadFrame;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.tv_experience_quota)
    TextView tvExperienceQuota;

    @BindView(R.id.tv_chat_consumption)
    TextView tvChatConsumption;

    @BindView(R.id.tv_gift_consumption)
    TextView tvGiftConsumption;

    @BindView(R.id.tv_lottery_gift_consumption)
    TextView tvLotteryGiftConsumption;


    /**
     * Built in onCreate after binding, since it wraps the bound svgaHeadFrame view; it is later
     * handed to the avatar-frame helper.
     */
    SvgaUtils svgaUtils;


    private MsgHangUp msgHangUp;

    /**
     * A null or empty peer id means no profile request is made and no response is ever matched.
     */
    private String peerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat_end);
        unbinder =  ButterKnife.bind(this);
        svgaUtils= new SvgaUtils(mContext,svgaHeadFrame);
        svgaUtils.initAnimator();

        // Reads the extra that launch stores under the same key; every figure below comes from its
        // body.
        msgHangUp = getIntent().getParcelableExtra("message");
        // Rounds up to whole minutes: 61 gives 1.0167 and shows 2, 120 shows 2, 0 shows 0.
        tvDuration.setText((int) Math.ceil(msgHangUp.getContent().getBody().getDuration() / 60.0F) + "分钟");
        tvExperienceQuota.setText(msgHangUp.getContent().getBody().getQuota() + "张");
        tvChatConsumption.setText("" + msgHangUp.getContent().getBody().getService_fee());
        tvGiftConsumption.setText("" + msgHangUp.getContent().getBody().getGift_fee());
        tvLotteryGiftConsumption.setText("" + msgHangUp.getContent().getBody().getLottery_gift_fee());

        // Registered before the request is pushed, so the matching response reaches onEventRunEnd.
        addEventListener(TvEventCode.Http_userProfile);

        peerId = getIntent().getStringExtra("peer");
        if(!TextUtils.isEmpty(peerId))
        pushEvent(TvEventCode.Http_userProfile,peerId);
    }


    @OnClick(R.id.iv_confirm)
    public void onConfirmClicked() {
      this.finish();
    }

    /**
     * The extra keys here must match the reads in onCreate.
     */
    public static void launch(Context context, MsgHangUp msg,String peerId) {
        Intent intent = new Intent(context, PrivateChatEndActtivity.class);
        intent.putExtra("message", msg);
        intent.putExtra("peer",peerId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        removeEventListener(TvEventCode.Http_userProfile);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        // The peer check compares the request's first parameter with this screen's peer, so
        // profile responses fetched for other users are ignored.
        if (event.getEventCode() == TvEventCode.Http_userProfile && event.isSuccess()
                && !TextUtils.isEmpty(peerId) && peerId.equals(event.getParamAtIndex(0))) {
            UserProfileResultModel model = (UserProfileResultModel) event.getReturnParamAtIndex(0);
            // Views change only when result is 0; any other result leaves the layout's defaults in
            // place.
            if (model.getResult() == 0) {
                tvUserName.setText(model.getProfile().getNickname());
                GlideUtil.loadNormalAvatar(sivAvatar,model.getProfile().getAvatar());

                // The VIP icon shows only when the expiry is strictly later than now; an expiry
                // equal to now hides it.
                if (model.getProfile().getVip_expire_at() - TimeUtils.getInstance().getNowStamp()>0) {
                    ivVipIcon.setVisibility(View.VISIBLE);
                } else {
                    ivVipIcon.setVisibility(View.GONE);
                }

                int level = model.getProfile().getLevel();
                // Hands over both the static and the animated frame views and the player, along
                // with the frame value and level; which one ends up shown is decided there.
                LevelResourcesUtils.setUserAvatarFrame(ivDefaultHeadFrame, svgaHeadFrame,svgaUtils, model.getProfile().getAvatar_frame(), level);
            }
        }
    }
}
