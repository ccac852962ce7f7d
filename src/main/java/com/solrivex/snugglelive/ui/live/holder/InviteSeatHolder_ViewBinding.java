/*
 * Connects InviteSeatHolder to its layout. The constructor finds each required view by id, stores
 * it in the holder's fields and sends taps on the click button to onSeatClicked. unbind undoes
 * this once, and a second call throws IllegalStateException because the first one cleared the
 * target.
 */
package com.solrivex.snugglelive.ui.live.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class InviteSeatHolder_ViewBinding implements Unbinder {
    private InviteSeatHolder target;

    private View btnClickView;

    public InviteSeatHolder_ViewBinding(InviteSeatHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch shows up when the holder is created.
        target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'sivAvatar'", SuperImageView.class);
        target.ivNormalSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat_normal, "field 'ivNormalSeat'", ImageView.class);
        target.ivVipSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat_vip, "field 'ivVipSeat'", ImageView.class);
        target.ivSeatSelected = Utils.findRequiredViewAsType(source, R.id.iv_seat_selected, "field 'ivSeatSelected'", ImageView.class);
        target.ivSeatDisabled = Utils.findRequiredViewAsType(source, R.id.iv_seat_disabled, "field 'ivSeatDisabled'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        btnClickView = Utils.findRequiredView(source, R.id.btn_click, "method 'onSeatClicked'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap runs the selection
        // logic once.
        btnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSeatClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InviteSeatHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind fails here instead of
        // touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sivAvatar = null;
        target.ivNormalSeat = null;
        target.ivVipSeat = null;
        target.ivSeatSelected = null;
        target.ivSeatDisabled = null;
        target.tvName = null;

        // Detaching the listener drops the button's reference to this binding and, through it, to
        // the holder.
        btnClickView.setOnClickListener(null);
        btnClickView = null;
    }
}
