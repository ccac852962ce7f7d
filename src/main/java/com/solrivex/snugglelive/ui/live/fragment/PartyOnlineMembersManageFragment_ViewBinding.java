/*
 * Connects PartyOnlineMembersManageFragment to its layout. It looks up the search box and the
 * RecyclerView by id, stores them in the fragment's fields, and attaches a TextWatcher whose
 * onTextChanged forwards to the fragment's onTextChange. unbind reverses this by nulling the
 * fields and detaching the watcher. It throws if called a second time, because target is cleared
 * on the first call.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.ClearEditText;

public class PartyOnlineMembersManageFragment_ViewBinding implements Unbinder {
  private PartyOnlineMembersManageFragment target;

  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  @UiThread
  public PartyOnlineMembersManageFragment_ViewBinding(final PartyOnlineMembersManageFragment target,
      View source) {
    this.target = target;

    View view;
    // The error text names both the field and the handler, since both depend on et_search being in
    // the layout.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChange'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    etSearchView = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int count, int after) {
        target.onTextChange(s, start, count, after);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartyOnlineMembersManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvContent = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}
