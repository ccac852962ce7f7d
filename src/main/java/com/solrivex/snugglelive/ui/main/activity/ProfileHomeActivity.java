/*
 * Shows another user's profile page. On creation it reads the user id from the launching intent,
 * registers for seven event codes and pushes four requests (profile, relationship, positive
 * rating, follower count); onEventRunEnd dispatches each result by code and fills the header
 * views. Only a successful profile result for the requested id is stored, and it triggers
 * initView, which builds three tab fragments and sets the follow and video-call buttons. An
 * ExoPlayer is built at creation whose data source appends a media token to segment URIs, and the
 * lifecycle callbacks resume, pause and release it. A video call first requires real-name
 * verification and phone binding; the call request's success then opens the calling screen.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.ActorFollowersCountModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserPositiveRatingModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.activity.VideoCallingActivity;
import com.solrivex.snugglelive.ui.main.adapter.HomePageAdapter;
import com.solrivex.snugglelive.ui.main.fragment.AnchorProfileFragment;
import com.solrivex.snugglelive.ui.main.fragment.BroadcasterBlogsFragment;
import com.solrivex.snugglelive.ui.main.fragment.PhotoAlbumFragment;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.ActorMenuDialog;
import com.solrivex.snugglelive.widget.image.RatioImageView;
import com.solrivex.snugglelive.widget.swipe.ScrollChangeScrollView;
import com.solrivex.snugglelive.widget.viewpager.NoScrollViewPager;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;
import com.solrivex.snugglelive.widget.viewpager.StrokeTextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements the scroll listener so that reaching the bottom of the outer scroll view can hand
 * scrolling over to the list inside the album or blog tab.
 */
public class ProfileHomeActivity extends AppActivity implements ScrollChangeScrollView.ISmartScrollChangedListener {

    public static final String TAG = "ProfileHomeActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.bg_avatar)
    RatioImageView bgAvatar;

