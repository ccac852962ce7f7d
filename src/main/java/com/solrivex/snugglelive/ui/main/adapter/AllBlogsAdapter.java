/*
 * Shows a feed of blog posts in a RecyclerView and keeps each post's upvote state, counts and
 * presence in step with the results of blog HTTP events from the shared AndroidEventManager. The
 * constructor registers the adapter for seven event codes, and onDetachedFromRecyclerView removes
 * them, releases the player of every recorded holder and empties the holder map. Each bind hands
 * the post to RecyclerItemBlogHolder.onBind and records the holder under its position so
 * getBlogHolderByPos can reach it later. When a matching event finishes, onEventRunEnd finds the
 * post by id in the list, edits that bean in place and notifies the changed row.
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
import com.solrivex.snugglelive.bean.resp.AllBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserCommentBlogResltModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.main.holder.RecyclerItemBlogHolder;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllBlogsAdapter extends RecyclerView.Adapter<RecyclerItemBlogHolder> implements EventManager.OnEventListener {
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    Context context;
    /**
     * Kept by reference, not copied, so removing a post in onEventRunEnd also changes the caller's
     * list.
     */
    ArrayList<AllBlogsResultModel.BlogPostBean> list;
    protected AndroidEventManager mEventManager;
    /**
     * Keyed by the position a holder was last bound to; entries are only overwritten or cleared,
     * never removed one by one, so a recycled holder can sit under several positions at once.
     */
    private Map<Integer, RecyclerItemBlogHolder> blogHolderMap;

    public AllBlogsAdapter(Context context, ArrayList<AllBlogsResultModel.BlogPostBean> list) {
        mEventManager = AndroidEventManager.getInstance();
        this.context = context;
        this.list = list;
        // Each code added here has a matching removal in onDetachedFromRecyclerView; a code added
        // to one list but not the other would leave the adapter registered with the singleton
        // event manager.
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
     * Returns the holder bound most recently at pos, or null if nothing has been bound there since
     * the last detach.
     */
    public RecyclerItemBlogHolder getBlogHolderByPos(int pos) {
        if (blogHolderMap.containsKey(pos))
            return blogHolderMap.get(pos);
        return null;
    }

    @Override
    public RecyclerItemBlogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The viewType comes from getItemViewType, so the no-data layout is chosen only while the
        // list is empty.
        if (viewType == TYPE_ITEM_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_blog, parent, false);

        }

        // Both layouts are wrapped in the same holder type, so callers always get a
        // RecyclerItemBlogHolder.
        return new RecyclerItemBlogHolder(context, view);

    }

    @Override
    public void onBindViewHolder(RecyclerItemBlogHolder holder, int position) {
        if (list.size() == 0) return;
        AllBlogsResultModel.BlogPostBean blogPostBean = list.get(position);

        if (blogPostBean == null) return;
        // The holder gets its adapter reference before onBind runs.
        holder.setRecyclerBaseAdapter(this);
        holder.onBind(position, blogPostBean);
        // Recorded after binding so that getBlogHolderByPos and the release loop in
        // onDetachedFromRecyclerView see this holder.
        blogHolderMap.put(position, holder);
        MyLog.e("AllBlogAdapter", "onBindViewHolder:" + position);
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type while the list is empty, otherwise the blog layout type for every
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
        // Clears the media-token update flag on GetMediaTokenManager before the players are
        // released.
        GetMediaTokenManager.getInstance().setNeedUpdateMediaToken(false);
        // Releases the player held by each recorded holder; null entries are skipped.
        for (RecyclerItemBlogHolder holder : blogHolderMap.values()) {
            if (holder != null) {
                holder.releasePlayer();
            }
        }
        // After this, getBlogHolderByPos returns null until rows are bound again.
        blogHolderMap.clear();
        MyLog.e("AllBlogAdapter", "onDetachedFromRecyclerView");
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerItemBlogHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onEventRunEnd(Event e) {
        // For every handled code, return parameter 0 is the server result and a result of 0 means
        // success; on failure nothing changes and only a blog removal shows a toast.
        if (e.getEventCode() == TvEventCode.Http_upvoteBlog) {
            NormalResultModel nr = (NormalResultModel) e.getReturnParamAtIndex(0);
            MyLog.e("RecyclerItemBlogHolder", "NormalResultModel" + nr.getResult());
            if (nr.getResult() == 0) {
                // Parameter 0 of the upvote event is the blog id. Only the first matching post is
                // updated; for example, upvotes 5 becomes 6 with upvoted true, and
                // notifyItemChanged(i) rebinds just that row.
                String id = (String) e.getParamAtIndex(0);
                for (int i = 0; i < list.size(); i++) {
                    AllBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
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
                    AllBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        blogPostBean.setUpvoted(false);
                        // Mirrors the upvote branch: the flag is cleared and the count drops by
                        // one, e.g. 6 becomes 5.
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
                    AllBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        // Removes by object and then stops the loop at once, because the list has
                        // shifted under the index; notifyDataSetChanged rebinds every row since
                        // all later positions move.
                        list.remove(blogPostBean);
                        notifyDataSetChanged();
                        ToastUtil.show("动态删除成功！！");
                        break;
                    }
                }
            } else {
                // Shown only when the server result is non-zero; a successful result whose id
                // matches no post shows no toast.
                ToastUtil.show("动态删除失败！！");
            }
        } else if (e.getEventCode() == TvEventCode.Http_commentBlog) {
            // A comment result comes back as UserCommentBlogResltModel rather than
            // NormalResultModel, and its parameter 0 is the blog id.
            UserCommentBlogResltModel nr = (UserCommentBlogResltModel) e.getReturnParamAtIndex(0);
            if (nr.getResult() == 0) {
                String id = (String) e.getParamAtIndex(0);
                MyLog.e("AllBlogAdapter", "评论成功:" + id);
                for (int i = 0; i < list.size(); i++) {
                    AllBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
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
                // Parameter 1, not 0, holds the blog: BlogCommentsAdapter pushes this event with
                // the comment id first and the comment's getBlog() value second.
                String id = (String) e.getParamAtIndex(1);
                MyLog.e("AllBlogAdapter", "删除评论成功:" + id);
                for (int i = 0; i < list.size(); i++) {
                    AllBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getId().equals(id)) {
                        MyLog.e("AllBlogAdapter", "评论:" + blogPostBean.getComments());
                        // Clamped at zero, so a count of 3 becomes 2 while a count of 0 stays 0.
                        blogPostBean.setComments(blogPostBean.getComments() > 0 ? blogPostBean.getComments() - 1 : 0);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
