/*
 * Connects SexualOritationPicker to its layout by requiring wheelSex, tvOk and tvCancel, so a
 * missing id fails at once. Debounced clicks on tvOk call ok(), and those on tvCancel call
 * cancel(). unbind clears the wheel field and both click listeners, and works only once.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;

public class SexualOritationPicker_ViewBinding implements Unbinder {
  private SexualOritationPicker target;

  private View view2131363225;

  private View view2131363223;

  public SexualOritationPicker_ViewBinding(SexualOritationPicker target) {
    // Uses the dialog window's decor view as the search root, which needs the content view already
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public SexualOritationPicker_ViewBinding(final SexualOritationPicker target, View source) {
    this.target = target;

    View view;
    target.wheelSex = Utils.findRequiredViewAsType(source, R.id.wheelSex, "field 'wheelSex'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'ok'");
    view2131363225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
    view2131363223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    SexualOritationPicker target = this.target;
    // target is cleared on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelSex = null;

    // Removing the listeners before dropping the references stops later clicks from reaching a
    // picker that is no longer bound.
    view2131363225.setOnClickListener(null);
    view2131363225 = null;
    view2131363223.setOnClickListener(null);
    view2131363223 = null;
  }
}
