package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Claims the invitation reward by binding the inviter's code (u/bind_invitation_code), the same
 * request MainActivity sends for a code found on the clipboard; it shows the reward toast.
 */
public class ReceiveInvitationRewardDialog extends DialogFragment implements EventManager.OnEventListener {

    private final String invitationCode;
    private final AndroidEventManager manager = AndroidEventManager.getInstance();
    private EditText etInvitationCode;

    /**
     * invitationCode fills the field in advance; callers pass "" to let the user type it. The
     * context is the caller's; the fragment uses its own once shown.
     */
    public ReceiveInvitationRewardDialog(Context context, String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * For the system, which re-creates the dialog after a configuration change or restore; the
     * code field then keeps the text it held.
     */
    public ReceiveInvitationRewardDialog() {
        this(null, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_receive_invitation_rewards, container, false);
        etInvitationCode = v.findViewById(R.id.et_invitation_code);
        etInvitationCode.setText(invitationCode);
        v.findViewById(R.id.tv_receive).setOnClickListener(view -> onReceiveClicked());
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        manager.addEventListener(TvEventCode.Http_bindInvitationCode, this);
        return v;
    }

    private void onReceiveClicked() {
        String code = etInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.err_invitation_code_empty);
            return;
        }
        manager.pushEvent(TvEventCode.Http_bindInvitationCode, code);
    }

    @Override
    public void onDestroyView() {
        manager.removeEventListener(TvEventCode.Http_bindInvitationCode, this);
        super.onDestroyView();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() != TvEventCode.Http_bindInvitationCode) {
            return;
        }
        if (event.isSuccess()) {
            dismiss();
        } else {
            ToastUtil.showError(event);
        }
    }
}
