/*
 * Fills the invite-seat dialog's title and seat-list fields and connects its cancel and confirm
 * buttons to their handlers through debouncing click listeners. The source must be the inflated
 * dialog layout. unbind clears both fields, removes both listeners and marks itself cleared, so it
 * may run only once.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class AcotrInviteSeatDialog_ViewBinding implements Unbinder {
  private AcotrInviteSeatDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public AcotrInviteSeatDialog_ViewBinding(AcotrInviteSeatDialog target, View source) {
    this.target = target;

    View view;
    // These typed lookups throw if the id is missing or if the view has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSeats = Utils.findRequiredViewAsType(source, R.id.rv_seats, "field 'rvSeats'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancleClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so its fields can still be cleared after this.target is set to
    // null.
    AcotrInviteSeatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvSeats = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
