/*
 * Binds one blog post into a feed row: author header, text, date, location, counters, and either a
 * three-column photo grid or an inline, muted HLS video. For a video post, onBind creates the
 * ExoPlayer when none exists, then fetches a media token asynchronously and builds one HLS source
 * per profile, merged into a single source. The token callback acts only while the player exists
 * and the holder is still bound to the same bean. Callers drive playback through the start, pause,
 * resume, stop and release methods, and click handlers open screens or push upvote events.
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

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.GetMediaTokenManager;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.AllBlogsResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.exoplayer.listener.Listener;
import com.solrivex.snugglelive.exoplayer.trackselector.BolaTrackSelection;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.BlogCommentsActivity;
import com.solrivex.snugglelive.ui.main.activity.FullScreenVideoActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.ui.main.adapter.PostPhotoAdapter;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.dialog.BlogMenuDialog;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;

import java.util.Iterator;

/**
 * Holds one bound post at a time; rebinding replaces blogBean and position but keeps the same
 * player instance, so one player serves every video this holder shows.
 */
public class RecyclerItemBlogHolder extends RecyclerItemBaseHolder {

    public static final String TAG = "RecyclerItemBlogHolder";

    @BindView(R.id.iv_upvote)
    ImageView ivUpvote;

    @BindView(R.id.tv_upvote_amount)
    TextView tvUpvoteAmount;

    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;

