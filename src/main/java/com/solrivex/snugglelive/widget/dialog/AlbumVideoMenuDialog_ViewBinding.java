/*
 * Connects the album menu dialog's fields and click handlers to views in its inflated layout, and
 * can undo that later. The constructor looks up four required views. Two of them are cast into the
 * dialog's TextView fields, and all four get click listeners that call the matching handler. Each
 * view is kept in a field so unbind can detach its listener. unbind works once: it clears the
 * target, the fields and the listeners, and a second call throws.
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

public class AlbumVideoMenuDialog_ViewBinding implements Unbinder {
  private AlbumVideoMenuDialog target;

  private View view7f0a06cd;

  private View view7f0a06de;

  private View view7f0a0708;

  private View view7f0a05d9;

  @UiThread
  public AlbumVideoMenuDialog_ViewBinding(AlbumVideoMenuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_unset_top, "field 'tvUnsetTop' and method 'onUnsetTopClicked'");
    target.tvUnsetTop = Utils.castView(view, R.id.tv_unset_top, "field 'tvUnsetTop'", TextView.class);
    view7f0a0708 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap cannot push two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsetTopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_top, "field 'tvSetTop' and method 'onSetTopClicked'");
    target.tvSetTop = Utils.castView(view, R.id.tv_set_top, "field 'tvSetTop'", TextView.class);
    view7f0a06de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetTopClicked();
      }
    });
    // tv_remove_video and tv_cancel have handlers but no field in the dialog, so they are kept
    // only for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_remove_video, "method 'onAddtoBlacklistClick'");
    view7f0a06cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddtoBlacklistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCandelClick'");
    view7f0a05d9 = view;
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
    AlbumVideoMenuDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnsetTop = null;
    target.tvSetTop = null;

    // Clearing the listeners drops the anonymous classes that still hold the dialog.
    view7f0a0708.setOnClickListener(null);
    view7f0a0708 = null;
    view7f0a06de.setOnClickListener(null);
    view7f0a06de = null;
    view7f0a06cd.setOnClickListener(null);
    view7f0a06cd = null;
    view7f0a05d9.setOnClickListener(null);
    view7f0a05d9 = null;
  }
}
