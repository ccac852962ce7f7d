/*
 * Builds one PreViewPhotoFragment per photo URL from the intent and gives them with their titles
 * to a ViewPager through HomePageAdapter. The pager then opens on the requested index.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.ui.main.fragment.PreViewPhotoFragment;

import java.util.ArrayList;

/**
 * Pages through the photos of a blog or an album (the "photos" extra) from the one at "position",
 * each labelled with its place, e.g. "2/5".
 */
public class BlogPreviewPhotoActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        // A missing extra becomes an empty list, so the pager is just empty instead of failing.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            // Titles count from 1: photo index 2 of 5 gets "3/5".
            titles[i] = (i + 1) + "/" + photos.size();
            fragments.add(PreViewPhotoFragment.newInstance(photos.get(i), titles[i]));
        }
        ViewPager vpPhotos = findViewById(R.id.vp_photos);
        vpPhotos.setAdapter(new HomePageAdapter(getSupportFragmentManager(), fragments, titles));
        // The default 0 opens the first photo. ViewPager clamps an index past the end to the last
        // page.
        vpPhotos.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
