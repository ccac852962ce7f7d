/*
 * Shows a post's photo URLs as thumbnails, with a placeholder drawable for empty entries. Tapping
 * one opens BlogPreviewPhotoActivity with the whole URL list and the tapped position.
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
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.BlogPreviewPhotoActivity;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.ArrayList;

public class PostPhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context   context;
    ArrayList<String>   list;

    public PostPhotoAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        String userAvatarUrl=list.get(position);
        ImageView iv_photo_post=holder .getView(R.id.iv_photo_post);
        // Null or empty URLs show the local placeholder instead of a Glide load.
        if (TextUtils.isEmpty(userAvatarUrl)){
            iv_photo_post.setImageResource(R.drawable.icon_nodata);
        }else{
            GlideUtil.loadImage(iv_photo_post,userAvatarUrl);
        }

        iv_photo_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlogPreviewPhotoActivity.class);
                // The entire list is passed, empty entries included, so the preview index lines up
                // with the adapter position.
                intent.putStringArrayListExtra("photos", list);
                // The position is captured when the row is bound and sent as the starting index.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per URL.
        return list.size();
    }
}
