/*
 * ButterKnife binds the two password fields and the checkbox and button handlers when the view is
 * created, and unbinds them when it is destroyed. Each show-password checkbox toggles only its own
 * field between masked and visible text. Confirm requires a non-empty first entry that equals the
 * second. It then stores the password, sets the minor-mode flag and runs the mode-changed event
 * with true before closing.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Turns minor mode on after a password is entered twice; the same password turns it off again.
 */
public class SetMinorModePasswordDialog extends DialogFragment {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    Unbinder unbinder;
    /**
     * Comes from the constructor, or from onAttach when the system re-creates the dialog. It is
     * used for the strings and the settings.
     */
    Context context;

    public SetMinorModePasswordDialog() {
    }

    public SetMinorModePasswordDialog(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_set_minor_mode_password, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners so that they no longer reference the destroyed
        // view.
        unbinder.unbind();
    }

    @OnCheckedChanged(R.id.cb_show_password)
    public void onPasswordShowChanged(boolean checked) {
        showPassword(etPassword, checked);
    }

    @OnCheckedChanged(R.id.cb_show_password_again)
    public void onPasswordAgainShowChanged(boolean checked) {
        showPassword(etPasswordAgain, checked);
    }

    private void showPassword(EditText editText, boolean checked) {
        // The class flag must be combined with a variation. The visible-password variation shows
        // plain characters, while the password variation masks them.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (checked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        String password = etPassword.getText().toString();
        // Only the first field is checked for emptiness. An empty second field with a filled first
        // one fails the match below; for example, "abc" against "abd" shows the mismatch toast.
        if (password.isEmpty()) {
            ToastUtil.show(context.getString(R.string.err_password_input));
        } else if (!password.equals(etPasswordAgain.getText().toString())) {
            ToastUtil.show(context.getString(R.string.party_minor_password_differs));
        } else {
            // Both settings are written before the event runs, so any listener that reacts to it
            // finds them already saved.
            Settings.MINOR_MODE_PASSWORD.putValue(context, password);
            Settings.IS_MINOR_MODE.putValue(context, true);
            AndroidEventManager.getInstance().runEvent(TvEventCode.Local_Msg_Minor_Mode_Changed, true);
            dismiss();
        }
    }
}
