/*
 * Binds the views of the NormalUserMineFragment layout to the fragment's fields and routes taps
 * and check changes to its handler methods; unbind undoes both. The constructor looks up each view
 * in source by resource id. It assigns typed views to the fragment's fields. Each view that gets a
 * listener is also kept in a private View field of this class. unbind may run only once after
 * construction: it clears the fragment's view fields, removes every stored listener and drops the
 * stored views.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release all of these bindings through one
 * unbind call.
 */
public class NormalUserMineFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a second call.
   */
  private NormalUserMineFragment target;

  /**
   * Each View field below holds a view that was given a listener in the constructor, so unbind can
   * remove that listener later. Views bound only to a method have no field on the fragment, so
   * these fields are the only route back to them.
   */
  private View fansNumView;

  private View followingNumView;

  /**
   * Declared as View although it holds a CheckBox; unbind casts it to CompoundButton to clear its
   * check-change listener.
   */
  private View invisibleNearbyView;

  private View invisibleView;

  private View moneyView;

  private View personalizedRecommendationView;

  private View realynameAuthView;

  private View mcnMembersView;

  private View settingView;

  private View myWalletView;

  private View customerServiceView;

  private View voicePartyRecordsView;

  private View copyIdView;

  private View bindPhoneView;

  private View myShareView;

  private View invitationRewardsView;

  private View editProfileView;

  private View rechargeView;

  private View vipCenterView;

  private View callRecordsView;

  private View followingUsersView;

  private View fansView;

  private View anchorAuthenticationView;

  private View userLevelView;

  private View minorsModeView;

  /**
   * Every lookup here is required. ButterKnife's Utils throws IllegalStateException, naming the
   * quoted field or method, when an id is missing from source or the view has the wrong type. A
   * layout that lacks any of these ids therefore fails at bind time rather than leaving a null
   * field.
   */
  public NormalUserMineFragment_ViewBinding(NormalUserMineFragment target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener: the view is found untyped, cast for the
    // fragment field if it has one, stored in this class, then given its listener.
    View view;
    // Views with no handler are found and typed in one call and are only assigned to the fragment.
    target.cbVIP = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVIP'", CheckBox.class);
    target.tvVIPDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVIPDuration'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.cbGender = Utils.findRequiredViewAsType(source, R.id.cb_gender, "field 'cbGender'", CheckBox.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPreferGender = Utils.findRequiredViewAsType(source, R.id.tv_prefer_gender, "field 'tvPreferGender'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'ivAvatar'", SuperImageView.class);
    target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
    target.svgaHeadFrame = Utils.findRequiredViewAsType(source, R.id.svga_head_frame, "field 'svgaHeadFrame'", SVGAImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvStatus'", TextView.class);
    // The description names both the field and the handler, so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onFansClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    fansNumView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted reset
    // runs, so a quick double tap calls onFansClicked once. The cl_fans row below reaches the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClicked();
      }
    });
    // This count text and the cl_following_users row further down both call onFollowersClicked.
    view = Utils.findRequiredView(source, R.id.tv_following_users_num, "field 'tvFollowingAchorsNumber' and method 'onFollowersClicked'");
    target.tvFollowingAchorsNumber = Utils.castView(view, R.id.tv_following_users_num, "field 'tvFollowingAchorsNumber'", TextView.class);
    followingNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_invisible_nearby, "field 'cbInvisibleNearby' and method 'onInvisibleNearbyChecked'");
    target.cbInvisibleNearby = Utils.castView(view, R.id.cb_invisible_nearby, "field 'cbInvisibleNearby'", CheckBox.class);
    invisibleNearbyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onInvisibleNearbyChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onInvisibleClicked'");
    target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
    invisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvisibleClicked();
      }
    });
    // Tapping the balance text and tapping the iv_recharge icon further down both lead to
    // onRechargeClicked.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoeny' and method 'onRechargeClicked'");
    target.tvMoeny = Utils.castView(view, R.id.tv_money, "field 'tvMoeny'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_personalizated_recommendation, "field 'cbPersonalizedRecommendation' and method 'onPersonalizedRecommendationChecked'");
    target.cbPersonalizedRecommendation = Utils.castView(view, R.id.cb_personalizated_recommendation, "field 'cbPersonalizedRecommendation'", CheckBox.class);
    personalizedRecommendationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPersonalizedRecommendationChecked(p1);
      }
    });
    // Only the label becomes a field. Taps are taken by the surrounding cl_realyname_auth
    // container, which calls onAuth.
    target.tvRealynameAuth = Utils.findRequiredViewAsType(source, R.id.tv_realyname_auth, "field 'tvRealynameAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_realyname_auth, "field 'clRealyNameAuth' and method 'onAuth'");
    target.clRealyNameAuth = Utils.castView(view, R.id.cl_realyname_auth, "field 'clRealyNameAuth'", ConstraintLayout.class);
    realynameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_mcn_members, "field 'clMCNMembers' and method 'onMCNMenbersClicked'");
    target.clMCNMembers = Utils.castView(view, R.id.cl_mcn_members, "field 'clMCNMembers'", ConstraintLayout.class);
    mcnMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMCNMenbersClicked();
      }
    });
    target.tvBindphone = Utils.findRequiredViewAsType(source, R.id.tv_bindphone, "field 'tvBindphone'", TextView.class);
    // From here on, views are bound to a method only: the fragment gets no field for them, and the
    // View field stored here is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_wallet, "method 'onMyWalletClicked'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_customer_service, "method 'onCustomerServiceClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_voice_party_records, "method 'onVoicePartyRcordsClicked'");
    voicePartyRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoicePartyRcordsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyIDClick'");
    copyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyIDClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bind_phone, "method 'goBind'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_share, "method 'onMyShareClicked'");
    myShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_invitation_rewards, "method 'onInvitationRewardsClicked'");
    invitationRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitationRewardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "method 'onEditProfileClicked'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge, "method 'onRechargeClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip_center, "method 'onVIPCenterClicked'");
    vipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_call_records, "method 'onCallRecordsClicked'");
    callRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallRecordsClicked();
      }
    });
    // Second entry point to onFollowersClicked, alongside the tv_following_users_num count text.
    view = Utils.findRequiredView(source, R.id.cl_following_users, "method 'onFollowersClicked'");
    followingUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersClicked();
      }
    });
    // Second entry point to onFansClicked, alongside the tv_fans_num count text.
    view = Utils.findRequiredView(source, R.id.cl_fans, "method 'onFansClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_anchor_authentication, "method 'onAnchorAuthenticationClicked'");
    anchorAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnchorAuthenticationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_level, "method 'onUserLevelClicked'");
    userLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLevelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_minors_mode, "method 'onMinorsModeClicked'");
    minorsModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinorsModeClicked();
      }
    });
  }

  /**
   * Must be called at most once. this.target is cleared before anything else, so any later call
   * finds null and throws.
   */
  @Override
  public void unbind() {
    NormalUserMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fragment fields the constructor assigned.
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
    target.tvFansNum = null;
    target.tvFollowingAchorsNumber = null;
    target.cbInvisibleNearby = null;
    target.ivInvisible = null;
    target.tvMoeny = null;
    target.cbPersonalizedRecommendation = null;
    target.tvRealynameAuth = null;
    target.clRealyNameAuth = null;
    target.clMCNMembers = null;
    target.tvBindphone = null;

    // The listeners capture the constructor's target parameter, not this.target. Clearing
    // this.target alone would leave them able to call into the fragment, so each one is removed
    // before its view reference is dropped.
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    followingNumView.setOnClickListener(null);
    followingNumView = null;
    ((CompoundButton) invisibleNearbyView).setOnCheckedChangeListener(null);
    invisibleNearbyView = null;
    invisibleView.setOnClickListener(null);
    invisibleView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    ((CompoundButton) personalizedRecommendationView).setOnCheckedChangeListener(null);
    personalizedRecommendationView = null;
    realynameAuthView.setOnClickListener(null);
    realynameAuthView = null;
    mcnMembersView.setOnClickListener(null);
    mcnMembersView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    voicePartyRecordsView.setOnClickListener(null);
    voicePartyRecordsView = null;
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    myShareView.setOnClickListener(null);
    myShareView = null;
    invitationRewardsView.setOnClickListener(null);
    invitationRewardsView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    vipCenterView.setOnClickListener(null);
    vipCenterView = null;
    callRecordsView.setOnClickListener(null);
    callRecordsView = null;
    followingUsersView.setOnClickListener(null);
    followingUsersView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    anchorAuthenticationView.setOnClickListener(null);
    anchorAuthenticationView = null;
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    minorsModeView.setOnClickListener(null);
    minorsModeView = null;
  }
}
