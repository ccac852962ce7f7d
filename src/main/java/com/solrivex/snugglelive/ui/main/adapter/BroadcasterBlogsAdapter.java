/*
 * Shows one broadcaster's blog posts in a RecyclerView and keeps each post's upvote state, counts
 * and presence in step with blog HTTP events from the shared AndroidEventManager. The constructor
 * stores the broadcaster profile and registers seven event codes; onDetachedFromRecyclerView
 * removes them, releases every recorded holder's player and empties the holder map. Each bind
 * passes the post and the profile to RecycleItemBroadcasterBlogHolder.onBind and records the
 * holder by position for getBlogHolderByPos. onEventRunEnd finds the post by id, edits the bean in
 * place and notifies the row.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.GetMediaTokenManager;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.UserCommentBlogResltModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.main.holder.RecycleItemBroadcasterBlogHolder;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BroadcasterBlogsAdapter extends RecyclerView.Adapter<RecycleItemBroadcasterBlogHolder> implements EventManager.OnEventListener {
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    Context context;
    /**
     * Kept by reference, so a removal in onEventRunEnd also shrinks the caller's list.
     */
    ArrayList<UserBlogsResultModel.BlogPostBean> list;
    protected AndroidEventManager mEventManager;
    /**
     * Keyed by last bound position; entries are only overwritten or cleared, so one recycled
     * holder may appear under several positions.
     */
    private Map<Integer, RecycleItemBroadcasterBlogHolder> blogHolderMap;
    /**
     * The same profile object is passed to every row's onBind.
     */
    UserProfileResultModel actor;

    public BroadcasterBlogsAdapter(Context context, ArrayList<UserBlogsResultModel.BlogPostBean> list, UserProfileResultModel actor) {
        mEventManager = AndroidEventManager.getInstance();
        this.context = context;
        this.list = list;
        this.actor = actor;
        // Each code added here is removed again in onDetachedFromRecyclerView; keep the two lists
        // in step.
        mEventManager.addEventListener(TvEventCode.Http_upvoteBlog, this);
        mEventManager.addEventListener(TvEventCode.Http_cancelBlogUpvote, this);
        mEventManager.addEventListener(TvEventCode.Http_actorBlogRemove, this);
        mEventManager.addEventListener(TvEventCode.Http_actorBlogUnsetTop, this);
        mEventManager.addEventListener(TvEventCode.Http_actorBlogSetTop, this);
        mEventManager.addEventListener(TvEventCode.Http_commentBlog, this);
        mEventManager.addEventListener(TvEventCode.Http_blogRemoveComment, this);
        blogHolderMap = new HashMap<>();
    }

    /**
     * Returns the holder last bound at pos, or null if none has been bound there since the last
     * detach.
     */
    public RecycleItemBroadcasterBlogHolder getBlogHolderByPos(int pos) {
        if (blogHolderMap.containsKey(pos))
            return blogHolderMap.get(pos);
        return null;
    }

    @Override
    public RecycleItemBroadcasterBlogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The placeholder layout is chosen only when getItemViewType reports an empty list.
        if (viewType == TYPE_ITEM_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_blog, parent, false);

        }

        return new RecycleItemBroadcasterBlogHolder(context, view);

    }

    @Override
    public void onBindViewHolder(RecycleItemBroadcasterBlogHolder holder, int position) {
        if (list.size() == 0) return;
        UserBlogsResultModel.BlogPostBean blogPostBean = list.get(position);

        if (blogPostBean == null) return;
        // The holder receives its adapter before onBind, which also gets the broadcaster profile.
        holder.setRecyclerBaseAdapter(this);
        holder.onBind(position, blogPostBean, actor);
        // Recording the holder lets getBlogHolderByPos and the release loop on detach reach it.
        blogHolderMap.put(position, holder);
        MyLog.e("AllBlogAdapter", "onBindViewHolder:" + position);
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder type while the list is empty, otherwise the blog layout type for every
        // position.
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

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mEventManager.removeEventListener(TvEventCode.Http_upvoteBlog, this);
        mEventManager.removeEventListener(TvEventCode.Http_cancelBlogUpvote, this);
        mEventManager.removeEventListener(TvEventCode.Http_actorBlogRemove, this);
        mEventManager.removeEventListener(TvEventCode.Http_actorBlogUnsetTop, this);
        mEventManager.removeEventListener(TvEventCode.Http_actorBlogSetTop, this);
        mEventManager.removeEventListener(TvEventCode.Http_commentBlog, this);
        mEventManager.removeEventListener(TvEventCode.Http_blogRemoveComment, this);
        // Clears the media-token update flag before releasing players.
        GetMediaTokenManager.getInstance().setNeedUpdateMediaToken(false);
        // Null entries are skipped; every other recorded holder has its player released.
        for (RecycleItemBroadcasterBlogHolder holder : blogHolderMap.values()) {
            if (holder != null) {
                holder.releasePlayer();
            }
        }
        // Until rows are bound again, getBlogHolderByPos returns null.
        blogHolderMap.clear();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecycleItemBroadcasterBlogHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onEventRunEnd(Event e) {
        // Return parameter 0 is the server result, and 0 means success for every handled code;
        // other results change nothing.
        if (e.getEventCode() == TvEventCode.Http_upvoteBlog) {
            NormalResultModel nr = (NormalResultModel) e.getReturnParamAtIndex(0);
            MyLog.e("RecycleItemBroadcasterBlogHolder", "NormalResultModel" + nr.getResult());
            if (nr.getResult() == 0) {
                // Parameter 0 is the blog id; only the first match changes, e.g. upvotes 2 becomes
                // 3 with upvoted set true.
                String id = (String) e.getParamAtIndex(0);
                for (int i = 0; i < list.size(); i++) {
                    UserBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        blogPostBean.setUpvoted(true);
                        blogPostBean.setUpvotes(blogPostBean.getUpvotes() + 1);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (e.getEventCode() == TvEventCode.Http_cancelBlogUpvote) {
            NormalResultModel nr = (NormalResultModel) e.getReturnParamAtIndex(0);
            if (nr.getResult() == 0) {
                String id = (String) e.getParamAtIndex(0);

                for (int i = 0; i < list.size(); i++) {
                    UserBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        blogPostBean.setUpvoted(false);
                        // Reverses an upvote: the flag is cleared and the count drops by one, e.g.
                        // 3 becomes 2.
                        blogPostBean.setUpvotes(blogPostBean.getUpvotes() - 1);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (e.getEventCode() == TvEventCode.Http_actorBlogRemove) {
            NormalResultModel nr = (NormalResultModel) e.getReturnParamAtIndex(0);
            if (nr.getResult() == 0) {
                String id = (String) e.getParamAtIndex(0);
                for (int i = 0; i < list.size(); i++) {
                    UserBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        // The loop must stop right after removal since indexes have shifted;
                        // notifyDataSetChanged rebinds all rows because later positions moved.
                        list.remove(blogPostBean);
                        notifyDataSetChanged();
                        ToastUtil.show("动态删除成功！！");
                        break;
                    }
                }
            } else {
                // Appears only for a non-zero result; a successful result whose id matches no post
                // shows nothing.
                ToastUtil.show("动态删除失败！！");
            }
        } else if (e.getEventCode() == TvEventCode.Http_commentBlog) {
            // A comment result is typed UserCommentBlogResltModel, and parameter 0 carries the
            // blog id.
            UserCommentBlogResltModel nr = (UserCommentBlogResltModel) e.getReturnParamAtIndex(0);
            if (nr.getResult() == 0) {
                String id = (String) e.getParamAtIndex(0);
                for (int i = 0; i < list.size(); i++) {
                    UserBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        blogPostBean.setComments(blogPostBean.getComments() + 1);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (e.getEventCode() == TvEventCode.Http_blogRemoveComment) {
            NormalResultModel nr = (NormalResultModel) e.getReturnParamAtIndex(0);
            if (nr.getResult() == 0) {
                // The blog is parameter 1 because BlogCommentsAdapter pushes the comment id first
                // and its getBlog() value second.
                String id = (String) e.getParamAtIndex(1);
                for (int i = 0; i < list.size(); i++) {
                    UserBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        // Never goes below zero: 1 becomes 0, and 0 stays 0.
                        blogPostBean.setComments(blogPostBean.getComments() > 0 ? blogPostBean.getComments() - 1 : 0);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
