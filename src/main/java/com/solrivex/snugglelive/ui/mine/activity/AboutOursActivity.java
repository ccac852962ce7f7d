package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * The "about us" page: a short text about the makers.
 */
public class AboutOursActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutours);
        // The back button only finishes this page; there is nothing to save or release.
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
    }
}
