/*
 * Bottom-anchored dialog that turns off minor mode after the user re-enters its password. The view
 * is inflated and bound in onCreateView. A checkbox toggles between hidden and visible password
 * input, and the recover link opens RecoverMinorModePasswordDialog on the hosting
 * MinorsModeActivity and closes this one. Confirm compares the input with the stored password; on
 * a match it removes that password, runs the minor-mode-changed event with false and saves the
 * flag as false. Bindings are released from dismiss or onDestroy, whichever runs first.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.mine.activity.MinorsModeActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

public class CloseMinorModeDialog extends DialogFragment {

    @BindView(R.id.et_password)
    EditText etPassword;
    Unbinder unbinder;
    AndroidEventManager manager;
    /**
     * Holds the constructor argument, or the context received in onAttach; it must be a
     * MinorsModeActivity for the recover-password action.
     */
    Context context;

    public CloseMinorModeDialog(Context context) {
        this.context = context;
    }

    /**
     * The fragment framework uses this form when it recreates the dialog; in that case onAttach
     * fills in context.
     */
    public CloseMinorModeDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle has to be called before the dialog is created, so it is done here rather than
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // commit is asynchronous and throws IllegalStateException if the host has already
            // saved its state; that case is only logged, and the dialog is not shown.
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Dialog already exists here because DialogFragment creates it before asking for the
        // content view; gravity, a transparent background and a full-width, wrap-content size are
        // applied to that window.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        View v = inflater.inflate(R.layout.dialog_close_minor_mode, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        unbinder = ButterKnife.bind(this, v);
        manager = AndroidEventManager.getInstance();
        return v;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Both dismiss and onDestroy may run; nulling the field keeps unbind from being called
        // twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnCheckedChanged(R.id.cb_show_password)
    public void onPasswordShowChanged(boolean checked) {
        if (checked) {
            // The visible-password variation shows the typed text while keeping the text input
            // class; unchecking restores masked input.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.tv_recover_password)
    public void onRecoverPasswordClicked() {
        RecoverMinorModePasswordDialog dialog = new RecoverMinorModePasswordDialog();
        // The cast throws ClassCastException if the dialog is attached to any other host.
        dialog.show(((MinorsModeActivity) context).getSupportFragmentManager(), "recoverPassword");
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked() {
        dismiss();
    }
    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        // Empty input is rejected before the stored password is read.
        if (etPassword.getText().length() == 0) {
            ToastUtil.show(context.getString(R.string.err_password_input));
        } else {
            String minorModePassword = Settings.MINOR_MODE_PASSWORD.getValue(context);
            if (!minorModePassword.equals(etPassword.getText().toString())) {
                ToastUtil.show(context.getString(R.string.err_password_wrong));
            } else {
                // On success the stored password is removed first, then listeners are told minor
                // mode is off, then the persisted flag is cleared and the dialog closes.
                Settings.MINOR_MODE_PASSWORD.remove(context);
                manager.runEvent(TvEventCode.Local_Msg_Minor_Mode_Changed, false);
                Settings.IS_MINOR_MODE.putValue(context, false);
                dismiss();
            }
        }
    }
}
