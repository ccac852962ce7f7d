/*
 * Connects BankNamePicker to its layout by looking up the wheel, tvOk and tvCancel by id. Each
 * lookup is a required one, so a missing view fails at once. Clicks on tvOk call ok() and clicks
 * on tvCancel call cancel(), both through debouncing listeners. unbind undoes all of this once and
 * throws if it is called again.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;

public class BankNamePicker_ViewBinding implements Unbinder {
  private BankNamePicker target;

  private View view2131363225;

  private View view2131363223;

  public BankNamePicker_ViewBinding(BankNamePicker target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankNamePicker_ViewBinding(final BankNamePicker target, View source) {
    this.target = target;

    View view;
    target.wheelBankName = Utils.findRequiredViewAsType(source, R.id.wheelBankName, "field 'wheelBankName'", WheelView.class);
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
    BankNamePicker target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails here instead
    // of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelBankName = null;

    // Listeners are removed before the view references are dropped, so later clicks no longer
    // reach the picker.
    view2131363225.setOnClickListener(null);
    view2131363225 = null;
    view2131363223.setOnClickListener(null);
    view2131363223 = null;
  }
}
