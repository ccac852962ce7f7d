/*
 * Validates the three password fields locally and only then sends Http_ResetPassword with the old
 * and new password. A loading dialog shows until the event finishes. Success closes the screen;
 * failure shows the returned message.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Account and security: changes the password through Http_ResetPassword with the current password
 * and the new one typed twice.
 */
public class AccountAndSecurityActivity extends AppActivity {

    private EditText etOldPassword;
    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        // Registered here and removed in onDestroy, so the screen hears the reset result only
        // while it exists.
        addEventListener(TvEventCode.Http_ResetPassword);
        etOldPassword = findViewById(R.id.et_old_password);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_ResetPassword);
        super.onDestroy();
    }

    private void onConfirm() {
        String oldPassword = etOldPassword.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in order (empty, too short, mismatch) and each stops at its toast. For
        // example, old "abc" and new "12345" fail on length before the repeat field is read.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.err_password_input);
            return;
        }
        if (password.length() < 6) {
            ToastUtil.show(R.string.mine_password_too_short);
            return;
        }
        // Only the new password is compared with its repeat; the old password's length is not
        // checked.
        if (!password.equals(etPasswordAgain.getText().toString())) {
            ToastUtil.show(R.string.mine_password_not_same);
            return;
        }
        showLoadingDialog();
        // ResetPasswordRunner sends index 0 as old_pwd and index 1 as new_pwd.
        pushEvent(TvEventCode.Http_ResetPassword, oldPassword, password);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // The dialog is dismissed for both outcomes. On failure the screen stays open with the
        // inputs kept.
        if (event.getEventCode() == TvEventCode.Http_ResetPassword) {
            dismissLoadingDialog();
            if (event.isSuccess()) {
                ToastUtil.show(R.string.mine_password_changed);
                finish();
            } else {
                ToastUtil.show(event.getFailMessage());
            }
        }
    }
}
