/*
 * Connects a TeenPattiHistoryDialog to its views. The constructor finds the RecyclerView and close
 * button, stores them on the dialog, and routes clicks on the close button to onClose; unbind
 * clears those fields and the listener, and throws if called twice.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class TeenPattiHistoryDialog_ViewBinding implements Unbinder {
  private TeenPattiHistoryDialog target;

  private View view2131362166;

  /**
   * For a dialog, views are searched in its window's decor view, so the content view must already
   * be set.
   */
  public TeenPattiHistoryDialog_ViewBinding(TeenPattiHistoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeenPattiHistoryDialog_ViewBinding(final TeenPattiHistoryDialog target, View source) {
    this.target = target;

    View view;
    target.rvGame1Record = Utils.findRequiredViewAsType(source, R.id.rv_game1Record, "field 'rvGame1Record'", RecyclerView.class);
    // The close button is found once and used both for the dialogClose field and for the listener
    // that calls onClose.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageButton.class);
    view2131362166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    TeenPattiHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGame1Record = null;
    target.dialogClose = null;

    view2131362166.setOnClickListener(null);
    view2131362166 = null;
  }
}
