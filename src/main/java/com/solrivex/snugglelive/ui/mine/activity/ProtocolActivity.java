/*
 * Only inflates the user agreement layout and adds no handlers beyond those AppActivity provides.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * Shows the user agreement.
 */
public class ProtocolActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
    }
}
