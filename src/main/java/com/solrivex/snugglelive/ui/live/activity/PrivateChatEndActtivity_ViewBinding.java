/*
 * Binds the private-chat summary activity's views into its fields and its confirm button to
 * onConfirmClicked, then undoes both in unbind. Ten views only fill fields; the confirm button has
 * no field and is kept here only so unbind can remove its click listener.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class PrivateChatEndActtivity_ViewBinding implements Unbinder {
  private PrivateChatEndActtivity target;

  private View view2131362512;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public PrivateChatEndActtivity_ViewBinding(PrivateChatEndActtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted description if its id is missing under source, or if the
   * view is of a different class than the one requested.
   */
  public PrivateChatEndActtivity_ViewBinding(final PrivateChatEndActtivity target, View source) {
    this.target = target;

    View view;
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVipIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'sivAvatar'", SuperImageView.class);
    target.ivDefaultHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_default_head_frame, "field 'ivDefaultHeadFrame'", ImageView.class);
    target.svgaHeadFrame = Utils.findRequiredViewAsType(source, R.id.svga_head_frame, "field 'svgaHeadFrame'", SVGAImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvExperienceQuota = Utils.findRequiredViewAsType(source, R.id.tv_experience_quota, "field 'tvExperienceQuota'", TextView.class);
    target.tvChatConsumption = Utils.findRequiredViewAsType(source, R.id.tv_chat_consumption, "field 'tvChatConsumption'", TextView.class);
    target.tvGiftConsumption = Utils.findRequiredViewAsType(source, R.id.tv_gift_consumption, "field 'tvGiftConsumption'", TextView.class);
    target.tvLotteryGiftConsumption = Utils.findRequiredViewAsType(source, R.id.tv_lottery_gift_consumption, "field 'tvLotteryGiftConsumption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onConfirmClicked'");
    view2131362512 = view;
    // Debounced: repeat taps are ignored until the main thread re-enables clicks, so a double tap
    // calls onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateChatEndActtivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipIcon = null;
    target.tvUserName = null;
    target.sivAvatar = null;
    target.ivDefaultHeadFrame = null;
    target.svgaHeadFrame = null;
    target.tvDuration = null;
    target.tvExperienceQuota = null;
    target.tvChatConsumption = null;
    target.tvGiftConsumption = null;
    target.tvLotteryGiftConsumption = null;

    // The listener is removed before the view is dropped, so the view no longer references the
    // activity.
    view2131362512.setOnClickListener(null);
    view2131362512 = null;
  }
}
