/*
 * Binds a PeryaHistroyDialog's statistics container and game-record list from a source view, and
 * sends clicks on the close view to the dialog's onClose through a debouncing listener. The
 * constructor fills the dialog's fields and keeps the close view. unbind clears them and detaches
 * the listener, and it may run only once, because a second call throws IllegalStateException.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PeryaHistroyDialog_ViewBinding implements Unbinder {
    private PeryaHistroyDialog target;

    private View dialogCloseView;

    public PeryaHistroyDialog_ViewBinding(PeryaHistroyDialog target) {
        // With no source view given, lookups search the dialog window's decor view, so the dialog
        // must already have a window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PeryaHistroyDialog_ViewBinding(final PeryaHistroyDialog target, View source) {
        this.target = target;
        target.llColorStatistics = Utils.findRequiredViewAsType(source, R.id.ll_statisticks, "field 'llColorStatistics'", LinearLayout.class);
        target.rvGameRecord = Utils.findRequiredViewAsType(source, R.id.rv_gameRecord, "field 'rvGameRecord'", RecyclerView.class);

        // The quoted text names onClose for the error message if the close view is missing from
        // the layout.
        dialogCloseView = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
        dialogCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        PeryaHistroyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llColorStatistics = null;
        target.rvGameRecord = null;

        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
    }
}
