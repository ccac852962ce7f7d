/*
 * Binds a PermissionReqTipDialog's title and content labels from its layout and clears them again.
 * Both lookups are required, so a missing id throws during construction; unbind nulls the two
 * fields and throws if called a second time.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PermissionReqTipDialog_ViewBinding implements Unbinder {
  private PermissionReqTipDialog target;

  public PermissionReqTipDialog_ViewBinding(PermissionReqTipDialog target, View source) {
    this.target = target;

    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionReqTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipTitle = null;
    target.tvTipContent = null;
  }
}
