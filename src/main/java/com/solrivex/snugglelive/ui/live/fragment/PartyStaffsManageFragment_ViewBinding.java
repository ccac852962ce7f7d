/*
 * Connects a PartyStaffsManageFragment to its layout. The constructor finds the search box, the
 * list and the refresh layout in the source view and stores them in the fragment's fields. It also
 * routes editor actions, text changes and search-button clicks to the fragment's handlers. unbind
 * reverses all of this and may run only once.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.ClearEditText;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class PartyStaffsManageFragment_ViewBinding implements Unbinder {
  private PartyStaffsManageFragment target;

  private View view7f0a01a8;

  /**
   * Kept so that unbind can hand this same instance to removeTextChangedListener, which leaves any
   * other watcher in place.
   */
  private TextWatcher view7f0a01a8TextWatcher;

  private View view7f0a06d8;

  @UiThread
  public PartyStaffsManageFragment_ViewBinding(final PartyStaffsManageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if et_search is absent, naming the field and both methods. The one view is then cast
    // once for the field and once for each listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch', method 'onEditorAction', and method 'onTextChange'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view7f0a01a8 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned unchanged, so true there consumes the action and
        // false lets the default handling run.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view7f0a01a8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01a8TextWatcher);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    view7f0a06d8 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // posted re-enable has run, so a quick double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyStaffsManageFragment target = this.target;
    // The target is cleared before any view is touched, so a second call throws here and does
    // nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvContent = null;
    target.mSwipeLayout = null;

    ((TextView) view7f0a01a8).setOnEditorActionListener(null);
    ((TextView) view7f0a01a8).removeTextChangedListener(view7f0a01a8TextWatcher);
    // Both listeners were detached above while the view was still reachable through this field.
    view7f0a01a8TextWatcher = null;
    view7f0a01a8 = null;

    view7f0a06d8.setOnClickListener(null);
    view7f0a06d8 = null;
  }
}
