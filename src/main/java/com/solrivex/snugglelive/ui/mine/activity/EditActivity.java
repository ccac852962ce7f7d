/*
 * Screen for editing either the profile signature or the nickname, chosen by the "type" string
 * extra. onCreate shows the matching input, caps its length with the "textsize" extra (default 32)
 * and, for a nickname, prefills the current value from the "userinfo" profile. On completion, the
 * nickname field is checked for sensitive words, the nickname is filtered and sent as an
 * Http_setNickname event, and the screen closes. In description mode, only the character counter
 * reacts to typing.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;
import com.solrivex.snugglelive.widget.ClearEditText;
import com.solrivex.snugglelive.widget.ToolbarControl;

public class EditActivity extends AppActivity {

    @BindView(R.id.toolbar)
    ToolbarControl toolbarControl;
    @BindView(R.id.et_edit)
    ClearEditText etText;
    @BindView(R.id.et_edit_des)
    EditText etEditDes;
    @BindView(R.id.ll_edit_des)
    LinearLayout llEditDes;
    @BindView(R.id.tv_size_hint)
    TextView tvSizeHint;

    private Unbinder unbinder;
    String type;
    UserProfileResultModel profile;
    int resultCode = 10;
    /**
     * Maximum input length taken from the intent; it also appears in the hint and the counter.
     */
    int textsize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        unbinder = ButterKnife.bind(EditActivity.this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        profile = intent.getParcelableExtra("userinfo");
        textsize=intent.getIntExtra("textsize",32);
        // type must be set, because switching on a null String throws NullPointerException; any
        // other value leaves both layouts at their layout-file visibility.
        switch (type) {
            case "description":
                llEditDes.setVisibility(View.VISIBLE);
                etText.setVisibility(View.GONE);
                toolbarControl.setTitle("个性签名");
                etEditDes.setHint("限输入"+textsize+"个字");
                // The counter starts as 32 followed by the limit, e.g. "32/32" with the default
                // textsize.
                tvSizeHint.setText(32 + "/"+textsize);
                InputFilter[] inputFilterss = new InputFilter[]{new InputFilter.LengthFilter(textsize)};
                etEditDes.setFilters(inputFilterss);
                break;
            case "nickname":
                llEditDes.setVisibility(View.GONE);
                etText.setVisibility(View.VISIBLE);
                toolbarControl.setTitle("昵称");
                // Text is empty when no profile was passed; the selection below is then 0,
                // otherwise it is at the end of the nickname.
                etText.setText(profile != null ? profile.getProfile().getNickname() + "" : "");
                etText.setSelection(profile == null ? 0 : profile.getProfile().getNickname().length());
                etText.setHint("限输入"+textsize+"个字");
                // LengthFilter truncates typed or pasted text at textsize characters, e.g. at 10
                // when the extra is 10.
                InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(textsize)};
                etText.setFilters(inputFilters);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate, after the superclass teardown.
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right_title)
    public void onComplete() {
        if (profile == null) {
            ToastUtil.show("修改个人信息失败，请稍后重试");
            finish();
        }
        // Keeps the screen open when the nickname field contains a listed word; this check reads
        // etText in both modes.
        if (WordFilter.getInstance().isContains(etText.getText().toString())) {
            ToastUtil.show(R.string.tip_contains_sensitive_words );
            return;
        }
        try {
            switch (type) {
                case "nickname":
                    // The doFilter result is sent, not the raw text; any exception from filtering
                    // or sending is printed, and the screen still finishes.
                    String value = WordFilter.getInstance().doFilter(etText.getText().toString());
                    pushEvent(TvEventCode.Http_setNickname, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @OnTextChanged(R.id.et_edit_des)
    public void onTextChange(CharSequence str, int start, int before, int count) {
        // The counter shows 32 minus the current length over textsize, e.g. 5 characters with
        // textsize 32 gives "27/32".
        tvSizeHint.setText(32 - str.length() + "/"+textsize);
    }
}
