/*
 * Looks up the review screen's radio group and wires its back and confirm clicks to the activity.
 * It keeps the clicked views so unbind can detach their listeners and clear the target's field.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.radiogroup.MultiLineRadioGroup;

/**
 * Binds PrivateChatReviewActivity fields and listeners to views in its layout and releases them in unbind.
 */
public class PrivateChatReviewActivity_ViewBinding implements Unbinder {
  private PrivateChatReviewActivity target;

  private View ivBackView;

  private View clConfirmView;

  @UiThread
  public PrivateChatReviewActivity_ViewBinding(PrivateChatReviewActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatReviewActivity_ViewBinding(final PrivateChatReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field or method in
    // that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tag_review, "field 'radioGroup'", MultiLineRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_confirm, "method 'onConfirmClicked'");
    clConfirmView = view;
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
    PrivateChatReviewActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clConfirmView.setOnClickListener(null);
    clConfirmView = null;
  }
}
