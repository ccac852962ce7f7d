/*
 * Finds the jackpot dialog's tier image and two text views by id in a source view and assigns them
 * to the dialog's fields. It also sends clicks on the close view to onClose through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PeryaJackpotDistributionInfoDialog_ViewBinding implements Unbinder {
    private PeryaJackpotDistributionInfoDialog target;

    private View dialogCloseView;

    /**
     * Only this two-argument constructor exists, so the caller supplies the root view.
     * ButterKnife.bind(this, view) in the dialog passes the inflated layout.
     */
    public PeryaJackpotDistributionInfoDialog_ViewBinding(final PeryaJackpotDistributionInfoDialog target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name goes into the message. The layout must therefore contain all three views.
        target.ivJackpotPercentage = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_percentage, "field 'ivJackpotPercentage'", ImageView.class);
        target.tvJackpotAmount = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_amount, "field 'tvJackpotAmount'", TextView.class);
        target.tvNumberOfWinners = Utils.findRequiredViewAsType(source, R.id.tv_number_of_winners, "field 'tvNumberOfWinners'", TextView.class);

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
        PeryaJackpotDistributionInfoDialog target = this.target;
        // The target is cleared before the fields, so a repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJackpotPercentage = null;
        target.tvJackpotAmount = null;
        target.tvNumberOfWinners = null;
        // Detaching the listener stops the close view from calling into a dialog whose bindings
        // are already gone.
        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
    }
}
