/*
 * Fills the two view fields of RecommendUsersFragment from the inflated layout and fails if either
 * id is missing or has the wrong type. unbind nulls both fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class RecommendUsersFragment_ViewBinding implements Unbinder {
    private RecommendUsersFragment target;

    public RecommendUsersFragment_ViewBinding(RecommendUsersFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
    }

    @Override
    public void unbind() {
        RecommendUsersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.mSwipeLayout = null;
    }
}
