/*
 * Finds the win dialog's three rows, their colour images, amount texts and bird groups by id in a
 * source view and assigns them to the dialog's fields. It also sends clicks on the close view to
 * onClose through a debouncing listener. unbind nulls all twelve fields and detaches the listener.
 * PeryaWinDialog relies on this for its checks of flBirds1 against null, and for the exceptions
 * that its addWinData catches and retries. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PeryaWinDialog_ViewBinding implements Unbinder {
    private PeryaWinDialog target;

    private View dialogCloseView;

    public PeryaWinDialog_ViewBinding(final PeryaWinDialog target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name goes into the message. The layout must therefore contain all twelve views.
        target.llWin1 = Utils.findRequiredViewAsType(source, R.id.ll_win_1, "field 'llWin1'", LinearLayout.class);
        target.llWin2 = Utils.findRequiredViewAsType(source, R.id.ll_win_2, "field 'llWin2'", LinearLayout.class);
        target.llWin3 = Utils.findRequiredViewAsType(source, R.id.ll_win_3, "field 'llWin3'", LinearLayout.class);
        target.ivWinColor1 = Utils.findRequiredViewAsType(source, R.id.iv_win_color_1, "field 'ivWinColor1'", ImageView.class);
        target.ivWinColor2 = Utils.findRequiredViewAsType(source, R.id.iv_win_color_2, "field 'ivWinColor2'", ImageView.class);
        target.ivWinColor3 = Utils.findRequiredViewAsType(source, R.id.iv_win_color_3, "field 'ivWinColor3'", ImageView.class);
        target.tvWinBird1 = Utils.findRequiredViewAsType(source, R.id.tv_win_bird_1, "field 'tvWinBird1'", TextView.class);
        target.tvWinBird2 = Utils.findRequiredViewAsType(source, R.id.tv_win_bird_2, "field 'tvWinBird2'", TextView.class);
        target.tvWinBird3 = Utils.findRequiredViewAsType(source, R.id.tv_win_bird_3, "field 'tvWinBird3'", TextView.class);
        target.flBirds1 = Utils.findRequiredViewAsType(source, R.id.fl_birds_1, "field 'flBirds1'", FrameLayout.class);
        target.flBirds2 = Utils.findRequiredViewAsType(source, R.id.fl_birds_2, "field 'flBirds2'", FrameLayout.class);
        target.flBirds3 = Utils.findRequiredViewAsType(source, R.id.fl_birds_3, "field 'flBirds3'", FrameLayout.class);

        // The quoted text names onClose for the error message if the close view is absent.
        dialogCloseView = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a fast
        // double tap calls onClose once.
        dialogCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        PeryaWinDialog target = this.target;
        // The target is cleared before the fields, so a repeated call fails at this check before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWin1 = null;
        target.llWin2 = null;
        target.llWin3 = null;
        target.ivWinColor1 = null;
        target.ivWinColor2 = null;
        target.ivWinColor3 = null;
        target.tvWinBird1 = null;
        target.tvWinBird2 = null;
        target.tvWinBird3 = null;
        target.flBirds1 = null;
        target.flBirds2 = null;
        target.flBirds3 = null;

        // Detaching the listener stops the close view from calling into a dialog whose bindings
        // are cleared.
        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
    }
}
