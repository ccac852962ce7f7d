/*
 * Binds a SetMinorModePasswordDialog to views found under a source view. The constructor stores
 * the two password EditTexts in the dialog's fields and connects two check buttons and two
 * clickable views to the dialog's callbacks. It keeps those four views so that unbind can detach
 * their listeners and clear the dialog's fields. unbind works once; a second call throws.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class SetMinorModePasswordDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SetMinorModePasswordDialog target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View cbShowPassword;

  private View cbShowPasswordAgain;

  private View tvCancel;

  private View tvConfirm;

  public SetMinorModePasswordDialog_ViewBinding(SetMinorModePasswordDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text goes into that error message.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_show_password, "method 'onPasswordShowChanged'");
    cbShowPassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPasswordShowChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_show_password_again, "method 'onPasswordAgainShowChanged'");
    cbShowPasswordAgain = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPasswordAgainShowChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
    tvCancel = view;
    // The debouncing listener drops a repeat click that comes before it resets, so a quick double
    // tap calls onCancelClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetMinorModePasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared first, so a later unbind throws even though views are still
    // being released below.
    this.target = null;

    target.etPassword = null;
    target.etPasswordAgain = null;

    ((CompoundButton) cbShowPassword).setOnCheckedChangeListener(null);
    cbShowPassword = null;
    ((CompoundButton) cbShowPasswordAgain).setOnCheckedChangeListener(null);
    cbShowPasswordAgain = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
