/*
 * Runs the voice party home screen: a banner carousel on top, a two-tab pager of party lists
 * below, and buttons for search, daily check-in and starting a party. The work is driven by
 * asynchronous events. onCreateView registers for four event codes and fires the billboard and
 * unlock-level requests, and onEventRunEnd dispatches each finished event by its code. Requests
 * started here carry a string tag as their first parameter, and the result handlers use that tag
 * to decide which dialog or activity to show. The listeners added in onCreateView are removed in
 * onDestroyView before the views are unbound.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.UnlockLevelConfigBean;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.resp.CheckInStatusModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.BannerDesActivity;
import com.solrivex.snugglelive.ui.main.activity.OpenVoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.SearchVoicePartyActivity;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.ui.main.bean.BillboardBean;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.CheckInDialog;
import com.solrivex.snugglelive.widget.dialog.CustomDialog;
import com.solrivex.snugglelive.widget.dialog.DailyTaskTipDialog;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class VoicePartyFragment extends AppFragment {
    public static final String TAG = "VoicePartyFragment";
    /**
     * Tag strings passed as the first parameter of unlock-level requests. onEventRunEnd compares
     * against them to pick a dialog. UNLOCK_CONFIG_AFTER is public, so it can be used from other
     * classes.
     */
    public static final String UNLOCK_CONFIG_AFTER = "unlock_config_after";
    private static final String UNLOCK_CONFIG_AUTO = "unlock_config_auto";
    private static final String UNLOCK_CONFIG_CLICK = "unlock_config_click";
    @BindView(R.id.bannerview)
    BGABanner bannerView;
    @BindView(R.id.fl_tab)
    LinearLayout flTab;
    /**
     * Billboard entries in banner order. A banner click uses the clicked position as an index
     * here, so this list must stay aligned with the views given to bannerView.
     */
    private List<BillboardBean> imageIdList;
    ArrayList<Fragment> list;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    String[] titles;
    private Unbinder unbinder;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Listeners are added before the requests are pushed, so the fragment is already listening
     * when a reply comes back.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_party, null);
        this.unbinder = ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Http_billboardList);
        addEventListener(TvEventCode.Http_userCheckInStatus);
        addEventListener(TvEventCode.Http_actorPartyResume);
        addEventListener(TvEventCode.Http_unlockLevelConfig);
        pushEvent(TvEventCode.Http_billboardList);
        pushEvent(TvEventCode.Http_unlockLevelConfig);
        initView();
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_billboardList);
        removeEventListener(TvEventCode.Http_userCheckInStatus);
        removeEventListener(TvEventCode.Http_actorPartyResume);
        removeEventListener(TvEventCode.Http_unlockLevelConfig);
        // Unbinding nulls the bound view fields, which is why the listeners are removed first:
        // handlers such as the billboard one touch bannerView.
        this.unbinder.unbind();
    }

    /**
     * Builds the two list tabs, each a HotVoicePartyFragment for one party type, and wires the tab
     * strip to the pager. Page 0, the recommended list, is shown first.
     */
    private void initView() {
        this.titles = new String[]{" 推荐 ", " 娱乐 "};
        this.list = new ArrayList<>();
        this.list.add(HotVoicePartyFragment.newInstance(HotVoicePartyFragment.PARTYTYPE_RECOMMENDED));
        this.list.add(HotVoicePartyFragment.newInstance(HotVoicePartyFragment.PARTYTYPE_ENTERTAINMENT));
        this.vpContent.setAdapter(new HomePageAdapter(getChildFragmentManager(), this.list, this.titles));
        this.tabStrip.setViewPager(this.vpContent);
        this.tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(this.tabStrip);
        this.vpContent.setCurrentItem(0);
        // Each time a tab becomes selected, its page reloads its data, so switching back to a tab
        // shows fresh lists.
        this.tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageSelected(int position) {
                // The pager's own page, which after a restore is not the one in list. This cast
                // assumes every page is a HotVoicePartyFragment. Adding another fragment type here
                // would throw ClassCastException.
                HotVoicePartyFragment f = (HotVoicePartyFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vpContent.getId() + ":" + position);
                // f is null when the pager has no fragment under that tag yet, and then no refresh
                // is requested.
                if (f != null) {
                    f.refreshData();
                }
            }

            public void onPageScrollStateChanged(int state) {}
        });
        // Starts empty and is filled by the billboard result in onEventRunEnd.
        this.imageIdList = new ArrayList();
    }

    /**
     * Rebuilds the banner from imageIdList. It makes one rounded, full-size image view per entry,
     * passes them to bannerView, then fills each one by index. An entry whose banner path is
     * "a.png" loads MEDIA_URL + "app-builtin/a.png". An empty or null path shows icon_nodata
     * instead. An empty list gives the banner no views.
     */
    private void initBannerView() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < this.imageIdList.size(); i++) {
            ImageFilterView view = new ImageFilterView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setRound(getResources().getDimensionPixelSize(R.dimen.dp8));
            views.add(view);
        }
        this.bannerView.setData(views);
        // Views and entries share indices, since views was built with exactly one view per entry.
        for (int i2 = 0; i2 < views.size(); i2++) {
            if (!TextUtils.isEmpty(this.imageIdList.get(i2).getBanner())) {
                String banner = Settings.MEDIA_URL.getValue(getContext()) + "app-builtin/" + this.imageIdList.get(i2).getBanner();
                MyLog.e("Billboard", "url:" + banner);
                GlideUtil.loadImageNoCrop((ImageView) views.get(i2), banner, R.drawable.icon_nodata);
            } else {
                ((ImageView) views.get(i2)).setImageResource(R.drawable.icon_nodata);
            }
        }
        this.bannerView.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Intent intent = new Intent(VoicePartyFragment.this.getContext(), BannerDesActivity.class);
                // The bean is sent as a Parcelable extra under "info". The position indexes
                // imageIdList, which matches the view order built above.
                intent.putExtra("info", (Parcelable) VoicePartyFragment.this.imageIdList.get(position));
                VoicePartyFragment.this.startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btn_search})
    public void onSearch(View view) {
        startActivity(new Intent(getContext(), SearchVoicePartyActivity.class));
    }

    /**
     * Tagged CLICK, so the reply shows either the check-in dialog or the level requirement.
     */
    @OnClick({R.id.btn_goto_check_in})
    public void onGotoCheckInClicked() {
        pushEvent(TvEventCode.Http_unlockLevelConfig, UNLOCK_CONFIG_CLICK);
    }

    /**
     * Only broadcasters may open a party; others get an error toast. resumeParty decides whether
     * to go back to an existing party, and only when it returns false is the open-party screen
     * started right away.
     */
    @OnClick({R.id.btn_create})
    public void onOpenVoicePartyClicked() {
        if (Application.getApplication().isBroadcaster()) {
            if (!resumeParty()) {
                startActivity(new Intent(getActivity(), OpenVoicePartyActivity.class));
            }
        } else {
            ToastUtil.show(getString(R.string.err_open_party_permission));
        }
    }

    /**
     * Returns true when it has handled navigation itself. With no floating party window, it asks
     * for the caller's party to be resumed, tagged with TAG, and leaves the choice of screen to
     * the Http_actorPartyResume result. With the window showing, it returns to that party only if
     * the current user founded it. A party founded by someone else, or missing party info, returns
     * false.
     */
    private boolean resumeParty() {
        PartyInformationBean bean;
        if (!VoicePartyFloatingWindow.getInstance().isShowing()) {
            pushEvent(TvEventCode.Http_actorPartyResume, TAG);
            return true;
        } else if ((bean = VoicePartyFloatingWindow.getInstance().getPartyInformationBean()) == null || !Application.getApplication().getID().equals(bean.getFounder().getId())) {
            return false;
        } else {
            VoicePartyFloatingWindow.getInstance().returnVoiceParty();
            return true;
        }
    }

    /**
     * Styles the tab strip: no dividers (colour 0 is fully transparent), a white indicator, white
     * selected text and tab_text_off for the other tabs.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabs.setDividerColor(0);
        // 0 dp gives 0 px, so the underline is hidden.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, dm));
        // Tab text scales with the user's font size: 16sp normal, 20sp selected.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, dm));
        tabs.setSelectedTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, dm));
        tabs.setIndicatorColorResource(R.color.white);
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTextColorResource(R.color.tab_text_off);
        tabs.setTabBackground(0);
    }

    /**
     * Hides the tab row. GONE also removes its space from the layout, unlike INVISIBLE;
     * showTopAndBottomBar restores it.
     */
    public void hideTopAndBottomBar() {
        this.flTab.setVisibility(View.GONE);
    }

    public void showTopAndBottomBar() {
        this.flTab.setVisibility(View.VISIBLE);
    }

    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_billboardList) {
            // A failed billboard request or a null list leaves the current banner as it is. A
            // non-null list, even an empty one, replaces all entries and rebuilds the banner.
            if (!event.isSuccess()) {
                return;
            }
            List<BillboardBean> beanList = (List) event.getReturnParamAtIndex(0);
            if (beanList != null) {
                this.imageIdList.clear();
                this.imageIdList.addAll(beanList);
                initBannerView();
            }
        } else if (event.getEventCode() == TvEventCode.Http_userCheckInStatus) {
            // Only requests tagged with TAG are handled here. A successful reply with result 0 and
            // an unchecked status starts an unlock-level request tagged AUTO, so the check-in
            // dialog opens by itself only when the user's level allows it.
            if (TAG.equals((String) event.getParamAtIndex(0)) && event.isSuccess()) {
                CheckInStatusModel checkInStatusModel = (CheckInStatusModel) event.getReturnParamAtIndex(0);
                if (checkInStatusModel.getResult() == 0 && !checkInStatusModel.getStatus().isChecked()) {
                    pushEvent(TvEventCode.Http_unlockLevelConfig, UNLOCK_CONFIG_AUTO);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyResume) {
            String param = (String) event.getParamAtIndex(0);
            // The TAG check skips replies to resume requests made by other screens. Success opens
            // the party room. Failure falls back to the open-party screen.
            if (!TextUtils.isEmpty(param) && TAG.equals(param)) {
                if (event.isSuccess()) {
                    startActivity(new Intent(getContext(), VoicePartyActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OpenVoicePartyActivity.class));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_unlockLevelConfig) {
            // The request's tag picks the dialog, and a null config ends here with nothing shown.
            // Each branch compares the user's level with getCheckin(), the level needed for
            // check-in.
            String param2 = (String) event.getParamAtIndex(0);
            UnlockLevelConfigBean unlockLevelConfigBean = (UnlockLevelConfigBean) event.getReturnParamAtIndex(0);
            if (unlockLevelConfigBean == null) {
                return;
            }
            // The auto path shows the check-in dialog with true. When the level is too low,
            // nothing is shown.
            if (UNLOCK_CONFIG_AUTO.equals(param2)) {
                if (Application.getApplication().getLevel() >= unlockLevelConfigBean.getCheckin()) {
                    new CheckInDialog(getContext(), true).show();
                }
            } else if (UNLOCK_CONFIG_CLICK.equals(param2)) {
                // Example: level 5 with a required level of 3 opens CheckInDialog(false). Level 2
                // instead shows the locked dialog with 3 filled into its text, which its confirm
                // button closes.
                if (Application.getApplication().getLevel() >= unlockLevelConfigBean.getCheckin()) {
                    new CheckInDialog(getContext(), false).show();
                } else {
                    CustomDialog customDialog = new CustomDialog(getContext(), R.layout.dialog_unlock_level_checkin, getString(R.string.label_unlock_level_checkin_content, new Object[]{Integer.valueOf(unlockLevelConfigBean.getCheckin())}));
                    customDialog.setOnSureListenner(new CustomDialog.OnSureListenner() {
                        public void onSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            } else if (UNLOCK_CONFIG_AFTER.equals(param2)) {
                MyLog.e(TAG, "DailyTaskTipDialog show");
                // The tip appears only when the level reaches the check-in requirement; otherwise
                // only the log line is written.
                if (Application.getApplication().getLevel() >= unlockLevelConfigBean.getCheckin()) {
                    new DailyTaskTipDialog(getContext()).show();
                }
            }
        }
    }
}
