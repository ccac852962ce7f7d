/*
 * Shows the account deletion notice and deletes the account on request. The read-notice radio
 * button sets isRead through ButterKnife, and the delete button sends Http_userDeleteAccount only
 * while isRead is set. On success the app logs out, every activity except LoginActivity is
 * finished, and the login screen is started. On failure the event's message is shown and the
 * screen stays open.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.login.activity.LoginActivity;
import com.solrivex.snugglelive.utils.ActivityManager;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Account deletion notice: once the notice is ticked as read, Http_userDeleteAccount deletes the
 * account and the user is logged out to the login screen.
 */
public class DeleteAccountActivity extends AppActivity {

    @BindView(R.id.rb_read_tip)
    RadioButton rbReadTip;
    @BindView(R.id.tv_delete_account_privilege_5)
    TextView tvDeleteAccountPrivilege5;

    private Unbinder unbinder;
    /**
     * Mirrors the radio button's checked state and is false until the user checks it.
     */
    private boolean isRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        unbinder = ButterKnife.bind(this);
        addEventListener(TvEventCode.Http_userDeleteAccount);
        tvDeleteAccountPrivilege5.setText(R.string.mine_delete_account_cooling_off);
        ((TextView) findViewById(R.id.tv_delete_account)).setText(R.string.mine_delete_account);
    }

    @OnCheckedChanged(R.id.rb_read_tip)
    public void onReadCheckedChanged(boolean checked) {
        isRead = checked;
    }

    @OnClick(R.id.tv_delete_account)
    public void onDeleteAccountClicked() {
        // If the notice has not been ticked as read, no request is sent and no loading dialog
        // appears.
        if (!isRead) {
            ToastUtil.show(R.string.mine_delete_account_read_first);
            return;
        }
        showLoadingDialog();
        pushEvent(TvEventCode.Http_userDeleteAccount);
    }

    @OnClick(R.id.tv_give_up_to_delete)
    public void onGiveUpToDeleteAccountClicked() {
        finish();
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_userDeleteAccount);
        super.onDestroy();
        // Clears the ButterKnife fields and click listeners bound in onCreate.
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userDeleteAccount) {
            dismissLoadingDialog();
            if (event.isSuccess()) {
                ToastUtil.show(R.string.label_cancel_account_success);
                // Logout runs before the other screens are closed. finishAllWithOut spares an
                // existing LoginActivity, a new one is still started, and then this screen
                // finishes.
                application.logout();
                ActivityManager.getInstance().finishAllWithOut(LoginActivity.class);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                ToastUtil.show(event.getFailMessage());
            }
        }
    }
}
