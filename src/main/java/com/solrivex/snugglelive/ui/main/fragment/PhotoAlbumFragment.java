/*
 * Shows one user's album posts in a three-column grid, fetched page by page through a request
 * event. Each request carries the actor id, an offset of page * resultsPerPage, the page size and
 * an action flag. onResume starts a REFRESH at page 0, and pulling up starts a LOADMORE.
 * onEventRunEnd reads the flag back to decide whether to replace or append the list. The pause,
 * hide and visibility hooks stop any running spinner. When the grid reaches its top inside a
 * ProfileHomeActivity, scrolling is handed back to that activity.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.adapter.PhotoAlbumAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.ChildSwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * 个人相册页面
 * */
public class PhotoAlbumFragment extends AppFragment {


    public static final String TAG = "PhotoAlbumFragment";
    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    ChildSwipeTopBottomLayout mSwipeLayout;
    private Unbinder unbinder;
    PhotoAlbumAdapter adapter;
    /**
     * This list is passed to the adapter in initRecyclerView; onEventRunEnd clears or extends it
     * and then calls notifyDataSetChanged.
     */
    ArrayList<PhotoAlbumResultModel.AlbumPostBean> list;


    /**
     * Read from the arguments in onCreateView and sent as the first request parameter.
     */
    String actor;

    /**
     * Zero-based page index; for example, page 2 with 20 per page is sent as offset "40".
     */
    private int page = 0;
    private int resultsPerPage = 20;

    /**
     * Sent as the last request argument, and read back at parameter index 3 to tell replacing from
     * appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    /**
     * Stores the actor under the "actor" key that onCreateView reads back.
     */
    public static PhotoAlbumFragment newInstance(String actor) {
        final PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putString("actor", actor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_photo_album, null);
        // Binding has to come before initView, because initView configures rvContent and
        // mSwipeLayout.
        unbinder = ButterKnife.bind(this, v);

        // Registered for the life of the view and removed in onDestroyView, so album replies reach
        // onEventRunEnd only while the views exist.
        addEventListener(TvEventCode.Http_userAlbum);
        // Expects creation through newInstance; without arguments, getArguments() returns null and
        // this line throws.
        actor = getArguments().getString("actor");

        // Created before initView because the adapter is built over this list.
        list = new ArrayList<>();

        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
//初始化页码
        page = 0;
        // Every resume reloads the first page from offset "0" with count "20", replacing whatever
        // was shown.
        pushEvent(TvEventCode.Http_userAlbum, actor, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);

    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * True when the content is taller than the grid, so it can move in at least one direction.
     */
    public boolean isCanScroll() {
        return rvContent.canScrollVertically(1) || rvContent.canScrollVertically(-1);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        // Pull-down refresh is disabled here, so reloading the first page normally happens through
        // onResume.
        mSwipeLayout.setRefreshEnabled(false);

        mSwipeLayout.setOnLoadMoreListener(() -> {
            // The page is advanced before the request; an empty or failed LOADMORE reply steps it
            // back so the next attempt asks for the same offset.
            page++;
            pushEvent(TvEventCode.Http_userAlbum, actor, "" + page * resultsPerPage, "" + resultsPerPage, LOADMORE);
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            // A refresh always restarts from offset 0.
            page = 0;
            pushEvent(TvEventCode.Http_userAlbum, actor, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);

        });

        mSwipeLayout.setTabShowListenner(() -> {

        });
        mSwipeLayout.setScanScrollChangedListener(new ChildSwipeTopBottomLayout.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToTop() {

                MyLog.e(TAG, "onScrolledToTop");
                FragmentActivity activity = getActivity();//父控件fragment返回到home页面
                // Only a ProfileHomeActivity host takes over scrolling; the child layout then
                // stops scrolling so the parent can move instead.
                if (activity instanceof ProfileHomeActivity) {
                    ((ProfileHomeActivity) activity).setRootScrollabel(true);
                    mSwipeLayout.setScrollable(false);
                }

            }

            @Override
            public void onScrolledToBottom() {
            }
        });
    }

    private void initRecyclerView() {

        // Three columns per row in the photo grid.
        rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new PhotoAlbumAdapter(getActivity(), list);
        rvContent.setAdapter(adapter);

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
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that come before onCreateView or after unbind; this ends any
        // spinner so it doesn't keep showing once the fragment is no longer visible.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh or load-more indicator left running when the fragment pauses.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Same spinner cleanup as onPause, here for when the fragment is hidden or shown.
        if (mSwipeLayout != null) {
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
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_userAlbum);
        // Unbinding nulls the view fields, which is why the other hooks check mSwipeLayout for
        // null.
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userAlbum) {
            // Spinners are stopped for every album reply, whether it succeeded or failed.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                // The response model is the first return value of the event.
                PhotoAlbumResultModel result= (PhotoAlbumResultModel) event.getReturnParamAtIndex(0);

                // The action flag pushed as the last request argument comes back at parameter
                // index 3.
                int action = (int) event.getParamAtIndex(3);
                if (action == REFRESH) {
                    list.clear();
                    // Load-more is turned back on because an earlier empty page may have turned it
                    // off.
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(result.getPosts());

                } else if (action == LOADMORE) {
                    // An empty page means the end was reached. For example, page 3 at offset 60
                    // returns nothing, so page drops back to 2 and load-more is turned off.
                    if (result.getPosts().size() == 0) {
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        list.addAll(result.getPosts());
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (Integer.valueOf(LOADMORE).equals(event.getParamAtIndex(3))) {
                page--;
            }
        }
    }

}
