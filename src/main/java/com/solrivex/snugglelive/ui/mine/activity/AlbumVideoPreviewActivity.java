/*
 * Adds the album post menu to the full-screen video player. launch() passes the post's video and
 * id as the "video" and "post_id" extras, next to the whole bean under "postBean". onCreate shows
 * the more button, and its dialog gets the post id and whether the post is pinned (top == 1).
 * Results of remove, pin and unpin requests come back through onEventRunEnd. They go to
 * AlbumPreviewPhotoActivity.onAlbumMenuEvent, which closes the screen or flips the bean's top
 * flag.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.main.activity.FullScreenVideoActivity;
import com.solrivex.snugglelive.widget.dialog.AlbumVideoMenuDialog;

/**
 * One video of my album, played as FullScreenVideoActivity plays it, with its menu: delete, pin or
 * unpin.
 */
public class AlbumVideoPreviewActivity extends FullScreenVideoActivity {

    private PhotoAlbumResultModel.AlbumPostBean postBean;

    /**
     * Start this screen through launch(). onCreate expects the "postBean" extra, and the more
     * button's click reads it.
     */
    public static void launch(Context context, PhotoAlbumResultModel.AlbumPostBean postBean) {
        Intent intent = new Intent(context, AlbumVideoPreviewActivity.class);
        intent.putExtra("video", postBean.getVideo());
        intent.putExtra("post_id", postBean.getId());
        intent.putExtra("postBean", postBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postBean = getIntent().getParcelableExtra("postBean");
        View ivMore = findViewById(R.id.iv_more);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(v ->
                AlbumVideoMenuDialog.getInstanse(postBean.getId(), postBean.getTop() == 1)
                        .show(getSupportFragmentManager(), "AlbumVideoMenuDialog"));

        // The three codes stay registered for the screen's lifetime, and onDestroy removes the
        // same three before calling super.
        addEventListener(TvEventCode.Http_actorRemoveAlbum);
        addEventListener(TvEventCode.Http_actorAlbumSetTop);
        addEventListener(TvEventCode.Http_actorAlbumUnsetTop);
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_actorRemoveAlbum);
        removeEventListener(TvEventCode.Http_actorAlbumSetTop);
        removeEventListener(TvEventCode.Http_actorAlbumUnsetTop);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // The helper ignores events for another post id, failed requests and any non-zero result
        // code, so another screen's request on a different post leaves this one alone.
        AlbumPreviewPhotoActivity.onAlbumMenuEvent(this, postBean, event);
    }
}
