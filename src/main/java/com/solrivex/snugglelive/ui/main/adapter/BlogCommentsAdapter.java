/*
 * Lists the comments under a blog post, each with avatar, nickname, content and a relative publish
 * time. A row offers delete when the comment's author id equals the current user's id and report
 * otherwise. Delete pushes Http_blogRemoveComment with the comment id and its blog, which the blog
 * feed adapters handle by lowering that post's comment count. Tapping another user's avatar opens
 * a profile screen.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.BlogCommentsResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class BlogCommentsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    Context context;
    ArrayList<BlogCommentsResultModel.BlogCommentBean> list;
    AndroidEventManager manager;

    public BlogCommentsAdapter(ArrayList<BlogCommentsResultModel.BlogCommentBean> list, Context context) {

        this.list = list;
        this.context = context;
        // Used only to push events; this adapter registers no listener of its own.
        manager = AndroidEventManager.getInstance();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_ITEM_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_blog_comment, parent, false);

        }

        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guard for an empty list; getItemCount is then 0 anyway.
        if (list.size() == 0) return;
        BlogCommentsResultModel.BlogCommentBean bean = list.get(position);
        SuperImageView superImageView = holder.getView(R.id.item_user_avatar);

        GlideUtil.loadNormalAvatar(superImageView, bean.getAuthor().getProfile().getAvatar());
        holder.setText(R.id.tv_username, bean.getAuthor().getProfile().getNickname());
        holder.setText(R.id.tv_comment_content, bean.getContent());
        holder.setText(R.id.tv_publish_time, TimeUtils.getPastTime(bean.getDate()));

        View view_delete = holder.getView(R.id.tv_delete_comment);
        View view_report = holder.getView(R.id.tv_report_comment);
        // Compares the current user's id from Application with the comment author's id to decide
        // which action this row shows.
        if (Application.getApplication().getID().equals(bean.getAuthor().getProfile().getId())) {
            view_delete.setVisibility(View.VISIBLE);
            view_report.setVisibility(View.GONE);
            // Listeners are set again on every bind because holders are recycled; each captures
            // the bean for this row.
            view_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parameter order matters: the comment id is index 0 and getBlog() is index 1,
                    // which the blog adapters read to find the post.
                    manager.pushEvent(TvEventCode.Http_blogRemoveComment, bean.getId(), bean.getBlog());
                }
            });
        } else {
            view_delete.setVisibility(View.GONE);
            view_report.setVisibility(View.VISIBLE);
            view_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens customer service with the "blog_comment" type and this comment's id.
                    CustomerServiceActivity.launch(context, "blog_comment", bean.getId());
                }
            });

        }
        superImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current user's own avatar does nothing.
                if (Application.getApplication().getID().equals(bean.getAuthor().getProfile().getId())) {
                    return;
                }
                Class toThisClass = UserProfileActivity.class;
                // Authors with permission 2 open ProfileHomeActivity; every other author opens
                // UserProfileActivity.
                if (bean.getAuthor().getProfile().getPermission() == 2) {
                    toThisClass = ProfileHomeActivity.class;
                }

                Intent i = new Intent(context, toThisClass);
                // The target screen reads the author id from the "id" extra.
                i.putExtra("id", bean.getAuthor().getProfile().getId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
