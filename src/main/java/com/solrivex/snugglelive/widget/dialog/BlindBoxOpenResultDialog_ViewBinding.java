/*
 * Finds the blind box result dialog's views in a given root, fills its five view fields and wires
 * two click handlers through debouncing listeners. unbind clears those fields and listeners once
 * and throws if called again.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;

public class BlindBoxOpenResultDialog_ViewBinding implements Unbinder {
  private BlindBoxOpenResultDialog target;

  private View view7f0a053b;

  private View view7f0a0176;

  /**
   * Uses the window's decor view as the root, so the dialog's content view must already be set.
   */
  public BlindBoxOpenResultDialog_ViewBinding(BlindBoxOpenResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlindBoxOpenResultDialog_ViewBinding(BlindBoxOpenResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and throws if the view is missing or
    // has the wrong type.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.svga_bb_open_effect, "field 'svgaBBOPenEffect' and method 'onEffectClicked'");
    target.svgaBBOPenEffect = Utils.castView(view, R.id.svga_bb_open_effect, "field 'svgaBBOPenEffect'", SVGAImageView.class);
    view7f0a053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectClicked();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvGifts = Utils.findRequiredViewAsType(source, R.id.rv_gifts, "field 'rvGifts'", RecyclerView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    // dialog_close has a handler but no field, so it is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    view7f0a0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindBoxOpenResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null, which is why its animation, decode and reveal
    // callbacks check them.
    target.clRoot = null;
    target.svgaBBOPenEffect = null;
    target.llContent = null;
    target.rvGifts = null;
    target.tvTotalValue = null;

    // Removing the listeners drops the anonymous classes that still reference the dialog.
    view7f0a053b.setOnClickListener(null);
    view7f0a053b = null;
    view7f0a0176.setOnClickListener(null);
    view7f0a0176 = null;
  }
}
