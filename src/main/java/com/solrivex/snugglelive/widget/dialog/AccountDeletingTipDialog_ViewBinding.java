/*
 * Connects the dialog's two buttons to its click handlers. The constructor finds each required
 * view under the root view and attaches a debouncing listener that forwards the click to the
 * matching handler method. unbind removes both listeners and drops the references, and a null
 * target marks the bindings as cleared.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class AccountDeletingTipDialog_ViewBinding implements Unbinder {
  private AccountDeletingTipDialog target;

  private View continueDeletingView;
  private View cancelDeletingAndLoginInView;

  public AccountDeletingTipDialog_ViewBinding(AccountDeletingTipDialog target) {
    // The window decor view is used as the root, so this constructor only finds the buttons after
    // setContentView has run, which onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDeletingTipDialog_ViewBinding(final AccountDeletingTipDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the handler
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_continue_deleting, "method 'onContinueDeletingClicked'");
    continueDeletingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueDeletingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_delete_and_login_in, "method 'onCandelDeletingAndLoginInClicked'");
    cancelDeletingAndLoginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCandelDeletingAndLoginInClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, which is why the dialog sets its Unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueDeletingView.setOnClickListener(null);
    continueDeletingView = null;
    cancelDeletingAndLoginInView.setOnClickListener(null);
    cancelDeletingAndLoginInView = null;
  }
}
