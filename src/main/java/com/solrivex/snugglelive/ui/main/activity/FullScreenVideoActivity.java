package com.solrivex.snugglelive.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.GetMediaTokenManager;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.VideoInfoBean;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;

/**
 * Plays a blog or album video full screen: the HLS playlist of its first profile, with a fresh
 * media token, as the blog holders build it.
 */
public class FullScreenVideoActivity extends AppActivity {

    protected ExoPlayer exoPlayer;

    /**
     * postId is the album or blog post the video belongs to; the blog holders pass "".
     */
    public static void launch(Context context, VideoInfoBean video, String postId) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("post_id", postId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_player);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());

        // Built before playVideo, so the token callback finds a player unless the screen has
        // closed.
        exoPlayer = new ExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.vp_video_shown);
        playerView.setPlayer(exoPlayer);
        playVideo(getIntent().getParcelableExtra("video"));
    }

    /**
     * A video still being transcoded has no profiles yet and is not played.
     */
    private void playVideo(VideoInfoBean video) {
        // Only the first profile is played, so it must exist.
        if (video == null || video.getProfiles() == null || video.getProfiles().isEmpty()) {
            return;
        }
        GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
            @Override
            public void onEvent(String token) {
                // The screen may have closed while the token was on its way.
                if (exoPlayer == null) {
                    return;
                }
                // For example, id "v1" with first profile "hd" gives VIDEO_URL +
                // "v1_hd.m3u8?token=" + token.
                String videoUrl = String.format("%s%s_%s.m3u8?token=%s", Settings.VIDEO_URL.getValue(FullScreenVideoActivity.this),
                        video.getId(), video.getProfiles().get(0), token);
                // Segment requests carry a token too, added as the blog holders add it.
                DataSource.Factory dataSource = new ResolvingDataSource.Factory(new DefaultHttpDataSource.Factory(),
                        dataSpec -> !dataSpec.uri.toString().contains(".ts") ? dataSpec : dataSpec.withUri(dataSpec.uri.buildUpon()
                                .appendQueryParameter("token", Application.getApplication().getMediaTokenSync()).build()));
                // Only URIs containing ".ts" are rewritten. The playlist keeps the token from its
                // own URL, and each segment fetches one synchronously when it is requested.
                HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSource)
                        .createMediaSource(MediaItem.fromUri(videoUrl));
                exoPlayer.setMediaSource(mediaSource);
                exoPlayer.prepare();
                exoPlayer.play();
                // The token is spent; the next video asks for a new one.
                GetMediaTokenManager.getInstance().setNeedUpdateMediaToken(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is null after onDestroy.
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (exoPlayer != null) {
            exoPlayer.release();
            // Set to null so a token that arrives late finds the screen closed and does nothing.
            exoPlayer = null;
        }
        super.onDestroy();
    }
}
