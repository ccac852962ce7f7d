/*
 * A title-less dialog that sends a gift card code to a target user. The code field starts out
 * filled with the code passed in. Confirm pushes Http_actor_send_gift_card with the target and the
 * trimmed code. The dialog listens for that event from onCreate to onDestroy: on success it shows
 * a toast and closes, and on failure it shows a toast and stays open so the user can retry. The
 * target and code go into the saved state; the context is taken from onAttach when the system
 * re-creates the dialog.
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
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Lets a broadcaster send a gift card, by its code, to the user she is chatting with.
 */
public class SendGiftCardDialog extends DialogFragment implements EventManager.OnEventListener {
    /**
     * The string lookups in onConfirmClicked and onEventRunEnd use this, so it must be set before
     * either runs.
     */
    private Context context;
    private String target;
    private String code;
    private EditText etCode;

    public SendGiftCardDialog(Context context, String target, String code) {
        this.context = context;
        this.target = target;
        this.code = code;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public SendGiftCardDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor is kept; the attached one fills in only for the empty
        // constructor.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Registering here, paired with removal in onDestroy, keeps the reply heard even if the
        // view is destroyed and rebuilt while the request is running.
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_actor_send_gift_card, this);
        if (savedInstanceState != null) {
            // This restores the code passed in; the EditText restores any edited text by itself.
            target = savedInstanceState.getString("target");
            code = savedInstanceState.getString("code");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("target", target);
        outState.putString("code", code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_gift_card, container, false);
        etCode = view.findViewById(R.id.et_gift_card_code);
        etCode.setText(code);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked());
        return view;
    }

    private void onConfirmClicked() {
        // Trimming first means a code of "  " becomes "" and gets the empty-code toast.
        String giftCardCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(giftCardCode)) {
            ToastUtil.show(context.getString(R.string.party_gift_card_code_empty));
            return;
        }
        // The dialog stays open until the reply arrives in onEventRunEnd.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_actor_send_gift_card, target, giftCardCode);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Replies for other event codes are ignored.
        if (event.getEventCode() == TvEventCode.Http_actor_send_gift_card) {
            if (event.isSuccess()) {
                ToastUtil.show(context.getString(R.string.party_gift_card_sent));
                dismiss();
            } else {
                ToastUtil.show(context.getString(R.string.party_gift_card_failed));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops a destroyed dialog from receiving a late reply.
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_actor_send_gift_card, this);
    }
}
