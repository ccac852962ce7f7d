/*
 * Shows a paged feed of blog posts in a swipe-to-refresh list and auto-plays the first playable
 * video in view. Requests go out through pushEvent with an offset, a count and a REFRESH or
 * LOADMORE mode. Replies come back in onEventRunEnd, which replaces or appends to the list shared
 * with the adapter. Loading depends on the personalized recommendation setting; when it is off,
 * the swipe handlers only show a tip and clear the spinners. playVideoItem tracks the playing row,
 * and the scroll listener, lifecycle callbacks and two visibility flags start, pause, resume or
 * stop that row's player.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.AllBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.AllBlogsAdapter;
import com.solrivex.snugglelive.ui.main.holder.RecyclerItemBlogHolder;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class AllBlogsFragment extends AppFragment implements DynamicFragment.OnFragmentVisibilityChangedListener {
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;


    /**
     * Both flags must be true for updateVideoPlayer to resume playback; either one false makes it
     * pause instead.
     */
    private boolean isParentVisible;
    private boolean isVisibleToUser;
    AllBlogsAdapter adapter;
    /**
     * The same instance is passed to the adapter in initRecyclerView; onEventRunEnd changes it in
     * place and then calls notifyDataSetChanged.
     */
    ArrayList<AllBlogsResultModel.BlogPostBean> list;
    /**
     * Adapter position of the row whose player was started, or -1 when none; every use
     * bounds-checks it before looking up the holder.
     */
    int playVideoItem;
    LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page index; a request's offset is page * resultsPerPage, so page 3 with 20 per
     * page asks from offset 60.
     */
    private int page = 0;
    private int resultsPerPage = 20;
    /**
     * Passed as the last pushEvent argument and read back in onEventRunEnd to choose between
     * replacing and appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, null);
        unbinder = ButterKnife.bind(this, view);
        // Registers the feed reply, the pin and unpin replies and the setting-change message;
        // onDestroyView removes the same four codes.
        addEventListener(TvEventCode.Http_allBlogs);
        addEventListener(TvEventCode.Http_actorBlogSetTop);
        addEventListener(TvEventCode.Http_actorBlogUnsetTop);
        addEventListener(TvEventCode.Local_Msg_Personalized_Recommendation_Changed);


        // The list must exist before initView, because initRecyclerView hands it to the adapter.
        list = new ArrayList<>();
        initView();

        // Treated as visible at creation until a user-visible hint or the parent's callback says
        // otherwise.
        isParentVisible = true;
        isVisibleToUser = true;

        page = 0;
        // The first page is fetched only when the setting is on; otherwise the list stays empty
        // until a refresh or the setting-change event.
        if (Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(getContext())) {
            pushEvent(TvEventCode.Http_allBlogs, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The index is checked against the layout manager's item count, and a null holder is
        // skipped.
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecyclerItemBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);
            if (holder != null) {
                holder.resumePlayer();
            }
        }
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            if (Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(AllBlogsFragment.this.getContext())) {
                // Page is advanced before the reply arrives; an empty or failed LOADMORE reply steps it
                // back in onEventRunEnd.
                page++;
                pushEvent(TvEventCode.Http_allBlogs, page * resultsPerPage + "", resultsPerPage + "", LOADMORE);
            } else {
                // No request is sent in this branch, so no reply will clear the spinners; they are
                // turned off here instead.
                ToastUtil.show(R.string.tip_personalizated_recommendation_dynamic);
                if (null != mSwipeLayout) {
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    if (mSwipeLayout.isLoadingMore()) {
                        mSwipeLayout.setLoadingMore(false);
                    }
                }
            }

        });
        mSwipeLayout.setOnRefreshListener(() -> {
            if (Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(AllBlogsFragment.this.getContext())) {
                // A refresh always restarts from offset 0 with one page of results.
                page = 0;
                pushEvent(TvEventCode.Http_allBlogs, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
            } else {
                ToastUtil.show(R.string.tip_personalizated_recommendation_dynamic);
                if (null != mSwipeLayout) {
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    if (mSwipeLayout.isLoadingMore()) {
                        mSwipeLayout.setLoadingMore(false);
                    }
                }
            }
        });
        mSwipeLayout.setTabShowListenner(() -> {

        });

    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new AllBlogsAdapter(getActivity(), list);
        rvContent.setAdapter(adapter);
        // -1 means nothing is playing, so the first scroll with a video in view can start a
        // player.
        playVideoItem = -1;
        rvContent.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (getContext() == null) return;
                if (getParentFragment() instanceof DynamicFragment) {
                }

            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With an empty list both visible positions are -1, so list.get(-1) throws. That
                // exception, or one from a post lacking photos or video data, is caught here and
                // this scroll pass is skipped.
                try {
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // first visible post that is a playable video
                    int videoPlayer = -1;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        AllBlogsResultModel.BlogPostBean modelBlogPostBean = list.get(i);
                        // A post counts as a video only when it has no photos, a non-empty video
                        // id, a positive duration and at least one profile.
                        if (0 == modelBlogPostBean.getPhotos().size() && !TextUtils.isEmpty(modelBlogPostBean.getVideo().getId()) && modelBlogPostBean.getVideo().getDuration() > 0 && modelBlogPostBean.getVideo().getProfiles().size() > 0) {
                            videoPlayer = i;
                            break;
                        }


                    }
                    // The old player is stopped only once it has scrolled fully out of the visible
                    // range; a still-visible player keeps running even if another video is found
                    // above it.
                    if (videoPlayer != playVideoItem && playVideoItem != -1 && (playVideoItem < firstVisibleItem || playVideoItem > lastVisibleItem)) {
                        stopPlayer();
                    }
                    // A new player starts only when a candidate is in view and no current player
                    // is. For example, with rows 4 to 7 visible, playVideoItem 2 and a candidate
                    // at 5, row 2 is stopped, row 5 starts and playVideoItem becomes 5.
                    if (videoPlayer >= firstVisibleItem && videoPlayer <= lastVisibleItem) {
                        if (playVideoItem < firstVisibleItem || playVideoItem > lastVisibleItem) {
                            adapter.getBlogHolderByPos(videoPlayer).startPlayer();
                            playVideoItem = videoPlayer;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Visible range from the latest onScrolled call.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    /**
     * playVideoItem is reset to -1 only when a holder was found; with a null holder the index is
     * kept.
     */
    private void stopPlayer() {
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecyclerItemBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);
            if (holder != null) {
                holder.stopPlayer();
                playVideoItem = -1;
            }
        }
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        // Records the parent's visibility, which is combined with isVisibleToUser in
        // updateVideoPlayer.
        isParentVisible = visible;
        updateVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A spinner left from a pending request is cleared whenever the page's visibility hint
        // changes.
        if (null != mSwipeLayout) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        MyLog.e("AllBlogsFragment", "setUserVisibleHint:" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        updateVideoPlayer();
    }

    private void updateVideoPlayer() {
        // The list is null until onCreateView runs, so hint calls made before the view exists do
        // nothing.
        if (null != list) {
            if (isVisibleToUser && isParentVisible) {
                //播放

                if (playVideoItem >= 0 && playVideoItem < list.size()) {
                    // As in the pause branch, the holder may be null here.
                    RecyclerItemBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);
                    if (holder != null) {
                        holder.resumePlayer();
                    }
                }
            } else {
                //暂停

                if (playVideoItem >= 0 && playVideoItem < list.size()) {
                    RecyclerItemBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);
                    if (holder != null) {
                        holder.pausePlayer();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mSwipeLayout) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        // Pauses rather than stops and keeps playVideoItem, so onResume can resume the same row.
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecyclerItemBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);
            if (holder != null) {
                holder.pausePlayer();
            }
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (null != mSwipeLayout) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached first; the unbind at the end sets rvContent and mSwipeLayout to
        // null, so neither may be used afterwards.
        rvContent.setAdapter(null);
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_allBlogs);
        removeEventListener(TvEventCode.Http_actorBlogUnsetTop);
        removeEventListener(TvEventCode.Http_actorBlogSetTop);
        removeEventListener(TvEventCode.Local_Msg_Personalized_Recommendation_Changed);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_allBlogs) {
            // Spinners are cleared for every feed reply, whether it succeeded or failed.
            if (null != mSwipeLayout) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                AllBlogsResultModel resultModel = (AllBlogsResultModel) event.getReturnParamAtIndex(0);
                // The mode is the fourth pushEvent argument, at parameter index 2 after offset and
                // count.
                int loadMode = (int) event.getParamAtIndex(2);
                if (loadMode == REFRESH) {
                    list.clear();
                    // A refresh turns load more back on, undoing the disable applied when a
                    // LOADMORE reply came back empty.
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(resultModel.getPosts());
                } else if (loadMode == LOADMORE) {
                    // An empty page steps page back, so the next attempt asks for the same offset,
                    // and load more stays off until the next refresh.
                    if (resultModel.getPosts().size() == 0) {
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        list.addAll(resultModel.getPosts());
                    }

                }
                adapter.notifyDataSetChanged();
                // After the data changes, playVideoItem may point at a different post, so the
                // player is stopped and the next scroll picks a new one.
                stopPlayer();
            } else if ((int) event.getParamAtIndex(2) == LOADMORE) {
                // A failed load-more steps back the page the listener advanced.
                page--;
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorBlogUnsetTop) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            // A non-null reply with result 0 counts as success; anything else shows the failure
            // toast.
            if (normalResultModel != null && normalResultModel.getResult() == 0) {
                // After pinning changes, the whole range loaded so far is re-fetched from offset
                // 0. With page 2 that asks for 60 items.
                pushEvent(TvEventCode.Http_allBlogs, 0 + "", (page + 1) * resultsPerPage + "", REFRESH);
                ToastUtil.show("动态取消置顶成功！！");
            } else {
                ToastUtil.show("动态取消置顶失败！！");
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorBlogSetTop) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (normalResultModel != null && normalResultModel.getResult() == 0) {
                // Same full-range re-fetch from offset 0 as the unpin branch.
                pushEvent(TvEventCode.Http_allBlogs, 0 + "", (page + 1) * resultsPerPage + "", REFRESH);
                ToastUtil.show("动态置顶成功！！");
            } else {
                ToastUtil.show("动态置顶失败！！");
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Personalized_Recommendation_Changed) {
            // The boolean in parameter 0 picks the branch: true reloads the first page, false
            // stops playback and empties the feed.
            boolean isChange = (boolean) event.getParamAtIndex(0);
            if (isChange) {
                page = 0;
                pushEvent(TvEventCode.Http_allBlogs, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
            } else {
                stopPlayer();
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
