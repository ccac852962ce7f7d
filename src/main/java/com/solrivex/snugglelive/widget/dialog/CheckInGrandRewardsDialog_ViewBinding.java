/*
 * Connects a CheckInGrandRewardsDialog to its layout. The one-argument constructor searches the
 * dialog window's decor view, stores each required view in the dialog's fields, and wires the
 * frame and close taps to onFrameClicked and onCloseClicked. unbind reverses this, and the dialog
 * calls it once from dismiss.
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

public class CheckInGrandRewardsDialog_ViewBinding implements Unbinder {
  private CheckInGrandRewardsDialog target;

  private View clFrameView;

  private View closeView;

  @UiThread
  public CheckInGrandRewardsDialog_ViewBinding(CheckInGrandRewardsDialog target) {
    // The decor view must already hold the inflated layout, so the dialog binds only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInGrandRewardsDialog_ViewBinding(final CheckInGrandRewardsDialog target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or has the
    // wrong type, instead of leaving a null field.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_frame, "field 'clFrame' and method 'onFrameClicked'");
    target.clFrame = Utils.castView(view, R.id.cl_frame, "field 'clFrame'", ConstraintLayout.class);
    clFrameView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled a
    // re-enable post queued by the first, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameClicked();
      }
    });
    target.svgaRewardEffectImageView = Utils.findRequiredViewAsType(source, R.id.svga_reward_effect, "field 'svgaRewardEffectImageView'", SVGAImageView.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRewards'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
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
    CheckInGrandRewardsDialog target = this.target;
    // A second unbind throws, which is why the dialog nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.clFrame = null;
    target.svgaRewardEffectImageView = null;
    target.rvRewards = null;
    target.tvContent = null;

    // Clearing the listeners removes the views' references back to the dialog.
    clFrameView.setOnClickListener(null);
    clFrameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
