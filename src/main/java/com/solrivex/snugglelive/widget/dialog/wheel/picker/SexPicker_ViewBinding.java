/*
 * Connects SexPicker to layout_sexpicker by finding wheelSex, tvOk and tvCancel as required views,
 * so a missing one fails at once. Debounced clicks on tvOk call ok(), and those on tvCancel call
 * cancel(). unbind clears the field and both listeners once, and throws if it is called again.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;

public class SexPicker_ViewBinding implements Unbinder {
  private SexPicker target;

  private View view2131363225;

  private View view2131363223;

  public SexPicker_ViewBinding(SexPicker target) {
    // Searches the dialog window's decor view, so this only works after the dialog content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public SexPicker_ViewBinding(final SexPicker target, View source) {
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
    SexPicker target = this.target;
    // A null target means unbind already ran, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelSex = null;

    // Listeners are detached first so the views stop calling into the picker.
    view2131363225.setOnClickListener(null);
    view2131363225 = null;
    view2131363223.setOnClickListener(null);
    view2131363223 = null;
  }
}
