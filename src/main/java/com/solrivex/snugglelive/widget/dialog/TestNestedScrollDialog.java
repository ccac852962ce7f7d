/*
 * Displays the dialog_test_nestedscroll layout in a cancelable dialog.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.solrivex.snugglelive.R;

public class TestNestedScrollDialog extends Dialog {
    public TestNestedScrollDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_nestedscroll);

        setCancelable(true);
        // The back key still cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
    }
}
