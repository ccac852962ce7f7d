/*
 * Shows the signed-in regular user's profile page. onCreateView reads the profile passed in the
 * arguments, fills the header through initView and registers listeners for the HTTP event codes
 * the page uses. Requests are sent with pushEvent: the wallet request from initView, and the
 * follower, following and MCN requests from every onResume. Their results arrive in onEventRunEnd,
 * which updates the views and edits the cached profile in place. Click handlers mostly open other
 * activities. The listeners added in onCreateView are removed in onDestroyView before the views
 * are unbound, so results never reach views that have been released.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.FollowingActorsModel;
import com.solrivex.snugglelive.bean.resp.McnInforModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserFollowersModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.LevelResourcesUtils;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.activity.AnchorFansActivity;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.ui.mine.activity.EditProfileActivity;
import com.solrivex.snugglelive.ui.mine.activity.FollowingAnchorsActivity;
import com.solrivex.snugglelive.ui.mine.activity.LevelPrivilegesActivity;
import com.solrivex.snugglelive.ui.mine.activity.McnMembersActivity;
import com.solrivex.snugglelive.ui.mine.activity.MinorsModeActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyShareActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.ui.mine.activity.PrivateChatRecordsActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.ui.mine.activity.SettingActivity;
import com.solrivex.snugglelive.ui.mine.activity.VIPCenterActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.ReceiveInvitationRewardDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class NormalUserMineFragment extends AppFragment {
    /**
     * Holds the bindings made in onCreateView. onDestroyView releases them, and after that every
     * bound view field is null.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_user_state)
    TextView tvStatus;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.cb_gender)
    CheckBox cbGender;
    @BindView(R.id.tv_prefer_gender)
    TextView tvPreferGender;
    @BindView(R.id.tv_realyname_auth)
    TextView tvRealynameAuth;
    @BindView(R.id.tv_bindphone)
    TextView tvBindphone;
    @BindView(R.id.cb_vip)
    CheckBox cbVIP;
    @BindView(R.id.tv_vip_duration)
    TextView tvVIPDuration;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.cb_invisible_nearby)
    CheckBox cbInvisibleNearby;
    @BindView(R.id.tv_following_users_num)
    TextView tvFollowingAchorsNumber;
    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;
    @BindView(R.id.cb_personalizated_recommendation)
    CheckBox cbPersonalizedRecommendation;
    @BindView(R.id.siv_avatar)
    SuperImageView ivAvatar;
    @BindView(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;
    @BindView(R.id.svga_head_frame)
    SVGAImageView svgaHeadFrame;
    @BindView(R.id.tv_money)
    TextView tvMoeny;
    @BindView(R.id.cl_realyname_auth)
    ConstraintLayout clRealyNameAuth;
    @BindView(R.id.cl_mcn_members)
    ConstraintLayout clMCNMembers;
    /**
     * Drives the SVGA head-frame animation. It is built after binding because it needs the bound
     * svgaHeadFrame view, and initView then passes it on to LevelResourcesUtils.
     */
    SvgaUtils svgaUtils;
    /**
     * True when the account has a bound mobile number. initView and setBindphoneStatus set it, and
     * goBind only opens the bind screen while it is false.
     */
    boolean isBind;
    /**
     * The profile currently shown. It starts as the "userinfo" argument and is replaced whenever
     * initView gets a non-null model. The invisibility and real-name results change it in place.
     * It can be null when no profile was passed.
     */
    private UserProfileResultModel profile;

    /**
     * Stores the profile under "userinfo", the same key onCreateView reads back. A fragment
     * created without this method has no such argument.
     */
    public static NormalUserMineFragment newInstance(UserProfileResultModel profileModel) {
        NormalUserMineFragment fragment = new NormalUserMineFragment();
        Bundle args = new Bundle();
        args.putParcelable("userinfo", profileModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_normal_user, null);
        // Binding must happen before svgaUtils is created and before initView runs, because both
        // read the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // Each code registered here must also be removed in onDestroyView. onEventRunEnd only
        // receives the codes listed here.
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_getFollowingAnchors);
        addEventListener(TvEventCode.Http_actorFollowers);
        addEventListener(TvEventCode.Http_makeVisible);
        addEventListener(TvEventCode.Http_makeInvisible);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Http_realRameAuth);
        addEventListener(TvEventCode.Http_mcnInfor);
        svgaUtils = new SvgaUtils(getContext(), svgaHeadFrame);
        svgaUtils.initAnimator();

        // The MCN members row starts hidden. Only an Http_mcnInfor result that reports the user as
        // a manager makes it visible.
        clMCNMembers.setVisibility(View.GONE);
        // If the argument is missing, profile is null and initView does nothing, so the views keep
        // their layout defaults.
        profile = getArguments().getParcelable("userinfo");
        initView(profile);
        return view;
    }

    /**
     * Copies every profile field into the header views and records the model as the current
     * profile. A null model is ignored. Because the method also pushes Http_getWallet, every
     * profile refresh refetches the balance.
     */
    private void initView(UserProfileResultModel profile) {
        if (profile != null) {
            this.profile = profile;

            // VIP counts as expired when the current stamp is at or past the expiry. For example,
            // now = 1000 and expiry = 1000 clears the duration text and unchecks the VIP box. Any
            // later expiry shows the remaining time.
            if (TimeUtils.getInstance().getNowStamp() >= profile.getProfile().getVip_expire_at()) {
                tvVIPDuration.setText("");
                cbVIP.setChecked(false);
            } else {
                cbVIP.setChecked(true);
                tvVIPDuration.setText(TimeUtils.getInstance().getVIPRemainingTime(profile.getProfile().getVip_expire_at()));
            }
            tvUserName.setText(profile.getProfile().getNickname());
            tvID.setText(profile.getProfile().getId());
            int level = profile.getProfile().getLevel();
            tvLevel.setText("Lv:" + level);
            // The level badge background must be a GradientDrawable, otherwise this cast throws.
            // Its fill colour is taken from the level, so level 5 uses LvColorUtils.getLvColor(5).
            GradientDrawable drawable = (GradientDrawable) tvLevel.getBackground();
            drawable.setColor(getContext().getColor(LvColorUtils.getLvColor(level)));
            LevelResourcesUtils.setUserAvatarFrame(ivAvatarFrame, svgaHeadFrame, svgaUtils, profile.getProfile().getAvatar_frame(), level);
            String avatar = profile.getProfile().getAvatar();
            if (TextUtils.isEmpty(avatar))
                ivAvatar.setImageResource(R.drawable.icon_nodata);
            else
                GlideUtil.loadImage(ivAvatar, avatar);
            // Gender 0 hides the checkbox. Any other value shows it, checked only for 1, so 2 or
            // any other nonzero value shows it unchecked.
            int gener = profile.getProfile().getGender();
            if (gener == 0) {
                cbGender.setVisibility(View.GONE);
            } else {
                cbGender.setVisibility(View.VISIBLE);
                cbGender.setChecked(profile.getProfile().getGender() == 1);
            }

            // Orientations 1, 2 and 3 map to fixed labels for male, female and no preference. Both
            // 0 and any unknown value show "-".
            switch (profile.getProfile().getSexual_orientation()) {
                case 1:
                    tvPreferGender.setText("男");
                    break;
                case 2:
                    tvPreferGender.setText("女");
                    break;
                case 3:
                    tvPreferGender.setText("男女不限");
                    break;
                case 0:
                default:
                    tvPreferGender.setText("-");
                    break;
            }
            // An empty status string hides the status label instead of showing a blank badge.
            String status = UserStatusUtils.getUserStringStatus(profile.getStatus());
            tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
            tvStatus.setText(status);
            tvRealynameAuth.setText(getString(profile.getProfile().isIdentity() ? R.string.label_realname_verified : R.string.label_realname_not_verified));
            tvRealynameAuth.setTextColor(profile.getProfile().isIdentity() ? getResources().getColor(R.color.gold) : getResources().getColor(R.color.textcolor_dark));
            // Once identity is verified the row is disabled, so its click handler can no longer
            // reopen the real-name flow.
            clRealyNameAuth.setEnabled(!profile.getProfile().isIdentity());

            // Invisible nearby is the inverse of sharing location. setChecked calls
            // onInvisibleNearbyChecked whenever it changes the box's state. That call writes the
            // setting back and can push a profile request or a location event while the view is
            // being filled.
            cbInvisibleNearby.setChecked(!Application.getApplication().isShareLocation());
            cbPersonalizedRecommendation.setChecked(Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(getContext()));

            if (profile.getStatus().isInvisible())
                ivInvisible.setImageResource(R.mipmap.checkbox_on_mine);
            else
                ivInvisible.setImageResource(R.mipmap.checkbox_off_mine);
            // The balance is shown by the Http_getWallet branch of onEventRunEnd when the result
            // arrives.
            pushEvent(TvEventCode.Http_getWallet);

            // A null accounts object is treated the same as an unbound phone.
            if (profile.getAccounts()!=null&&profile.getAccounts().isMobile()) {
                isBind = true;
                tvBindphone.setText(getString(R.string.bindphone_bound));
                tvBindphone.setTextColor(getResources().getColor(R.color.gold));
            } else {
                isBind = false;
                tvBindphone.setText(getString(R.string.bindphone_not_bound));
                tvBindphone.setTextColor(getResources().getColor(R.color.textcolor_dark));
            }
        }
    }

    /**
     * Applies a bind result from outside the fragment and mirrors initView's label and colour
     * choice. Once it is passed true, goBind stops opening the bind screen.
     */
    public void setBindphoneStatus(boolean isBind) {
        this.isBind = isBind;
        if (isBind) {
            tvBindphone.setText(getString(R.string.bindphone_bound));
            tvBindphone.setTextColor(getResources().getColor(R.color.gold));
        } else {
            tvBindphone.setText(getString(R.string.bindphone_not_bound));
            tvBindphone.setTextColor(getResources().getColor(R.color.textcolor_dark));
        }
        MyLog.e("NormalUserMine", "REQUEST_BIND_PHONE RESULT_OK");
    }

    /**
     * Removes every listener added in onCreateView, then unbinds. Unbinding clears the view
     * fields, so any handler running after this point would find null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_getFollowingAnchors);
        removeEventListener(TvEventCode.Http_actorFollowers);
        removeEventListener(TvEventCode.Http_makeInvisible);
        removeEventListener(TvEventCode.Http_makeVisible);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Http_realRameAuth);
        removeEventListener(TvEventCode.Http_mcnInfor);
        unbinder.unbind();
    }

    @OnClick(R.id.iv_setting)
    public void onSettingClicked() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.tv_my_wallet)
    public void onMyWalletClicked() {
        startActivity(new Intent(getContext(), MyWalletActivity.class));
    }

    @OnClick(R.id.tv_customer_service)
    public void onCustomerServiceClicked() {
        startActivity(new Intent(getContext(), CustomerServiceActivity.class));
    }

    @OnClick(R.id.tv_copy)
    public void onCopyIDClick() {
        try {
            // Copies whatever the ID label currently shows. Any exception, for example from a null
            // activity, is printed and no toast is shown.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", tvID.getText());
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(R.string.label_copy_successfully);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.cl_bindphone)
    public void goBind() {
        // Started through the activity with MainActivity.REQUEST_BIND_PHONE, so the result arrives at the host
        // activity, not this fragment.
        if (!isBind) getActivity().startActivityForResult(new Intent(getContext(), BindPhoneActivity.class), MainActivity.REQUEST_BIND_PHONE);
    }

    @OnClick(R.id.tv_my_share)
    public void onMyShareClicked() {
        startActivity(new Intent(getContext(), MyShareActivity.class));
    }

    @OnClick(R.id.tv_invitation_rewards)
    public void onInvitationRewardsClicked() {
        new ReceiveInvitationRewardDialog(getContext(), "").show(getParentFragmentManager(), "receiveInvitationReward");
    }

    @OnClick(R.id.cl_mcn_members)
    public void onMCNMenbersClicked() {
        startActivity(new Intent(getActivity(), McnMembersActivity.class));
    }

    @OnClick(R.id.btn_edit_profile)
    public void onEditProfileClicked() {
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        // The edit screen gets the cached profile under the same "userinfo" key when there is one.
        // Otherwise it is started without extras.
        if (profile != null) intent.putExtra("userinfo", profile);
        startActivity(intent);
    }

    @OnClick(R.id.tv_vip_center)
    public void onVIPCenterClicked() {
        startActivity(new Intent(getContext(), VIPCenterActivity.class));
    }

    @OnClick(R.id.tv_private_chat_records)
    public void onCallRecordsClicked() {
        startActivity(new Intent(getContext(), PrivateChatRecordsActivity.class));
    }

    /**
     * Both the following card and its container open the same following list.
     */
    @OnClick({R.id.cl_following_users, R.id.ll_following_users})
    public void onFollowersClicked() {
        startActivity(new Intent(getContext(), FollowingAnchorsActivity.class));
    }

    @OnClick(R.id.tv_voice_party_rcords)
    public void onVoicePartyRcordsClicked() {
    }

    @OnClick(R.id.tv_anchor_authentication)
    public void onAnchorAuthenticationClicked() {
    }

    @OnClick({R.id.ll_fans, R.id.cl_fans})
    public void onFansClicked() {
        startActivity(new Intent(getContext(), AnchorFansActivity.class));
    }

    @OnClick(R.id.tv_user_level)
    public void onUserLevelClicked() {
        startActivity(new Intent(getContext(), LevelPrivilegesActivity.class));
    }

    /**
     * A checked box means hidden from nearby, so share location is saved as the opposite of
     * isChecked. Hiding refreshes the profile and calls initWebSocket with an empty string, two
     * nulls and true. Showing again runs the local location event instead.
     */
    @OnCheckedChanged(R.id.cb_invisible_nearby)
    public void onInvisibleNearbyChecked(boolean isChecked) {
        Settings.IS_SHARE_LOCATION.putValue(getContext(), !isChecked);
        if (isChecked) {
            //不可见
            pushEvent(TvEventCode.Http_userProfile);
            Application.getApplication().initWebSocket("", null, null, true);
        } else {
            runEvent(TvEventCode.Local_Msg_Get_Location);
        }
    }

    @OnClick(R.id.cl_invisible)
    public void onInvisibleClicked() {
        // Sends the request opposite to the cached invisible flag. The icon and the flag only
        // change when a successful result comes back in onEventRunEnd, so a failed request leaves
        // the page unchanged.
        if (profile == null) return;
        if (profile.getStatus().isInvisible()) {
            pushEvent(TvEventCode.Http_makeVisible);
        } else {
            pushEvent(TvEventCode.Http_makeInvisible);
        }
    }

    @OnCheckedChanged(R.id.cb_personalizated_recommendation)
    public void onPersonalizedRecommendationChecked(boolean isChecked) {
        // Saves the choice before broadcasting it, so anything reacting to the local event reads
        // the new setting value.
        Settings.IS_PERSONALIZED_RECOMMENDATION.putValue(getContext(), isChecked);
        runEvent(TvEventCode.Local_Msg_Personalized_Recommendation_Changed, isChecked);
    }

    @OnClick(R.id.cl_minors_mode)
    public void onMinorsModeClicked() {
        startActivity(new Intent(getActivity(), MinorsModeActivity.class));
    }

    @OnClick(R.id.cl_realyname_auth)
    public void onAuth(){
        startActivity(new Intent(getActivity(), RealNameAuthRGActivity.class));
    }

    @OnClick({R.id.ll_my_wallet_recharge, R.id.tv_recharge})
    public void onRechargeClicked() {
    }

    /**
     * The fan and following counts and the MCN role are requested again on every resume, so
     * changes made on other screens show when the user returns. The "0" and "1" arguments are
     * passed to both count requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        pushEvent(TvEventCode.Http_actorFollowers, "0", "1");
        pushEvent(TvEventCode.Http_getFollowingAnchors, "0", "1");
        pushEvent(TvEventCode.Http_mcnInfor);
    }

    /**
     * Sends each finished event to the branch for its code. Codes that are not listed here fall
     * through with no effect.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            UserProfileResultModel model = event.getReturnParamAtIndex(0);
            // A profile is only applied when the result is 0 and the profile id matches the
            // signed-in user's id. That keeps responses for other users out of this page. An
            // accepted profile is shown and saved locally.
            if (model != null && model.getResult() == 0 && model.getProfile().getId().equals(Application.getApplication().getID())) {
                initView(model);
                Application.getApplication().saveLocalUserInfo(model);
            }
        } else if (event.getEventCode() == TvEventCode.Http_getFollowingAnchors) {
            if (event.isSuccess()) {
                FollowingActorsModel model = event.getReturnParamAtIndex(0);
                if (model.getResult() == 0) {
                    int count = model.getTotal();
                    // Highlights the count inside the localised label. For example, with count 12
                    // and the text "Following 12", the first "12" is at index 10, so indexes 10 to
                    // 12 get red, 14sp and bold. Only the first match is styled, and if the number
                    // does not appear the text is shown plain.
                    String content = String.format("%d", count);
                    String text = getContext().getString(R.string.label_followings_count, count);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    int start = text.indexOf(content);
                    if (start >= 0) {
                        int end = start + content.length();
                        ForegroundColorSpan colorSapn = new ForegroundColorSpan(getContext().getResources().getColor(R.color.red));
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp14));
                        StyleSpan typefaceSpan = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(colorSapn, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // On a failed request or a nonzero result the previous text stays.
                    tvFollowingAchorsNumber.setText(builder);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorFollowers) {
            if (event.isSuccess()) {
                UserFollowersModel model = event.getReturnParamAtIndex(0);
                if (model.getResult() == 0) {
                    int count = model.getTotal();
                    // Same highlighting as the following count, applied to the fan total.
                    String content = String.format("%d", count);
                    String text = getContext().getString(R.string.label_followers_count, count);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    int start = text.indexOf(content);
                    if (start >= 0) {
                        int end = start + content.length();
                        ForegroundColorSpan colorSapn = new ForegroundColorSpan(getContext().getResources().getColor(R.color.red));
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp14));
                        StyleSpan typefaceSpan = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(colorSapn, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvFansNum.setText(builder);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_makeInvisible) {
            if (event.isSuccess()) {
                NormalResultModel model = event.getReturnParamAtIndex(0);
                if (model.getResult() == 0) {
                    // Updating the cached flag makes the next onInvisibleClicked send the opposite
                    // request. The status label is rebuilt from the changed status.
                    profile.getStatus().setInvisible(true);
                    ivInvisible.setImageResource(R.mipmap.checkbox_on_mine);
                    String text = UserStatusUtils.getUserStringStatus(profile.getStatus());
                    tvStatus.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    tvStatus.setText(text);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_makeVisible) {
            if (event.isSuccess()) {
                NormalResultModel model = event.getReturnParamAtIndex(0);
                if (model.getResult() == 0) {
                    // The reverse of the invisible branch: the flag is cleared, the icon is turned
                    // off and the status text is recomputed.
                    profile.getStatus().setInvisible(false);
                    ivInvisible.setImageResource(R.mipmap.checkbox_off_mine);
                    String text = UserStatusUtils.getUserStringStatus(profile.getStatus());
                    tvStatus.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    tvStatus.setText(text);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                UserWalletResultModel walletModel = event.getReturnParamAtIndex(0);
                // Only results whose first request parameter is null update the balance. Wallet
                // requests that carried a first parameter are skipped here.
                String address = event.getParamAtIndex(0);
                if (address == null) {
                    tvMoeny.setText(walletModel.getWallet().getBalance() + "");
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_realRameAuth) {
            if (event.isSuccess()) {
                // The cached profile is marked verified when there is one. The label and the
                // disabled row are updated either way.
                if (profile != null) profile.getProfile().setIdentity(true);
                tvRealynameAuth.setText(getString(R.string.label_realname_verified));
                tvRealynameAuth.setTextColor(getResources().getColor(R.color.gold));
                clRealyNameAuth.setEnabled(false);
            }
        } else if (event.getEventCode() == TvEventCode.Http_mcnInfor) {
            if (event.isSuccess()) {
                McnInforModel model = event.getReturnParamAtIndex(0);
                // A missing MCN object or a non-manager leaves the row as it is. This branch only
                // ever shows the row and never hides it.
                if (model.getMcn() != null) {
                    if (model.getMcn().isManager()) clMCNMembers.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
