/*
 * Shows the installed versionName on the about screen, read from the package manager.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * The "about" page: the app's name and installed version.
 */
public class AboutSnuggleActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_snuggle);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Either a lookup failure or a package without a versionName leaves version null. It is
        // replaced by an empty string so the formatted text never shows null.
        if (version == null) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_vesion)).setText(getString(R.string.mine_version, version));
    }
}
