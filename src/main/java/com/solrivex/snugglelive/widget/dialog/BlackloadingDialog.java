/*
 * A plain loading dialog using the picker style and the dialog_blackloading layout; the back key
 * closes it, but touching outside does not.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.solrivex.snugglelive.R;

public class BlackloadingDialog extends Dialog {

    public BlackloadingDialog(Context context) {
        super(context, R.style.picker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blackloading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
