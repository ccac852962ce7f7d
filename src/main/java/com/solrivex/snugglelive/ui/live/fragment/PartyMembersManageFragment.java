/*
 * Shows the member-management pages of a voice party in a ViewPager with a tab strip. The
 * online-members page is always present. The staff page is added at creation for the host, or
 * later through addStaffmanageFragment. The fragment must be attached to a VoicePartyActivity,
 * whose isHost decides the staff page and whose hideMemberManagementFragment is called by the back
 * button.
 */
package com.solrivex.snugglelive.ui.live.fragment;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class PartyMembersManageFragment extends AppFragment {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Pages shared with HomePageAdapter; index 0 is always the online-members page, which
     * onToolbarBackClick casts and uses.
     */
    ArrayList<Fragment> list;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    private Unbinder unbinder;
    String[] titles;
    /**
     * Keeps the staff page from being added twice, whether it first came from initView or from
     * addStaffmanageFragment.
     */
    private boolean isStaffManageAdded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root size parameters are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_manage_party_members, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onToolbarBackClick() {
        ((VoicePartyActivity)getActivity()).hideMemberManagementFragment();
        ((PartyOnlineMembersManageFragment) list.get(0)).setSeatIndex(-1);
    }

    private void initView() {
        titles = new String[]{getString(R.string.label_party_members_online),
                getString(R.string.label_party_members_staff), "暂无"};
        list = new ArrayList<>();
        list.add(new PartyOnlineMembersManageFragment());
        // The host gets the staff page at once; anyone else gets it only if addStaffmanageFragment
        // runs later.
        if (((VoicePartyActivity)getActivity()).isHost()) {
            list.add(new PartyStaffsManageFragment());
            isStaffManageAdded = true;
        }
        // The adapter gets the same list object, which is why addStaffmanageFragment can append to
        // it and then notify.
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(), list, titles);
        vpContent.setAdapter(adapter);
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);

    }

    /**
     * Appends the staff page to the list the adapter holds, re-attaches the tab strip and notifies
     * the adapter; any call after the first does nothing.
     */
    public void addStaffmanageFragment() {
        if (!isStaffManageAdded) {
            list.add(new PartyStaffsManageFragment());
            tabStrip.setViewPager(vpContent);
            vpContent.getAdapter().notifyDataSetChanged();
            isStaffManageAdded = true;
        }
    }

    /**
     * dm turns the dp and sp values below into pixels; an underline of 0 dp gives a height of 0.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        final DisplayMetrics dm = getResources().getDisplayMetrics();

        // 设置Tab的分割线颜色
        tabs.setDividerColor(0);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.white);
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColorResource(R.color.white);
        // Colour for tabs that are not selected.
        tabs.setTextColorResource(R.color.tab_text_off);
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

}
