/*
 * Shows a voice-party settings screen that restores two toggles, gift effect and ear return, from
 * a JSON string stored under Settings.USER_VOICE_PARTY_SETTINGS. Each tap flips one toggle and
 * writes the whole bean back. Each toggle also broadcasts its new value through runEvent, so
 * registered listeners get it. The close-up and exit buttons return RESULT_OK with a boolean
 * party_close_up extra to the caller. A tap on the root returns RESULT_CANCELED, and a party-ended
 * event closes the screen.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.UserPartySettingsBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

public class UserPartySettingsActivity extends AppActivity {

    /**
     * Intent extra key for the id that is later passed to the report screen as its target.
     */
    public static final String VOICE_PARTY_FOUNDER = "voice_party_founder";

    private Unbinder unbinder;
    @BindView(R.id.iv_ear_return)
    ImageView ivEarRetrun;
    @BindView(R.id.iv_party_effect)
    ImageView ivPartyEffect;

    /**
     * Read from the VOICE_PARTY_FOUNDER extra; it is null when the caller did not set it, and is
     * then passed on unchanged to the report screen.
     */
    private String target;
    /**
     * Single in-memory copy of the settings; each toggle changes it and then serializes all of it,
     * so both flags are always saved together.
     */
    UserPartySettingsBean partySettingsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_party_settings);
        unbinder = ButterKnife.bind(this);

        target = getIntent().getStringExtra(VOICE_PARTY_FOUNDER);

        // Paired with the removal in onDestroy; while registered, the party-ended event finishes
        // this screen through onEventRunEnd.
        addEventListener(TvEventCode.Msg_Party_Ended_EVENT);

        initView();

    }

    private void initView() {
        // An empty stored value, or one that JsonUtil returns as null, falls back to a default
        // bean, so partySettingsBean is non-null before any click handler reads it.
        String temp = Settings.USER_VOICE_PARTY_SETTINGS.getValue(this);
        if (TextUtils.isEmpty(temp)){
            partySettingsBean = new UserPartySettingsBean();
        }else {
            partySettingsBean = JsonUtil.parseObject(temp, UserPartySettingsBean.class);
            if (partySettingsBean == null){
                partySettingsBean = new UserPartySettingsBean();
            }
        }

        // 礼物特效
        if (partySettingsBean.isShowEffect()){
            // The image chosen for each state here is the same one the click handler sets when it
            // moves into that state, so the restored screen matches what was shown after the last
            // toggle.
            ivPartyEffect.setImageResource(R.mipmap.party_effect_off);
        }else {
            ivPartyEffect.setImageResource(R.mipmap.party_effect_on);
        }

        // 耳返
        if (partySettingsBean.isOpenEarReturn()){
            ivEarRetrun.setImageResource(R.mipmap.ear_return_off);
        }else {
            ivEarRetrun.setImageResource(R.mipmap.ear_return_on);
        }
    }

    @OnClick(R.id.iv_party_effect) public void onPartyEffectClicked(){
        if (partySettingsBean.isShowEffect()){
            ivPartyEffect.setImageResource(R.mipmap.party_effect_on);
            partySettingsBean.setShowEffect(false);
        }else {
            ivPartyEffect.setImageResource(R.mipmap.party_effect_off);
            partySettingsBean.setShowEffect(true);
        }
        // Broadcasts the value after the flip, for example false when the effect was on, then
        // saves the full bean as JSON.
        runEvent(TvEventCode.Local_Msg_Show_Effect_Changed, partySettingsBean.isShowEffect());
        Settings.USER_VOICE_PARTY_SETTINGS.putValue(this, JSON.toJSONString(partySettingsBean));
    }


    @OnClick(R.id.iv_ear_return) public void onEarReturnClicked(){
        if (partySettingsBean.isOpenEarReturn()){
            ivEarRetrun.setImageResource(R.mipmap.ear_return_on);
            partySettingsBean.setOpenEarReturn(false);
        }else {
            ivEarRetrun.setImageResource(R.mipmap.ear_return_off);
            partySettingsBean.setOpenEarReturn(true);
        }
        // Same order as the effect toggle: flip, update the image, broadcast the new value, then
        // persist the whole bean.
        runEvent(TvEventCode.Local_Msg_Ear_Return_Changed, partySettingsBean.isOpenEarReturn());
        Settings.USER_VOICE_PARTY_SETTINGS.putValue(this, JSON.toJSONString(partySettingsBean));
    }

    @OnClick(R.id.iv_party_close_up) public void onPartyCloseUpClicked(){
        Intent intent = new Intent();
        // party_close_up true here and false in onPartyExitClicked is how the caller tells the two
        // buttons apart; both report RESULT_OK.
        intent.putExtra("party_close_up", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_party_exit) public void onPartyExitClicked(){
        Intent intent = new Intent();
        intent.putExtra("party_close_up", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 举报
    @OnClick(R.id.iv_party_report) public void onReportClicked(){
        // Opens the report screen with the fixed type actor and the id taken from
        // VOICE_PARTY_FOUNDER.
        CustomerServiceActivity.launch(mContext, "actor", target);
    }

    @OnClick(R.id.iv_party_share) public  void onShareClicked(){
        ToastUtil.show("分享");
    }

    /**
     * Tapping the root view closes the screen with RESULT_CANCELED and no result data.
     */
    @OnClick(R.id.cl_root) public void onConfirmClicked(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound image views, so no handler may touch them after this point.
        unbinder.unbind();
        removeEventListener(TvEventCode.Msg_Party_Ended_EVENT);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_Party_Ended_EVENT){
            finish();
        }
    }
}