    @BindView(R.id.item_user_avatar)
    ImageView ivAatar;

    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.cb_gender)
    CheckBox cbGender;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_post_date)
    TextView tvPostDate;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rv_photos)
    ObservableRecyclerView rvPhotos;

    @BindView(R.id.vp_video_shown)
    PlayerView playerView;

    @BindView(R.id.tv_info)
    TextView tvPlayerInfo;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Used for strings, dimensions, building the player and starting activities; onMoreClicked
     * only acts when it is a FragmentActivity.
     */
    protected Context context;
    protected AndroidEventManager mEventManager = AndroidEventManager.getInstance();

    int position;
    /**
     * Read by every click handler after binding; it becomes null when onBind receives null, and
     * only onMoreClicked and onOwnerClicked check for that.
     */
    AllBlogsResultModel.BlogPostBean blogBean;

    /**
     * Null until the first video bind and again after releasePlayer; the token callback and every
     * playback method test it before use.
     */
    ExoPlayer exoPlayer;
    DataSource.Factory dataSourceFactory ;
    HlsMediaSource.Factory hlsMediaFactory;

    /**
     * The same instance receives media source events and is handed to the BolaTrackSelection
     * factory in initVideoPlayer.
     */
    private com.solrivex.snugglelive.exoplayer.listener.Listener listener;

    public RecyclerItemBlogHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Fills the annotated view fields and wires the click handlers; it has to run before
        // onBind touches any view.
        ButterKnife.bind(this, itemView);

        // 初始化播放器事件监听
        listener = new com.solrivex.snugglelive.exoplayer.listener.Listener();

        MyLog.e(TAG, "RecyclerItemBlogHolder constructor:" + position);
    }

    public void onBind(int pos, AllBlogsResultModel.BlogPostBean bean) {
        position = pos;
        blogBean = bean;

        // A null bean leaves the views showing whatever they held before, but blogBean is now null
        // for later clicks.
        if (blogBean == null) {
            return;
        }

        // Any exception stops the bind at the failing step; the catch below only logs it, so later
        // views in the row are not updated.
        try {
            // 作者账号注销, 清空该作者相关数据
            if (bean.getAuthor() == null) {
                ivAatar.setImageResource(R.drawable.icon_nodata);
                tvUsername.setText(context.getString(R.string.label_account_canceled));
                cbGender.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);

            } else {
                String avatarUrl = bean.getAuthor().getProfile().getAvatar();
                if (TextUtils.isEmpty(avatarUrl)) {
                    ivAatar.setImageResource(R.drawable.icon_nodata);

                } else {
                    GlideUtil.loadImage(ivAatar, avatarUrl);
                }

                tvUsername.setText(bean.getAuthor().getProfile().getNickname());

                // Gender 0 hides the checkbox; 1 checks it, and any other nonzero value shows it
                // unchecked.
                if (bean.getAuthor().getProfile().getGender() == 0) {
                    cbGender.setVisibility(View.GONE);

                } else {
                    cbGender.setVisibility(View.VISIBLE);

                    boolean isMale = bean.getAuthor().getProfile().getGender() == 1;
                    cbGender.setChecked(isMale);
                }

                String status = UserStatusUtils.getUserStringStatus(bean.getAuthor().getStatus());
                // An empty status string hides the label instead of showing a blank one.
                tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
                tvStatus.setText(status);

                // The more menu is hidden on the current user's own posts and shown on everyone
                // else's.
                if (Application.getApplication().getID().equals(blogBean.getAuthor().getProfile().getId())) {
                    ivMore.setVisibility(View.GONE);

                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }
            }


            tvPostDate.setText(TimeUtils.getInstance().getPastTime(bean.getDate()));
            tvContent.setText(bean.getText());

            String location = bean.getLocation();
            tvLocation.setText(TextUtils.isEmpty(location) ? context.getString(R.string.location_default) : location);

            // 获得此条Blog的照片, 并显示出来
            if (bean.getPhotos().size() > 0) {
                rvPhotos.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);

                // A new adapter and grid manager are set on every bind, so the grid shows only
                // this post's photos.
                PostPhotoAdapter adapter = new PostPhotoAdapter(context, bean.getPhotos());
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                rvPhotos.setLayoutManager(layoutManager);
                rvPhotos.setAdapter(adapter);

            } else {
                rvPhotos.setVisibility(View.GONE);

                //获得此条Blog的视频, 并显示出来
                if (TextUtils.isEmpty(bean.getVideo().getId()) || bean.getVideo().getDuration() <= 0
                        || bean.getVideo().getProfiles().size() <= 0) {
                    playerView.setVisibility(View.GONE);

                } else {
                    playerView.setVisibility(View.VISIBLE);

                    // Fits the player inside screen width minus 20 px and a 240dp height. The
                    // first branch keeps maxHeight and derives the width from it; otherwise the
                    // width is maxWidth and the height follows the ratio.
                    float maxWidth = context.getResources().getDisplayMetrics().widthPixels - 20;
                    float maxHeight = context.getResources().getDimensionPixelSize(R.dimen.dp240);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();

                    // Example: width 1080 px gives maxWidth 1060, and dp240 might be 720 px. A
                    // ratio of 0.5625 gives 405 < 1060, so the size is 405×720. A ratio of 1.78
                    // gives 1281 > 1060, so the size is 1060 wide and 1060 / 1.78 ≈ 595 high.
                    if (maxWidth > maxHeight * bean.getVideo().getWh_ratio()) {
                        params.width = (int) (maxHeight * bean.getVideo().getWh_ratio());
                        params.height = (int) maxHeight;
                    } else {
                        params.width = (int) maxWidth;
                        params.height = (int) (maxWidth / bean.getVideo().getWh_ratio());
                    }
                    playerView.setLayoutParams(params);

                    // Reuses the existing player. Its playlist is replaced below, so each
                    // rebind plays only the current post's source.
                    if (null == exoPlayer) {
                        initVideoPlayer();

                    }

                    MyLog.e(TAG, "Profiles size:" + bean.getVideo().getProfiles().size() + ">>>" +bean.getVideo().getProfiles().get(0));
                    // The token arrives later; by then the holder may have been rebound or
                    // released, which the first check in the callback handles.
                    GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
                        @Override
                        public void onEvent(String data) {
                            // Skips work for a released player, or for a holder now bound to a
                            // different post, so a late token never loads the wrong video.
                            if (exoPlayer == null || blogBean != bean) {
                                return;
                            }
                            android.os.Handler mainHandler = new Handler();
                            // One HLS source per profile; for example, two profiles give two
                            // playlist URLs that differ only in the profile suffix.
                            MediaSource[] videoSource = new MediaSource[bean.getVideo().getProfiles().size()];

                            for (int i = 0; i < bean.getVideo().getProfiles().size(); i++) {
                                // The URL is the configured base, then the video id, an
                                // underscore, the profile, ".m3u8", and the token as a query
                                // parameter.
                                String videoUrl = String.format("%s%s_%s.m3u8?token=%s",
                                        Settings.VIDEO_URL.getValue(context), bean.getVideo().getId(), bean.getVideo().getProfiles().get(i), data);

                                // 日志中不输出token
                                MyLog.e(TAG, "videoUrl:" + videoUrl.substring(0, videoUrl.indexOf("?token=")));
                                MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                                videoSource[i] = hlsMediaFactory.createMediaSource(mediaItem);
                            }

                            // Merging exposes every profile's tracks in one source, so the track
                            // selector can choose among them.
                            MergingMediaSource mediaSource = new MergingMediaSource(videoSource);
                            mediaSource.addEventListener(mainHandler, listener);
                            // This replaces any source from an earlier bind, so the player never
                            // queues videos from several posts.
                            exoPlayer.setMediaSource(mediaSource);

                            // 准备播放器
                            exoPlayer.prepare();
                            // Feed playback is muted; prepare only buffers, and playback begins
                            // when startPlayer or resumePlayer calls play.
                            exoPlayer.setVolume(0f);

                            // 标记需要重新获取媒体token
                            GetMediaTokenManager.getInstance().setNeedUpdateMediaToken(true);

                            TrackSelector trackSelector = exoPlayer.getTrackSelector();
                            if (trackSelector != null) {
                                MyLog.e(TAG, "MaxVideoWidth:" + trackSelector.getParameters().maxVideoWidth
                                        + ":MaxVideoHeight:" + trackSelector.getParameters().maxVideoHeight+ ">>maxVideoFrameRate:"
                                        + trackSelector.getParameters().maxVideoBitrate + "maxVideoFrameRate:" + trackSelector.getParameters().maxVideoFrameRate);
                            }
                        }
                    });

                }
            }

            // The empty-string concatenation turns the numeric counts into text, so setText does
            // not read them as resource ids.
            tvUpvoteAmount.setText("" + bean.getUpvotes());
            tvCommentAmount.setText("" + bean.getComments());
            if (bean.isUpvoted()) {
                ivUpvote.setImageResource(R.mipmap.icon_upvoted);

            } else {
                ivUpvote.setImageResource(R.mipmap.icon_praise);
            }
            // Re-enables the upvote icon that onBlogUpvoteClicked disables, once the row is
            // rebound with fresh data.
            ivUpvote.setClickable(true);

        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(TAG, ">>pos:" + pos + ">>bean:" + blogBean);
            MyLog.e(TAG, ">>bean:" + JSON.toJSONString(blogBean));
        }
    }

    @OnClick(R.id.btn_fullscreen)
    public void onFullscreenClicked() {
        MyLog.e(TAG, "onFullscreenClicked");
        // Passes the bound post's video to the full-screen screen along with an empty string.
        FullScreenVideoActivity.launch(context, blogBean.getVideo(), "");
    }

    @OnClick(R.id.iv_more)
    public void onMoreClicked() {
        if (context instanceof FragmentActivity) {
            if (blogBean != null && blogBean.getAuthor() != null) {
                // The last argument is true only when the post's top value is 1.
                BlogMenuDialog.getInstanse(blogBean.getId(), blogBean.getAuthor().getProfile().getId(), blogBean.getTop() == 1)
                        .show(((FragmentActivity) context).getSupportFragmentManager(), "Blog");
            }
        }
    }

    @OnClick(R.id.btn_owner)
    public void onOwnerClicked() {
        if (blogBean != null && blogBean.getAuthor() != null) {
            // Tapping the header on one's own post opens nothing; other authors open a profile
            // screen with their id as the "id" extra.
            if (Application.getApplication().getID().equals(blogBean.getAuthor().getProfile().getId())) {

            } else {
                Class myClass = UserProfileActivity.class;
                // Permission 2 selects ProfileHomeActivity; every other value uses
                // UserProfileActivity.
                if (blogBean.getAuthor().getProfile().getPermission() == 2) {
                    myClass = ProfileHomeActivity.class;
                }

                Intent intent = new Intent(context, myClass);
                intent.putExtra("id", blogBean.getAuthor().getProfile().getId());
                context.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.iv_upvote)
    public void onBlogUpvoteClicked() {
        MyLog.e(TAG, "onBlogUpvoteClicked");

        // Picks cancel or upvote from the bound state; the actual counts and icon change only when
        // the row is bound again.
        if (blogBean.isUpvoted()) {
            mEventManager.pushEvent(TvEventCode.Http_cancelBlogUpvote, blogBean.getId());

        } else {
            mEventManager.pushEvent(TvEventCode.Http_upvoteBlog, blogBean.getId());
        }

        // Blocks repeat taps until the next onBind re-enables the icon.
        ivUpvote.setClickable(false);
    }

    @OnClick(R.id.ll_blog_frame)
    public void onBlogClicked() {


    }

    @OnClick(R.id.tv_comment_amount)
    public void onCommentClicked() {
        Intent intent = new Intent(context, BlogCommentsActivity.class);
        // The comments screen reads the post id from the "blog_id" extra.
        intent.putExtra("blog_id", blogBean.getId());
        context.startActivity(intent);
    }

    public void initVideoPlayer() {
        // Makes the method safe to call again: the old player is freed before a new one replaces
        // it.
        if (null != exoPlayer) {
            // 释放播放器
            exoPlayer.release();
            exoPlayer = null;
        }

        // Wraps plain HTTP sources so each request's DataSpec can be rewritten just before it is
        // opened.
        dataSourceFactory = new ResolvingDataSource.Factory(
                () -> {
                    return new DefaultHttpDataSource.Factory()
                            .createDataSource();
                },
                // Provide just-in-time request data resolution logic here.
                dataSpec -> {
                    // Only URIs containing ".ts" get a token appended; playlist URLs already carry
                    // one. getMediaTokenSync is called once for each such request.
                    if (dataSpec.uri.toString().contains(".ts")) {
                        Uri.Builder builder = dataSpec.uri.buildUpon();
                        builder.appendQueryParameter("token", Application.getApplication().getMediaTokenSync());
                        dataSpec = dataSpec.withUri(builder.build());
                    }
                    return dataSpec;
                });

        // The BOLA selection factory gets the info label and the shared listener, presumably to
        // report its choices.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new BolaTrackSelection.Factory("", tvPlayerInfo, null, listener));

        // 初始化播放器
        exoPlayer = new ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build();

        // Built on the resolving factory, so every segment fetched for the HLS sources goes
        // through the token rewrite above.
        hlsMediaFactory = new HlsMediaSource.Factory(dataSourceFactory);

        // Attaches the new player to the view, so a replaced player is no longer rendered there.
        playerView.setPlayer(exoPlayer);
        MyLog.e(TAG, "initVideoPlayer:" + position);

        // Logs the type, selection state and format of every track whenever the available tracks
        // change.
        exoPlayer.addListener(new Player.Listener() {
                                  @Override
                                  public void onTracksChanged(Tracks tracks) {
                                      Player.Listener.super.onTracksChanged(tracks);

                                      Iterator<Tracks.Group> iterator = tracks.getGroups().iterator();
                                      while (iterator.hasNext()) {
                                          Tracks.Group group = iterator.next();
                                          int TrackType =group.getType();
                                          boolean isSelected = group.isSelected();
                                          boolean isSupported = group.isSupported();

                                          for (int i = 0; i < group.length; i++) {
                                              boolean trackSupported = group.isTrackSupported(i);

                                              MyLog.e(TAG, "TrackType:" + TrackType + "isSelected:" + group.isTrackSelected(i) + "Format:"
                                                      + group.getTrackFormat(i).toString());
                                          }

                                      }

                                  }
                              });

    }

    /**
     * Starts or continues playback of the prepared source; before the first prepare there is
     * nothing to play.
     */
    public void startPlayer() {
        if (null != exoPlayer) {
            exoPlayer.play();
        }

        MyLog.e(TAG, "startPlayer:" + position);
    }

    /**
     * Stop keeps the player and its source but drops to idle; ExoPlayer needs prepare again before
     * play will resume.
     */
    public void stopPlayer() {
        if (null != exoPlayer) {
            exoPlayer.stop();
        }

        MyLog.e(TAG, "stopPlayer:" + position);
    }

    /**
     * Drops the player so the next video bind builds a new one. An in-flight token callback then
     * does nothing.
     */
    public void releasePlayer() {
        if (null != exoPlayer) {
            exoPlayer.release();
            exoPlayer = null;
        }

        MyLog.e(TAG, "releasePlayer:" + position);
    }

    /**
     * Pause keeps the position and buffer, so resumePlayer continues from the same point.
     */
    public void pausePlayer() {
        if (null != exoPlayer) {
            exoPlayer.pause();
        }
    }

    public void resumePlayer() {
        if (null != exoPlayer) {
            exoPlayer.play();
        }
    }


}
