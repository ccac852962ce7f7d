/*
 * Lists album posts with one extra cell at the end for uploading, so the item count is the post
 * count plus one. A post is drawn as a photo cell when its photo string is non-empty and as a
 * video cell otherwise. Tapping a post opens the matching preview activity. Tapping the upload
 * cell asks the hosting MyAlbumActivity to choose an upload type.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.mine.activity.AlbumPreviewPhotoActivity;
import com.solrivex.snugglelive.ui.mine.activity.AlbumVideoPreviewActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyAlbumActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.ArrayList;

public class MineAlbumAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final static int TYPE_ITEM_ONE = 1; //上传入口
    public final static int TYPE_ITEM_TWO = 2; //显示照片
    public final static int TYPE_ITEM_THREE = 3; //显示视频

    /**
     * Posts in display order; position list.size() is the upload cell, not a post.
     */
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;

    Context context;

    public MineAlbumAdapter(Context context,ArrayList<PhotoAlbumResultModel.AlbumPostBean> list){
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM_ONE){
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_upload,parent,false));
        }else if(viewType == TYPE_ITEM_TWO){
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_photo,parent,false));
        }else{
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_video,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The upload cell sits past the end of the list, so list.get(position) would be out of
        // range for it; it gets null instead.
        final PhotoAlbumResultModel.AlbumPostBean bean = (type==TYPE_ITEM_ONE)?null:list.get(position);
        if(type == TYPE_ITEM_ONE){
            ImageView ivUpload = holder.getView(R.id.iv_upload);
            // The cast requires this adapter to be created with a MyAlbumActivity as its context;
            // any other context throws when the cell is tapped.
            ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 显示选择上传照片还是视频 */
                    ((MyAlbumActivity)context).showSelectUploadType();
                }
            });
        }else if(type == TYPE_ITEM_TWO){
            /** 照片 */
            ImageView imageView = holder.getView(R.id.iv_photo_img);
            GlideUtil.loadImage(imageView,bean.getPhoto());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumPreviewPhotoActivity.class);
                    intent.putExtra("photoBean",bean);
                    context.startActivity(intent);
                }
            });
            // Top value 1 shows the pinned marker; any other value hides it, which also clears a
            // marker left on a recycled view.
            if(bean.getTop() == 1){
                holder.getView(R.id.iv_top).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.iv_top).setVisibility(View.GONE);
            }

        }else if(type == TYPE_ITEM_THREE){
            /** 视频 */
            MyLog.e("MineAlbumAdapter","Video:"+ JSON.toJSONString(bean));
            ImageView imageView = holder.getView(R.id.iv_video_img);
            GlideUtil.loadVideoCover(imageView,bean.getVideo().getId());
            // Duration is in seconds and is split into minutes and seconds; e.g. 125 gives 02:05,
            // and minutes above 99 print with more digits.
            int minutes = bean.getVideo().getDuration()/60;
            int second = bean.getVideo().getDuration()%60;
            holder.setText(R.id.tv_video_duration,String.format("%02d:%02d",minutes,second));
            // Zero flags show no status; any nonzero value shows the processing label.
            if(bean.getFlags() == 0 ){
                holder.setText(R.id.tv_video_status,"");
            }else{
                holder.setText(R.id.tv_video_status,"解码中");
            }
            if(bean.getTop() == 1){
                holder.getView(R.id.iv_top).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.iv_top).setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumVideoPreviewActivity.launch(context,bean);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The size check comes first, so list.get is never called for the extra position.
        if(list.size() == position){
            return TYPE_ITEM_ONE;
        }else if(TextUtils.isEmpty(list.get(position).getPhoto())){
            return TYPE_ITEM_THREE;
        }else{
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        // The extra cell for the upload entry means an empty album still shows it.
        return list.size()+1;
    }
}
