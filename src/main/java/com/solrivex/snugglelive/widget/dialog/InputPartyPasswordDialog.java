/*
 * Collects a party password in a title-less dialog. On confirm it pushes Http_userPartyJoin
 * through the shared event manager, then closes without waiting for a reply. The session, actor
 * and cover passed to the constructor are written to the saved state and read back in onCreate, so
 * a copy the system re-creates through the empty constructor still sends them.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Asks for a party's password and sends the join request with it (session, actor, password,
 * cover); the screen that opened it handles the reply.
 */
public class InputPartyPasswordDialog extends DialogFragment {
    /**
     * These stay null in a system-created instance until onCreate restores them.
     */
    private String session;
    private String actor;
    private String cover;
    private EditText etPassword;

    public InputPartyPasswordDialog(Context context, String session, String actor, String cover) {
        this.session = session;
        this.actor = actor;
        this.cover = cover;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public InputPartyPasswordDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // savedInstanceState is null the first time, so the constructor's values are kept.
        if (savedInstanceState != null) {
            session = savedInstanceState.getString("session");
            actor = savedInstanceState.getString("actor");
            cover = savedInstanceState.getString("cover");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones onCreate reads, or a restored dialog would send null
        // fields.
        outState.putString("session", session);
        outState.putString("actor", actor);
        outState.putString("cover", cover);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_party_password, container, false);
        // onConfirmClicked reads this field, so it is only usable once the view exists.
        etPassword = view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked());
        return view;
    }

    private void onConfirmClicked() {
        // The text is not trimmed: TextUtils.isEmpty only rejects length zero, so a password of "
        // " is sent as it stands.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(getString(R.string.party_password_empty));
            return;
        }
        // The handler receives session, actor, password and cover in this order.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_userPartyJoin, session, actor, password, cover);
        dismiss();
    }
}
