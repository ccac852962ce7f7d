/*
 * Lists a broadcaster's blog posts in pages of 20 and auto-plays the first playable video in view.
 * Data flows through the event system: onCreateView and the swipe layout push user-blog requests
 * carrying an offset, a count and a REFRESH or LOADMORE flag. onEventRunEnd reads the flag back to
 * replace or append the shared list that the adapter displays, and reloads after a post is pinned
 * or unpinned. Scrolling picks which holder plays, tracked in playVideoItem, while the lifecycle
 * callbacks and the two visibility flags pause and resume it.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserBlogsResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.BroadcasterBlogsAdapter;
import com.solrivex.snugglelive.ui.main.holder.RecycleItemBroadcasterBlogHolder;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class BroadcasterBlogsFragment extends AppFragment implements DynamicFragment.OnFragmentVisibilityChangedListener {


    private Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;
    /**
     * Adapter positions from the last scroll, used to tell whether the playing item is still on
     * screen.
     */
    int firstVisibleItem, lastVisibleItem;//当前第一个、最后一个可见item序号
    /**
     * -1 means no item is playing; otherwise it indexes both list and adapter.
     */
    int playVideoItem; //正在播放视频的item序号
    /**
     * Set by the parent through onFragmentVisibilityChanged; playback resumes only when this and
     * isVisibleToUser are both true.
     */
    private boolean isParentVisible;
    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    /**
     * Zero-based page index; requests send page * resultsPerPage as the offset, so page 2 asks for
     * offset "40", count "20".
     */
    private int page = 0;
    private int resultsPerPage = 20;//每页数量
    /**
     * Sent as the fourth event parameter and read back at index 3 in onEventRunEnd to choose
     * between replacing and appending.
     */
    private final int REFRESH = 1;//刷新
    private final int LOADMORE = 2;//加载更多
    BroadcasterBlogsAdapter adapter;
    /**
     * Same list instance the adapter holds, so edits followed by notifyDataSetChanged update the
     * screen.
     */
    ArrayList<UserBlogsResultModel.BlogPostBean> list;
    private boolean isVisibleToUser;
    UserProfileResultModel actor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_common_list, null);

        unbinder = ButterKnife.bind(this, inflate);
        addEventListener(TvEventCode.Http_userBlogs);
        addEventListener(TvEventCode.Http_actorBlogSetTop);
        addEventListener(TvEventCode.Http_actorBlogUnsetTop);

        // Must be set through newInstance; the request below dereferences it at once.
        actor = getArguments().getParcelable("actor");

        // Created before initView because the adapter receives this instance.
        list = new ArrayList<>();


        initView();

        isParentVisible = true;
        isVisibleToUser = true;

        //请求主播动态列表
        page = 0;
        pushEvent(TvEventCode.Http_userBlogs, actor.getProfile().getId(), "" + (page * resultsPerPage), "" + resultsPerPage, REFRESH);

        return inflate;
    }

    public static BroadcasterBlogsFragment newInstance(UserProfileResultModel actor) {
        BroadcasterBlogsFragment fragment = new BroadcasterBlogsFragment();
        Bundle args = new Bundle();
        args.putParcelable("actor", actor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果有正在播放的视频，则恢复播放
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            // Bounds are checked against the adapter's item count; if the adapter returns no
            // holder for that position, nothing resumes.
            RecycleItemBroadcasterBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);

            if (holder != null) {
                holder.resumePlayer();
            }
        }
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * recyclerview是否可以滑动
     */
    public boolean isCanScroll() {
        // Direction 1 checks downward scrolling and -1 upward, so this is true when the content
        // can move either way.
        return rvContent.canScrollVertically(1) || rvContent.canScrollVertically(-1);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off here, so only load-more triggers requests from the layout; the
        // refresh listener stays wired.
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setRefreshEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            //加载更多
            page++;

            // page is advanced before the reply is known; onEventRunEnd steps it back when the
            // load fails or returns no posts.
            pushEvent(TvEventCode.Http_userBlogs, actor.getProfile().getId(), "" + (page * resultsPerPage), "" + resultsPerPage, LOADMORE);
        });

        mSwipeLayout.setOnRefreshListener(() -> {
            page = 0;
            pushEvent(TvEventCode.Http_userBlogs, actor.getProfile().getId(), "" + (page * resultsPerPage), "" + resultsPerPage, REFRESH);
        });

        mSwipeLayout.setTabShowListenner(() -> {
        });
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new BroadcasterBlogsAdapter(getActivity(), list, actor);
        rvContent.setAdapter(adapter);

        //当前没有正在播放视频的item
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
                if (getContext() != null) {
                    getParentFragment();
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {

                    // Both return -1 when nothing is laid out; the list lookups below can then
                    // throw, and the catch keeps the scroll going.
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    //检查可显示范围内是否可以播放视频，
                    int videoItem = -1;
                    // Takes the first visible post that is video-only: no photos, a non-empty
                    // video id, a positive duration and at least one profile.
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        UserBlogsResultModel.BlogPostBean data = list.get(i);
                        if (data.getPhotos().size() == 0 && !TextUtils.isEmpty(data.getVideo().getId()) && data.getVideo().getDuration() > 0 && data.getVideo().getProfiles().size() > 0) {
                            videoItem = i;
                            break;
                        }
                    }


                    //正在播放的item移出可视区域时停止播放
                    if (videoItem != playVideoItem
                            && playVideoItem != -1
                            && (playVideoItem < firstVisibleItem || playVideoItem > lastVisibleItem)) {
                        // Stops only when a different item was playing and it has left the visible
                        // range, e.g. item 2 playing while items 5 to 8 show.
                        stopPlayer();
                    }
                    //可视区域内发现视频，则播放
                    if (videoItem >= firstVisibleItem && videoItem <= lastVisibleItem
                            && (playVideoItem < firstVisibleItem || playVideoItem > lastVisibleItem)
                    ) {
                        // Starts when a video is in view and the current player is not, which
                        // includes playVideoItem == -1 since -1 is below any visible position.
                        RecycleItemBroadcasterBlogHolder holder = adapter.getBlogHolderByPos(videoItem);
                        holder.startPlayer();
                        playVideoItem = videoItem;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * playVideoItem is reset only when a holder was found and stopped.
     */
    private void stopPlayer() {
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecycleItemBroadcasterBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);
            if (holder != null) {
                holder.stopPlayer();
                playVideoItem = -1;
            }
        }
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        // Stores the parent's state and reapplies the combined visibility rule to the current
        // player.
        isParentVisible = visible;
        updateVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//在页签滑动切换Fragment时会调用这个方法，Fragment第一个可见时也会调用
        super.setUserVisibleHint(isVisibleToUser);
        if (mSwipeLayout != null) {
            //离开当前fragment页签结束刷新、加载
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

    /**
     * Resumes the current player when both this page and its parent are visible and pauses it
     * otherwise; an index outside the list bounds does nothing.
     */
    private void updateVideoPlayer() {
        if (list == null)
            return;
        if (isVisibleToUser && isParentVisible) {
            if (playVideoItem >= 0 && playVideoItem < list.size()) {
                RecycleItemBroadcasterBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);

                if (holder != null) {
                    holder.resumePlayer();
                }
            }
        } else {
            if (playVideoItem >= 0 && playVideoItem < list.size()) {
                RecycleItemBroadcasterBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);

                if (holder != null) {
                    holder.pausePlayer();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //退出当前页面结束刷新、加载
        if (mSwipeLayout != null) {
            // Ends any running refresh or load-more state before the page is left, then pauses the
            // player without clearing playVideoItem, so onResume can resume the same item.
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }

        //退出当前页面，暂停播放视频
        if (playVideoItem >= 0 && playVideoItem < linearLayoutManager.getItemCount()) {
            RecycleItemBroadcasterBlogHolder holder = adapter.getBlogHolderByPos(playVideoItem);

            if (holder != null) {
                holder.pausePlayer();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //离开当前fragment结束刷新、加载
        if (mSwipeLayout != null) {
            // Same refresh and load-more reset as onPause, done before the superclass handles the
            // change; playback is not touched here.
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
        // The adapter is detached while rvContent is still bound, before unbind sets it to null.
        rvContent.setAdapter(null);
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_userBlogs);
        removeEventListener(TvEventCode.Http_actorBlogUnsetTop);
        removeEventListener(TvEventCode.Http_actorBlogSetTop);
        unbinder.unbind();
    }


    @Override
    public void onEventRunEnd(Event msg) {
        super.onEventRunEnd(msg);
        if (msg.getEventCode() == TvEventCode.Http_userBlogs) {

            // The refresh and load-more indicators stop for every user-blog reply, successful or
            // not.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (msg.isSuccess()) {
                UserBlogsResultModel model = (UserBlogsResultModel) msg.getReturnParamAtIndex(0);
                // The REFRESH or LOADMORE flag pushed with the request.
                int type = (Integer) msg.getParamAtIndex(3);
                if (type == REFRESH) {
                    list.clear();
                    // A refresh re-enables load-more, which an earlier empty page may have turned
                    // off.
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(model.getPosts());
                } else if (type == LOADMORE) {
                    if (model.getPosts().size() == 0) {
                        // An empty page steps page back so the next attempt reuses the same
                        // offset, and load-more stays off until a refresh.
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        list.addAll(model.getPosts());
                    }
                }
                adapter.notifyDataSetChanged();
                // Stops the player after the data change, as positions may now point at other
                // posts.
                stopPlayer();
            } else if ((Integer) msg.getParamAtIndex(3) == LOADMORE) {
                // A failed load-more also steps page back; a failed refresh leaves the list as it
                // was.
                page--;
            }
        } else if (msg.getEventCode() == TvEventCode.Http_actorBlogSetTop) {
            // A null model or a nonzero result counts as failure.
            NormalResultModel model = (NormalResultModel) msg.getReturnParamAtIndex(0);
            if (model != null && model.getResult() == 0) {
                // Reloads from offset 0 with a count of (page + 1) * resultsPerPage, covering
                // every loaded page.
                pushEvent(TvEventCode.Http_userBlogs, actor.getProfile().getId(), "0", "" + ((page + 1) * resultsPerPage), REFRESH);

                ToastUtil.show("动态置顶成功！！");
            } else
                ToastUtil.show("动态置顶失败！！");
        } else if (msg.getEventCode() == TvEventCode.Http_actorBlogUnsetTop) {
            NormalResultModel model = (NormalResultModel) msg.getReturnParamAtIndex(0);
            if (model != null && model.getResult() == 0) {
                // Same reload as after pinning; with page 2 it asks for offset "0", count "60".
                pushEvent(TvEventCode.Http_userBlogs, actor.getProfile().getId(), "0", "" + ((page + 1) * resultsPerPage), REFRESH);
                ToastUtil.show("动态取消置顶成功！！");
            } else
                ToastUtil.show("动态取消置顶失败！！");
        }
    }
}
