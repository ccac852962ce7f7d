/*
 * Connects a ProfileHomeActivity to its views. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires clicks and the mute box to the activity's handler
 * methods. Each view that carries a listener is also kept here. This lets unbind null the
 * activity's fields and remove every listener the constructor set. Construction must come after
 * the layout is inflated, and unbind may run only once; a second call throws.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.RatioImageView;
import com.solrivex.snugglelive.widget.swipe.ScrollChangeScrollView;
import com.solrivex.snugglelive.widget.viewpager.NoScrollViewPager;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;
import com.solrivex.snugglelive.widget.viewpager.StrokeTextView;

/**
 * Binds ProfileHomeActivity fields and listeners to views in activity_profile_home and releases
 * them in unbind.
 */
public class ProfileHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ProfileHomeActivity target;

  /**
   * Each view with a listener is kept so unbind can detach it later.
   */
  private View ivBackView;

  private View ivMoreView;

  private View tvCopyView;

  private View ivGiftView;

  private View ivChatView;

  private View ivFocusView;

  private View ivVideoCallView;

  private View ivVisitingRecordsView;

  private View ivCloseVideoView;

  private View cbMuteView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs, or the required lookups fail.
   */
  public ProfileHomeActivity_ViewBinding(ProfileHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is absent from source or the
   * view is not of the expected class; the quoted text names the field or method in that error.
   * Nothing is rolled back, so fields assigned before a failing lookup stay assigned.
   */
  public ProfileHomeActivity_ViewBinding(final ProfileHomeActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener.
    View view;
    // Plain fields with no listener: each is looked up and cast in one call and is not tracked for
    // listener removal.
    target.bgAvatar = Utils.findRequiredViewAsType(source, R.id.bg_avatar, "field 'bgAvatar'", RatioImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvNickname'", StrokeTextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.cbGender = Utils.findRequiredViewAsType(source, R.id.cb_gender, "field 'cbGender'", CheckBox.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    target.ivAnchorTitle = Utils.findRequiredViewAsType(source, R.id.iv_anchor_title, "field 'ivAnchorTitle'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFavorableRate = Utils.findRequiredViewAsType(source, R.id.tv_favorable_rate, "field 'tvFavorableRate'", TextView.class);
    target.tvPreferGender = Utils.findRequiredViewAsType(source, R.id.tv_prefer_gender, "field 'tvPreferGender'", TextView.class);
    target.tvChatPrice = Utils.findRequiredViewAsType(source, R.id.tv_chat_price, "field 'tvChatPrice'", TextView.class);
    target.svRootScrollView = Utils.findRequiredViewAsType(source, R.id.sv_root_scroll, "field 'svRootScrollView'", ScrollChangeScrollView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.vp_video_shown, "field 'playerView'", PlayerView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
    // Views that are both a field and a click source are looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener calls the handler on the captured target, which stays referenced until
        // unbind removes the listener.
        target.onBackClick();
      }
    });
    // Same pattern as iv_back: one lookup, a cast into the field, and the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreMenuClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopyIDClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCopyIDClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onGiftClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onChatClick'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_focus, "field 'ivFocus' and method 'onFocusClick'");
    target.ivFocus = Utils.castView(view, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    ivFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFocusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_call, "field 'ivVideoCall' and method 'onVideoCallClick'");
    target.ivVideoCall = Utils.castView(view, R.id.iv_video_call, "field 'ivVideoCall'", ImageView.class);
    ivVideoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVideoCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visiting_records, "field 'ivVisitingRecord' and method 'onVisitingRecordsClick'");
    target.ivVisitingRecord = Utils.castView(view, R.id.iv_visiting_records, "field 'ivVisitingRecord'", ImageView.class);
    ivVisitingRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVisitingRecordsClick();
      }
    });
    // Close-video and mute have handlers but no field in the activity, so only the view is stored
    // here.
    view = Utils.findRequiredView(source, R.id.iv_close_video, "method 'onCloseVideoClick'");
    ivCloseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseVideoClick();
      }
    });
    // The view is cast to CompoundButton because the handler reacts to the checked state, not to
    // clicks; a view of another class would throw ClassCastException here.
    view = Utils.findRequiredView(source, R.id.cb_mute, "method 'onVideoMuteCheckedChanged'");
    cbMuteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the new checked state is passed on; the button itself is not.
        target.onVideoMuteCheckedChanged(isChecked);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a repeated call fails at the null check instead of
   * touching released views.
   */
  @Override
  public void unbind() {
    ProfileHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no views after unbind;
    // close-video and mute have no field to clear.
    target.ivBack = null;
    target.ivMore = null;
    target.bgAvatar = null;
    target.tvNickname = null;
    target.tvID = null;
    target.tvCopy = null;
    target.cbGender = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.ivAnchorTitle = null;
    target.tvStatus = null;
    target.tvFans = null;
    target.tvFavorableRate = null;
    target.tvPreferGender = null;
    target.tvChatPrice = null;
    target.svRootScrollView = null;
    target.playerView = null;
    target.ivGift = null;
    target.ivChat = null;
    target.ivFocus = null;
    target.ivVideoCall = null;
    target.vpContent = null;
    target.tabStrip = null;
    target.ivVisitingRecord = null;

    // Listener views are detached one by one; each was stored in the constructor, so none is null
    // on the first unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivFocusView.setOnClickListener(null);
    ivFocusView = null;
    ivVideoCallView.setOnClickListener(null);
    ivVideoCallView = null;
    ivVisitingRecordsView.setOnClickListener(null);
    ivVisitingRecordsView = null;
    ivCloseVideoView.setOnClickListener(null);
    ivCloseVideoView = null;
    ((CompoundButton) cbMuteView).setOnCheckedChangeListener(null);
    cbMuteView = null;
  }
}
