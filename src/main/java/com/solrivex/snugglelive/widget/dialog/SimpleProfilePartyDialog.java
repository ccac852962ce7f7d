/*
 * Shows a bottom-anchored profile card for one user id inside a voice party, built from
 * asynchronous results on the shared AndroidEventManager. onCreateView binds the views, registers
 * for five event codes and calls initView, which requests the profile. onEventRunEnd routes each
 * result: a matching profile goes to updateProfile, which fills the card and then requests the
 * follow relationship and, for permission 2, the anchor tags. Follow clicks push a follow or
 * unfollow request and disable the button until its result arrives. dismiss and onDestroy share
 * one cleanup, guarded by unbinder, that unbinds the views and removes all five listeners once.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.AnchorTagsModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.LevelResourcesUtils;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.ChatMsgActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.fragment.GiftSendingRankingsDialog;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TagToResourceIDUtil;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class SimpleProfilePartyDialog
    extends DialogFragment
    implements EventManager.OnEventListener
{
    @BindView(R.id.siv_avatar)
    SuperImageView ivAvatar;
    @BindView(R.id.svga_head_frame)
    SVGAImageView svgaHeadFrame;
    @BindView(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;
    @BindView(R.id.iv_tag_1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag_2)
    ImageView ivTag2;
    @BindView(R.id.iv_tag_3)
    ImageView ivTag3;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.cl_gift_sending_rankings)
    ConstraintLayout clGiftSendingRankings;
    @BindView(R.id.ll_anchor_tags)
    LinearLayout llAchorTags;
    @BindView(R.id.tv_anchor_tags_label)
    TextView tvAnchorTagsLabel;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.tv_prefer_gender)
    TextView tvPreferGender;
    @BindView(R.id.tv_user_state)
    TextView tvStatus;
    @BindView(R.id.cb_gender)
    CheckBox cbGender;
    @BindView(R.id.cb_vip)
    CheckBox cbVIP;
    @BindView(R.id.tv_vip_duration)
    TextView tvVIPDuration;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_kick_out)
    TextView tvKickOut;
    Unbinder unbinder;
    /**
     * Id of the user shown. Saved and restored under the key "target", and compared with incoming
     * profile results.
     */
    String target;
    /**
     * Null until a profile result matching target arrives, so several click handlers do nothing
     * useful before then.
     */
    UserProfileResultModel targetProfile;

    Context context;
    /**
     * Server relationship code. Values 0 and 2 count as not following and any other value as
     * following. Set locally to 0 after an unfollow succeeds and to 1 after a follow succeeds.
     */
    private int relationship;
    AndroidEventManager manager;
    SvgaUtils svgaUtils;
    /**
     * The context is later cast to VoicePartyActivity in initView and to FragmentActivity for the
     * rankings dialog.
     */
    public SimpleProfilePartyDialog(Context context, String id) {
        this.target = id;
        this.context = context;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public SimpleProfilePartyDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context passed to the constructor takes precedence. The attach context is used only
        // when the system re-created the dialog through the no-argument constructor.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Only target is restored; context is filled by onAttach, which runs before this.
        if (savedInstanceState != null) {
            target = savedInstanceState.getString("target");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("target", target);
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag)
    {
        // If the commit throws IllegalStateException, the dialog is not shown and only a log line
        // is written, instead of a crash.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {

            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Gravity, transparent background and full-width, wrap-height attributes make the dialog
        // sit as a strip along the bottom and let the layout's own background show.
        window.setGravity(Gravity.BOTTOM);
        // The content frame is passed only for layout parameters; attachToRoot is false because
        // the DialogFragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.dialog_simple_profile_party, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes((android.view.WindowManager.LayoutParams) params);

        // Binding must come before initView and the SvgaUtils setup, which both use bound views.
        unbinder = ButterKnife.bind(this, v);
        manager = AndroidEventManager.getInstance();
        // Listeners are registered before initView pushes the profile request, so its result
        // cannot be missed.
        manager.addEventListener(TvEventCode.Http_getAnchorTags, this);
        manager.addEventListener(TvEventCode.Http_userProfile, this);
        manager.addEventListener(TvEventCode.Http_relationship,this);
        manager.addEventListener(TvEventCode.Http_unfollowUser,this);
        manager.addEventListener(TvEventCode.Http_followUser,this);
        svgaUtils = new SvgaUtils(context, svgaHeadFrame);
        svgaUtils.initAnimator();
        initView();
        return v;
    }

    private void initView() {
        // A null context stops here and leaves the layout as inflated, with no profile request.
        VoicePartyActivity voicePartyActivity = (VoicePartyActivity) this.context;
        if (voicePartyActivity == null){
            return;
        }
        if (TextUtils.isEmpty(target)){
            return;
        }
        // Kick-out is offered only when the viewer is host or staff and the shown user is not the
        // host. For example, staff viewing the host gets it hidden, and the host viewing a guest
        // gets it shown.
        boolean bShowKickOut = (voicePartyActivity.isHost() ||voicePartyActivity.isStaff()) && !voicePartyActivity.isHost(target);
        if (bShowKickOut) {
            tvKickOut.setVisibility(View.VISIBLE);
        }else {
            tvKickOut.setVisibility(View.GONE);
        }
        manager.pushEvent(TvEventCode.Http_userProfile, target);
        // Tags, follow button and tag icons stay hidden until their own results arrive in
        // onEventRunEnd.
        llAchorTags.setVisibility(View.GONE);
        tvAnchorTagsLabel.setVisibility(View.GONE);
        tvFollow.setVisibility(View.GONE);
        ivTag1.setVisibility(View.GONE);
        ivTag2.setVisibility(View.GONE);
        ivTag3.setVisibility(View.GONE);
    }

    private void updateProfile(UserProfileResultModel profileModel) {
        targetProfile = profileModel;
        // Only users with permission 2 get the tag request and the gift-ranking entry. Any other
        // value hides the entry.
        if (targetProfile.getProfile().getPermission() == 2) {
            manager.pushEvent(TvEventCode.Http_getAnchorTags, target);
            //礼物送礼榜单
            clGiftSendingRankings.setVisibility(View.VISIBLE);
        }else {
            clGiftSendingRankings.setVisibility(View.GONE);
        }
        // The relationship request is sent only after a profile is known, and the follow button
        // becomes visible now, before its label is set by the relationship result.
        manager.pushEvent(TvEventCode.Http_relationship,target);
        tvFollow.setVisibility(View.VISIBLE);
        // Expiry is inclusive: a current stamp equal to vip_expire_at counts as expired, which
        // unchecks VIP and clears the duration.
        if (TimeUtils.getInstance().getNowStamp() >= targetProfile.getProfile().getVip_expire_at()) {
            tvVIPDuration.setText("");
            cbVIP.setChecked(false);
        }else {
            cbVIP.setChecked(true);
            tvVIPDuration.setText(TimeUtils.getInstance().getVIPRemainingTime(targetProfile.getProfile().getVip_expire_at()));
        }
        tvUserName.setText(targetProfile.getProfile().getNickname());
        tvID.setText(targetProfile.getProfile().getId());
        //等級
        int lv = targetProfile.getProfile().getLevel();
        tvLevel.setText("Lv:"+lv);
        // The cast assumes the level badge's background is a GradientDrawable; its colour is
        // chosen per level.
        GradientDrawable drawable = (GradientDrawable) tvLevel.getBackground();
        drawable.setColor(context.getColor(LvColorUtils.getLvColor(lv)));
        LevelResourcesUtils.setUserAvatarFrame(ivAvatarFrame,svgaHeadFrame,svgaUtils,targetProfile.getProfile().getAvatar_frame(),lv);
        //頭像
        String strAvatar = targetProfile.getProfile().getAvatar();
        if(TextUtils.isEmpty(strAvatar)) {
            ivAvatar.setImageResource(R.drawable.icon_nodata);
        }else {
            GlideUtil.loadImage(ivAvatar,strAvatar);
        }

        // Gender 0 hides the checkbox. 1 shows it checked, and any other value shows it unchecked.
        if (targetProfile.getProfile().getGender() == 0) {
            cbGender.setVisibility(View.GONE);
        }else {
            cbGender.setVisibility(View.VISIBLE);
            cbGender.setChecked(targetProfile.getProfile().getGender() == 1);
        }

        // Codes 1 to 3 get their own labels; 0 and any unknown code show "-".
        switch (targetProfile.getProfile().getSexual_orientation()) {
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
        String strStatus = UserStatusUtils.getUserStringStatus(targetProfile.getStatus());
        // An empty status string hides the view rather than showing a blank row.
        tvStatus.setVisibility(TextUtils.isEmpty(strStatus) ? View.GONE : View.VISIBLE);
        tvStatus.setText(strStatus);
    }

    @OnClick(R.id.cl_gift_sending_rankings)
    public void onGiftSendingRankingsClicked(){
        // Ignored until the profile has loaded. The rankings dialog is shown on the hosting
        // activity's fragment manager before this one closes.
        if (targetProfile != null){
            GiftSendingRankingsDialog.getInstanse(target).show(((FragmentActivity) context).getSupportFragmentManager(), "giftSendingRankings");
            dismiss();
        }
    }

    @OnClick(R.id.tv_id)
    public void onCopyIDClick(){
        // Any failure, for example no activity attached, is caught and printed, and the success
        // toast is skipped.
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", tvID.getText());
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(R.string.label_copy_successfully);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_kick_out)
    public void onKickOutClicked(){
        // Kick-out is sent with the "party" scope and the target id; the dialog closes without
        // waiting for a result.
        manager.pushEvent(TvEventCode.Http_actorKickOut, "party",target);
        dismiss();
    }

    @OnClick(R.id.tv_private_chat)
    public void onPrivateChatClicked(){
        // The dialog closes even when the profile has not loaded and no chat is opened.
        if (targetProfile != null) {
            ChatMsgActivity.launch(context, targetProfile.getProfile().getNickname(), targetProfile.getProfile().getAvatar(), target);
        }
        dismiss();
    }

    @OnClick(R.id.tv_chat_her)
    public void onChatHerClicked() {
        if (targetProfile != null) {
            manager.runEvent(TvEventCode.Local_Msg_Chat_her, targetProfile.getProfile().getNickname());
        }
        dismiss();
    }

    @OnClick(R.id.tv_follow)
    public void onFollowClicked(){
        // Relationship 0 or 2 sends follow; anything else sends unfollow.
        if ((relationship != 0) && (relationship != 2)) {
            manager.pushEvent(TvEventCode.Http_unfollowUser, target);
        }else {
            manager.pushEvent(TvEventCode.Http_followUser, target);
        }
        // The button stays disabled until the follow, unfollow or relationship result re-enables
        // it, which blocks duplicate requests.
        tvFollow.setClickable(false);
    }

    @OnClick(R.id.tv_tip)
    public void onTipClicked(){
        ToastUtil.show("打赏");
        dismiss();
    }

    @OnClick(R.id.siv_avatar)
    public void onShowAnchorDetail()
    {
        // Opens the full profile only for permission-2 users, and not when the shown id is the
        // viewer's own.
        if (targetProfile !=null && targetProfile.getProfile().getPermission() == 2 && !Application.getApplication().getID().equals(target)){
            Intent intent = new Intent(context, ProfileHomeActivity.class);
            intent.putExtra("id",target);
            context.startActivity(intent);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbind throws if called twice, so unbinder is nulled after use. This lets whichever of
        // dismiss or onDestroy runs second skip the cleanup.
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
            manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
            manager.removeEventListener(TvEventCode.Http_relationship,this);
            manager.removeEventListener(TvEventCode.Http_followUser,this);
            manager.removeEventListener(TvEventCode.Http_unfollowUser,this);
            manager.removeEventListener(TvEventCode.Http_userProfile, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
            manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
            manager.removeEventListener(TvEventCode.Http_relationship,this);
            manager.removeEventListener(TvEventCode.Http_followUser,this);
            manager.removeEventListener(TvEventCode.Http_unfollowUser,this);
            manager.removeEventListener(TvEventCode.Http_userProfile, this);
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Tags are shown only for a successful event with result 0. Up to three icons are filled
        // in list order, and extra tags are ignored.
        if (event.getEventCode() == TvEventCode.Http_getAnchorTags) {
            if (event.isSuccess()){
                AnchorTagsModel anchorTagsModel = (AnchorTagsModel)event.getReturnParamAtIndex(0);
                if(anchorTagsModel.getResult() == 0) {
                    llAchorTags.setVisibility(View.VISIBLE);
                    tvAnchorTagsLabel.setVisibility(View.VISIBLE);
                    int countTags = anchorTagsModel.getTags().size();
                    if(countTags > 0) {
                        ivTag1.setVisibility(View.VISIBLE);
                        ivTag1.setImageResource(TagToResourceIDUtil.TagToResourceID(anchorTagsModel.getTags().get(0)));
                    }
                    if(countTags > 1) {
                        ivTag2.setVisibility(View.VISIBLE);
                        ivTag2.setImageResource(TagToResourceIDUtil.TagToResourceID(anchorTagsModel.getTags().get(1)));
                    }
                    if(countTags > 2) {
                        ivTag3.setVisibility(View.VISIBLE);
                        ivTag3.setImageResource(TagToResourceIDUtil.TagToResourceID(anchorTagsModel.getTags().get(2)));
                    }
                }
            }
        }else if (event.getEventCode() == TvEventCode.Http_userProfile) {
            UserProfileResultModel userProfileResultModel = (UserProfileResultModel)event.getReturnParamAtIndex(0);
            // Results for other ids are ignored, so a profile fetched by another screen does not
            // overwrite this card.
            if(userProfileResultModel.getResult() == 0 && target.equals(userProfileResultModel.getProfile().getId())) {
                updateProfile(userProfileResultModel);
            }
        }else if (event.getEventCode() == TvEventCode.Http_relationship){
            UserRelationshipModel relationshipModel = (UserRelationshipModel)event.getReturnParamAtIndex(0);
            if(relationshipModel.getResult() == 0) {
                relationship = relationshipModel.getRelationship();
                if ((relationship != 0) && (relationship != 2)) {
                    tvFollow.setText("取消关注");
                }else {
                    tvFollow.setText("关注");
                }
            }
            // The button is re-enabled even when the result is non-zero, keeping the previous
            // label and relationship.
            tvFollow.setClickable(true);
        }else if (event.getEventCode() == TvEventCode.Http_unfollowUser){
            NormalResultModel normalResultModel = (NormalResultModel)event.getReturnParamAtIndex(0);
            if(normalResultModel.getResult() == 0) {
                relationship = 0;
                tvFollow.setText("关注");
            }
            tvFollow.setClickable(true);
        }else if (event.getEventCode() == TvEventCode.Http_followUser){
            NormalResultModel normalResultModel = (NormalResultModel)event.getReturnParamAtIndex(0);
            if(normalResultModel.getResult() == 0) {
                // After a successful follow the relationship is set to 1, so the next click sends
                // unfollow.
                relationship = 1;
                tvFollow.setText("取消关注");
            }
            tvFollow.setClickable(true);
        }
    }
}
