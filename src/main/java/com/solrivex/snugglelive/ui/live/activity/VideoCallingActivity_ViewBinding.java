/*
 * Binds VideoCallingActivity's avatar, name and price views and its hang-up button in the
 * ButterKnife style. unbind undoes this and throws if called twice.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class VideoCallingActivity_ViewBinding implements Unbinder {

    private VideoCallingActivity target;

    private View hangUpView;

    public VideoCallingActivity_ViewBinding(VideoCallingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoCallingActivity_ViewBinding(final VideoCallingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so a layout
        // mismatch fails at binding time rather than on first use.
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
        target.tvChatPrice = Utils.findRequiredViewAsType(source, R.id.tv_chat_price, "field 'tvChatPrice'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_hang_up, "method 'onHangUpClicked'");
        hangUpView = view;
        // The debounce keeps rapid taps from pushing more than one hang-up request at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onHangUpClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoCallingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.tvChatPrice = null;

        // Detaching the listener drops the reference to the activity held through the button.
        hangUpView.setOnClickListener(null);
        hangUpView = null;
    }
}
