/*
 * Shows an album grid whose first cell is a fixed upload tile and whose remaining cells are the
 * photos from the supplied list, shifted by one position. getItemViewType marks position 0 as the
 * upload type, which picks both the inflated layout and the binding branch. Clicks do nothing here
 * beyond a toast; they are handed to SelectPhotoFromAlbumActivity when that activity is the
 * context, which requests an upload or receives the chosen photo's id and URL.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.SelectPhotoFromAlbumActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class SelectPhotoAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    Context context;
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;
    public SelectPhotoAdapter(Context context, ArrayList<PhotoAlbumResultModel.AlbumPostBean> list){
        this.context = context;
        this.list = list;
    }
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the upload layout; any other type falls to the photo layout, so only
        // getItemViewType decides which cell is the tile.
        if (viewType == TYPE_ITEM_ONE) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_upload, parent, false));
        }else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_photo, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        PhotoAlbumResultModel.AlbumPostBean bean;
        if (type == TYPE_ITEM_ONE) {
            bean = null;
        }else {
            // Adapter positions are one ahead of list indexes because of the tile, e.g. position 3
            // binds list.get(2).
            bean= list.get(position - 1);   //下标序号处理

        }
        if (type == TYPE_ITEM_ONE) {
            ImageView iv = holder.getView(R.id.iv_upload);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast always shows, but the upload request is only made when the context
                    // is SelectPhotoFromAlbumActivity; any other host gets no action.
                    ToastUtil.show("打开相册上传照片");
                    if (context instanceof SelectPhotoFromAlbumActivity){
                        ((SelectPhotoFromAlbumActivity) context).requestUploadPhoto();
                    }
                }
            });
        }else if (type == TYPE_ITEM_TWO){
            ImageView iv = holder.getView(R.id.iv_photo_img);
            GlideUtil.loadImage(iv, bean.getPhoto());
            // The listener keeps this binding's bean, so a click reports the photo currently shown
            // in this cell.
            PhotoAlbumResultModel.AlbumPostBean postBean = bean;

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof SelectPhotoFromAlbumActivity){
                        ((SelectPhotoFromAlbumActivity) context).selectPhoto(postBean.getId(),postBean.getPhoto());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the upload tile, so an empty list still shows exactly one cell.
        return list.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // 第一个位置是上传按钮
        if (position == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }
}
