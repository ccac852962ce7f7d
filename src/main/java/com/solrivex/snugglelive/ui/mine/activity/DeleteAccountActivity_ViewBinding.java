/*
 * Wires the account-deletion screen's views to its activity. The constructor looks up each
 * required view under the given root, stores it on the activity or keeps it here, and installs
 * listeners that forward check changes and clicks to activity methods. unbind reverses that work
 * once: it clears the activity's view fields and removes every listener it set. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be set
 * already.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeleteAccountActivity target;

  /**
   * Views are kept here only so unbind can remove the listeners installed on them.
   */
  private View rbReadTipView;

  private View deleteAccountView;

  private View giveUpToDeleteView;

  private View toolbarBackView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    target.tvDeleteAccountPrivilege5 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_privilege_5, "field 'tvDeleteAccountPrivilege5'", TextView.class);
    View view;
    // Throws if the id is not found under source; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rb_read_tip, "field 'rbReadTip' and method 'onReadCheckedChanged'");
    target.rbReadTip = Utils.castView(view, R.id.rb_read_tip, "field 'rbReadTip'", RadioButton.class);
    rbReadTipView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the button argument is dropped.
        target.onReadCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_account, "method 'onDeleteAccountClicked'");
    deleteAccountView = view;
    // The debounced listener ignores further clicks until it re-enables itself, so a quick double
    // tap runs onDeleteAccountClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up_to_delete, "method 'onGiveUpToDeleteAccountClicked'");
    giveUpToDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiveUpToDeleteAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // Calling unbind a second time fails here instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteAccountPrivilege5 = null;
    target.rbReadTip = null;

    ((CompoundButton) rbReadTipView).setOnCheckedChangeListener(null);
    rbReadTipView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    giveUpToDeleteView.setOnClickListener(null);
    giveUpToDeleteView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
