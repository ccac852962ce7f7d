/*
 * Connects a CloseMinorModeDialog to the views inside a source view. It stores the password
 * EditText in the dialog and wires a checkbox and three other views to dialog methods. Each wired
 * view is kept in a field so that unbind can detach its listener later. The constructor does every
 * lookup, and unbind may run only once afterwards.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class CloseMinorModeDialog_ViewBinding implements Unbinder {
  private CloseMinorModeDialog target;

  private View view7f0a00bf;

  private View view7f0a06c6;

  private View view7f0a05d9;

  private View view7f0a05f2;

  public CloseMinorModeDialog_ViewBinding(final CloseMinorModeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when et_password is missing or is not an EditText. The quoted
    // text names the field in that error.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_show_password, "method 'onPasswordShowChanged'");
    // The view is kept only so unbind can clear its listener. The field names are opaque and are
    // left as they stand.
    view7f0a00bf = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPasswordShowChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recover_password, "method 'onRecoverPasswordClicked'");
    view7f0a06c6 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onRecoverPasswordClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecoverPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
    view7f0a05d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    view7f0a05f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CloseMinorModeDialog target = this.target;
    // The first call sets target to null, so a second unbind throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;

    ((CompoundButton) view7f0a00bf).setOnCheckedChangeListener(null);
    // With the listeners removed, the views can no longer call into the dialog after unbinding.
    view7f0a00bf = null;
    view7f0a06c6.setOnClickListener(null);
    view7f0a06c6 = null;
    view7f0a05d9.setOnClickListener(null);
    view7f0a05d9 = null;
    view7f0a05f2.setOnClickListener(null);
    view7f0a05f2 = null;
  }
}
