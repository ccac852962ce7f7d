/*
 * Binds AnchorFansActivity's list and refresh-layout fields to views in its layout and sends
 * toolbar back clicks to onBackClicked. unbind reverses each of these steps.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class AnchorFansActivity_ViewBinding implements Unbinder {
    private AnchorFansActivity target;

    private View toolbarBackView;

    public AnchorFansActivity_ViewBinding(AnchorFansActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorFansActivity_ViewBinding(final AnchorFansActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type, and the description string names the
        // field in that error.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
        toolbarBackView = view1;
        // The debouncing listener suppresses rapid repeat clicks, so finish is not triggered twice
        // by one burst of taps.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AnchorFansActivity target = this.target;
        // A second unbind call fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvContent = null;
        target.mSwipeLayout = null;
        // Detaching the listener drops the click handler's reference to the activity.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
