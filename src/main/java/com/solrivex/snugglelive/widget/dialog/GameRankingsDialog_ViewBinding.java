/*
 * Looks up the record list, the title and the close button of the rankings dialog and stores them
 * in the dialog's fields. Only the close button gets a click listener, which forwards through a
 * debouncing wrapper to onClose. unbind clears the three fields, detaches that listener, and
 * throws if it is called twice.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

/**
 * Binds GameRankingsDialog fields and listeners to views in its layout and releases them in unbind.
 */
public class GameRankingsDialog_ViewBinding implements Unbinder {
  private GameRankingsDialog target;

  /**
   * Kept only so that unbind can remove the close listener.
   */
  private View dialogCloseView;

  @UiThread
  public GameRankingsDialog_ViewBinding(final GameRankingsDialog target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing or the view is not a RecyclerView.
    target.rvGame1Record = Utils.findRequiredViewAsType(source, R.id.rv_game1Record, "field 'rvGame1Record'", RecyclerView.class);
    target.tvRankingsTitle = Utils.findRequiredViewAsType(source, R.id.tv_rankings_title, "field 'tvRankingsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageButton.class);
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankingsDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGame1Record = null;
    target.dialogClose = null;
    target.tvRankingsTitle = null;

    // The listener captures the dialog, so it is removed to drop that reference.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
