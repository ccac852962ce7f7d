/*
 * Renders one broadcaster blog post in a RecyclerView row. onBind fills the author details from
 * the profile model and the post details from the post model. It then shows either a three-column
 * photo grid or a muted HLS video player. The player is created on the first video bind and kept
 * across binds; its media source is set only inside an asynchronous media-token callback. onBind
 * prepares the player, but playback starts only through startPlayer or resumePlayer. Click
 * handlers open the comments, profile, fullscreen or menu screens, or push upvote events.
 */
package com.solrivex.snugglelive.ui.main.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.GetMediaTokenManager;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.exoplayer.listener.Listener;
import com.solrivex.snugglelive.exoplayer.trackselector.BolaTrackSelection;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.BlogCommentsActivity;
import com.solrivex.snugglelive.ui.main.activity.FullScreenVideoActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.adapter.PostPhotoAdapter;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.dialog.BlogMenuDialog;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;

public class RecycleItemBroadcasterBlogHolder  extends RecyclerItemBaseHolder {
    public static final String TAG = "RecycleItemBroadcasterBlogHolder";
    protected Context context;
    @BindView(R.id.iv_upvote) ImageView ivUpvote;
    @BindView(R.id.tv_upvote_amount) TextView tvUpvoteAmount;
    @BindView(R.id.tv_comment_amount) TextView tvCommentAmount;
    @BindView(R.id.item_user_avatar) ImageView ivAatar;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.cb_gender) CheckBox cbGender;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_post_date) TextView tvPostDate;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.rv_photos) ObservableRecyclerView rvPhotos;
    @BindView(R.id.vp_video_shown) PlayerView playerView;
    @BindView(R.id.tv_info) TextView tvPlayerInfo;
    @BindView(R.id.iv_top) ImageView ivTop;
    /**
     * Null until the first bind that shows a video, and null again after releasePlayer; onBind
     * calls initVideoPlayer whenever it finds it null.
     */
    ExoPlayer exoPlayer;
    /**
     * Current post; the token callback compares it by reference with the post it was started for,
     * to detect a rebind.
     */
    UserBlogsResultModel.BlogPostBean blogBean;
    UserProfileResultModel actor;
    /**
     * Stored on each bind and used in the log messages.
     */
    int position;
    DataSource.Factory dataSourceFactory;
    /**
     * Both factories are rebuilt together in initVideoPlayer; hlsMediaFactory reads through
     * dataSourceFactory, so every HLS request passes the token-appending resolver.
     */
    HlsMediaSource.Factory hlsMediaFactory;
    protected AndroidEventManager mEventManager = AndroidEventManager.getInstance();
    /**
     * One Listener instance, handed both to the track selection factory and to each merged media
     * source as its event listener.
     */
    private Listener listener;
    public RecycleItemBroadcasterBlogHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this,itemView);
        listener = new Listener();
        MyLog.e(TAG,"RecyclerItemBlogHolder constructor:"+position);
    }
    public void onBind(int position, UserBlogsResultModel.BlogPostBean blogBean,UserProfileResultModel actor) {
        this.position = position;
        this.blogBean = blogBean;
        this.actor = actor;
        // With a null post the method stops after storing the fields, so the views keep whatever
        // an earlier bind put in them.
        if (blogBean == null) {
            return;
        }
        //UserModel
        String avatar = actor.getProfile().getAvatar();
        // TextUtils.isEmpty also covers null, so a missing avatar URL shows the no-data drawable
        // instead of a Glide load.
        if(TextUtils.isEmpty(avatar)){
            ivAatar.setImageResource(R.drawable.icon_nodata);
        }else{
            GlideUtil.loadImage(ivAatar, avatar);
        }
        tvUsername.setText(actor.getProfile().getNickname());
        String location = blogBean.getLocation();
        tvLocation.setText(TextUtils.isEmpty(location) ? context.getString(R.string.location_default) : location);
        // Gender 0 hides the checkbox; 1 shows it checked, and any other nonzero value shows it
        // unchecked.
        if(actor.getProfile().getGender() == 0){
            cbGender.setVisibility(View.GONE);
        }else{
            cbGender.setVisibility(View.VISIBLE);
            cbGender.setChecked(actor.getProfile().getGender() == 1);
        }
        String userStringStatus = UserStatusUtils.getUserStringStatus(actor.getStatus());
        // An empty status string hides the label rather than showing a blank one.
        tvStatus.setVisibility(TextUtils.isEmpty(userStringStatus) ? View.GONE : View.VISIBLE);
        tvStatus.setText(userStringStatus);
        tvPostDate.setText(TimeUtils.getInstance().getPastTime(blogBean.getDate()));
        tvContent.setText(blogBean.getText());


        // Only a top value of exactly 1 shows the top marker.
        if(blogBean.getTop() == 1){
            ivTop.setVisibility(View.VISIBLE);
        }else{
            ivTop.setVisibility(View.GONE);
        }

        // Photos take precedence: a post with any photo never shows the player, and the grid gets
        // a new adapter and a three-column layout on every bind.
        if(blogBean.getPhotos().size()>0){
            rvPhotos.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            PostPhotoAdapter adapter = new PostPhotoAdapter(context,blogBean.getPhotos());
            rvPhotos.setLayoutManager(new GridLayoutManager(context, 3));
            rvPhotos.setAdapter(adapter);
        }else{
            rvPhotos.setVisibility(View.GONE);
            // A video is shown only with a non-empty id, a positive duration and at least one
            // profile; otherwise the player is hidden in the else branch.
            if (!TextUtils.isEmpty(blogBean.getVideo().getId())
                    && blogBean.getVideo().getDuration()>0
                    && blogBean.getVideo().getProfiles().size()>0
            ) {
                playerView.setVisibility(View.VISIBLE);
                // 20 pixels less than the display width; a 1080 px display gives 1060.
                float screenWidth = context.getResources().getDisplayMetrics().widthPixels-20;
                float screenHeight = context.getResources().getDimensionPixelSize(R.dimen.dp240);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
                // This compares against screenHeight, so the result does not depend on earlier
                // binds of this recycled view. With a target height of 480 and ratio 1.5: 720 px is
                // compared to the width. If it fits, width becomes 720 and height becomes the dp240
                // size. If not, the width fills the space and height = width /
                // ratio.
                if (screenWidth > screenHeight * blogBean.getVideo().getWh_ratio()) {
                    layoutParams.width = (int) (screenHeight * blogBean.getVideo().getWh_ratio());
                    layoutParams.height = (int) screenHeight;
                } else {
                    layoutParams.width = (int) screenWidth;
                    layoutParams.height = (int) (screenWidth / blogBean.getVideo().getWh_ratio());
                }
                playerView.setLayoutParams(layoutParams);
                // The player is reused across binds. Each bind replaces its media source with the
                // new post's.
                if(exoPlayer==null){
                    initVideoPlayer();
                }
                // Index 0 is safe here because the condition above requires at least one profile.
                MyLog.e(TAG,"Profiles size:"+blogBean.getVideo().getProfiles().size()+">>>"+blogBean.getVideo().getProfiles().get(0));
                // The token arrives in a callback. By then the holder may have been rebound or its
                // player released, in which case the callback does nothing.
                GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
                    @Override
                    public void onEvent(String mToken) {
                        if (exoPlayer == null || RecycleItemBroadcasterBlogHolder.this.blogBean != blogBean) {
                            return;
                        }
                        // The handler uses the looper of the thread running this callback, so the
                        // merged source's listener events are delivered on that thread.
                        Handler eventHandler = new Handler();

                        // One HLS source per profile, in profile order.
                        MediaSource[] mediaSources = new MediaSource[blogBean.getVideo().getProfiles().size()];

                        for (int i = 0; i < blogBean.getVideo().getProfiles().size(); i++) {
                            // For id v1, profile p2 and token T, this yields the media URL base
                            // followed by v1_p2.m3u8?token=T.
                            String videoUrl = String.format("%s%s_%s.m3u8?token=%s", Settings.MEDIA_URL.getValue(context), blogBean.getVideo().getId(), blogBean.getVideo().getProfiles().get(i), mToken);
                            // the token is left out of the log
                            MyLog.e(TAG, "videoUrl:" + videoUrl.substring(0, videoUrl.indexOf("?token=")));
                            MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                            mediaSources[i] = hlsMediaFactory.createMediaSource(mediaItem);
                        }

                        // The merged source combines the tracks of all profiles in one timeline,
                        // so the track selector can choose among them.
                        MergingMediaSource mergedSource = new MergingMediaSource(mediaSources);

                        mergedSource.addEventListener(eventHandler, listener);

                        // This replaces any source from an earlier bind. prepare starts loading,
                        // and volume 0 keeps the row muted. Nothing here calls play.
                        exoPlayer.setMediaSource(mergedSource);
                        exoPlayer.prepare();
                        exoPlayer.setVolume(0);
                        // Sets the manager's need-update flag once the token has been used in
                        // these URLs.
                        GetMediaTokenManager.getInstance().setNeedUpdateMediaToken(true);

                        TrackSelector trackSelector = exoPlayer.getTrackSelector();
                        if(trackSelector!=null){
                            MyLog.e(TAG,"MaxVideoWidth:"+trackSelector.getParameters().maxVideoWidth+":MaxVideoHeight:"+trackSelector.getParameters().maxVideoHeight+">>maxVideoFrameRate:"+trackSelector.getParameters().maxVideoBitrate+"maxVideoFrameRate:"+trackSelector.getParameters().maxVideoFrameRate);
                        }
                    }

                });
            } else {
                playerView.setVisibility(View.GONE);
            }
        }
        tvUpvoteAmount.setText(""+blogBean.getUpvotes());
        tvCommentAmount.setText(""+blogBean.getComments());
        if(blogBean.isUpvoted()){
            ivUpvote.setImageResource(R.mipmap.icon_upvoted);
        }else{
            ivUpvote.setImageResource(R.mipmap.icon_praise);
        }
        // Re-enables the upvote button that onBlogUpvoteClicked disables.
        ivUpvote.setClickable(true);
    }
    @OnClick(R.id.ll_blog_frame)
    public void onBlogClicked() {
    }
    @OnClick(R.id.btn_fullscreen)
    public void onFullscreenClicked(){
        MyLog.e(TAG,"onFullscreenClicked");
        // Passes the post's video bean and an empty string to the fullscreen screen.
        FullScreenVideoActivity.launch(context,blogBean.getVideo(),"");
    }
    @OnClick(R.id.iv_more)
    public void onMoreClicked(){
        // The menu dialog needs a support fragment manager, so nothing opens when the context is
        // not a FragmentActivity.
        if(context instanceof FragmentActivity){
            // The third argument tells the dialog whether the post is marked top.
            BlogMenuDialog.getInstanse(blogBean.getId(),blogBean.getAuthor(),blogBean.getTop()==1)
                    .show(((FragmentActivity)context).getSupportFragmentManager(), "Blog");
        }
    }
    @OnClick(R.id.btn_owner)
    public void onOwnerClicked(){
        // Tapping the owner of one's own post does nothing; other authors open their profile with
        // the author id under the id extra.
        if(Application.getApplication().getID().equals(blogBean.getAuthor())){
            return;
        }
        Intent intent = new Intent(context, ProfileHomeActivity.class);
        intent.putExtra("id", blogBean.getAuthor());
        context.startActivity(intent);
    }
    @OnClick(R.id.iv_upvote)
    public void onBlogUpvoteClicked(){
        MyLog.e(TAG,"onBlogUpvoteClicked");
        // The event is chosen by the post's current upvote state. The icon and the count here
        // change only on a later bind.
        if(blogBean.isUpvoted()){
            mEventManager.pushEvent(TvEventCode.Http_cancelBlogUpvote,blogBean.getId());
        }else{
            mEventManager.pushEvent(TvEventCode.Http_upvoteBlog,blogBean.getId());
        }
        // Blocks repeat taps until the next onBind makes the button clickable again.
        ivUpvote.setClickable(false);
    }
    @OnClick(R.id.tv_comment_amount)
    public void onCommentClicked(){
        Intent intent = new Intent(context, BlogCommentsActivity.class);
        // The comments screen receives the post id under the blog_id extra.
        intent.putExtra("blog_id",blogBean.getId());
        context.startActivity(intent);
    }
    public void initVideoPlayer(){
        // Releases any existing player first, so a holder never keeps two ExoPlayer instances.
        if(exoPlayer!=null){
            exoPlayer.release();
            exoPlayer = null;
        }
        dataSourceFactory = new ResolvingDataSource.Factory(
                ()->{
                    DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                    return httpFactory.createDataSource();
                },
                spec -> {
                    // The playlist URLs already carry the token from onBind; any other URI
                    // containing .ts gets a token query parameter. That token is fetched
                    // synchronously each time such a spec is resolved.
                    if (spec.uri.toString().contains(".ts")) {
                        Uri.Builder builder = spec.uri.buildUpon();
                        builder.appendQueryParameter("token", Application.getApplication().getMediaTokenSync());
                        spec = spec.withUri(builder.build());
                    }
                    return spec;
                }
        );
        // The track selector is given the info TextView and the shared listener through its custom
        // adaptive selection factory.
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(context, new BolaTrackSelection.Factory("", tvPlayerInfo, null, listener));
        // 创建播放器实例 对 LoadControl、renderer、trackSelector 初始化
        exoPlayer = new ExoPlayer.Builder(context).setTrackSelector(defaultTrackSelector).build();
        hlsMediaFactory = new HlsMediaSource.Factory(dataSourceFactory);
        // Attaches the new player to this row's PlayerView; a released player is not detached
        // here.
        playerView.setPlayer(exoPlayer);
        MyLog.e(TAG,"initVideoPlayer:"+position);

        // Logs the type, selection state and format of every track in every group each time the
        // tracks change.
        exoPlayer.addListener(new Player.Listener() {

            @Override
            public void onTracksChanged(Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
                for (Tracks.Group trackGroup : tracks.getGroups()) {
                    int trackType = trackGroup.getType();
                    boolean trackInGroupIsSelected = trackGroup.isSelected();
                    boolean trackInGroupIsSupported = trackGroup.isSupported();
                    for (int j = 0; j < trackGroup.length; j++) {
                        boolean trackIsSupported = trackGroup.isTrackSupported(j);
                        boolean trackIsSelected = trackGroup.isTrackSelected(j);
                        Format trackFormat = trackGroup.getTrackFormat(j);
                        MyLog.e(TAG,"TrackType:"+trackType+"isSelected:"+trackIsSelected+"Format:"+trackFormat.toString());
                    }
                }
            }
        });
    }

    /**
     * Same call as resumePlayer, but also logs the position.
     */
    public void startPlayer(){
        if(exoPlayer!=null){
            exoPlayer.play();
        }
        MyLog.e(TAG,"startPlayer:"+position);
    }

    /**
     * stop leaves the player idle but keeps the instance; it plays again only after a later
     * prepare, which the token callback in onBind performs.
     */
    public void stopPlayer(){
        if(exoPlayer!=null){
            exoPlayer.stop();
        }
        MyLog.e(TAG,"stopPlayer:"+position);
    }
    /**
     * Nulling the field makes the next video bind build a fresh player through initVideoPlayer.
     */
    public void releasePlayer(){
        if(exoPlayer!=null){
            exoPlayer.release();
            exoPlayer = null;
        }
        MyLog.e(TAG,"releasePlayer:"+position);
    }
    public void pausePlayer(){
        if(exoPlayer!=null){
            exoPlayer.pause();
        }
    }

    public void resumePlayer(){
        if(exoPlayer!=null){
            exoPlayer.play();
        }
    }

}
