/*
 * Wires five rows of the blog menu to the dialog. The constructor looks up each row by id, stores
 * four of them in the dialog's fields, and gives every row a debouncing click listener that
 * forwards to the matching dialog method. The binding keeps its own reference to each clicked view
 * so that unbind can detach the listeners after it clears the fields. It must be built on the UI
 * thread from a layout holding all five ids, and unbind may run only once.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

/**
 * Binds BlogMenuDialog fields and listeners to views in its layout and releases them in unbind.
 */
public class BlogMenuDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BlogMenuDialog target;

  /**
   * These view references exist only so that unbind can remove the listeners.
   */
  private View tvReportView;

  private View tvDeleteView;

  private View tvSetTopView;

  private View tvUnsetTopView;

  private View tvCancelView;

  @UiThread
  public BlogMenuDialog_ViewBinding(final BlogMenuDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; findRequiredView reports it in its error
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onReportClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    // Repeated rapid clicks are collapsed by the debouncing listener, so a double tap does not
    // fire the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteBlogClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBlogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_top, "field 'tvSetTop' and method 'onSetTopClickde'");
    target.tvSetTop = Utils.castView(view, R.id.tv_set_top, "field 'tvSetTop'", TextView.class);
    tvSetTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetTopClickde();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unset_top, "field 'tvUnsetTop' and method 'onUnsetTopClicked'");
    target.tvUnsetTop = Utils.castView(view, R.id.tv_unset_top, "field 'tvUnsetTop'", TextView.class);
    tvUnsetTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsetTopClicked();
      }
    });
    // The cancel row has no field in the dialog, so it is only looked up and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCandelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCandelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogMenuDialog target = this.target;
    // A second call throws here instead of clearing already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvDelete = null;
    target.tvUnsetTop = null;
    target.tvSetTop = null;

    // Each listener captures the dialog, so removing it stops the view from keeping the dialog
    // alive.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSetTopView.setOnClickListener(null);
    tvSetTopView = null;
    tvUnsetTopView.setOnClickListener(null);
    tvUnsetTopView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
