/*
 * Connects an AnchorMineFragment to the views of its inflated layout. The constructor looks up
 * each required id under source, stores some views into the fragment's fields, and hooks click or
 * checked-change listeners that call the fragment's handler methods. Every view that gets a
 * listener is also kept in a private field here, so that unbind can remove exactly those listeners
 * later. The constructor must run after the layout exists and before the fragment touches its view
 * fields. unbind may run only once; after it, the fragment's view fields are null again.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

/**
 * Binds AnchorMineFragment fields and listeners to views in its layout and releases them in unbind.
 */
public class AnchorMineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. The constructor sets it and unbind clears it first; unbind treats a null
   * here as a second call.
   */
  private AnchorMineFragment target;

  /**
   * Each of these View fields holds a view that received a listener in the constructor. They exist
   * only so unbind can detach that listener, and unbind nulls them.
   */
  private View clFollowingUsersView;

  private View clFansView;

  private View clAnchorLevelView;

  private View clCustomerServiceView;

  private View clMyWalletView;

  /**
   * This field, cbPersonalizatedRecommendationView, cbAutoGreetView and cbPrivateMessageView hold
   * CheckBoxes that got an OnCheckedChangeListener rather than a click listener, which is why
   * unbind casts them to CompoundButton.
   */
  private View cbInvisibleNearbyView;

  private View cbPersonalizatedRecommendationView;

  private View clMinorsModeView;

  private View clLiveRecordsView;

  private View clBeautySettingsView;

  private View clRankingRewardsView;

  private View cbAutoGreetView;

  private View clBindPhoneView;

  /**
   * ivInvisibleView, clRealynameAuthView, clMyMcnView and clMcnMembersView point at views that are
   * also stored in fields of the fragment, so both objects reference the same view until unbind.
   */
  private View ivInvisibleView;

  private View clRealynameAuthView;

  private View clMyMcnView;

  private View clMyPrivateMessageView;

  private View cbPrivateMessageView;

  private View clMcnMembersView;

  private View ivEditProfileView;

  private View clVoiceRoomRecordsView;

  private View clCallRecordsView;

  private View clMyAlbumView;

  private View clMyDynamicView;

  private View clVideoPriceView;

  private View clMyShareView;

  private View clInvitationRewardsView;

  private View ivSettingView;

  private View tvCopyView;

  @UiThread
  public AnchorMineFragment_ViewBinding(final AnchorMineFragment target, View source) {
    this.target = target;

    // Reused for each listener binding below as a temporary only; the lasting reference goes into
    // the matching ...View field.
    View view;
    // Views the fragment only reads or updates are fetched with findRequiredViewAsType, which also
    // checks the view's class and fails on a mismatch. Changing a widget type in the layout
    // therefore needs the matching field type in the fragment.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'ivAvatar'", SuperImageView.class);
    target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
    target.tvMoeny = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoeny'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvStatus'", TextView.class);
    target.tvPreferGender = Utils.findRequiredViewAsType(source, R.id.tv_prefer_gender, "field 'tvPreferGender'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.tvMyAlbum = Utils.findRequiredViewAsType(source, R.id.tv_my_album, "field 'tvMyAlbum'", TextView.class);
    target.tvVIPDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVIPDuration'", TextView.class);
    target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
    // cbVIP and cbGender are CheckBoxes bound as plain fields with no listener, unlike the
    // checkable rows further down.
    target.cbVIP = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVIP'", CheckBox.class);
    target.cbGender = Utils.findRequiredViewAsType(source, R.id.cb_gender, "field 'cbGender'", CheckBox.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivAnchorTitle = Utils.findRequiredViewAsType(source, R.id.iv_anchor_title, "field 'ivAnchorTitle'", ImageView.class);
    // The id tv_following_users_num fills the field tvFollowingAchorsNumber; search by the id when
    // tracing this view in the layout, since the two names differ.
    target.tvFollowingAchorsNumber = Utils.findRequiredViewAsType(source, R.id.tv_following_users_num, "field 'tvFollowingAchorsNumber'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvRealynameAuth = Utils.findRequiredViewAsType(source, R.id.tv_realyname_auth, "field 'tvRealynameAuth'", TextView.class);
    // An SVGAImageView from the svgaplayer library, looked up and class-checked like the other
    // fields.
    target.svgaHeadFrame = Utils.findRequiredViewAsType(source, R.id.svga_head_frame, "field 'svgaHeadFrame'", SVGAImageView.class);
    target.tvBindphone = Utils.findRequiredViewAsType(source, R.id.tv_bindphone, "field 'tvBindphone'", TextView.class);
    target.tvMyMcn = Utils.findRequiredViewAsType(source, R.id.tv_my_mcn, "field 'tvMyMcn'", TextView.class);
    // Click-only views are found untyped because the fragment keeps no field for them. Each is
    // remembered in its ...View field for unbind and wired to a handler that takes no arguments.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClicked'");
    ivSettingView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive before the current one has
    // been dispatched, so a quick double tap calls the handler once. The clicked view p0 is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyIDClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyIDClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_following_users, "method 'onFollowersClicked'");
    clFollowingUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fans, "method 'onFansClicked'");
    clFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_anchor_level, "method 'onAnchorLevelClicked'");
    clAnchorLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnchorLevelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_customer_service, "method 'onCustomerServiceClicked'");
    clCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_wallet, "method 'onMyWalletClicked'");
    clMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyWalletClicked();
      }
    });
    // Views that are both a fragment field and a listener source are found once untyped, then cast
    // with castView for the fragment field; the raw view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.cb_invisible_nearby, "field 'cbInvisibleNearby' and method 'onInvisibleNearbyChecked'");
    target.cbInvisibleNearby = Utils.castView(view, R.id.cb_invisible_nearby, "field 'cbInvisibleNearby'", CheckBox.class);
    cbInvisibleNearbyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Android fires onCheckedChanged whenever the checked state changes, including through
        // setChecked from code. Filling this CheckBox from loaded data therefore also calls
        // onInvisibleNearbyChecked with the new state p1. No debouncing applies to checked
        // changes.
        target.onInvisibleNearbyChecked(p1);
      }
    });
    // The id and the view field here use the spelling personalizated, while the fragment field and
    // handler use Personalized; all of them refer to one CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_personalizated_recommendation, "field 'cbPersonalizedRecommendation' and method 'onPersonalizedRecommendationChecked'");
    target.cbPersonalizedRecommendation = Utils.castView(view, R.id.cb_personalizated_recommendation, "field 'cbPersonalizedRecommendation'", CheckBox.class);
    cbPersonalizatedRecommendationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // As with the box above, a setChecked from code on cbPersonalizedRecommendation that
        // changes its state also reaches onPersonalizedRecommendationChecked.
        target.onPersonalizedRecommendationChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_minors_mode, "method 'onMinorsModeClicked'");
    clMinorsModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinorsModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_live_records, "method 'onLiveRecordsClicked'");
    clLiveRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveRecordsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_beauty_settings, "method 'onBbeautySettingsClicked'");
    clBeautySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBbeautySettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ranking_rewards, "method 'onRankingRewardsClicked'");
    clRankingRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankingRewardsClicked();
      }
    });
    // cbAutoGreet follows the same field-plus-listener pattern; its handler receives only the new
    // checked state.
    view = Utils.findRequiredView(source, R.id.cb_auto_greet, "field 'cbAutoGreet' and method 'onAutoGreetChecked'");
    target.cbAutoGreet = Utils.castView(view, R.id.cb_auto_greet, "field 'cbAutoGreet'", CheckBox.class);
    cbAutoGreetView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAutoGreetChecked(p1);
      }
    });
    // The bind-phone row calls goBind, while the text view tv_bindphone was bound earlier as a
    // plain field.
    view = Utils.findRequiredView(source, R.id.cl_bind_phone, "method 'goBind'");
    clBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBind();
      }
    });
    // ivInvisible is an ImageView, not a CheckBox, so it uses a debounced click listener.
    // onInvisibleClicked receives no on or off state.
    view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onInvisibleClicked'");
    target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
    ivInvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvisibleClicked();
      }
    });
    // cl_realyname_auth is both the tappable row and a ConstraintLayout field, clRealyNameAuth,
    // separate from the tvRealynameAuth text view bound above.
    view = Utils.findRequiredView(source, R.id.cl_realyname_auth, "field 'clRealyNameAuth' and method 'onAuth'");
    target.clRealyNameAuth = Utils.castView(view, R.id.cl_realyname_auth, "field 'clRealyNameAuth'", ConstraintLayout.class);
    clRealynameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
    // clMyMcn is stored as a ConstraintLayout field as well as a click target; tvMyMcn is a
    // separate text field bound above.
    view = Utils.findRequiredView(source, R.id.cl_my_mcn, "field 'clMyMcn' and method 'onMyMcnClicked'");
    target.clMyMcn = Utils.castView(view, R.id.cl_my_mcn, "field 'clMyMcn'", ConstraintLayout.class);
    clMyMcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyMcnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_private_message, "method 'onMyPrivateMessageClicked'");
    clMyPrivateMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyPrivateMessageClicked();
      }
    });
    // cbPrivateMessage has its own checked-change listener, separate from the click listener on
    // cl_my_private_message, so tapping the row and toggling the box call different handlers.
    view = Utils.findRequiredView(source, R.id.cb_private_message, "field 'cbPrivateMessage' and method 'onPrivateMessageChecked'");
    target.cbPrivateMessage = Utils.castView(view, R.id.cb_private_message, "field 'cbPrivateMessage'", CheckBox.class);
    cbPrivateMessageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPrivateMessageChecked(p1);
      }
    });
    // clMCNMembers, like clMyMcn, is both a ConstraintLayout field on the fragment and the source
    // of a debounced click.
    view = Utils.findRequiredView(source, R.id.cl_mcn_members, "field 'clMCNMembers' and method 'onMCNMenbersClicked'");
    target.clMCNMembers = Utils.castView(view, R.id.cl_mcn_members, "field 'clMCNMembers'", ConstraintLayout.class);
    clMcnMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMCNMenbersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "method 'onEditProfileClicked'");
    ivEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_voice_room_records, "method 'onVoicePartyRcordsClicked'");
    clVoiceRoomRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoicePartyRcordsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_call_records, "method 'onCallRecordsClicked'");
    clCallRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallRecordsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_album, "method 'onMyAlbumClicked'");
    clMyAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAlbumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_dynamic, "method 'onMyDynamicClicked'");
    clMyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDynamicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_video_price, "method 'onVideoPriceClicked'");
    clVideoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPriceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_share, "method 'onMyShareClicked'");
    clMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_invitation_rewards, "method 'onInvitationRewardsClicked'");
    clInvitationRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitationRewardsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so the binding counts as cleared even if a later
    // line throws.
    this.target = null;

    // Every fragment field assigned in the constructor is set back to null, so fragment code that
    // can run after unbind has to allow for null views.
    target.ivAvatar = null;
    target.ivAvatarFrame = null;
    target.tvMoeny = null;
    target.tvStatus = null;
    target.tvPreferGender = null;
    target.tvID = null;
    target.tvMyAlbum = null;
    target.tvVIPDuration = null;
    target.tvVideoPrice = null;
    target.cbVIP = null;
    target.cbGender = null;
    target.cbAutoGreet = null;
    target.cbInvisibleNearby = null;
    target.cbPersonalizedRecommendation = null;
    target.cbPrivateMessage = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.ivAnchorTitle = null;
    target.tvFollowingAchorsNumber = null;
    target.tvFansNum = null;
    target.tvRealynameAuth = null;
    target.clRealyNameAuth = null;
    target.ivInvisible = null;
    target.svgaHeadFrame = null;
    target.tvBindphone = null;
    target.clMCNMembers = null;
    target.clMyMcn = null;
    target.tvMyMcn = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a listener left attached would keep the fragment reachable from the view tree.
    clFollowingUsersView.setOnClickListener(null);
    clFollowingUsersView = null;
    clFansView.setOnClickListener(null);
    clFansView = null;
    clAnchorLevelView.setOnClickListener(null);
    clAnchorLevelView = null;
    clCustomerServiceView.setOnClickListener(null);
    clCustomerServiceView = null;
    clMyWalletView.setOnClickListener(null);
    clMyWalletView = null;
    ((CompoundButton) cbInvisibleNearbyView).setOnCheckedChangeListener(null);
    // The checkbox views get setOnCheckedChangeListener(null) through the same CompoundButton cast
    // used when binding; clearing a click listener instead would leave the checked listener
    // attached.
    cbInvisibleNearbyView = null;
    ((CompoundButton) cbPersonalizatedRecommendationView).setOnCheckedChangeListener(null);
    cbPersonalizatedRecommendationView = null;
    clMinorsModeView.setOnClickListener(null);
    clMinorsModeView = null;
    clLiveRecordsView.setOnClickListener(null);
    clLiveRecordsView = null;
    clBeautySettingsView.setOnClickListener(null);
    clBeautySettingsView = null;
    clRankingRewardsView.setOnClickListener(null);
    clRankingRewardsView = null;
    ((CompoundButton) cbAutoGreetView).setOnCheckedChangeListener(null);
    cbAutoGreetView = null;
    clBindPhoneView.setOnClickListener(null);
    clBindPhoneView = null;
    ivInvisibleView.setOnClickListener(null);
    ivInvisibleView = null;
    clRealynameAuthView.setOnClickListener(null);
    clRealynameAuthView = null;
    clMyMcnView.setOnClickListener(null);
    clMyMcnView = null;
    clMyPrivateMessageView.setOnClickListener(null);
    clMyPrivateMessageView = null;
    ((CompoundButton) cbPrivateMessageView).setOnCheckedChangeListener(null);
    cbPrivateMessageView = null;
    clMcnMembersView.setOnClickListener(null);
    clMcnMembersView = null;
    ivEditProfileView.setOnClickListener(null);
    ivEditProfileView = null;
    clVoiceRoomRecordsView.setOnClickListener(null);
    clVoiceRoomRecordsView = null;
    clCallRecordsView.setOnClickListener(null);
    clCallRecordsView = null;
    clMyAlbumView.setOnClickListener(null);
    clMyAlbumView = null;
    clMyDynamicView.setOnClickListener(null);
    clMyDynamicView = null;
    clVideoPriceView.setOnClickListener(null);
    clVideoPriceView = null;
    clMyShareView.setOnClickListener(null);
    clMyShareView = null;
    clInvitationRewardsView.setOnClickListener(null);
    clInvitationRewardsView = null;
    // The settings and copy views were bound first but are released last; the order of these
    // removals has no effect.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
