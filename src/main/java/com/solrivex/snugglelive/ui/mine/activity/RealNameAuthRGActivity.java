/*
 * Collects a full name and an ID card number, checks them locally and sends them through
 * Http_realRameAuth while a loading dialog shows. On success it stores the verified flag in
 * Settings.REALRAME, sets RESULT_OK for the caller and closes. On failure it shows the server's
 * message and leaves the form open.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.IdcardValidator;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Real-name verification: the full name and an ID card number that passes IdcardValidator go out
 * through Http_realRameAuth; on success the user is marked verified and RESULT_OK is returned.
 */
public class RealNameAuthRGActivity extends AppActivity {

    private EditText etRealname;
    private EditText etCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth_rg);
        // Registered here and removed in onDestroy, so replies reach onEventRunEnd only while the
        // screen exists.
        addEventListener(TvEventCode.Http_realRameAuth);
        etRealname = findViewById(R.id.et_realname);
        etCardId = findViewById(R.id.et_cardId);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onSubmit());
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_realRameAuth);
        super.onDestroy();
    }

    private void onSubmit() {
        String name = etRealname.getText().toString().trim();
        String idCard = etCardId.getText().toString().trim();
        // Checks run in order and stop at the first failure, so an empty name is reported even
        // when the ID is also wrong.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.mine_realname_err_name);
            return;
        }
        if (!new IdcardValidator().isValidatedAllIdcard(idCard)) {
            ToastUtil.show(R.string.mine_realname_err_id);
            return;
        }
        showLoadingDialog();
        // UserVerifyIdentityRunner reads the full name at index 0 and the ID number at index 1.
        pushEvent(TvEventCode.Http_realRameAuth, name, idCard);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_realRameAuth) {
            // The dialog closes on any reply to this code, success or not.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                Settings.REALRAME.putValue(this, true);
                ToastUtil.show(R.string.mine_realname_success);
                // RESULT_OK is set only here; leaving by the back button gives the caller the
                // default result.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.show(event.getFailMessage());
            }
        }
    }
}
