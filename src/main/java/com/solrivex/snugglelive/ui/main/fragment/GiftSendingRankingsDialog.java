/*
 * Bottom-anchored, full-width dialog holding a tabbed pager of gift-sending leaderboards for one
 * id: daily, weekly and overall. getInstanse puts the id in the arguments. onCreateView sizes the
 * window, binds the views and reads the id, then initView builds three child fragments that each
 * receive the same id and register their own events. The tab strip follows the pager and is styled
 * by setTabsValue, and bindings are released when the dialog is dismissed.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class GiftSendingRankingsDialog extends DialogFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    private Unbinder unbinder;

    String[] titles;
    ArrayList<Fragment> list;
    String target;

    public static GiftSendingRankingsDialog getInstanse(String target) {
        GiftSendingRankingsDialog dialog = new GiftSendingRankingsDialog();

        Bundle bundle = new Bundle();
        bundle.putString("id", target);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so back or an outside touch dismisses it; the no-title style leaves only the
        // inflated layout in the window.
        this.setCancelable(true);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds and commits the transaction directly. If the commit throws IllegalStateException,
        // for instance after the host's state was saved, the error is logged and the dialog is
        // simply not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The content view is passed as parent only to resolve layout params, with attachToRoot
        // false, since the dialog itself attaches the returned view.
        View view = inflater.inflate(R.layout.dialog_gift_sending_rankings, (ViewGroup)window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Width MATCH_PARENT together with bottom gravity makes the dialog span the screen width
        // at the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments, target stays null and is passed on as null to all three pages.
        if (bundle != null) {
            target = bundle.getString("id");
        }
        initView();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        unbinder.unbind();
        super.onDismiss(dialog);
    }

    private void initView() {
        titles = new String[]{"日榜", "周榜", "总榜"};
        list = new ArrayList<>();
        // Index 0 is the amount fragment with type 0, and indexes 1 and 2 are interval fragments
        // with types 1 and 2, the only types each class acts on; titles line up with these by
        // index.
        list.add(GiftSendingRankingsAmountFragment.getInstanse(0, target));
        list.add(GiftSendingRankingsIntervalFragment.getInstanse(1, target));
        list.add(GiftSendingRankingsIntervalFragment.getInstanse(2, target));

        // The child fragment manager keeps the pages owned by this dialog rather than by the host
        // activity.
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(), list, titles);
        vpContent.setAdapter(adapter);
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);

        setTabsValue(tabStrip);
    }

    private void setTabsValue(PagerSlidingTabStrip tabs) {
        // 设置Tab的分割线是透明的
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The display metrics read above turn the dp and sp values below into pixels; the 0 dp
        // underline comes out as 0 px, which hides it.
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // With density 2 and font scale 1, the 16 sp above becomes 32 px and this 20 sp becomes 40
        // px; the int cast drops any fraction.
        tabs.setSelectedTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 20, dm));

        // 设置Tab颜色和背景
        tabs.setIndicatorColorResource(R.color.white);
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTextColorResource(R.color.tab_text_off);
        tabs.setTabBackground(0);
    }
}
