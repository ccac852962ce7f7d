/*
 * Shows one user's profile and follow state. onCreate registers four event codes and pushes the
 * profile and relationship requests for the id. onEventRunEnd ignores replies for other ids and
 * routes each code to its handling. The follow button starts disabled, is enabled once the
 * relationship reply arrives, and is disabled again while a follow or unfollow request is pending.
 * profileModel stays null until the profile reply succeeds, so chat does nothing before that.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileBean;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.ActorMenuDialog;

/**
 * Profile page of a normal user (permission other than 2; hosts open ProfileHomeActivity), opened
 * with the user id in the "id" extra: profile, follow or unfollow, chat and the report menu.
 */
public class UserProfileActivity extends AppActivity {

    /**
     * Also the value each incoming event's first parameter is compared with.
     */
    private String id;
    /**
     * 0 and 2 mean not following, as on ProfileHomeActivity.
     */
    private int relationship;
    private UserProfileResultModel profileModel;

    private ImageView ivAvatar;
    private TextView tvUsername;
    private TextView tvId;
    private CheckBox cbGender;
    private TextView tvLevel;
    private TextView tvStatus;
    private ImageView ivFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        id = getIntent().getStringExtra("id");

        ivAvatar = findViewById(R.id.iv_avatar);
        tvUsername = findViewById(R.id.tv_username);
        tvId = findViewById(R.id.tv_id);
        cbGender = findViewById(R.id.cb_gender);
        tvLevel = findViewById(R.id.tv_level);
        tvStatus = findViewById(R.id.tv_status);
        ivFocus = findViewById(R.id.iv_focus);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The report menu is given only the id, so it opens before the profile has loaded.
        findViewById(R.id.iv_more).setOnClickListener(v ->
                ActorMenuDialog.getInstanse(id).show(getSupportFragmentManager(), "ActorMenuDialog"));
        findViewById(R.id.iv_chat).setOnClickListener(v -> onChatClick());
        ivFocus.setOnClickListener(v -> onFocusClick());
        // Kept off until the relationship reply arrives, so a tap cannot act on the default
        // relationship of 0.
        ivFocus.setClickable(false);

        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_relationship);
        addEventListener(TvEventCode.Http_followUser);
        addEventListener(TvEventCode.Http_unfollowUser);
        pushEvent(TvEventCode.Http_userProfile, id);
        pushEvent(TvEventCode.Http_relationship, id);
    }

    private void onChatClick() {
        if (profileModel != null) {
            UserProfileBean profile = profileModel.getProfile();
            // Name, avatar and id come from the loaded profile, not from the extra.
            ChatMsgActivity.launch(mContext, profile.getNickname(), profile.getAvatar(), profile.getId());
        }
    }

    /**
     * The button stays off until the reply comes, so one tap sends one request.
     */
    private void onFocusClick() {
        if (relationship == 0 || relationship == 2) {
            pushEvent(TvEventCode.Http_followUser, id);
        } else {
            pushEvent(TvEventCode.Http_unfollowUser, id);
        }
        ivFocus.setClickable(false);
    }

    private void updateProfile(UserProfileResultModel model) {
        profileModel = model;
        UserProfileBean profile = model.getProfile();
        GlideUtil.loadNormalAvatar(ivAvatar, profile.getAvatar());
        tvUsername.setText(profile.getNickname());
        tvId.setText(profile.getId());
        // Gender 0 is unknown and hides the box; 1 checks it.
        if (profile.getGender() == 0) {
            cbGender.setVisibility(View.GONE);
        } else {
            cbGender.setVisibility(View.VISIBLE);
            cbGender.setChecked(profile.getGender() == 1);
        }
        // The level is formatted into the label string resource.
        tvLevel.setText(getString(R.string.label_user_profile_level, profile.getLevel()));
        // A status that maps to empty text hides the view instead of showing a blank line.
        String status = UserStatusUtils.getUserStringStatus(model.getStatus());
        tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        tvStatus.setText(status);
    }

    private void showRelationship() {
        // Same 0-or-2 rule as onFocusClick: those values show the follow icon, any other value the
        // followed icon.
        ivFocus.setImageResource(relationship == 0 || relationship == 2 ? R.mipmap.btn_focus : R.mipmap.btn_followed);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same four codes registered in onCreate.
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_relationship);
        removeEventListener(TvEventCode.Http_followUser);
        removeEventListener(TvEventCode.Http_unfollowUser);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Other screens use the same codes for other users, so only replies for this id count.
        if (!id.equals(event.getParamAtIndex(0))) {
            return;
        }
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            if (event.isSuccess()) {
                updateProfile((UserProfileResultModel) event.getReturnParamAtIndex(0));
            } else {
                ToastUtil.showError(event);
            }
        } else if (event.getEventCode() == TvEventCode.Http_relationship) {
            if (event.isSuccess()) {
                // On failure the previous value is kept, which is 0 if no reply has succeeded yet.
                relationship = ((UserRelationshipModel) event.getReturnParamAtIndex(0)).getRelationship();
                showRelationship();
            }
            // Enabled whether or not the reply succeeded, so the button does not stay off after a
            // failed relationship request.
            ivFocus.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_followUser
                || event.getEventCode() == TvEventCode.Http_unfollowUser) {
            // A follow or unfollow counts only when the request succeeds and the result code is 0;
            // anything else toasts the matching failure text and leaves relationship unchanged.
            if (event.isSuccess() && ((NormalResultModel) event.getReturnParamAtIndex(0)).getResult() == 0) {
                // For example, after a follow relationship becomes 1 and the followed icon shows;
                // after an unfollow it becomes 0 and the follow icon shows again.
                relationship = event.getEventCode() == TvEventCode.Http_followUser ? 1 : 0;
                showRelationship();
            } else {
                ToastUtil.show(event.getEventCode() == TvEventCode.Http_followUser
                        ? R.string.err_follow_failed : R.string.err_unfollow_failed);
            }
            // Re-enables the button disabled in onFocusClick, on success and failure alike.
            ivFocus.setClickable(true);
        }
    }
}
