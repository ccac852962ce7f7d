package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.utils.ActivityManager;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Shown by MainActivity in minors mode after 40 minutes or at night. It can't be dismissed: the
 * minors-mode password turns the mode off and closes it, or the user leaves the app.
 */
public class MinorModeLimitDialog extends DialogFragment {

    private FragmentActivity activity;
    private EditText etPassword;

    public MinorModeLimitDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public MinorModeLimitDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set here when the no-argument constructor was used, from the context the fragment is
        // attached to.
        if (activity == null) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable: back and taps outside don't close it. Only the right password or exit
        // ends it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_minor_mode_limit, container, false);
        etPassword = v.findViewById(R.id.et_password);
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClicked());
        // Exit finishes every activity through ActivityManager, not just this dialog.
        v.findViewById(R.id.tv_exit).setOnClickListener(view -> ActivityManager.getInstance().finishAll());
        return v;
    }

    /**
     * Turns minors mode off the way CloseMinorModeDialog does; MainActivity then stops limiting.
     */
    private void onConfirmClicked() {
        String password = etPassword.getText().toString();
        if (password.isEmpty()) {
            ToastUtil.show(R.string.err_password_input);
        } else if (!password.equals(Settings.MINOR_MODE_PASSWORD.getValue(activity))) {
            ToastUtil.show(R.string.err_password_wrong);
        } else {
            // Settings change before the event is sent, so anything reading them on that event
            // sees minors mode off.
            Settings.MINOR_MODE_PASSWORD.remove(activity);
            Settings.IS_MINOR_MODE.putValue(activity, false);
            AndroidEventManager.getInstance().runEvent(TvEventCode.Local_Msg_Minor_Mode_Changed, false);
            dismiss();
        }
    }
}
