/*
 * Shows a grid for choosing a voice-party cover. Position 0 is always an upload tile and the album
 * photos follow, so list index equals position minus 1 and there is one more item than there are
 * photos. Clicks call back into OpenVoicePartyActivity, either to upload a new cover or to select
 * an existing photo's id and URL. With any other host context, the taps do nothing beyond the
 * toast.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.OpenVoicePartyActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class SelectPartyCoverAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    //item类型
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    Context context;

    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;

    public SelectPartyCoverAdapter(Context context, ArrayList<PhotoAlbumResultModel.AlbumPostBean> list) {
        this.context = context;
        this.list = list;
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder;

        if (viewType == TYPE_ITEM_ONE) {
            //相册开头图
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_upload, parent, false));

        } else {
            //普通的相册图片，适配器
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_album_photo, parent, false));
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        int type = getItemViewType(position);

        // The upload tile has no bean; photo positions shift by one, e.g. position 3 shows
        // list.get(2).
        final PhotoAlbumResultModel.AlbumPostBean postBean = type == TYPE_ITEM_ONE ? null : list.get(position-1);

        if (type == TYPE_ITEM_ONE) {

            ImageView iv_upload = (ImageView) holder.getView(R.id.iv_upload);
            iv_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The toast is shown whatever the host is; the upload request itself needs an
                    // OpenVoicePartyActivity.
                    ToastUtil.show("打开相册上传照片");

                    if(context instanceof OpenVoicePartyActivity){

                        ((OpenVoicePartyActivity)context).requestUploadCover();

                    }

                }

            });

        } else if (type == TYPE_ITEM_TWO) {

            //普通的相册图片
            final ImageView iv_postImg = (ImageView) holder.getView(R.id.iv_photo_img);
            // Each photo row loads the photo URL and, when tapped, passes that post's id and URL
            // to the activity.
            GlideUtil.loadImage(iv_postImg, postBean.getPhoto());

            iv_postImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(context instanceof OpenVoicePartyActivity){

                        ((OpenVoicePartyActivity)context).selectCover(postBean.getId(),postBean.getPhoto());

                    }

                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the upload tile; every other position is a photo.
        return position == 0 ? TYPE_ITEM_ONE : TYPE_ITEM_TWO;

    }

    @Override
    public int getItemCount() {
        // An empty album still yields one item, the upload tile.
        return list.size() + 1;
    }

}
