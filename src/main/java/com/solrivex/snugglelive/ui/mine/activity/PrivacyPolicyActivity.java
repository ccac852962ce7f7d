package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * Shows the privacy policy. Every caller passes "isShowButtons" false, so the page has no agree
 * buttons of its own.
 */
public class PrivacyPolicyActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
