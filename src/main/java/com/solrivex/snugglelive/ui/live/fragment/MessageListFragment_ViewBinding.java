/*
 * Sets the fragment's new-messages label field from R.id.tv_new_messages and sends that view's
 * clicks to onNewMessagesClicked. unbind clears the field and removes the listener again.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.DrawableTextView;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * Kept here so unbind can detach the click listener from the same view after the fragment's
   * field is cleared.
   */
  private View tvNewMessagesView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_new_messages, "field 'tvNewMessges' and method 'onNewMessagesClicked'");
    target.tvNewMessges = Utils.castView(view, R.id.tv_new_messages, "field 'tvNewMessges'", DrawableTextView.class);
    tvNewMessagesView = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a fast
    // double tap does not take two mentions off the queue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMessagesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewMessges = null;

    tvNewMessagesView.setOnClickListener(null);
    tvNewMessagesView = null;
  }
}
