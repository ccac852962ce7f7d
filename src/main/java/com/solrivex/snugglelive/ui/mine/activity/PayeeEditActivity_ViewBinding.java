/*
 * Connects PayeeEditActivity's annotated fields and handlers to its views. The constructor finds
 * each required view by id under the given root (the window decor view in the one-argument form),
 * casts it to the field's type and stores it on the target. It attaches a TextWatcher to the
 * card-number field and debounced click listeners to six clickable views. unbind reverses all of
 * this: it nulls the target's fields and detaches every listener, and it may run only once.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PayeeEditActivity_ViewBinding implements Unbinder {
  private PayeeEditActivity target;

  private View etCardNoView;
  /**
   * The watcher is kept so unbind can remove the same instance it added.
   */
  private TextWatcher etCardNoTextWatcher;
  private View btnSelectBankNameView;
  private View toolbarBackView;
  private View deleteBankCardView;
  private View confirmView;
  private View selectProvinceView;
  private View selectCityView;

  /**
   * Binds against the whole window, so every id must be present in the activity's layout.
   */
  public PayeeEditActivity_ViewBinding(PayeeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayeeEditActivity_ViewBinding(final PayeeEditActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing; the description names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.et_card_no, "field 'etCardNo' and method 'onTextChange'");
    target.etCardNo = Utils.castView(view, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    etCardNoView = view;
    // Only onTextChanged forwards to the activity, with its four arguments passed in order; the
    // before and after callbacks do nothing.
    etCardNoTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etCardNoTextWatcher);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etSubBranch = Utils.findRequiredViewAsType(source, R.id.et_subbranch, "field 'etSubBranch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select_bank_name, "field 'btnSelectBankName' and method 'onSelectBankNameClicked'");
    target.btnSelectBankName = Utils.castView(view, R.id.btn_select_bank_name, "field 'btnSelectBankName'", Button.class);
    btnSelectBankNameView = view;
    // The debouncing listener suppresses a rapid second click, so a double tap does not open two
    // bank pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBankNameClicked();
      }
    });
    // The back button is bound only for its handler, so only the view is kept, for detaching
    // later.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_bank_card, "method 'onDeleteBankCardClicked'");
    deleteBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBankCardClicked();
      }
    });
    // The confirm click runs the save. Without debouncing, a double tap could try to insert the
    // same card twice.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_province, "method 'onSelectProvinceClicked'");
    selectProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProvinceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_city, "method 'onSelectCityClicked'");
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayeeEditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure part-way cannot be
    // retried against a half-cleared target.
    this.target = null;

    target.etCardNo = null;
    target.etBankName = null;
    target.etFullName = null;
    target.etMobile = null;
    target.etProvince = null;
    target.etCity = null;
    target.etSubBranch = null;
    target.btnSelectBankName = null;

    ((TextView) etCardNoView).removeTextChangedListener(etCardNoTextWatcher);
    // The card-number listener is removed just before this, so later text changes no longer reach
    // the activity.
    etCardNoTextWatcher = null;
    etCardNoView = null;
    btnSelectBankNameView.setOnClickListener(null);
    btnSelectBankNameView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    deleteBankCardView.setOnClickListener(null);
    deleteBankCardView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selectProvinceView.setOnClickListener(null);
    selectProvinceView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
  }
}
