/*
 * Connects a PartySeatHolder to its seat layout. The constructor looks up thirteen views by id,
 * each of which must exist with the stated type, stores them in the holder's fields and sends taps
 * on the click button to onSeatClicked. ButterKnife.bind returns this object as the Unbinder that
 * PartySeatHolder keeps, and release calls unbind on it. unbind nulls every field and detaches the
 * listener. It clears the target first, so a second call throws IllegalStateException.
 */
package com.solrivex.snugglelive.ui.live.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class PartySeatHolder_ViewBinding implements Unbinder {
    private PartySeatHolder target;

    private View btnClickView;

    /**
     * The holder constructor reads svgaHeadFrame, tvIndex and ivSoundWave right after
     * ButterKnife.bind returns, so all of them must be assigned here first.
     */
    public PartySeatHolder_ViewBinding(PartySeatHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch shows up when the holder is built.
        target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'sivAvatar'", SuperImageView.class);
        target.ivDefaultHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_default_head_frame, "field 'ivDefaultHeadFrame'", ImageView.class);
        target.svgaHeadFrame = Utils.findRequiredViewAsType(source, R.id.svga_head_frame, "field 'svgaHeadFrame'", SVGAImageView.class);
        target.ivNormalSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat_normal, "field 'ivNormalSeat'", ImageView.class);
        target.ivVipSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat_vip, "field 'ivVipSeat'", ImageView.class);
        target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVipIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.ivIncome = Utils.findRequiredViewAsType(source, R.id.iv_income, "field 'ivIncome'", ImageView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.cbMicrophoneStatus = Utils.findRequiredViewAsType(source, R.id.cb_microphone_status, "field 'cbMicrophoneStatus'", CheckBox.class);
        target.ivSoundWave = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave, "field 'ivSoundWave'", ImageView.class);
        target.flRtcPlayer = Utils.findRequiredViewAsType(source, R.id.fl_rtc_player, "field 'flRtcPlayer'", FrameLayout.class);
        btnClickView = Utils.findRequiredView(source, R.id.btn_click, "method 'onSeatClicked'");
        // Rapid repeat taps are debounced, so a fast double tap does not run the seat checks or
        // send a take-seat request twice.
        btnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSeatClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PartySeatHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, holder code that runs later, such as amplitude runnables already posted,
        // sees these fields as null.
        target.sivAvatar = null;
        target.ivDefaultHeadFrame = null;
        target.svgaHeadFrame = null;
        target.ivNormalSeat = null;
        target.ivVipSeat = null;
        target.ivVipIcon = null;
        target.tvUserName = null;
        target.ivIncome = null;
        target.tvIncome = null;
        target.tvIndex = null;
        target.cbMicrophoneStatus = null;
        target.ivSoundWave = null;
        target.flRtcPlayer = null;

        // Detaching the listener drops the button's reference to this binding and, through it, to
        // the holder.
        btnClickView.setOnClickListener(null);
        btnClickView = null;
    }
}
