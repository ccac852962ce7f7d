/*
 * Validates the entered account and password, shows the loading dialog and pushes Http_login.
 * onEventRunEnd closes the dialog and either opens MainActivity or explains the failure. When the
 * server reports result 15, it offers a retry that sends recovery "1".
 */
package com.solrivex.snugglelive.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserNameLoginResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.AccountDeletingTipDialog;

/**
 * Login with phone number or username and password; LoginActivity closes itself on the same
 * Http_login result.
 */
public class PhoneLoginActivity extends AppActivity {
    private EditText etUsername;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        // The button always starts a normal login; only the deletion dialog retries with recovery
        // set.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(null));
        addEventListener(TvEventCode.Http_login);
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_login);
        super.onDestroy();
    }

    /**
     * @param recovery "1" to cancel a pending account deletion, else null
     */
    private void login(String recovery) {
        // The account is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Empty input shows a toast and sends nothing, so the loading dialog never opens.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(R.string.tip_login_input_username);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.err_password_input);
            return;
        }
        showLoadingDialog();
        pushEvent(TvEventCode.Http_login, username, password, recovery);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_login) {
            // Dismissed before branching, so the dialog closes on success and on every failure
            // path.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                Intent intent = new Intent(this, MainActivity.class);
                // The new_login extra is set to true for MainActivity. Finishing keeps this screen
                // off the back stack.
                intent.putExtra("new_login", true);
                startActivity(intent);
                finish();
                return;
            }
            // Index 0 of the returned params holds the reply model. When it is null, the event's
            // own fail message is shown instead of a mapped error code.
            UserNameLoginResultModel model = event.getReturnParamAtIndex(0);
            if (model == null) {
                ToastUtil.show("登录失败：" + event.getFailMessage());
            } else if (model.getResult() == 15) {//账号注销冷静期
                new AccountDeletingTipDialog(mContext).setOnSureListenner(dia -> login("1")).show();
            } else {
                ToastUtil.show("登录失败：" + ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        }
    }
}
