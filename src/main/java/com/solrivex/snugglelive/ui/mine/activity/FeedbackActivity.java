/*
 * Shows the feedback page. Its customer service button opens CustomerServiceActivity with no
 * category, which gives the plain customer service page rather than a report. The back button
 * closes the screen.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * The feedback page: feedback goes through customer service, which it opens.
 */
public class FeedbackActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_customer_service).setOnClickListener(
                v -> startActivity(new Intent(mContext, CustomerServiceActivity.class)));
    }
}
