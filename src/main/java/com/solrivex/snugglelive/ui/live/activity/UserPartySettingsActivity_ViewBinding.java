/*
 * Connects UserPartySettingsActivity to its layout in the ButterKnife style. The constructor looks
 * up seven views by id and stores the two image views into the activity's fields. It gives every
 * view a debouncing click listener that calls the matching activity method. Each found view is
 * also kept in a field of its own, so unbind can detach exactly those listeners later. The object
 * is single-use: unbind clears the target first and throws IllegalStateException if called again.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class UserPartySettingsActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; once it is null, the binding has already been
     * cleared.
     */
    private UserPartySettingsActivity target;

    private View partyEffectView;
    private View earReturnView;
    private View partyCloseUpView;
    private View partyExitView;
    private View partyReportView;
    private View partyShareView;
    private View rootView;

    public UserPartySettingsActivity_ViewBinding(UserPartySettingsActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // content set by setContentView, which therefore has to run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UserPartySettingsActivity_ViewBinding(final UserPartySettingsActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and the string only names the field and
        // method in that error. The same view is then cast to ImageView for the field and reused
        // for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_party_effect, "field 'ivPartyEffect' and method 'onPartyEffectClicked'");
        target.ivPartyEffect = Utils.castView(view, R.id.iv_party_effect, "field 'ivPartyEffect'", ImageView.class);
        partyEffectView = view;
        // DebouncingOnClickListener forwards to doClick while dropping taps that repeat too
        // quickly, so a single tap toggles the setting once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPartyEffectClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ear_return, "field 'ivEarRetrun' and method 'onEarReturnClicked'");
        target.ivEarRetrun = Utils.castView(view, R.id.iv_ear_return, "field 'ivEarRetrun'", ImageView.class);
        earReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onEarReturnClicked();
            }
        });
        // Views with only a click method get no activity field; this binder's field is the only
        // handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.iv_party_close_up, "method 'onPartyCloseUpClicked'");
        partyCloseUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPartyCloseUpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_party_exit, "method 'onPartyExitClicked'");
        partyExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPartyExitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_party_report, "method 'onReportClicked'");
        partyReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onReportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_party_share, "method 'onShareClicked'");
        partyShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onShareClicked();
            }
        });
        // With this listener set, taps that reach the root view run onConfirmClicked.
        view = Utils.findRequiredView(source, R.id.cl_root, "method 'onConfirmClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onConfirmClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserPartySettingsActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two fields set in the constructor are cleared in the activity; the other view
        // references live in this binder.
        target.ivPartyEffect = null;
        target.ivEarRetrun = null;

        // Removing each listener drops the inner-class reference to the activity that the view
        // would otherwise keep.
        partyEffectView.setOnClickListener(null);
        partyEffectView = null;
        earReturnView.setOnClickListener(null);
        earReturnView = null;
        partyCloseUpView.setOnClickListener(null);
        partyCloseUpView = null;
        partyExitView.setOnClickListener(null);
        partyExitView = null;
        partyReportView.setOnClickListener(null);
        partyReportView = null;
        partyShareView.setOnClickListener(null);
        partyShareView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
