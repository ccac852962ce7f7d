/*
 * Wires CheckInNormalRewardsDialog to its layout. Views are found in the dialog window's decor
 * view and stored in the dialog's fields, and the frame and close views get click listeners that
 * call onFrameClicked and onCloseClicked. unbind clears all of it. The dialog binds right after
 * setContentView and unbinds once from dismiss.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;

public class CheckInNormalRewardsDialog_ViewBinding implements Unbinder {
  private CheckInNormalRewardsDialog target;

  private View clFrameView;

  private View closeView;

  @UiThread
  public CheckInNormalRewardsDialog_ViewBinding(CheckInNormalRewardsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInNormalRewardsDialog_ViewBinding(final CheckInNormalRewardsDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is missing or of
    // another type, so a layout change shows up at bind time.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_frame, "field 'clFrame' and method 'onFrameClicked'");
    // The frame view is fetched once and serves both the clFrame field and the click listener; the
    // reference is kept so unbind can detach that listener.
    target.clFrame = Utils.castView(view, R.id.cl_frame, "field 'clFrame'", ConstraintLayout.class);
    clFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameClicked();
      }
    });
    target.svgaRewardEffectImageView = Utils.findRequiredViewAsType(source, R.id.svga_reward_effect, "field 'svgaRewardEffectImageView'", SVGAImageView.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRewards'", RecyclerView.class);
    // tv_grand_days is the one view that differs from the grand dialog's binding, which binds
    // tv_content instead.
    target.tvGrandDays = Utils.findRequiredViewAsType(source, R.id.tv_grand_days, "field 'tvGrandDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled its
    // re-enable post, so a double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInNormalRewardsDialog target = this.target;
    // Calling unbind twice throws, so callers must drop their reference after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.clFrame = null;
    target.svgaRewardEffectImageView = null;
    target.rvRewards = null;
    target.tvGrandDays = null;

    // Removing the listeners stops the views from referencing this dialog.
    clFrameView.setOnClickListener(null);
    clFrameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
