/*
 * Connects LoginActivity to its layout. Four views are stored in the activity's fields, seven get
 * click handlers, and the protocol checkbox gets a checked-change handler; each handler forwards
 * to a method on the activity. The bound views are also kept here so unbind can later remove every
 * listener and null the activity's fields, after which the binding cannot be used again.
 */
package com.solrivex.snugglelive.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

/**
 * Binds LoginActivity fields and listeners to views in its layout and releases them in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ibProtocolView;

  private View tvPhoneLoginView;

  private View ivMoreMethodView;

  private View btnPhoneLoginView;

  private View tvProtocolView;

  private View tvPrivacyPolicyView;

  private View ivWechatLoginView;

  private View tvQueryIcpView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds from the window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Field only: this view gets no listener, so unbind only clears the field.
    target.ivPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_passwordLogin, "field 'ivPasswordLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_protocol, "field 'ibProtocol' and method 'onPrivacyAgreeChanged'");
    // castView throws if the view at this id is not a CheckBox. The same view serves as both the
    // field and the listener source.
    target.ibProtocol = Utils.castView(view, R.id.ib_protocol, "field 'ibProtocol'", CheckBox.class);
    ibProtocolView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPrivacyAgreeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoneLogin, "field 'ivPhoneLogin' and method 'phoneLogin'");
    target.ivPhoneLogin = Utils.castView(view, R.id.tv_phoneLogin, "field 'ivPhoneLogin'", ImageView.class);
    tvPhoneLoginView = view;
    // Debouncing drops extra clicks until a reset posted to the main thread runs, so one quick
    // double tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_method, "field 'ivMoreMethod' and method 'onMoreMethodClicked'");
    target.ivMoreMethod = Utils.castView(view, R.id.iv_more_method, "field 'ivMoreMethod'", ImageView.class);
    ivMoreMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMethodClicked();
      }
    });
    // Listener only, with no field: the view is kept in btnPhoneLoginView just so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'phoneOneLogin'");
    btnPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOneLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'goProtocol'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'goPrivacyPolicy'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacyPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'thirdPartLogin'");
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdPartLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query_icp, "method 'onQueryICP'");
    tvQueryIcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryICP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners. The checked-change listener is removed through a
    // CompoundButton cast, matching how it was set.
    target.ibProtocol = null;
    target.ivMoreMethod = null;
    target.ivPasswordLogin = null;
    target.ivPhoneLogin = null;

    ((CompoundButton) ibProtocolView).setOnCheckedChangeListener(null);
    ibProtocolView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    ivMoreMethodView.setOnClickListener(null);
    ivMoreMethodView = null;
    btnPhoneLoginView.setOnClickListener(null);
    btnPhoneLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    tvQueryIcpView.setOnClickListener(null);
    tvQueryIcpView = null;
  }
}
