/*
 * Connects McnMembersActivity's WebView and toolbar fields and its back button to views found
 * under a source view, which defaults to the window's decor view. Required lookups fail at bind
 * time if an id is absent. unbind clears those fields and detaches the click listener.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.ToolbarControl;

public class McnMembersActivity_ViewBinding implements Unbinder {
  private McnMembersActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view2131363204;

  public McnMembersActivity_ViewBinding(McnMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public McnMembersActivity_ViewBinding(final McnMembersActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_customer_service, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarControl.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view2131363204 = view;
    // Debounced taps call onBack, which goes back in page history before finishing the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    McnMembersActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the activity.
    view2131363204.setOnClickListener(null);
    view2131363204 = null;
  }
}
