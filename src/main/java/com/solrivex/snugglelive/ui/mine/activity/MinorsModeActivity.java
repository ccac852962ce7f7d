/*
 * Settings screen with a single toggle image for minor mode. The image follows the stored
 * IS_MINOR_MODE flag each time the screen resumes, and also whenever a
 * Local_Msg_Minor_Mode_Changed event arrives. Tapping the image does not change the flag here;
 * instead it opens a close-mode dialog or a set-password dialog, chosen by the current flag.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.widget.dialog.CloseMinorModeDialog;
import com.solrivex.snugglelive.widget.dialog.SetMinorModePasswordDialog;

public class MinorsModeActivity extends AppActivity {

    @BindView(R.id.iv_minors_mode)
    ImageView ivMinorsMode;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minor_mode_setting);
        unbinder = ButterKnife.bind(this);

        // Registered in onCreate and removed in onDestroy, so changes are received for the whole
        // life of the activity, including while it is paused.
        addEventListener(TvEventCode.Local_Msg_Minor_Mode_Changed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored flag so that a change made while this screen was hidden is shown.
        if (Settings.IS_MINOR_MODE.getValue(this)) {
            ivMinorsMode.setImageResource(R.mipmap.checkbox_on_personalized_recommendation);
        } else {
            ivMinorsMode.setImageResource(R.mipmap.checkbox_off_mine);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Local_Msg_Minor_Mode_Changed);
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_minors_mode)
    public void onMinorsModeClicked() {
        // The current flag picks the dialog, and each dialog gets its own fragment tag.
        if (Settings.IS_MINOR_MODE.getValue(this)) {
            CloseMinorModeDialog closeMinorModeDialog = new CloseMinorModeDialog(mContext);
            closeMinorModeDialog.show(getSupportFragmentManager(), "closeMinorMode");
        } else {
            SetMinorModePasswordDialog setMinorModePasswordDialog = new SetMinorModePasswordDialog(mContext);
            setMinorModePasswordDialog.show(getSupportFragmentManager(), "setMinorModePassword");
        }
    }

    @Override
    public void onEventRunEnd(Event eventResult) {
        super.onEventRunEnd(eventResult);
        if (eventResult.getEventCode() == TvEventCode.Local_Msg_Minor_Mode_Changed) {
            // Parameter 0 carries the new mode; the image is set from it directly, without
            // rereading Settings.
            Boolean isMinorMode = (Boolean)eventResult.getParamAtIndex(0);
            if(isMinorMode){
                ivMinorsMode.setImageResource(R.mipmap.checkbox_on_personalized_recommendation);
            } else {
                ivMinorsMode.setImageResource(R.mipmap.checkbox_off_mine);

            }
        }
    }
}
