/*
 * Connects a SimpleProfilePartyDialog to its inflated layout. The constructor looks up each
 * required view under source, stores the typed view in the dialog's fields, and attaches click
 * listeners that call the dialog's handler methods. Each view that gets a listener is also kept in
 * one of this object's view fields, so unbind can detach it later even when the dialog has no
 * field for it. The constructor must run before the dialog touches any bound field. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class SimpleProfilePartyDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private SimpleProfilePartyDialog target;

  /**
   * Holds the avatar view so unbind can remove its click listener; each view field below does the
   * same for its own clickable view.
   */
  private View view2131361846;

  private View view2131362112;

  private View view2131362404;

  private View view2131362422;

  private View view2131362431;

  private View view2131362434;

  private View view2131362435;

  private View view2131362439;

  /**
   * Views are taken only from source. A missing id makes ButterKnife's Utils throw
   * IllegalStateException naming the field or method from the description string, so a layout
   * change that drops one of these ids fails here rather than later.
   */
  public SimpleProfilePartyDialog_ViewBinding(final SimpleProfilePartyDialog target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call; a view of a different class than
    // the one given makes the cast throw.
    target.cbVIP = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVIP'", CheckBox.class);
    target.tvVIPDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVIPDuration'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.cbGender = Utils.findRequiredViewAsType(source, R.id.cb_gender, "field 'cbGender'", CheckBox.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPreferGender = Utils.findRequiredViewAsType(source, R.id.tv_prefer_gender, "field 'tvPreferGender'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    // The avatar needs both a field and a click handler, so it is found once, cast for the field,
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.siv_avatar, "field 'ivAvatar' and method 'onShowAnchorDetail'");
    target.ivAvatar = Utils.castView(view, R.id.siv_avatar, "field 'ivAvatar'", SuperImageView.class);
    view2131361846 = view;
    // DebouncingOnClickListener drops a click that arrives before ButterKnife re-enables clicks on
    // the main thread, so a quick double tap calls onShowAnchorDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAnchorDetail();
      }
    });
    target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
    target.svgaHeadFrame = Utils.findRequiredViewAsType(source, R.id.svga_head_frame, "field 'svgaHeadFrame'", SVGAImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_gift_sending_rankings, "field 'clGiftSendingRankings' and method 'onGiftSendingRankingsClicked'");
    target.clGiftSendingRankings = Utils.castView(view, R.id.cl_gift_sending_rankings, "field 'clGiftSendingRankings'", ConstraintLayout.class);
    view2131362112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftSendingRankingsClicked();
      }
    });
    target.tvAnchorTagsLabel = Utils.findRequiredViewAsType(source, R.id.tv_anchor_tags_label, "field 'tvAnchorTagsLabel'", TextView.class);
    target.llAchorTags = Utils.findRequiredViewAsType(source, R.id.ll_anchor_tags, "field 'llAchorTags'", LinearLayout.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag_1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag_2, "field 'ivTag2'", ImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag_3, "field 'ivTag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onFollowClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view2131362404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kick_out, "field 'tvKickOut' and method 'onKickOutClicked'");
    target.tvKickOut = Utils.castView(view, R.id.tv_kick_out, "field 'tvKickOut'", TextView.class);
    view2131362422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKickOutClicked();
      }
    });
    // tv_copy, tv_private_chat, tv_chat_her and tv_tip have handlers but no dialog field, so only
    // this object keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyIDClick'");
    view2131362431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyIDClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "method 'onPrivateChatClicked'");
    view2131362435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivateChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_her, "method 'onChatHerClicked'");
    view2131362434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatHerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onTipClicked'");
    view2131362439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClicked();
      }
    });
  }

  /**
   * Reverses the constructor. It nulls every view field set on the dialog, then removes each click
   * listener and drops the held views, so the layout no longer calls into the dialog and the
   * dialog no longer holds the views.
   */
  @Override
  public void unbind() {
    SimpleProfilePartyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before any field is touched.
    this.target = null;

    target.cbVIP = null;
    target.tvVIPDuration = null;
    target.tvUserName = null;
    target.cbGender = null;
    target.tvLevel = null;
    target.tvPreferGender = null;
    target.tvID = null;
    target.ivAvatar = null;
    target.ivAvatarFrame = null;
    target.svgaHeadFrame = null;
    target.tvStatus = null;
    target.clGiftSendingRankings = null;
    target.tvAnchorTagsLabel = null;
    target.llAchorTags = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.ivTag3 = null;
    target.tvFollow = null;
    target.tvKickOut = null;

    // Listeners are removed through the held views rather than through the dialog's fields,
    // because those fields were nulled above and four of these views never had one.
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
    view2131362112.setOnClickListener(null);
    view2131362112 = null;
    view2131362404.setOnClickListener(null);
    view2131362404 = null;
    view2131362422.setOnClickListener(null);
    view2131362422 = null;
    view2131362431.setOnClickListener(null);
    view2131362431 = null;
    view2131362435.setOnClickListener(null);
    view2131362435 = null;
    view2131362434.setOnClickListener(null);
    view2131362434 = null;
    view2131362439.setOnClickListener(null);
    view2131362439 = null;
  }
}
