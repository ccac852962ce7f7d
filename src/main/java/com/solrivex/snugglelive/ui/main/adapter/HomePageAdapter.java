/*
 * Serves a fixed list of fragments to a ViewPager as one page each, in list order, with page
 * titles taken from a parallel string array.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter{

    private List<Fragment> mListViews;
    private String[] mTitles;

    public HomePageAdapter(FragmentManager fm, List<Fragment> mListViews, String[] strings) {
        super(fm);
        this.mListViews = mListViews;
        mTitles=strings;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mListViews.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed the same way as the fragments, so the array needs at least getCount()
        // entries.
        return mTitles[position];
    }
}
