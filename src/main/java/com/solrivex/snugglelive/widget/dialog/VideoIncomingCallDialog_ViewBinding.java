/*
 * Wires a VideoIncomingCallDialog's views. The constructor looks up five required views under the
 * source view by id and stores them in the dialog's fields. It also attaches debounced click
 * listeners to the agree and reject buttons, which call back into the dialog. Both button views
 * are kept here so unbind can detach their listeners. unbind clears everything it set and may run
 * only once.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class VideoIncomingCallDialog_ViewBinding implements Unbinder {
    private VideoIncomingCallDialog target;

    private View agreeCallView;
    private View rejectCallView;

    public VideoIncomingCallDialog_ViewBinding(VideoIncomingCallDialog target) {
        // Uses the dialog window's decor view as the lookup root, so target.getWindow() must
        // already return a window when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public VideoIncomingCallDialog_ViewBinding(final VideoIncomingCallDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type; the quoted text names the field in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
        target.cbVIP = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVIP'", CheckBox.class);
        target.tvVipDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVipDuration'", TextView.class);
        target.tvCallPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_call_price, "field 'tvCallPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_call_req_agree, "method 'onAgreeCallClicked'");
        agreeCallView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
        // onAgreeCallClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreeCallClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_req_reject, "method 'onRejectCallClicked'");
        rejectCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRejectCallClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoIncomingCallDialog target = this.target;
        // Clearing target first makes it the guard: a second unbind finds null and throws rather
        // than touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvUserName = null;
        target.cbVIP = null;
        target.tvVipDuration = null;
        target.tvCallPrice = null;

        // Listeners are removed before the references are dropped, so the buttons no longer hold a
        // callback into the dialog.
        agreeCallView.setOnClickListener(null);
        agreeCallView = null;
        rejectCallView.setOnClickListener(null);
        rejectCallView = null;
    }
}
