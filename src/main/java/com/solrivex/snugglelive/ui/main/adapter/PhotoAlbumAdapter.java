/*
 * Shows an album as a grid that mixes photo posts and video posts. getItemViewType sorts each
 * post: one with a photo URL is a photo row, and any other is a video row. onBindViewHolder calls
 * it again to decide which views to fill. Tapping a photo opens a preview of every photo post in
 * album order, starting at the tapped one. Tapping a video opens the full-screen player for that
 * post.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.BlogPreviewPhotoActivity;
import com.solrivex.snugglelive.ui.main.activity.FullScreenVideoActivity;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.ArrayList;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * Album posts, held by reference; a post has either a photo URL or a video.
     */
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    public static final int TYPE_ITEM_THREE = 3;

    public PhotoAlbumAdapter(Context context, ArrayList<PhotoAlbumResultModel.AlbumPostBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else if( viewType == TYPE_ITEM_TWO) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_photo, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_video, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size()==0){
            return TYPE_ITEM_ONE;
        }

        PhotoAlbumResultModel.AlbumPostBean albumPostBean = list.get(position);
        // Any post without a photo URL counts as a video, so its getVideo() is read without a null
        // check when bound.
        if (TextUtils.isEmpty(albumPostBean.getPhoto())) {
            return TYPE_ITEM_THREE;
        }

        return TYPE_ITEM_TWO;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(list.size()==0){
            return;
        }
        final PhotoAlbumResultModel.AlbumPostBean postBean=list.get(position);
        // The type is recomputed from the post, so it matches the layout that onCreateViewHolder
        // inflated for this position.
        int type = getItemViewType(position);
        if ( type == TYPE_ITEM_TWO) {
            ImageView photoImg = holder.getView(R.id.iv_photo_img);
            GlideUtil.loadImage(photoImg, postBean.getPhoto());
            photoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> photos = new ArrayList<>();
                    ArrayList<String> ids = new ArrayList<>();
                    int selected = 0;
                    // Builds the preview list from photo posts only, so the selected index counts
                    // photos, not list positions. For [photo A, video B, photo C], tapping C gives
                    // photos [A, C] and selected 1.
                    for (PhotoAlbumResultModel.AlbumPostBean bean : list) {
                        String url = bean.getPhoto();

                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }

                        // The match is made by post id, not by URL, so two posts with the same
                        // photo still select the tapped one.
                        if (bean.getId().equals(postBean.getId())) {
                            selected = photos.size();
                        }

                        photos.add(bean.getPhoto());
                        ids.add(bean.getId());
                    }

                    Intent intent = new Intent(context, BlogPreviewPhotoActivity.class);
                    intent.putStringArrayListExtra("photos", photos);
                    // ids runs parallel to photos, one id per URL in the same order.
                    intent.putStringArrayListExtra("ids", ids);
                    intent.putExtra("position", selected);
                    intent.putExtra("category", "album");
                    context.startActivity(intent);
                }
            });
        } else if (type == TYPE_ITEM_THREE) {
            ImageView videoImg = holder.getView(R.id.iv_video_img);
            GlideUtil.loadVideoCover(videoImg, postBean.getVideo().getId());
            // The duration is in seconds and shown as mm:ss; 125 gives 2 minutes and 5 seconds,
            // shown as "02:05". With 100 or more minutes the field grows past two digits.
            int minutes = postBean.getVideo().getDuration() / 60;
            int seconds = postBean.getVideo().getDuration() % 60;
            holder.setText(R.id.tv_video_duration, String.format("%02d:%02d", minutes, seconds));

            videoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenVideoActivity.launch(context, postBean.getVideo(), postBean.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return list.size();
    }

}
