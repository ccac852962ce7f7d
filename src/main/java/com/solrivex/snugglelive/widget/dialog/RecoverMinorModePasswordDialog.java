/*
 * Displays a title-less layout whose only wired control, the confirm button, closes the dialog. It
 * holds no state and sends no request.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrivex.snugglelive.R;

/**
 * Tells the user how to recover a forgotten minor mode password.
 */
public class RecoverMinorModePasswordDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built. Theme 0 keeps the
        // default theme and only removes the title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recover_minors_mode_password, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
