/*
 * Shows a fixed list of prebuilt page views in a ViewPager. Each page view is its own key:
 * instantiateItem adds the view and returns it, and isViewFromObject matches by identity.
 * destroyItem removes the view at that position.
 */
package com.solrivex.snugglelive.ui.live.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {

    private List<View> pageViews;
    //是否是主播
    boolean isAnchor;

    public GiftViewPagerAdapter(List<View> pageViews, boolean isAnchor) {
        this.pageViews = pageViews;
        this.isAnchor = isAnchor;
    }

    //显示的个数
    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps PagerAdapter's default answer, so notifyDataSetChanged does not rebuild pages that
        // are already attached.
        return super.getItemPosition(object);
    }

    //销毁
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    //第一次加载
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        // Returns the view itself as the page key, which is what the identity check below relies
        // on.
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
