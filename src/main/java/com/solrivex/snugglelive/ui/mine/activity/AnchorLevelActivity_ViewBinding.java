/*
 * Binds AnchorLevelActivity's five view fields (name, level badge, experience text, progress bar
 * and levels list) to views in its layout. It also routes toolbar back clicks to onBackClicked,
 * and unbind clears every one of these references.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class AnchorLevelActivity_ViewBinding implements Unbinder {
    private AnchorLevelActivity target;

    private View toolbarBackView;

    public AnchorLevelActivity_ViewBinding(AnchorLevelActivity target) {
        // Uses the window's decor view as the root, which works only after setContentView has run,
        // as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorLevelActivity_ViewBinding(final AnchorLevelActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted text names the field in that error.
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvExperienceDes = Utils.findRequiredViewAsType(source, R.id.tv_experience_des, "field 'tvExperienceDes'", TextView.class);
        target.pbLevelExp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pbLevelExp'", ProgressBar.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
        toolbarBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a burst of taps does not call
        // onBackClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AnchorLevelActivity target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvUsername = null;
        target.tvLevel = null;
        target.tvExperienceDes = null;
        target.pbLevelExp = null;
        target.rvContent = null;
        // Clearing the listener drops the click handler's reference to the activity.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