    @BindView(R.id.tv_username)
    StrokeTextView tvNickname;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.cb_gender)
    CheckBox cbGender;
    @BindView(R.id.iv_star_1)
    ImageView ivStar1;
    @BindView(R.id.iv_star_2)
    ImageView ivStar2;
    @BindView(R.id.iv_star_3)
    ImageView ivStar3;
    @BindView(R.id.iv_star_4)
    ImageView ivStar4;
    @BindView(R.id.iv_star_5)
    ImageView ivStar5;
    @BindView(R.id.iv_anchor_title)
    ImageView ivAnchorTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_favorable_rate)
    TextView tvFavorableRate;
    @BindView(R.id.tv_prefer_gender)
    TextView tvPreferGender;
    @BindView(R.id.tv_chat_price)
    TextView tvChatPrice;
    @BindView(R.id.sv_root_scroll)
    ScrollChangeScrollView svRootScrollView;
    @BindView(R.id.vp_video_shown)
    PlayerView playerView;

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.iv_video_call)
    ImageView ivVideoCall;

    private Unbinder unbinder;

    //tab
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;

    @BindView(R.id.iv_visiting_records)
    ImageView ivVisitingRecord;

    /**
     * Filled in initView; the fragment order matches the titles, and tab positions 1 and 2 are
     * relied on in onScrolledToBottom.
     */
    ArrayList<Fragment> list;
    String[] titles;

    ExoPlayer exoPlayer;
    HlsMediaSource.Factory hlsMediaFactory;
    /**
     * Volume saved when mute is checked and restored when it is unchecked.
     */
    float playerVolume;

    //当前人的用户id
    private String id;
    //当前人与观看人的关系
    private int relationship;

    /**
     * Stays null until a profile result with result 0 and a matching id arrives; onChatClick
     * checks for that.
     */
    private UserProfileResultModel profileModel;
    /**
     * Shared by the player's media source factory and hlsMediaFactory, so both go through the
     * token resolver.
     */
    DataSource.Factory dataSourceFactory;


    /**
     * Request codes that let onActivityResult tell a return from identity verification apart from
     * a return from phone binding.
     */
    private final int REQUEST_VERIFY_IDENTITY = 910;
    private final int REQUEST_BIND_PHONE = 911;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_home);
        unbinder = ButterKnife.bind(this);
        // This id is the argument of every request pushed here and is also used to filter incoming
        // profile results.
        id = getIntent().getStringExtra("id");

        // Registered before the requests are pushed so their results reach onEventRunEnd;
        // onDestroy removes the same seven codes.
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_relationship);
        addEventListener(TvEventCode.Http_positiveRating);
        addEventListener(TvEventCode.Http_unfollowUser);
        addEventListener(TvEventCode.Http_followUser);
        addEventListener(TvEventCode.Http_actorFollowersCount);
        addEventListener(TvEventCode.Http_privateChatCall);

        // Each of these results is handled on its own branch in onEventRunEnd, so the header fills
        // in piece by piece as responses come back.
        pushEvent(TvEventCode.Http_userProfile, id);
        pushEvent(TvEventCode.Http_relationship, id);
        pushEvent(TvEventCode.Http_positiveRating, id);
        pushEvent(TvEventCode.Http_actorFollowersCount, id);

        // Built here so that onResume, which runs right after onCreate, already has a player to
        // resume.
        initVideoPlayer();

    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Lets the outer scroll view be locked or unlocked; the page listener unlocks it and
     * onScrolledToBottom locks it.
     */
    public void setRootScrollabel(boolean power) {
        svRootScrollView.setScrollable(power);
    }

    /**
     * Called from updateProfile, so every matching profile result rebuilds the fragments and
     * adapter; the fragments receive profileModel as it is at that moment, which is why
     * updateProfile stores it first.
     */
    private void initView() {

        titles = new String[]{"资料", "相册", "动态"};
        list = new ArrayList<>();
        list.add(AnchorProfileFragment.newInstance(profileModel));
        list.add(PhotoAlbumFragment.newInstance(id));
        list.add(BroadcasterBlogsFragment.newInstance(profileModel));

        // The adapter pairs fragments and titles by index, so both arrays must stay the same
        // length and order.
        HomePageAdapter adapter2 = new HomePageAdapter(getSupportFragmentManager(), list, titles);
        vpContent.setAdapter(adapter2);

        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
        vpContent.setCurrentItem(0);
        // Attached only once the profile has loaded, so bottom-reached callbacks begin after the
        // tabs exist.
        svRootScrollView.setScanScrollChangedListener(this);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Returning to the first tab unlocks outer scrolling that onScrolledToBottom may
                // have locked on tabs 1 or 2; moving between tabs 1 and 2 leaves the lock as it
                // was.
                if (arg0 == 0) {
                    setRootScrollabel(true);
                }
            }
        });

        //如果查看人为主播，显示关注按钮
        if (application.isBroadcaster()) {
            // Both branches show the follow button; only the viewer who is not a broadcaster can
            // see the video-call button.
            ivFocus.setVisibility(View.VISIBLE);
            ivVideoCall.setVisibility(View.GONE);
        }
        //正常人
        else {
            ivFocus.setVisibility(View.VISIBLE);
            //观看者是正常人，查看主播的视频在线状态满足条件，显示视频通话按钮；否则隐藏；
            if (profileModel != null && profileModel.getStatus() != null
                    && profileModel.getStatus().isOnline()
                    && !profileModel.getStatus().isInvisible()
                    && !profileModel.getStatus().isIn_party()
                    && !profileModel.getStatus().isLiving()
                    && !profileModel.getStatus().isChatting()) {
                // Example: a user who is online, not invisible, not in a party, not live and not
                // chatting gets the button; any one of those flags failing, or a null model or
                // status, hides it.
                ivVideoCall.setVisibility(View.VISIBLE);
            } else {
                ivVideoCall.setVisibility(View.GONE);
            }
        }

    }

    public void initVideoPlayer() {
        // Releasing any earlier player first means calling this twice does not leave a second
        // player holding resources.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

        // ResolvingDataSource wraps a plain HTTP source, and the resolver below rewrites each
        // DataSpec before it is opened.
        dataSourceFactory = new ResolvingDataSource.Factory(
                new DataSource.Factory() {

                    @NonNull
                    @Override
                    public DataSource createDataSource() {

                        // Each created data source is a fresh HTTP source with default settings.
                        return new DefaultHttpDataSource.Factory().createDataSource();
                    }
                },
                new ResolvingDataSource.Resolver() {
                    @NonNull
                    @Override
                    public DataSpec resolveDataSpec(@NonNull DataSpec dataSpec) throws IOException {
                        DataSpec newDataSpec = dataSpec;
                        // Only URIs whose text contains ".ts" get the token, for example
                        // ".../seg1.ts" becomes ".../seg1.ts?token=<value>", while a ".m3u8"
                        // playlist passes unchanged; the match is on the whole URI string, not
                        // just the path ending.
                        if (newDataSpec.uri.toString().contains(".ts")) {
                            Uri uri = dataSpec.uri;
                            Uri.Builder builder = uri.buildUpon();
                            // The token is fetched each time a matching URI is opened, so every
                            // segment request carries the current token.
                            builder.appendQueryParameter("token", Application.getApplication().getMediaTokenSync());
                            newDataSpec = dataSpec.withUri(builder.build());
                        }
                        return newDataSpec;
                    }
                }
        );

        // The media source factory uses the same resolving data source, so any media item played
        // through this player is rewritten too.
        exoPlayer = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(this).setDataSourceFactory(dataSourceFactory))
                .build();

        hlsMediaFactory = new HlsMediaSource.Factory(dataSourceFactory);

        // Attaches the player to the view; releasePlayer later detaches it before releasing.
        playerView.setPlayer(exoPlayer);
        MyLog.e(TAG, "initVideoPlayer:");
    }

    public void startPlayer() {
        // Null checks here and in the other player methods are needed because releasePlayer sets
        // exoPlayer to null.
        if (exoPlayer != null) {
            exoPlayer.play();
        }
        MyLog.e(TAG, "startPlayer:");
    }

    public void stopPlayer() {
        if (exoPlayer != null) {
            // stop keeps the player instance, unlike releasePlayer, so it can still be used again.
            exoPlayer.stop();
        }
        MyLog.e(TAG, "stopPlayer:");
    }

    /**
     * Detaches and hides the view before releasing the player, then nulls the field; after this,
     * play, pause and mute calls do nothing.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setVisibility(View.GONE);
        }
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        MyLog.e(TAG, "releasePlayer:");
    }

    public void pausePlayer() {
        // Called from onPause so playback halts while the activity is in the background.
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public void resumePlayer() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {
        // Only tabs 1 and 2 can take over scrolling; on tab 0 the outer view keeps scrolling.
        int currentItem = vpContent.getCurrentItem();
        if (currentItem == 1) {
            // Finds the page fragment by the tag format "android:switcher:<pager id>:<position>";
            // if it is not found or reports it cannot scroll, the outer view stays scrollable.
            PhotoAlbumFragment item = (PhotoAlbumFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + vpContent.getId() + ":1");
            if (item != null && item.isCanScroll()) {
                svRootScrollView.setScrollable(false);
            }
        } else if (currentItem == 2) {
            BroadcasterBlogsFragment item = (BroadcasterBlogsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + vpContent.getId() + ":2");
            if (item != null && item.isCanScroll()) {
                svRootScrollView.setScrollable(false);
            }
        }
    }


    @OnClick(R.id.iv_close_video)
    public void onCloseVideoClick() {
        // Releases the player for good; nothing in this activity builds it again until it is
        // recreated.
        releasePlayer();
    }

    @OnCheckedChanged(R.id.cb_mute)
    public void onVideoMuteCheckedChanged(boolean isChecked) {
        if (exoPlayer != null) {
            // Saves the current volume before muting, so unchecking restores the value saved by
            // the last check.
            if (isChecked) {
                playerVolume = exoPlayer.getVolume();
                exoPlayer.setVolume(0);
            } else {
                exoPlayer.setVolume(playerVolume);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_copy)
    public void onCopyIDClick() {
        try {
            // Copies whatever text the ID view shows; any exception is only printed, and no
            // success toast appears then.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("ID", tvID.getText());
            //传递clipdata对象
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.show(R.string.label_copy_successfully);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_focus)
    public void onFocusClick() {
        // Relationship 0 or 2 sends a follow request, any other value an unfollow; this mapping
        // matches the icons set in onEventRunEnd.
        if (relationship == 0 || relationship == 2) {
            pushEvent(TvEventCode.Http_followUser, id);
        } else {
            pushEvent(TvEventCode.Http_unfollowUser, id);
        }
        // Disabled until the follow or unfollow result is handled in onEventRunEnd, which
        // re-enables it whether or not the request succeeded.
        ivFocus.setClickable(false);

    }

    @OnClick(R.id.iv_more)
    public void onMoreMenuClick() {
        // The menu dialog receives the viewed user's id.
        ActorMenuDialog.getInstanse(id).show(getSupportFragmentManager(), "ActorMenuDialog");
    }


    //私聊
    @OnClick(R.id.iv_chat)
    public void onChatClick() {
        // Opening chat needs the loaded profile for nickname, avatar and id, so taps before it
        // arrives do nothing.
        if (profileModel != null)
            ChatMsgActivity.launch(mContext, profileModel.getProfile().getNickname(), profileModel.getProfile().getAvatar(), profileModel.getProfile().getId());
    }

    @OnClick(R.id.iv_visiting_records)
    public void onVisitingRecordsClick() {
    }

    @OnClick(R.id.iv_gift)
    public void onGiftClick() {
    }

    @OnClick(R.id.iv_video_call)
    public void onVideoCallClick() {
        // Checks run in order: verification first, then phone binding, each redirecting and
        // returning early; onActivityResult calls this method again on RESULT_OK, so a user who
        // just verified may then be sent to phone binding.
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            startActivityForResult(new Intent(mContext, RealNameAuthRGActivity.class), REQUEST_VERIFY_IDENTITY);
            return;
        }
        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), REQUEST_BIND_PHONE);
            return;
        }
        sendVideoCallMsg(profileModel.getProfile().getId());

    }

    private void sendVideoCallMsg(String peerId) {
        // The result arrives in the Http_privateChatCall branch of onEventRunEnd.
        pushEvent(TvEventCode.Http_privateChatCall, peerId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 4 is handled; a denial shows a toast and a grant does nothing further
        // here.
        if (requestCode == 4) {//授权回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//两个权限都允许

            } else {
                ToastUtil.show("未获得相应权限");
            }
        }
    }


    //更新profile
    private void updateProfile(UserProfileResultModel model) {

        // Stored before initView runs, because the fragments are created from this field.
        profileModel = model;
        String avatarUrl = profileModel.getProfile().getAvatar();
        MyLog.e(TAG, "Avatar:" + avatarUrl);
        // An empty or null avatar URL shows the placeholder image instead of calling Glide.
        if (TextUtils.isEmpty(avatarUrl)) {
            bgAvatar.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadImage(bgAvatar, avatarUrl);
        }
        // Gender 0 hides the checkbox; 1 shows it checked, and any other nonzero value shows it
        // unchecked.
        if (profileModel.getProfile().getGender() == 0) {
            cbGender.setVisibility(View.GONE);
        } else {
            cbGender.setVisibility(View.VISIBLE);
            cbGender.setChecked(profileModel.getProfile().getGender() == 1);
        }
        tvNickname.setText(profileModel.getProfile().getNickname());
        tvID.setText(profileModel.getProfile().getId());
        // LvColorUtils maps the level to the drawable resource for the title badge.
        ivAnchorTitle.setImageResource(LvColorUtils.getAnchorLevelTitle(profileModel.getProfile().getLevel()));

        // Orientation codes 0 to 3 map to fixed labels; 0 and any unknown code both show "-".
        switch (profileModel.getProfile().getSexual_orientation()) {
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

        String userStringStatus = UserStatusUtils.getUserStringStatus(profileModel.getStatus());
        // The status line is hidden entirely when the status text is empty.
        tvStatus.setVisibility(!TextUtils.isEmpty(userStringStatus) ? View.VISIBLE : View.GONE);
        tvStatus.setText(userStringStatus);

        // Concatenating with "" makes a string, since setText with a plain int would be read as a
        // resource id.
        tvChatPrice.setText("" + profileModel.getProfile().getService_prices().getPrivate_chat());

        //门户信息更新完毕一并更新各个切换fragment内的数据
        initView();

    }

    /**
     * ButterKnife's unbind clears the bound fields, so the following releasePlayer skips the view
     * steps and only releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_positiveRating);
        removeEventListener(TvEventCode.Http_relationship);
        removeEventListener(TvEventCode.Http_unfollowUser);
        removeEventListener(TvEventCode.Http_followUser);
        removeEventListener(TvEventCode.Http_actorFollowersCount);
        removeEventListener(TvEventCode.Http_privateChatCall);
        unbinder.unbind();
        releasePlayer();
    }

    /**
     * Dispatches by event code; each branch casts the first return parameter to that request's
     * model type.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            UserProfileResultModel model = (UserProfileResultModel) event.getReturnParamAtIndex(0);
            // A profile is applied only when the result is 0 and its id equals the one requested,
            // so a response for another user is ignored.
            if (model.getResult() == 0 && id.equals(model.getProfile().getId()))
                updateProfile(model);
        } else if (event.getEventCode() == TvEventCode.Http_relationship) {
            UserRelationshipModel model = (UserRelationshipModel) event.getReturnParamAtIndex(0);
            if (model.getResult() == 0) {
                relationship = model.getRelationship();
                // Same mapping as onFocusClick: 0 or 2 shows the follow icon, anything else the
                // followed icon.
                if (relationship == 0 || relationship == 2) {
                    ivFocus.setImageResource(R.mipmap.btn_focus);
                } else {
                    ivFocus.setImageResource(R.mipmap.btn_followed);
                }

            }
            // Re-enabled even on failure so the button is not left stuck.
            ivFocus.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_positiveRating) {
            UserPositiveRatingModel model = (UserPositiveRatingModel) event.getReturnParamAtIndex(0);
            if (model.getResult() == 0) {
                //-1 新人 0-1
                if (model.getRatio() < 0) {
                    tvFavorableRate.setText("新人");
                } else {
                    tvFavorableRate.setText(String.format("%d%%", (int) (100 * model.getRatio())));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_unfollowUser) {
            NormalResultModel normalModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (normalModel.getResult() == 0) {
                // On success the relationship is set locally rather than refetched, and the
                // follower count is requested again so the fans figure updates.
                relationship = 0;
                ivFocus.setImageResource(R.mipmap.btn_focus);
                pushEvent(TvEventCode.Http_actorFollowersCount, id);
            }
            ivFocus.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_followUser) {
            NormalResultModel normalModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (normalModel.getResult() == 0) {
                relationship = 1;
                ivFocus.setImageResource(R.mipmap.btn_followed);
                pushEvent(TvEventCode.Http_actorFollowersCount, id);
            }
            ivFocus.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_actorFollowersCount) {
            ActorFollowersCountModel result = (ActorFollowersCountModel) event.getReturnParamAtIndex(0);
            if (result.getResult() == 0) {
                // Concatenation with "" keeps the count from being taken as a resource id by
                // setText.
                tvFans.setText("" + (result.getCount()));
            }
        } else if (event.getEventCode() == TvEventCode.Http_privateChatCall) {
            NormalResultModel normalModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            // On a successful call request, the peer's id, name, avatar, VIP expiry and call price
            // are all read from the stored profile.
            if (normalModel != null && normalModel.getResult() == 0) {
                Intent intent = new Intent(this, VideoCallingActivity.class);
                intent.putExtra("peer_id", profileModel.getProfile().getId());
                intent.putExtra("peer_name", profileModel.getProfile().getNickname());
                intent.putExtra("peer_avatar", profileModel.getProfile().getAvatar());
                intent.putExtra("peer_vip", profileModel.getProfile().getVip_expire_at());
                intent.putExtra("peer_call_price", profileModel.getProfile().getService_prices().getPrivate_chat());
                startActivity(intent);
            }
        }
    }


    /**
     * Styles the tab strip: no divider, a zero-height underline, 16 sp text converted to pixels
     * (at a scaled density of 3.0 that is 48 px), white indicator and selected text, and no tab
     * background.
     */
    private void setTabsValue(PagerSlidingTabStrip tabStrip) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabStrip.setDividerColor(0);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, dm));
        // 设置Tab标题文字的大小
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16, dm));
        // 设置Tab Indicator的颜色
        tabStrip.setIndicatorColorResource(R.color.white);
        // 设置选中Tab文字的颜色
        tabStrip.setSelectedTextColorResource(R.color.white);
        // 设置Tab文字的颜色
        tabStrip.setTextColorResource(R.color.tab_text_off);
        // 取消点击Tab时的背景色
        tabStrip.setTabBackground(0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each return re-enters onVideoCallClick only on RESULT_OK, which reruns both checks; a
        // cancelled screen leaves the call unstarted.
        if (requestCode == REQUEST_BIND_PHONE) {
            if (resultCode == RESULT_OK)
                onVideoCallClick();
        } else if (requestCode == REQUEST_VERIFY_IDENTITY) {
            if (resultCode == RESULT_OK) {
                onVideoCallClick();
            }
        }


    }


}
