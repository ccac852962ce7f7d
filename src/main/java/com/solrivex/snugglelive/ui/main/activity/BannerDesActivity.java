package com.solrivex.snugglelive.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.bean.BillboardBean;
import com.solrivex.snugglelive.utils.GlideUtil;

/**
 * Detail page of a party-list banner: shows the billboard's detail picture, passed as the "info"
 * extra, from the same asset host as the banner itself.
 */
public class BannerDesActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_des);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        BillboardBean info = getIntent().getParcelableExtra("info");
        ImageView ivDetail = findViewById(R.id.iv_banner_detail);
        // A missing extra or an empty detail name shows the no-data picture instead of requesting
        // the bare folder path.
        if (info == null || TextUtils.isEmpty(info.getDetail())) {
            ivDetail.setImageResource(R.drawable.icon_nodata);
        } else {
            // The detail is a file name under "app-builtin/" on the media host, e.g. "a.png" gives
            // MEDIA_URL + "app-builtin/a.png".
            GlideUtil.loadImageNoCrop(ivDetail, Settings.MEDIA_URL.getValue(this) + "app-builtin/" + info.getDetail(), R.drawable.icon_nodata);
        }
    }
}
