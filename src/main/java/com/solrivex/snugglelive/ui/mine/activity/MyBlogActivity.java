/*
 * Shows the current user's blog posts in a paged, pull-to-refresh list and auto-plays the first
 * visible video-only post while scrolling. Requests go out through pushEvent with an offset, a
 * page size and a REFRESH or LOADMORE tag. Results return to onEventRunEnd, which replaces or
 * appends to the shared list, adjusts the page counter and refreshes the adapter. The scroll
 * listener, stopPlayer and the lifecycle callbacks share playVideoItem to decide which holder to
 * start, stop, pause or resume. Pinning, unpinning or publishing a post triggers a refetch of the
 * list.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PublishBlogResultModel;
import com.solrivex.snugglelive.bean.resp.UserBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.BroadcasterBlogsAdapter;
import com.solrivex.snugglelive.ui.main.holder.RecycleItemBroadcasterBlogHolder;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class MyBlogActivity extends AppActivity {
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;

    /**
     * Zero-based page index; the request offset is page * resultsPerPage, e.g. page 2 gives offset
     * "40" with count "20".
     */
    private int page = 0;
    private int resultsPerPage = 20;
    /**
     * Tags sent with each blog request and read back from the finished event to choose between
     * replacing and appending.
     */
    private final int REFRESH = 1, LOADMORE = 2;
    /**
     * The same instance is handed to the adapter, so it is cleared and filled in place rather than
     * reassigned.
     */
    ArrayList<UserBlogsResultModel.BlogPostBean> list;
    BroadcasterBlogsAdapter adapter;
    int firstVisibleItem, lastVisibleItem;
    LinearLayoutManager linearLayoutManager;
    private Unbinder unbinder;
    /**
     * Adapter position whose holder is currently playing, or -1 when none is.
     */
    int playVideoItem;

    /**
     * Profile read from the "userinfo" intent extra and passed to the adapter; it is null if the
     * extra is absent.
     */
    UserProfileResultModel actor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_blog);
        unbinder = ButterKnife.bind(this);
        // Registers for the four event codes that onEventRunEnd handles; onDestroy removes the
        // same four.
        addEventListener(TvEventCode.Http_userBlogs);
        addEventListener(TvEventCode.Http_actorBlogSetTop);
        addEventListener(TvEventCode.Http_actorBlogUnsetTop);
        addEventListener(TvEventCode.Http_actorPublishBlog);
        list = new ArrayList<>();
        Intent intent = this.getIntent();
        actor = intent.getParcelableExtra("userinfo");
        initView();
        // Both visibility flags start true; updateVideoPlayer resumes playback only while both
        // hold.
        isParentVisible = true;
        isVisibleToUser = true;
        page = 0;
        // First load asks for offset "0" and count "20", tagged REFRESH so that the result
        // replaces the list.
        pushEvent(TvEventCode.Http_userBlogs, null, "" + page * resultsPerPage, "" + (resultsPerPage), REFRESH);
    }

    @OnClick(R.id.iv_publish_blog)
    public void onPublishBlogClicked() {
        Intent intent = new Intent(this, PublishBlogActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_back)
    public void onCancelClicked() {
        this.finish();
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setRefreshEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            // Page is advanced before the request; an empty or failed load-more steps it back in
            // onEventRunEnd.
            page++;
            pushEvent(TvEventCode.Http_userBlogs, null, "" + page * resultsPerPage, "" + (resultsPerPage), LOADMORE);
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            // Refresh restarts from the first page, and its REFRESH result clears the list.
            page = 0;
            pushEvent(TvEventCode.Http_userBlogs, null, "" + page * resultsPerPage, "" + (resultsPerPage), REFRESH);
        });
        mSwipeLayout.setTabShowListenner(() -> {
        });
    }


    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new BroadcasterBlogsAdapter(this, list, actor);
        rvContent.setAdapter(adapter);
        // -1 marks that no item is playing yet.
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
            // Any exception raised while picking or starting a player, such as a position outside
            // the list, is printed and ends this pass; the next scroll event tries again.
            try {
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Find the first visible post that is a playable video without photos
                int autoPlayVideoItem = -1;
                // A post qualifies when it has no photos, a non-empty video id, a positive
                // duration and at least one profile. The scan stops at the first hit, so only the
                // topmost qualifying visible post is chosen.
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    UserBlogsResultModel.BlogPostBean blogPostBean = list.get(i);
                    if (blogPostBean.getPhotos().size() == 0 && !TextUtils.isEmpty(blogPostBean.getVideo().getId()) &&
                            blogPostBean.getVideo().getDuration() > 0
                            && blogPostBean.getVideo().getProfiles().size() > 0) {
                        autoPlayVideoItem = i;
                        break;
                    }
                }
                // The current player is stopped only once its item has left the visible range; a
                // different candidate alone does not stop a player that is still on screen.
                if (autoPlayVideoItem != playVideoItem && playVideoItem != -1) {
                    if (playVideoItem < firstVisibleItem || playVideoItem > lastVisibleItem) {
                        stopPlayer();
                    }
                }
                // Starts the candidate only if it is visible and the playing item is not, and -1
                // falls outside the range for either. Example: playing 2, visible 5..8, candidate
                // 6; item 2 is stopped above, then 6 starts and becomes playVideoItem.
                if (autoPlayVideoItem >= firstVisibleItem && autoPlayVideoItem <= lastVisibleItem &&
                        (playVideoItem < firstVisibleItem || playVideoItem > lastVisibleItem)) {
                    RecycleItemBroadcasterBlogHolder broadcasterBlogHolder = adapter.getBlogHolderByPos(autoPlayVideoItem);
                    broadcasterBlogHolder.startPlayer();
                    playVideoItem = autoPlayVideoItem;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });
}

    /**
     * Stops the playing holder and resets playVideoItem to -1 only when the position is within the
     * item count and a holder is returned; otherwise playVideoItem keeps its value.
     */
    private void stopPlayer() {
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecycleItemBroadcasterBlogHolder broadcasterBlogHolder = adapter.getBlogHolderByPos(playVideoItem);
            if (broadcasterBlogHolder != null) {
                broadcasterBlogHolder.stopPlayer();
                playVideoItem = -1;
            }
        }
    }

    private boolean isVisibleToUser, isParentVisible;

    /**
     * Resumes the playing item when both visibility flags are true and pauses it otherwise,
     * checking the position against the list size before fetching the holder.
     */
    private void updateVideoPlayer() {
        if (list != null) {
            if (isVisibleToUser && isParentVisible) {
                if (playVideoItem >= 0 && playVideoItem < list.size()) {
                    RecycleItemBroadcasterBlogHolder broadcasterBlogHolder = adapter.getBlogHolderByPos(playVideoItem);
                    broadcasterBlogHolder.resumePlayer();
                }
            } else {
                if (playVideoItem >= 0 && playVideoItem < list.size()) {
                    RecycleItemBroadcasterBlogHolder broadcasterBlogHolder = adapter.getBlogHolderByPos(playVideoItem);
                    if (broadcasterBlogHolder != null) {
                        broadcasterBlogHolder.pausePlayer();
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a position that is still inside the item count and whose holder is
        // available.
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecycleItemBroadcasterBlogHolder broadcasterBlogHolder = adapter.getBlogHolderByPos(playVideoItem);
            if (broadcasterBlogHolder != null) {
                broadcasterBlogHolder.resumePlayer();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears any refresh or load-more indicator so that it does not keep spinning while the
        // screen is paused.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecycleItemBroadcasterBlogHolder broadcasterBlogHolder = adapter.getBlogHolderByPos(playVideoItem);
            if (broadcasterBlogHolder != null) {
                broadcasterBlogHolder.pausePlayer();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached while rvContent is still bound, because unbind below sets
        // rvContent to null.
        rvContent.setAdapter(null);
        super.onDestroy();
        removeEventListener(TvEventCode.Http_userBlogs);
        removeEventListener(TvEventCode.Http_actorBlogUnsetTop);
        removeEventListener(TvEventCode.Http_actorBlogSetTop);
        removeEventListener(TvEventCode.Http_actorPublishBlog);
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userBlogs) {
            // Indicators are cleared whether the request succeeded or failed.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                UserBlogsResultModel userBlogsResultModel = (UserBlogsResultModel) event.getReturnParamAtIndex(0);
                // Index 3 holds the REFRESH or LOADMORE tag that was given as the last pushEvent
                // argument.
                int loadType = (int) event.getParamAtIndex(3);
                if (loadType == REFRESH) {
                    list.clear();
                    // Re-enables load-more, which an empty load-more page turns off.
                    mSwipeLayout.setLoadMoreEnabled(true);
                    this.list.addAll(userBlogsResultModel.getPosts());
                } else if (loadType == LOADMORE) {
                    // An empty page ends paging. The page steps back, e.g. from 3 to 2, so that
                    // the pin refetch counts only loaded pages, a toast is shown, and load-more
                    // stays off until the next REFRESH.
                    if (userBlogsResultModel.getPosts().size() == 0) {
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        this.list.addAll(userBlogsResultModel.getPosts());
                    }
                }
                adapter.notifyDataSetChanged();
                // Positions may now point at different posts, so any current player is stopped and
                // the next scroll picks a candidate again.
                stopPlayer();
            } else if ((int) event.getParamAtIndex(3) == LOADMORE) {
                page--;
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorBlogSetTop) {
            NormalResultModel resultModel = (NormalResultModel)event.getReturnParamAtIndex(0);
            // A result code of 0 counts as success, and a null model counts as failure.
            if (resultModel != null && resultModel.getResult() == 0) {
                // Refetches every page loaded so far from offset 0, e.g. page 2 asks for 60 items,
                // and passes REFRESH, so the list is replaced.
                pushEvent(TvEventCode.Http_userBlogs, null, "0", "" + (page + 1) * resultsPerPage, REFRESH);
                ToastUtil.show("动态置顶成功！！");
            } else {
                ToastUtil.show("动态置顶失败！！");
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorBlogUnsetTop) {
            NormalResultModel resultModel = (NormalResultModel)event.getReturnParamAtIndex(0);
            if (resultModel != null && resultModel.getResult() == 0) {
                // Uses the same refetch as pinning, covering every page loaded so far.
                pushEvent(TvEventCode.Http_userBlogs, null, "0", "" + (page + 1) * resultsPerPage, REFRESH);
                ToastUtil.show("动态取消置顶成功！！");
            } else {
                ToastUtil.show("动态取消置顶失败！！");
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPublishBlog) {
            if (event.isSuccess()) {
                PublishBlogResultModel publishBlogResultModel = (PublishBlogResultModel)event.getReturnParamAtIndex(0);
                // A result of 0 reloads from the first page, which also re-enables load-more
                // through the REFRESH branch.
                if (publishBlogResultModel.getResult() == 0) {
                    page = 0;
                    pushEvent(TvEventCode.Http_userBlogs, null, "" + page * resultsPerPage, "" + (resultsPerPage), REFRESH);
                }
            }
        }
    }
}
