/*
 * Connects VIPCenterActivity's five view fields and its two click handlers to the layout, and
 * clears them again in unbind. Each view with a listener is also kept here, so unbind can detach
 * it. Calling unbind a second time throws.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class VIPCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the second-call check tests.
   */
  private VIPCenterActivity target;

  /**
   * Kept only for detaching listeners; ivVipRenewView has no matching field in the activity.
   */
  private View ivOpenVIPView;

  private View toolbarBackView;

  private View ivVipRenewView;

  public VIPCenterActivity_ViewBinding(VIPCenterActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    View view;
    target.cbVIP = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVIP'", CheckBox.class);
    target.tvVIPDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVIPDuration'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVIP' and method 'onOpenVIPClicked'");
    target.ivOpenVIP = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVIP'", ImageView.class);
    ivOpenVIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenVIPClicked();
      }
    });
    target.clAlreadyVIP = Utils.findRequiredViewAsType(source, R.id.cl_already_vip, "field 'clAlreadyVIP'", ConstraintLayout.class);
    target.clNotVIP = Utils.findRequiredViewAsType(source, R.id.cl_not_vip, "field 'clNotVIP'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    // The renew view and the open view both call onOpenVIPClicked, so both lead to the same
    // screen.
    view = Utils.findRequiredView(source, R.id.iv_vip_renew, "method 'onOpenVIPClicked'");
    ivVipRenewView = view;
    // Debounced, so a quick double tap does not start OpenVIPActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenVIPClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VIPCenterActivity target = this.target;
    // A second call finds target already null and throws instead of clearing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are dropped before the listeners are removed; after this the
    // activity must not touch its bound views.
    target.cbVIP = null;
    target.tvVIPDuration = null;
    target.ivOpenVIP = null;
    target.clAlreadyVIP = null;
    target.clNotVIP = null;

    ivOpenVIPView.setOnClickListener(null);
    ivOpenVIPView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivVipRenewView.setOnClickListener(null);
    ivVipRenewView = null;
  }
}
