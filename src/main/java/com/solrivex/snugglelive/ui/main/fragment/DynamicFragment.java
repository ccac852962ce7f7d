/*
 * Hosts a one-page tabbed pager whose page is an AllBlogsFragment, and passes this fragment's
 * hidden and shown changes on to that page. onCreateView binds the views with ButterKnife and then
 * builds the pager in initView. onDestroyView releases the bindings. Visibility reaches the page
 * through OnFragmentVisibilityChangedListener, which initView sets to the page itself, so
 * AllBlogsFragment must implement that interface.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class DynamicFragment extends AppFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    private Unbinder unbinder;
    String[] titles;
    ArrayList<Fragment> list;

    public static final String TAG = "DynamicFragment";

    /**
     * Receives true when this fragment becomes visible and false when it is hidden.
     */
    public interface OnFragmentVisibilityChangedListener {
        void onFragmentVisibilityChanged(boolean visible);
    }

    /**
     * Null until initView registers the page, and onVisibilityChanged skips the call while it is
     * null.
     */
    private OnFragmentVisibilityChangedListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        // Binding has to happen before initView, because initView uses vpContent and tabStrip.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, so nothing may touch vpContent or tabStrip
        // once the view is destroyed.
        unbinder.unbind();
    }

    public void setOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        mListener = listener;
    }


    protected void onVisibilityChanged(boolean visible) {
        if (mListener != null) {
            mListener.onFragmentVisibilityChanged(visible);
        }
    }

    /**
     * Called when a FragmentManager hides or shows this fragment. The flag is inverted for
     * listeners, so hidden=true is reported as visible=false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e(TAG, "onHiddenChanged:" + hidden);
        onVisibilityChanged(!hidden);
    }

    /**
     * An existing AllBlogsFragment is first looked up in the child fragment manager, for example
     * one restored after recreation. A new one is created only if none is found, so the listener
     * and pager use that restored page.
     */
    private void initView() {
        titles = new String[]{"动态"};
        list = new ArrayList<>();
        AllBlogsFragment dynamicFragment = null;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof AllBlogsFragment) {
                dynamicFragment = (AllBlogsFragment) f;
                break;
            }
        }
        if (dynamicFragment == null) {
            dynamicFragment = new AllBlogsFragment();
        }
        setOnVisibilityChangedListener(dynamicFragment);
        list.add(dynamicFragment);
        // titles and list each hold one entry, matching the single page.
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), list, titles);
        vpContent.setAdapter(homePageAdapter);
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
        vpContent.setCurrentItem(0);
    }

    /**
     * Converts dp and sp to pixels with the display metrics. For example, 24 sp at a scaled
     * density of 2.0 gives 48 px, and 0 dp gives an underline height of 0 px.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabs.setDividerColor(0);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, dm));
        tabs.setIndicatorColorResource(R.color.tab_text_selected);
        tabs.setSelectedTextColorResource(R.color.tab_text_selected);
        tabs.setTextColorResource(R.color.tab_text_off);
        tabs.setTabBackground(0);
    }
}
