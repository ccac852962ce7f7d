/*
 * Binds EditActivity's views and handlers. The constructor finds each required view under the root
 * and assigns the activity's fields, then adds a text watcher on the description field and
 * debounced click listeners on the toolbar back and right title views. unbind clears those fields
 * and detaches the watcher and listeners, and it may run only once.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.ClearEditText;
import com.solrivex.snugglelive.widget.ToolbarControl;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View etEditDesView;

  /**
   * The exact watcher instance is kept so unbind can remove it; removing a different instance
   * would leave this one attached.
   */
  private TextWatcher etEditDesTextWatcher;

  private View toolbarBackView;

  private View toolbarRightTitleView;

  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etText'", ClearEditText.class);
    target.toolbarControl = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarControl'", ToolbarControl.class);
    // A single lookup serves both the etEditDes field and the onTextChange watcher.
    view = Utils.findRequiredView(source, R.id.et_edit_des, "field 'etEditDes' and method 'onTextChange'");
    target.etEditDes = Utils.castView(view, R.id.et_edit_des, "field 'etEditDes'", EditText.class);
    etEditDesView = view;
    // Only onTextChanged forwards to the activity, passing all four arguments unchanged; the
    // before and after callbacks do nothing.
    etEditDesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etEditDesTextWatcher);
    target.llEditDes = Utils.findRequiredViewAsType(source, R.id.ll_edit_des, "field 'llEditDes'", LinearLayout.class);
    target.tvSizeHint = Utils.findRequiredViewAsType(source, R.id.tv_size_hint, "field 'tvSizeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Clicks on the right title run onComplete, which checks and submits the edit.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onComplete'");
    toolbarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.toolbarControl = null;
    target.etEditDes = null;
    target.llEditDes = null;
    target.tvSizeHint = null;

    ((TextView) etEditDesView).removeTextChangedListener(etEditDesTextWatcher);
    etEditDesTextWatcher = null;
    etEditDesView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
  }
}
