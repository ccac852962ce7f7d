/*
 * Connects VoicePartyFragment to its layout. The constructor looks up four views by id into the
 * fragment's fields and attaches click handlers to the search, check-in and create buttons. unbind
 * undoes all of this and can run only once per binding.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

public class VoicePartyFragment_ViewBinding implements Unbinder {
    private VoicePartyFragment target;
    /**
     * The button views are kept so unbind can detach their click listeners.
     */
    private View view7f0a0093;
    private View view7f0a0081;
    private View view7f0a0078;

    /**
     * The required-view lookups throw if an id is missing or its view has the wrong type, naming
     * the field or method in the message.
     */
    public VoicePartyFragment_ViewBinding(final VoicePartyFragment target2, View source) {
        this.target = target2;
        target2.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target2.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
        target2.flTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTab'", LinearLayout.class);
        target2.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerView'", BGABanner.class);
        View view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
        this.view7f0a0093 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it accepted, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target2.onSearch(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_goto_check_in, "method 'onGotoCheckInClicked'");
        this.view7f0a0081 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target2.onGotoCheckInClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_create, "method 'onOpenVoicePartyClicked'");
        this.view7f0a0078 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target2.onOpenVoicePartyClicked();
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the fields and listeners drops
     * the links between the fragment and its views.
     */
    public void unbind() {
        VoicePartyFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.vpContent = null;
        target2.tabStrip = null;
        target2.flTab = null;
        target2.bannerView = null;
        this.view7f0a0093.setOnClickListener(null);
        this.view7f0a0093 = null;
        this.view7f0a0081.setOnClickListener(null);
        this.view7f0a0081 = null;
        this.view7f0a0078.setOnClickListener(null);
        this.view7f0a0078 = null;
    }
}
