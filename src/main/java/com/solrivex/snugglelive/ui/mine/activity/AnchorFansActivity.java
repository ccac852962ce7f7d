/*
 * Shows a paged list of the user's followers in a pull-to-refresh list. onResume and
 * pull-to-refresh ask for the first page with the REFRESH flag, while load-more advances page and
 * asks for the next offset with the LOADMORE flag. Replies arrive in onEventRunEnd, which replaces
 * or appends to the users list shared with the adapter and then redraws it. The listener for the
 * request code is added in onCreate and removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.bean.resp.UserFollowersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.AnchorFansAdapter;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class AnchorFansActivity extends AppActivity {
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rvContent;

    private Unbinder unbinder;
    AnchorFansAdapter adapter;
    /**
     * Zero-based page index, sent as an offset of page * resultsPerPage, so page 2 sends "40" with
     * a count of "20".
     */
    private int page = 0;
    private int resultsPerPage = 20;
    /**
     * Passed as the third event parameter and read back at index 2 in onEventRunEnd to choose
     * between replacing the list and appending to it.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and never
     * reassigned.
     */
    private ArrayList<UserBean> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_fans);
        unbinder = ButterKnife.bind(this);
        addEventListener(TvEventCode.Http_actorFollowers);
        // Created before initView because initRecyclerView hands this list to the adapter.
        users = new ArrayList<>();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts again from offset 0, and the REFRESH reply replaces
        // whatever was shown.
        page = 0;
        pushEvent(TvEventCode.Http_actorFollowers, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);

    }

    public void onPause() {
        super.onPause();
        // Stops any spinner still running when the screen is left, whether or not a reply has come
        // back.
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

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more starts enabled, is switched off after an empty LOADMORE page, and is switched
        // back on by the next successful REFRESH.
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(()->{
                // Incremented before the reply arrives; onEventRunEnd steps it back when the page
                // comes back empty or the request fails.
                page++;
                pushEvent(TvEventCode.Http_actorFollowers, "" + page * resultsPerPage, "" + resultsPerPage, LOADMORE);
        });
        mSwipeLayout.setOnRefreshListener(()->{
                page = 0;
                pushEvent(TvEventCode.Http_actorFollowers, "" + page * resultsPerPage, "" + resultsPerPage, REFRESH);
        });

    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorFansAdapter(this, users);
        rvContent.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_actorFollowers);
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onEventRunEnd(Event evt) {
        super.onEventRunEnd(evt);
        // The mine page pushes this code too, for its fan count, without the REFRESH/LOADMORE
        // flag: that answer is not this list's.
        if (evt.getEventCode() != TvEventCode.Http_actorFollowers || evt.getParamAtIndex(2) == null) {
            return;
        }
        // The spinners are cleared for both successful and failed replies to this list's requests.
        if (null != mSwipeLayout) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        if (evt.isSuccess()) {
            UserFollowersModel model = (UserFollowersModel) evt.getReturnParamAtIndex(0);
            // Index 2 holds the REFRESH or LOADMORE value passed to pushEvent.
            int actionType = (int) evt.getParamAtIndex(2);
            if (actionType == REFRESH) {
                users.clear();
                mSwipeLayout.setLoadMoreEnabled(true);
                users.addAll(model.getUsers());
            } else if (actionType == LOADMORE) {
                // An empty page steps page back so a later load-more asks for the same offset
                // again. For example, page 3 (offset 60) comes back empty, page returns to 2, and
                // the next load-more requests offset 60 again.
                if (model.getUsers().size() == 0) {
                    page--;
                    ToastUtil.show("没有更多数据了");
                    mSwipeLayout.setLoadMoreEnabled(false);
                } else {
                    users.addAll(model.getUsers());
                }
            }

            // Runs for both flags, including an empty LOADMORE page where the list is unchanged.
            adapter.notifyDataSetChanged();
        } else if ((int) evt.getParamAtIndex(2) == LOADMORE && page > 0) {
            page--;
        }
    }
}
