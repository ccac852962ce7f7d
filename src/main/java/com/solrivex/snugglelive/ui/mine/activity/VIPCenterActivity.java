/*
 * Shows VIP status. Each resume requests the user's profile, and when the result arrives the
 * screen shows either the not-VIP panel or the member panel with the remaining time. The open and
 * renew buttons both start OpenVIPActivity, and returning from there triggers a fresh request
 * through onResume.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.TimeUtils;

public class VIPCenterActivity extends AppActivity {

    private Unbinder unbinder;
    @BindView(R.id.iv_open_vip)
    ImageView ivOpenVIP;
    @BindView(R.id.cb_vip)
    CheckBox cbVIP;
    @BindView(R.id.tv_vip_duration)
    TextView tvVIPDuration;
    @BindView(R.id.cl_already_vip)
    ConstraintLayout clAlreadyVIP;
    @BindView(R.id.cl_not_vip)
    ConstraintLayout clNotVIP;
    /**
     * Holds the latest profile; onEventRunEnd assigns it and initView assigns it again before
     * reading its expiry.
     */
    private UserProfileResultModel profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        unbinder = ButterKnife.bind(this);
        // Only registers for the result; the first request is sent from onResume, which runs after
        // onCreate.
        addEventListener(TvEventCode.Http_userProfile);

    }

    /**
     * A null model leaves both panels as the layout defines them.
     */
    private void initView(UserProfileResultModel profileResultModel) {
        if (profileResultModel != null) {
            this.profile = profileResultModel;
            long nowtime = TimeUtils.getInstance().getNowStamp();
            // An expiry equal to now counts as expired: with both at 1000 the not-VIP panel shows,
            // and only an expiry strictly later than now shows the member panel.
            if (nowtime >= profile.getProfile().getVip_expire_at()) {
                clAlreadyVIP.setVisibility(View.GONE);
                clNotVIP.setVisibility(View.VISIBLE);
            } else {
                clAlreadyVIP.setVisibility(View.VISIBLE);
                clNotVIP.setVisibility(View.GONE);
                cbVIP.setChecked(true);
                tvVIPDuration.setText(
                        TimeUtils.getInstance().getVIPRemainingTime(profile.getProfile().getVip_expire_at()));

            }
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }


    @OnClick({R.id.iv_open_vip, R.id.iv_vip_renew})
    public void onOpenVIPClicked() {
        startActivity(new Intent(mContext, OpenVIPActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so the panels refresh after the purchase screen closes.
        pushEvent(TvEventCode.Http_userProfile, application.getID());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds and unregisters, undoing the two steps from onCreate.
        unbinder.unbind();
        removeEventListener(TvEventCode.Http_userProfile);

    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
                if (event.isSuccess()) {
                    profile = (UserProfileResultModel) event.getReturnParamAtIndex(0);
                    // Only a result of 0 updates the view; any other result or a failed event
                    // leaves the panels as they were.
                    if (profile.getResult() == 0) {
                        initView(profile);
                    }
                }
        }
    }
}
