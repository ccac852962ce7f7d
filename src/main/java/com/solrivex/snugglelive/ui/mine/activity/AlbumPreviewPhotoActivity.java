package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.dialog.PhotoMenuDialog;

/**
 * One photo of my album (the "photoBean" extra) with its menu: delete, pin or unpin. Deleting
 * closes the screen; MyAlbumActivity updates its list from the same events.
 */
public class AlbumPreviewPhotoActivity extends AppActivity {

    /**
     * Set once in onCreate. Pin and unpin events change its top flag in place; the menu reads it
     * each time it opens.
     */
    private PhotoAlbumResultModel.AlbumPostBean photoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_photo_preview);
        // The caller must put a "photoBean" extra. Everything below reads it without a null check.
        photoBean = getIntent().getParcelableExtra("photoBean");

        GlideUtil.loadImage((ImageView) findViewById(R.id.iv_photo), photoBean.getPhoto());
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // The dialog gets the current pin state. After a pin event sets top to 1, the next tap
        // offers unpin.
        findViewById(R.id.iv_more).setOnClickListener(v ->
                PhotoMenuDialog.getInstanse(photoBean.getId(), photoBean.getTop() == 1)
                        .show(getSupportFragmentManager(), "PhotoMenuDialog"));

        // All three codes are heard for every post. onAlbumMenuEvent keeps only the ones for this
        // bean's id.
        addEventListener(TvEventCode.Http_actorRemoveAlbum);
        addEventListener(TvEventCode.Http_actorAlbumSetTop);
        addEventListener(TvEventCode.Http_actorAlbumUnsetTop);
    }

    @Override
    protected void onDestroy() {
        // Removes exactly the three codes added in onCreate, before the base teardown runs.
        removeEventListener(TvEventCode.Http_actorRemoveAlbum);
        removeEventListener(TvEventCode.Http_actorAlbumSetTop);
        removeEventListener(TvEventCode.Http_actorAlbumUnsetTop);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        onAlbumMenuEvent(this, photoBean, event);
    }

    /**
     * Shared with AlbumVideoPreviewActivity: a removed post closes the screen, a pin or unpin is
     * kept on the bean so the menu offers the other choice next time.
     */
    static void onAlbumMenuEvent(AppActivity activity, PhotoAlbumResultModel.AlbumPostBean bean, Event event) {
        // MyAlbumActivity gets the same events, so they are matched by the post id sent as param
        // 0. A change counts only when the event succeeds and its NormalResultModel result is 0.
        if (!bean.getId().equals(event.getParamAtIndex(0)) || !event.isSuccess()
                || ((NormalResultModel) event.getReturnParamAtIndex(0)).getResult() != 0) {
            return;
        }
        // Only these three codes act. Any other event that passes the check above does nothing.
        if (event.getEventCode() == TvEventCode.Http_actorRemoveAlbum) {
            activity.finish();
        } else if (event.getEventCode() == TvEventCode.Http_actorAlbumSetTop) {
            bean.setTop(1);
        } else if (event.getEventCode() == TvEventCode.Http_actorAlbumUnsetTop) {
            bean.setTop(0);
        }
    }
}
