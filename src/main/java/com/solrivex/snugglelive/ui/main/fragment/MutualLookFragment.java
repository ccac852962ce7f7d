/*
 * Hosts four user-list fragments as ViewPager pages with a PagerSlidingTabStrip above them, styled
 * by setTabsValue. The pages live in the child fragment manager. Selecting the fourth page calls
 * refreshData on the attached NearbyFragment. The search button opens SearchUserActivity. Two
 * public methods let other code show or hide the tab bar container.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.activity.SearchUserActivity;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 在线、推荐、新人、附近用户的标签页
 */
public class MutualLookFragment extends AppFragment {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.fl_tab)
    LinearLayout flTab;
    ArrayList<Fragment> list;
    String[] titles;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mutual_look, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The titles and the fragment list share indexes, so title i labels fragment i.
        // NearbyFragment must stay at index 3 to match onPageSelected.
        titles = new String[]{"在线", "推荐", "新人", "附近"};
        list = new ArrayList<>();
        list.add(new OnLineFragment());
        list.add(new RecommendUsersFragment());
        list.add(new NewUserFragment());
        list.add(new NearbyFragment());
        // The child fragment manager nests the pages in this fragment's lifecycle; onPageSelected
        // searches the same manager.
        HomePageAdapter mAdapter = new HomePageAdapter(getChildFragmentManager(), list, titles);
        //给ViewPager设置适配器
        vpContent.setAdapter(mAdapter);
        //将tabs和ViewPager关联起来
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);

        // Opens on the first page.
        vpContent.setCurrentItem(0);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 3 is the NearbyFragment page, which reloads every time it is selected.
                if (i == 3) {
                    // Searches the attached fragments rather than list.get(3), so the call reaches
                    // whichever NearbyFragment instance is attached. If none is attached, nothing
                    // happens.
                    for (Fragment f : getChildFragmentManager().getFragments()) {
                        if (f instanceof NearbyFragment) {
                            ((NearbyFragment) f).refreshData();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 点击搜索事件
     */
    @OnClick(R.id.btn_search)
    public void onSearch(View v) {
        startActivity(new Intent(getContext(), SearchUserActivity.class));
    }

    /**
     * The dip and sp values are converted to pixels with the display metrics and truncated by the
     * int cast. For example, 16 sp at a scale of 2.0 gives 32 px, and 0 dp gives 0, which hides
     * the underline.
     */
    private void setTabsValue(final PagerSlidingTabStrip tabs) {
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // 设置选中Tab文字的大小
        tabs.setSelectedTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.white);
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColorResource(R.color.white);
        // 设置正常Tab文字的颜色
        tabs.setTextColorResource(R.color.tab_text_off);
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);

    }

    /**
     * Only flTab's visibility changes; GONE also removes it from layout.
     */
    public void hideTopAndBottomBar() {
        flTab.setVisibility(View.GONE);
    }

    public void showTopAndBottomBar() {
        flTab.setVisibility(View.VISIBLE);
    }


}
