/*
 * Binds a WinDialog's five views from a source view into its fields. Clicks on the close button go
 * through a debounced listener to onClose. That button view is also kept here so unbind can detach
 * its listener. unbind nulls every bound field and may be called only once; a second call throws.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class WinDialog_ViewBinding implements Unbinder {
    private WinDialog target;

    private View dialogCloseView;

    public WinDialog_ViewBinding(WinDialog target, View source) {
        this.target = target;

        View view;
        target.tvWinBird = Utils.findRequiredViewAsType(source, R.id.tv_win_bird, "field 'tvWinBird'", TextView.class);
        // The close button serves as both a field and a click target, so it is found once and then
        // cast. A wrong view type fails in castView.
        view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
        target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageButton.class);
        dialogCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.flScreen = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flScreen'", FrameLayout.class);
        target.ivBird = Utils.findRequiredViewAsType(source, R.id.iv_bird, "field 'ivBird'", ImageView.class);
        target.flBirds = Utils.findRequiredViewAsType(source, R.id.fl_birds, "field 'flBirds'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WinDialog target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWinBird = null;
        target.dialogClose = null;
        target.flScreen = null;
        target.ivBird = null;
        target.flBirds = null;

        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
    }
}
