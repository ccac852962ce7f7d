/*
 * Settings screen that shows the cache size and two message-alert toggles, and sends each tapped
 * row to another screen, a confirmation dialog or a logout. onCreate binds the views, registers
 * for the account-deletion event and fills the widgets. goSettingType switches on the tapped
 * view's id, and the checkbox handlers write straight to Settings. onEventRunEnd finishes the
 * deletion that the confirm dialog started. Exit and a successful deletion end the same way:
 * logout, finishAllWithOut with LoginActivity, then a new LoginActivity.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.login.activity.LoginActivity;
import com.solrivex.snugglelive.utils.ActivityManager;
import com.solrivex.snugglelive.utils.DataCleanManager;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.CustomDialog;

public class SettingActivity extends AppActivity {

    /**
     * Set by the binding during ButterKnife.bind and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_vesion)
    TextView tvVesion;
    @BindView(R.id.cb_private_messsage_vibrate)
    CheckBox cbPrivateMessageVibrate;
    @BindView(R.id.cb_private_messsage_sound)
    CheckBox cbPrivateMessageSound;

    /**
     * Kept from ButterKnife.bind so onDestroy can detach the listeners and clear the bound fields.
     */
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder searches the window's views
        // and throws when a required id is missing.
        setContentView(R.layout.activity_setting);
        unbinder = ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so the activity hears the deletion result only
        // while it exists.
        addEventListener(TvEventCode.Http_userDeleteAccount);
        initData();
    }

    private void initData() {
        tvVesion.setText("V  1.86 ");
        // bind has already attached the check listeners, so when setChecked changes a box's state,
        // its handler writes the value just read back to Settings.
        cbPrivateMessageVibrate.setChecked((boolean) Settings.MSG_VIBRATE.getValue(this));
        cbPrivateMessageSound.setChecked((boolean) Settings.MSG_SOUND.getValue(this));
        try {
            // If measuring the cache throws, the label shows the same "0.00MB" text that is set
            // after clearing.
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            tvCache.setText("0.00MB");
        }
    }

    @OnClick({R.id.tv_feedback, R.id.tv_forours, R.id.tv_msg_setting, R.id.tv_clearcache, R.id.tv_exit,
            R.id.tv_question, R.id.toolbar_back, R.id.fl_about_snuggle, R.id.tv_customer_service,
            R.id.cl_delete_account, R.id.cl_account_and_security, R.id.cl_privacy_policy,
            R.id.cl_user_agreement})
    public void goSettingType(View view) {
        // One handler serves every bound row; an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_msg_setting:
                startActivity(new Intent(this, MsgSettingActivity.class));
                break;
            case R.id.cl_account_and_security:
                startActivity(new Intent(mContext, AccountAndSecurityActivity.class));
                break;
            case R.id.cl_delete_account:
                // The deletion request is sent only from the confirm button; cancel just closes
                // the dialog.
                new CustomDialog(mContext, R.layout.dialog_delete_account).setOncancleListenner(
                        dialog -> dialog.dismiss()).setOnSureListenner(
                        dialog -> {
                            dialog.dismiss();
                            pushEvent(TvEventCode.Http_userDeleteAccount);
                            // onEventRunEnd dismisses this when the deletion event ends, whether
                            // it succeeded or not.
                            showLoadingDialog();
                        }).show();
                break;
            case R.id.cl_user_agreement:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.cl_privacy_policy:
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                // Passes false under "isShowButtons" for PrivacyPolicyActivity to read.
                intent.putExtra("isShowButtons", false);
                startActivity(intent);
                break;
            case R.id.tv_clearcache:
                new CustomDialog(this).setOncancleListenner(dialog -> dialog.dismiss()).setOnSureListenner(dialog -> {
                    // Clearing runs in the confirm callback, and the label is set to zero directly
                    // instead of being measured again.
                    DataCleanManager.clearAllCache(this);
                    tvCache.setText("0.00MB");
                    dialog.dismiss();
                }).show();
                break;
            case R.id.tv_forours:
                startActivity(new Intent(this, AboutOursActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.tv_exit:
                // Logs out, calls finishAllWithOut with LoginActivity, starts LoginActivity and
                // then finishes this screen; a successful deletion in onEventRunEnd runs the same
                // sequence.
                application.logout();
                ActivityManager.getInstance().finishAllWithOut(LoginActivity.class);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_customer_service:
                startActivity(new Intent(mContext, CustomerServiceActivity.class));
                break;
            case R.id.fl_about_snuggle:
                startActivity(new Intent(this, AboutSnuggleActivity.class));
                break;
        }
    }


    @OnCheckedChanged(R.id.cb_private_messsage_vibrate)
    void onPrivateMessageVibrateChecked(boolean checked) {
        // Each toggle is saved as soon as it changes; there is no separate save step.
        Settings.MSG_VIBRATE.putValue(this, checked);
    }

    @OnCheckedChanged(R.id.cb_private_messsage_sound)
    void onPrivateMessageSoundChecked(boolean checked) {
        Settings.MSG_SOUND.putValue(this, checked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addEventListener in onCreate. After unbind the bound view fields are null,
        // so nothing may touch them.
        removeEventListener(TvEventCode.Http_userDeleteAccount);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userDeleteAccount) {
                // The loading dialog from the confirm step closes on both outcomes; only success
                // shows the toast and goes to LoginActivity.
                dismissLoadingDialog();
                if (event.isSuccess()) {
                    ToastUtil.show(R.string.label_cancel_account_success);
                    application.logout();
                    ActivityManager.getInstance().finishAllWithOut(LoginActivity.class);
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
        }
    }
}
