/*
 * The constructor reads the invited seat number from the invitation message and fills the avatar
 * and text when a founder profile is given. Cancel only dismisses. Accepting checks the real-name
 * flag first, then the bound-phone flag. On a failed check it launches the matching screen for a
 * result, using a request code the party activity handles, and leaves this dialog open. Only when
 * both checks pass does it push the take-seat request for the stored seat and close.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgInviteSeat;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * The host's invitation to a seat: accepting takes the invited seat. A user not yet verified or
 * without a bound phone is sent to do that first; the party screen calls onAgreeTakeSeatClicked
 * again when it succeeds.
 */
public class ProcessSeatInvitationDialog extends Dialog {
    private final VoicePartyActivity activity;
    /**
     * Kept from construction so that a retry after verification asks for the same seat.
     */
    private final int seat;

    public ProcessSeatInvitationDialog(VoicePartyActivity activity, MsgInviteSeat msgInviteSeat, SimpleProfileBean founder) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.seat = msgInviteSeat.getContent().getBody().getSeat();
        setContentView(R.layout.dialog_process_seat_invitiation);
        // With a null founder, the avatar and text keep whatever the layout defines.
        if (founder != null) {
            GlideUtil.loadImage((ImageView) findViewById(R.id.siv_avatar), founder.getAvatar());
            ((TextView) findViewById(R.id.tv_content)).setText(activity.getString(R.string.party_seat_invitation, founder.getNickname(), seat));
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_accept_invitation).setOnClickListener(v -> onAgreeTakeSeatClicked());
    }

    public void onAgreeTakeSeatClicked() {
        if (!Application.getApplication().getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            // The method returns without dismissing, so the dialog is still there when the
            // activity calls back after verification.
            activity.startActivityForResult(new Intent(activity, RealNameAuthRGActivity.class), VoicePartyActivity.REQUEST_VERIFY_IDENTITY_INVITE_SEAT);
            return;
        }
        if (!Application.getApplication().getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), VoicePartyActivity.REQUEST_BIND_PHONE_INVITE_SEAT);
            return;
        }
        // The seat number is sent as a string under the "party" category.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_partyTakeSeat, "party", String.valueOf(seat));
        dismiss();
    }
}
