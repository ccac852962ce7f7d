/*
 * Shows a dialog that the user cannot cancel, with two choices: continue deleting, or cancel
 * deleting and log in. Callers register one listener per choice through chainable setters.
 * ButterKnife binds both buttons in onCreate, and each click handler dismisses the dialog before
 * it calls its listener with the dialog. Dismissing also unbinds the views.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;

public class AccountDeletingTipDialog extends Dialog {

    public AccountDeletingTipDialog(Context context) {
        super(context, R.style.dialog);
        // The back key and outside touches cannot close it, so the user has to tap one of the two
        // buttons.
        setCancelable(false);
    }

    /**
     * Despite its name, this field holds the continue-deleting callback, and onSureListenner holds
     * the cancel-and-login one.
     */
    private OnContinueDeletingListenner oncancleListenner;
    private OnCancelDeletingAndLoginListenner onSureListenner;

    public AccountDeletingTipDialog setOncancleListenner(OnContinueDeletingListenner oncancleListenner) {
        this.oncancleListenner = oncancleListenner;
        return this;
    }

    public AccountDeletingTipDialog setOnSureListenner(OnCancelDeletingAndLoginListenner onSureListenner) {
        this.onSureListenner = onSureListenner;
        return this;
    }

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_deleting);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check and reset let dismiss run again safely, because a second unbind throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.tv_continue_deleting)
    public void onContinueDeletingClicked(){
        // The dialog is dismissed and its views are unbound before the listener runs, so the
        // listener receives a dialog that is already closed.
        dismiss();
        if(oncancleListenner != null){
            oncancleListenner.onContinueDeleting(this);
        }
    }
    @OnClick(R.id.tv_cancel_delete_and_login_in)
    public void onCandelDeletingAndLoginInClicked(){
        dismiss();
        if(onSureListenner != null){
            onSureListenner.onCancelDeletingAndLoginIn(this);
        }
    }

    public interface OnContinueDeletingListenner {
        void onContinueDeleting(Dialog dialog);
    }

    public interface OnCancelDeletingAndLoginListenner{
        void onCancelDeletingAndLoginIn(Dialog dialog);
    }
}
