/*
 * Shows the signed-in anchor's own profile page and keeps it current from server replies. The
 * profile arrives through the fragment arguments and initView copies it into the bound views.
 * onCreateView registers a fixed set of HTTP event codes and onDestroyView removes each of them.
 * pushEvent sends requests from initView, onResume and some click handlers, and onEventRunEnd
 * routes each reply by its event code. Those replies update the views and change the cached
 * profile in place. Other handlers open screens or write local Settings flags, and some of those
 * writes raise further events.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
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
import com.solrivex.snugglelive.ui.mine.activity.ActorPartyRecordsActivity;
import com.solrivex.snugglelive.ui.mine.activity.AnchorFansActivity;
import com.solrivex.snugglelive.ui.mine.activity.AnchorLevelActivity;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.ui.mine.activity.EditProfileActivity;
import com.solrivex.snugglelive.ui.mine.activity.FollowingAnchorsActivity;
import com.solrivex.snugglelive.ui.mine.activity.McnMembersActivity;
import com.solrivex.snugglelive.ui.mine.activity.MinorsModeActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyAlbumActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyBlogActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyShareActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.ui.mine.activity.PrivateChatRecordsActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.ui.mine.activity.SetPrivateChatPriceActivity;
import com.solrivex.snugglelive.ui.mine.activity.SettingActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.ReceiveInvitationRewardDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class AnchorMineFragment extends AppFragment {
    @BindView(R.id.siv_avatar)
    SuperImageView ivAvatar;
    @BindView(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;
    @BindView(R.id.tv_money)
    TextView tvMoeny;
    @BindView(R.id.tv_user_state)
    TextView tvStatus;
    @BindView(R.id.tv_prefer_gender)
    TextView tvPreferGender;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.tv_my_album)
    TextView tvMyAlbum;
    @BindView(R.id.tv_vip_duration)
    TextView tvVIPDuration;
    @BindView(R.id.tv_video_price)
    TextView tvVideoPrice;
    @BindView(R.id.cb_vip)
    CheckBox cbVIP;
    @BindView(R.id.cb_gender)
    CheckBox cbGender;
    @BindView(R.id.cb_auto_greet)
    CheckBox cbAutoGreet;
    @BindView(R.id.cb_invisible_nearby)
    CheckBox cbInvisibleNearby;
    @BindView(R.id.cb_personalizated_recommendation)
    CheckBox cbPersonalizedRecommendation;
    @BindView(R.id.cb_private_message)
    CheckBox cbPrivateMessage;
    @BindView(R.id.tv_username)
    TextView tvUserName;

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_anchor_title)
    ImageView ivAnchorTitle;

    @BindView(R.id.tv_following_users_num)
    TextView tvFollowingAchorsNumber;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_realyname_auth)
    TextView tvRealynameAuth;

    @BindView(R.id.cl_realyname_auth)
    ConstraintLayout clRealyNameAuth;

    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;

    @BindView(R.id.svga_head_frame)
    SVGAImageView svgaHeadFrame;
    /**
     * Created in onCreateView around svgaHeadFrame. initView passes it to LevelResourcesUtils, so
     * it must exist before the first initView call.
     */
    SvgaUtils svgaUtils;

    @BindView(R.id.tv_bindphone)
    TextView tvBindphone;

    @BindView(R.id.cl_mcn_members)
    ConstraintLayout clMCNMembers;

    @BindView(R.id.cl_my_mcn)
    ConstraintLayout clMyMcn;

    @BindView(R.id.tv_my_mcn)
    TextView tvMyMcn;

    /**
     * Set from the Http_mcnInfor reply and cleared to null when an Http_mcnLeave reply succeeds.
     */
    McnInforModel mcnInforModel;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView and replaced whenever initView gets a newer profile.
     * The invisible, price and identity replies change its nested objects in place rather than
     * refetching them.
     */
    private UserProfileResultModel profile;

    /**
     * Set by initView from the account's mobile flag, or by setBindphoneStatus. goBind reads it to
     * decide whether to open the binding screen.
     */
    boolean isBind;

    public AnchorMineFragment() {
    }

    /**
     * Stores the profile under "userinfo", the key that onCreateView reads back. The same key is
     * used for the extras sent to EditProfileActivity and MyBlogActivity.
     */
    public static AnchorMineFragment newInstance(UserProfileResultModel userProfileResultModel) {
        AnchorMineFragment fragment = new AnchorMineFragment();
        Bundle args = new Bundle();
        args.putParcelable("userinfo", userProfileResultModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are ignored
        // when it is inflated.
        View view = inflater.inflate(R.layout.fragment_mine_anchor, null);
        // Binding has to happen first, because every later step uses the bound views,
        // svgaHeadFrame included. The bound checked-change handlers also become active here.
        unbinder = ButterKnife.bind(this, view);
        // These listeners are added before initView runs, and initView pushes the wallet,
        // followers and album requests whose replies come back through onEventRunEnd.
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_actorFollowers);
        addEventListener(TvEventCode.Http_getFollowingAnchors);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Http_makeInvisible);
        addEventListener(TvEventCode.Http_makeVisible);
        addEventListener(TvEventCode.Http_setServicePrice);
        addEventListener(TvEventCode.Http_userAlbum);
        addEventListener(TvEventCode.Http_realRameAuth);
        addEventListener(TvEventCode.Http_mcnInfor);
        addEventListener(TvEventCode.Http_mcnLeave);
        svgaUtils = new SvgaUtils(getContext(), svgaHeadFrame);
        svgaUtils.initAnimator();
        // Both MCN rows start hidden. Only an Http_mcnInfor reply that carries an MCN shows one of
        // them.
        clMCNMembers.setVisibility(View.GONE);
        clMyMcn.setVisibility(View.GONE);
        // getArguments() is dereferenced with no check, so the fragment expects to be built
        // through newInstance.
        profile = (UserProfileResultModel) getArguments().getParcelable("userinfo");
        initView(profile);
        return view;
    }

    private void initView(UserProfileResultModel profile) {
        // A null profile leaves every view in its inflated state and pushes no requests.
        if (profile == null) {
            return;
        }
        // All the view updates share one try block. The first exception stops the remaining
        // updates and is only printed.
        try {
            this.profile = profile;
            ivAnchorTitle.setImageResource(LvColorUtils.getAnchorLevelTitle(profile.getProfile().getLevel()));

            // VIP counts as expired once the current stamp reaches the expiry stamp, so an expiry
            // equal to now shows as not VIP with a blank duration.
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
            // A level of 5 shows as "Lv:5". The background is cast to GradientDrawable so its fill
            // can be set to the level colour. Any other drawable type throws, and the try block
            // catches it.
            tvLevel.setText("Lv:" + level);
            GradientDrawable gradientDrawable = (GradientDrawable) tvLevel.getBackground();//获取控件的背景
            gradientDrawable.setColor(getContext().getColor(LvColorUtils.getLvColor(level)));

            LevelResourcesUtils.setUserAvatarFrame(ivAvatarFrame, svgaHeadFrame, svgaUtils, profile.getProfile().getAvatar_frame(), level);

            String url = profile.getProfile().getAvatar();
            if (TextUtils.isEmpty(url)) {
                ivAvatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadImage(ivAvatar, url);
            }
            // Gender 0 hides the checkbox. 1 shows it checked, and any other nonzero value shows
            // it unchecked.
            if (profile.getProfile().getGender() == 0) {
                cbGender.setVisibility(View.GONE);
            } else {
                cbGender.setVisibility(View.VISIBLE);
                cbGender.setChecked(profile.getProfile().getGender() == 1);
            }

            // Orientation 0 and any value outside 1 to 3 both show "-".
            switch (profile.getProfile().getSexual_orientation()) {
                case 0:
                    tvPreferGender.setText("-");
                    break;
                case 1:
                    tvPreferGender.setText("男");
                    break;
                case 2:
                    tvPreferGender.setText("女");
                    break;
                case 3:
                    tvPreferGender.setText("男女不限");
                    break;
                default:
                    tvPreferGender.setText("-");
                    break;
            }

            String statusStr = UserStatusUtils.getUserStringStatus(profile.getStatus());
            // An empty status string hides the label instead of showing a blank one.
            tvStatus.setVisibility(TextUtils.isEmpty(statusStr) ? View.GONE : View.VISIBLE);
            tvStatus.setText(statusStr);

            tvRealynameAuth.setText(profile.getProfile().isIdentity() ? getString(R.string.label_realname_verified) : getString(R.string.label_realname_not_verified));
            tvRealynameAuth.setTextColor(profile.getProfile().isIdentity() ? getResources().getColor(R.color.gold) : getResources().getColor(R.color.textcolor_dark));
            // Once the anchor is verified, the auth row is disabled, so a disabled clickable view
            // no longer runs onAuth.
            clRealyNameAuth.setEnabled(!profile.getProfile().isIdentity());

            // The checkbox is the inverse of the share-location flag. If setChecked changes its
            // state, the bound onInvisibleNearbyChecked runs as well, writes the setting and sends
            // that handler's request.
            cbInvisibleNearby.setChecked(!Application.getApplication().isShareLocation());
            // As above, a change of state here also runs onPersonalizedRecommendationChecked,
            // which stores the value and raises the local change event.
            cbPersonalizedRecommendation.setChecked(Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(getContext()));

            if (profile.getStatus().isInvisible()) {
                ivInvisible.setImageResource(R.mipmap.checkbox_on_mine);
            } else {
                ivInvisible.setImageResource(R.mipmap.checkbox_off_mine);
            }

            // These replies fill the wallet balance, the fans count and the album count in
            // onEventRunEnd.
            pushEvent(TvEventCode.Http_getWallet);
            pushEvent(TvEventCode.Http_actorFollowers);
            pushEvent(TvEventCode.Http_userAlbum, null, "0", "1");
            // A price of 30 is shown as "30星币/分钟". The Http_setServicePrice reply rewrites this
            // label with the same format.
            tvVideoPrice.setText(String.format("%d星币/分钟", profile.getProfile().getService_prices().getPrivate_chat()));

            // A null accounts object is treated as not bound.
            if (profile.getAccounts() != null && profile.getAccounts().isMobile()) {
                isBind = true;
                tvBindphone.setText(getString(R.string.bindphone_bound));
                tvBindphone.setTextColor(getResources().getColor(R.color.gold));
            } else {
                isBind = false;
                tvBindphone.setText(getString(R.string.bindphone_not_bound));
                tvBindphone.setTextColor(getResources().getColor(R.color.textcolor_dark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host update the binding state without a full profile refresh. It writes to
     * tvBindphone, so it must only be called while the view is bound, between onCreateView and
     * onDestroyView.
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
    }

    /**
     * Removes each code that onCreateView added, then unbinds. After unbinding, the view fields
     * must not be touched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_actorFollowers);
        removeEventListener(TvEventCode.Http_getFollowingAnchors);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Http_makeInvisible);
        removeEventListener(TvEventCode.Http_makeVisible);
        removeEventListener(TvEventCode.Http_setServicePrice);
        removeEventListener(TvEventCode.Http_userAlbum);
        removeEventListener(TvEventCode.Http_realRameAuth);
        removeEventListener(TvEventCode.Http_mcnInfor);
        removeEventListener(TvEventCode.Http_mcnLeave);
        unbinder.unbind();
    }

    /**
     * Both bound views open the same screen.
     */
    @OnClick({2131362032, 2131363361})
    public void onFollowersClicked() {
        startActivity(new Intent(getContext(), FollowingAnchorsActivity.class));
    }

    /**
     * Both bound views open the fans screen.
     */
    @OnClick({2131362031, 2131363356})
    public void onFansClicked() {
        startActivity(new Intent(getContext(), AnchorFansActivity.class));
    }

    @OnClick(2131362013)
    public void onAnchorLevelClicked() {
        startActivity(new Intent(getContext(), AnchorLevelActivity.class));
    }

    @OnClick(R.id.cl_customer_service)
    public void onCustomerServiceClicked() {
        startActivity(new Intent(getContext(), CustomerServiceActivity.class));
    }

    @OnClick(R.id.cl_my_wallet)
    public void onMyWalletClicked() {
        startActivity(new Intent(getContext(), MyWalletActivity.class));
    }

    /**
     * The stored flag is the inverse of the box. Checking it turns location sharing off, asks for
     * a fresh profile and restarts the app's websocket. Unchecking it runs the local get-location
     * event.
     */
    @OnCheckedChanged(R.id.cb_invisible_nearby)
    public void onInvisibleNearbyChecked(boolean isChecked) {
        Settings.IS_SHARE_LOCATION.putValue(getContext(), !isChecked);
        if (isChecked) {
            pushEvent(TvEventCode.Http_userProfile);
            Application.getApplication().initWebSocket("", null, null, true);
        } else {
            runEvent(TvEventCode.Local_Msg_Get_Location);
        }
    }

    @OnCheckedChanged(R.id.cb_personalizated_recommendation)
    public void onPersonalizedRecommendationChecked(boolean isChecked) {
        // The value is saved before the event is raised, so listeners that read Settings see the
        // new value.
        Settings.IS_PERSONALIZED_RECOMMENDATION.putValue(getContext(), isChecked);
        runEvent(TvEventCode.Local_Msg_Personalized_Recommendation_Changed, isChecked);
    }

    @OnClick(R.id.cl_minors_mode)
    public void onMinorsModeClicked() {
        startActivity(new Intent(getActivity(), MinorsModeActivity.class));
    }

    @OnClick(R.id.cl_live_records)
    public void onLiveRecordsClicked() {
    }

    @OnClick(R.id.cl_beauty_settings)
    public void onBbeautySettingsClicked() {
    }


    @OnClick(R.id.cl_ranking_rewards)
    public void onRankingRewardsClicked() {
    }

    @OnClick({2131362657, 2131363444})
    public void onRechargeClicked() {
    }

    @OnCheckedChanged(R.id.cb_auto_greet)
    public void onAutoGreetChecked(boolean isChecked) {
        // Stored inverted, the same way as the invisible-nearby flag, so a checked box saves
        // false.
        Settings.IS_AUTO_GREET.putValue(getContext(), !isChecked);
    }

    @OnClick(2131363242)
    public void onAutoGreetClicked() {
    }

    /**
     * Does nothing once a phone is bound. The result goes to the host activity, because
     * getActivity() starts the request with MainActivity.REQUEST_BIND_PHONE.
     */
    @OnClick(2131362019)
    public void goBind() {
        // getActivity() starts the request, so the result goes to the host activity's
        // onActivityResult, not to this fragment.
        if (!isBind) {
            getActivity().startActivityForResult(new Intent(getContext(), BindPhoneActivity.class), MainActivity.REQUEST_BIND_PHONE);
        }
    }

    /**
     * The request is chosen from the cached invisible flag. The flag and the icon change only when
     * the reply returns result 0.
     */
    @OnClick(R.id.iv_invisible)
    public void onInvisibleClicked() {
        if (profile == null) {
            return;
        }
        if (profile.getStatus().isInvisible()) {
            pushEvent(TvEventCode.Http_makeVisible);
        } else {
            pushEvent(TvEventCode.Http_makeInvisible);
        }
    }

    @OnClick(2131362687)
    public void onSettingClicked() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.cl_realyname_auth)
    public void onAuth() {
        startActivity(new Intent(getActivity(), RealNameAuthRGActivity.class));
    }

    @OnClick(R.id.cl_my_mcn)
    public void onMyMcnClicked() {
    }

    @OnClick(2131362067)
    public void onMyPrivateMessageClicked() {
    }

    @OnCheckedChanged(R.id.cb_private_message)
    public void onPrivateMessageChecked(boolean isChecked) {
    }

    @OnClick(R.id.cl_mcn_members)
    public void onMCNMenbersClicked() {
        startActivity(new Intent(getActivity(), McnMembersActivity.class));
    }

    /**
     * Copies the text currently shown in tvID, which initView sets to the profile id. Any
     * exception is printed and no toast is shown.
     */
    @OnClick(2131363323)
    public void onCopyIDClick() {
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", tvID.getText());
            cmb.setPrimaryClip(clip);
            ToastUtil.show(R.string.label_copy_successfully);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_edit_profile)
    public void onEditProfileClicked() {
        // With no profile, the editor opens without the "userinfo" extra.
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        if (profile != null) {
            intent.putExtra("userinfo", profile);
        }
        startActivity(intent);
    }

    @OnClick(R.id.cl_voice_room_records)
    public void onVoicePartyRcordsClicked() {
        startActivity(new Intent(getContext(), ActorPartyRecordsActivity.class));
    }

    @OnClick(2131362027)
    public void onCallRecordsClicked() {
        startActivity(new Intent(getContext(), PrivateChatRecordsActivity.class));
    }

    @OnClick(R.id.cl_my_album)
    public void onMyAlbumClicked() {
        startActivity(new Intent(getContext(), MyAlbumActivity.class));
    }

    @OnClick(R.id.cl_my_dynamic)
    public void onMyDynamicClicked() {
        Intent intent = new Intent(getContext(), MyBlogActivity.class);
        // The extra is added even when profile is null.
        intent.putExtra("userinfo", profile);
        startActivity(intent);
    }

    @OnClick(R.id.cl_video_price)
    public void onVideoPriceClicked() {
        startActivity(new Intent(getContext(), SetPrivateChatPriceActivity.class));
    }

    @OnClick(R.id.cl_my_share)
    public void onMyShareClicked() {
        startActivity(new Intent(getContext(), MyShareActivity.class));
    }

    @OnClick(R.id.cl_invitation_rewards)
    public void onInvitationRewardsClicked() {
        //领取邀请奖励
        new ReceiveInvitationRewardDialog(getContext(), "").show(getParentFragmentManager(), "receiveInvitationReward");
    }

    /**
     * Runs on every resume, so the fans, followings and MCN rows refresh after returning from the
     * screens this fragment opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        pushEvent(TvEventCode.Http_actorFollowers, "0", "1");
        pushEvent(TvEventCode.Http_getFollowingAnchors, "0", "1");
        pushEvent(TvEventCode.Http_mcnInfor);
    }

    /**
     * Dispatches on the event code. Each branch handles the reply to one of the requests
     * registered in onCreateView.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            UserProfileResultModel model = (UserProfileResultModel) event.getReturnParamAtIndex(0);
            // The reply is only used when it succeeded with result 0 and is for the current user.
            // It is re-rendered through initView and saved as the local user info.
            if (model != null && model.getResult() == 0 && model.getProfile().getId().equals(Application.getApplication().getID())) {
                initView(model);
                Application.getApplication().saveLocalUserInfo(model);

            }
        } else if (event.getEventCode() == TvEventCode.Http_getFollowingAnchors) {
            if (event.isSuccess()) {
                FollowingActorsModel model = (FollowingActorsModel) event.getReturnParamAtIndex(0);
                // Example: total 12 gives the formatted label. indexOf finds the first "12" in it,
                // and that span is made red, bold and sp14 in size. If the digits are not found,
                // the label is set with no styling.
                if (model.getResult() == 0) {
                    int i = model.getTotal();
                    String highlight = String.format("%d", i);
                    String follwingsCount = getContext().getString(R.string.label_followings_count, i);
                    SpannableStringBuilder builder = new SpannableStringBuilder(follwingsCount);
                    int index = follwingsCount.indexOf(highlight);
                    if (index >= 0) {
                        int endIndex = index + highlight.length();
                        ForegroundColorSpan foregroundColorSpan
                                = new ForegroundColorSpan(getContext().getResources().getColor(R.color.red));
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp14));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(foregroundColorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(sizeSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(styleSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvFollowingAchorsNumber.setText(builder);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorFollowers) {
            if (event.isSuccess()) {
                UserFollowersModel model = (UserFollowersModel) event.getReturnParamAtIndex(0);
                // Same highlighting as the followings branch, applied to the fans total.
                if (model.getResult() == 0) {
                    int i = model.getTotal();
                    String highlight = String.format("%d", i);
                    String follwersCount = getContext().getString(R.string.label_followers_count, i);
                    SpannableStringBuilder builder = new SpannableStringBuilder(follwersCount);
                    int index = follwersCount.indexOf(highlight);
                    if (index >= 0) {
                        int endIndex = index + highlight.length();
                        ForegroundColorSpan foregroundColorSpan
                                = new ForegroundColorSpan(getContext().getResources().getColor(R.color.red));
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp14));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(foregroundColorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(sizeSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(styleSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvFansNum.setText(builder);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                UserWalletResultModel model = (UserWalletResultModel) event.getReturnParamAtIndex(0);
                // The balance is only shown when the first request parameter is null.
                String errorMessage = (String) event.getParamAtIndex(0);
                if (errorMessage == null) {
                    tvMoeny.setText(model.getWallet().getBalance() + "");
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_makeInvisible) {
            if (event.isSuccess()) {
                NormalResultModel resultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (resultModel.getResult() == 0) {
                    // The cached status is changed before the status text is rebuilt, so
                    // UserStatusUtils sees the new invisible flag.
                    profile.getStatus().setInvisible(true);
                    ivInvisible.setImageResource(R.mipmap.checkbox_on_mine);

                    String statusStr = UserStatusUtils.getUserStringStatus(profile.getStatus());
                    tvStatus.setVisibility(TextUtils.isEmpty(statusStr) ? View.GONE : View.VISIBLE);
                    tvStatus.setText(statusStr);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_makeVisible) {
            if (event.isSuccess()) {
                NormalResultModel resultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (resultModel.getResult() == 0) {
                    // Mirror of the branch above, clearing the invisible flag.
                    profile.getStatus().setInvisible(false);
                    ivInvisible.setImageResource(R.mipmap.checkbox_off_mine);

                    String statusStr = UserStatusUtils.getUserStringStatus(profile.getStatus());
                    tvStatus.setVisibility(TextUtils.isEmpty(statusStr) ? View.GONE : View.VISIBLE);
                    tvStatus.setText(statusStr);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_setServicePrice) {
            if (event.isSuccess()) {
                try {
                    NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
                    if (model.getResult() == 0) {
                        // The new price is taken from the request's second parameter, not from the
                        // reply. A price of 50 updates the cached service price and the label. A
                        // failed cast is caught and printed.
                        int price = (int) event.getParamAtIndex(1);
                        profile.getProfile().getService_prices().setPrivate_chat(price);
                        tvVideoPrice.setText(String.format("%d星币/分钟", price));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userAlbum) {
            if (event.isSuccess()) {
                try {
                    PhotoAlbumResultModel model = (PhotoAlbumResultModel) event.getReturnParamAtIndex(0);
                    if (model.getResult() == 0) {
                        // Shows the album total followed by a count suffix, for example 7 followed
                        // by "张".
                        tvMyAlbum.setText(String.format("%d张", model.getTotal()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_realRameAuth) {
            if (event.isSuccess()) {
                // Any successful reply marks the cached profile as verified and disables the auth
                // row, as initView does for verified profiles.
                profile.getProfile().setIdentity(true);
                tvRealynameAuth.setText(getString(R.string.label_realname_verified));
                tvRealynameAuth.setTextColor(getResources().getColor(R.color.gold));
                clRealyNameAuth.setEnabled(false);
            }
        } else if (event.getEventCode() == TvEventCode.Http_mcnInfor) {
            if (event.isSuccess()) {
                mcnInforModel = (McnInforModel) event.getReturnParamAtIndex(0);
                // A null MCN leaves both rows as they were. A manager sees the members row, and
                // anyone else sees their MCN's name in the my-MCN row.
                if (mcnInforModel.getMcn() != null) {
                    if (mcnInforModel.getMcn().isManager()) {
                        clMCNMembers.setVisibility(View.VISIBLE);
                        clMyMcn.setVisibility(View.GONE);
                    } else {
                        clMyMcn.setVisibility(View.VISIBLE);
                        clMCNMembers.setVisibility(View.GONE);
                        tvMyMcn.setText(mcnInforModel.getMcn().getName());
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_mcnLeave) {
            if (event.isSuccess()) {
                ToastUtil.show(R.string.label_mcn_leave_success);
                // Leaving clears the cached MCN and hides only the my-MCN row. The members row is
                // left unchanged.
                mcnInforModel = null;
                clMyMcn.setVisibility(View.GONE);
            }
        }
    }
}
