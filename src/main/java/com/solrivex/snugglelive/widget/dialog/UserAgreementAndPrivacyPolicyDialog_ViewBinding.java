/*
 * Routes clicks on four views of a UserAgreementAndPrivacyPolicyDialog layout (protocol, privacy
 * policy, agree and exit) to its handlers, each receiving the clicked view. The dialog gets no
 * view fields from this binding, so unbind only detaches the four listeners and drops the held
 * views. A second unbind throws IllegalStateException.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class UserAgreementAndPrivacyPolicyDialog_ViewBinding implements Unbinder {
  private UserAgreementAndPrivacyPolicyDialog target;

  private View view2131362230;

  private View view2131362350;

  private View view2131361914;

  private View view2131362167;

  /**
   * Each id must exist under source; otherwise ButterKnife's Utils throws with the method name
   * from the description string.
   */
  public UserAgreementAndPrivacyPolicyDialog_ViewBinding(
      final UserAgreementAndPrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'goProtocol'");
    view2131362230 = view;
    // Debounced, so a second tap that lands before ButterKnife re-enables clicks does not call
    // goProtocol again; the other three listeners behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'goPrivacyPolicy'");
    view2131362350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacyPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onAgreeUserAgreementAndPrivacyPolicy'");
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeUserAgreementAndPrivacyPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onExitClicked'");
    view2131362167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementAndPrivacyPolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only listeners need clearing here, because the constructor set no fields on target.
    this.target = null;

    view2131362230.setOnClickListener(null);
    view2131362230 = null;
    view2131362350.setOnClickListener(null);
    view2131362350 = null;
    view2131361914.setOnClickListener(null);
    view2131361914 = null;
    view2131362167.setOnClickListener(null);
    view2131362167 = null;
  }
}
