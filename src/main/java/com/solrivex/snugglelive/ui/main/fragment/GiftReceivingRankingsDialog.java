/*
 * Shows a cancelable, frameless dialog anchored to the bottom at full width, holding a three-tab
 * pager of gift-receiving rankings. onCreate sets the style. show adds this fragment through its
 * own transaction. onCreateView configures the window, inflates, binds and builds the pager.
 * onDismiss releases the bindings. The first page is GiftReceivingRankingsAmountFragment with type
 * 0, and the other two are GiftReceivingRankingsIntervalFragment with 1 and 2.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GiftReceivingRankingsDialog extends DialogFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;

    String[] titles;
    ArrayList<Fragment> list;
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Passing theme 0 keeps the default theme for STYLE_NO_FRAME.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    /**
     * Replaces DialogFragment.show with a plain add and commit inside a try. When commit throws
     * IllegalStateException, for example after the host has saved its state, the error is logged
     * and the dialog is not shown, instead of crashing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        final View view = inflater.inflate(R.layout.dialog_gift_receving_rankings,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // MATCH_PARENT width together with bottom gravity spreads the dialog across the bottom of
        // the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unbinding runs before super.onDismiss, while the view fields are still set.
        unbinder.unbind();
        super.onDismiss(dialog);
    }

    private void initView() {
        titles = new String[]{"日榜", "周榜", "总榜"};
        list = new ArrayList<>();
        // Page order must match titles by index. Only argument 0 makes the amount fragment request
        // daily rankings.
        list.add(GiftReceivingRankingsAmountFragment.getInstanse(0));
        list.add(GiftReceivingRankingsIntervalFragment.getInstanse(1));
        list.add(GiftReceivingRankingsIntervalFragment.getInstanse(2));
        // The child fragment manager nests the page fragments inside this dialog.
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), list, titles);
        vpContent.setAdapter(homePageAdapter);
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
    }

    /**
     * Unselected tabs use 16 sp and the selected tab uses 20 sp. At a scaled density of 3.0 these
     * become 48 px and 60 px.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabs.setDividerColor(0);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setSelectedTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm));
        tabs.setIndicatorColorResource(R.color.white);
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTextColorResource(R.color.tab_text_off);
        tabs.setTabBackground(0);
    }
}
