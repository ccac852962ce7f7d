/*
 * Inflates the message settings layout and binds the back button with ButterKnife; the binding
 * made in onCreate is released in onDestroy.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * Message settings page; its binding wires only the toolbar back button.
 */
public class MsgSettingActivity extends AppActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        // Binding must follow setContentView, or the toolbar_back view would not exist yet to
        // receive the click handler.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
