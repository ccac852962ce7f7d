/*
 * Shows a two-column grid of recommended users, loaded page by page through the event bus, and
 * only while the personalized-recommendation setting is on. Resuming, pull-to-refresh and the
 * setting-changed event each restart at page 0 with a REFRESH request; the load-more gesture moves
 * to the next page with a LOADMORE request. onEventRunEnd takes each reply, stops the swipe
 * spinners, and replaces or appends to the list that the adapter shares. It steps the page back
 * when an append fails or brings nothing. The mode travels as the fifth request parameter so that
 * a reply can tell which path it answers.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.RecommendUserAdapter;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class RecommendUsersFragment extends AppFragment {

    RecommendUserAdapter adapter;
    /**
     * Zero-based page index; the offset sent is page * resultsPerPage, so page 2 with 20 per page
     * asks from offset 40.
     */
    private int page = 0;
    private int resultsPerPage = 20;
    /**
     * The adapter gets this same instance in initRecyclerView, so it is changed in place and the
     * adapter must be notified after each change.
     */
    ArrayList<UserBean> list;
    /**
     * REFRESH and LOADMORE go out as the fifth pushEvent argument and are read back at parameter
     * index 4 in onEventRunEnd to choose replace or append.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;

    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_list, null);
        // Binding must come before initView, which reaches the swipe layout and recycler view
        // through the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        addEventListener(TvEventCode.Http_recommendedUsers);
        addEventListener(TvEventCode.Local_Msg_Personalized_Recommendation_Changed);
        // The list must exist before initView so that the adapter is built around this instance.
        list = new ArrayList<>();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded every time the fragment resumes, not only the first time.
        if (Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(getContext())){
            page = 0;
            String gender = null;
            String orientation = null;
            // Broadcasters send only their gender and other users only their orientation, and the
            // other argument stays null; appending "" turns the number into a string.
            if (Application.getApplication().isBroadcaster()) {
                gender = Application.getApplication().getGender() + "";
            } else {
                orientation = Application.getApplication().getSexualOritation() + "";
            }
            // With page just reset to 0, this sends offset "0" and count "20".
            pushEvent(TvEventCode.Http_recommendedUsers, gender, orientation, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
        } else {
            // With the setting off nothing is requested and the grid is emptied.
            list.clear();
            adapter.notifyDataSetChanged();
        }
        MyLog.e("RecommendUsersFragment", "onResume");
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more stays off until a successful REFRESH reply turns it on in onEventRunEnd.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            if (Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(getContext())){
                // The page is bumped before the request and stepped back when an append comes back
                // empty or fails.
                page++;
                String gender = null;
                String orientation = null;
                if (Application.getApplication().isBroadcaster()) {
                    gender = Application.getApplication().getGender() + "";
                } else {
                    orientation = Application.getApplication().getSexualOritation() + "";
                }
                // After a refresh, the first load-more makes page 1 and sends offset "20"; a
                // second one makes page 2 and sends offset "40".
                pushEvent(TvEventCode.Http_recommendedUsers, gender, orientation, page * resultsPerPage + "", resultsPerPage + "", LOADMORE);
            } else {
                // With the setting off the gesture only shows a tip and stops whichever spinner it
                // started, because no reply will come to stop it.
                ToastUtil.show(R.string.tip_personalizated_recommendation_users);
                if (mSwipeLayout != null) {
                    if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
                    if (mSwipeLayout.isLoadingMore()) mSwipeLayout.setLoadingMore(false);
                }
            }
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            if (Settings.IS_PERSONALIZED_RECOMMENDATION.getValue(getContext())){
                page = 0;
                String gender = null;
                String orientation = null;
                if (Application.getApplication().isBroadcaster()) {
                    gender = Application.getApplication().getGender() + "";
                } else {
                    orientation = Application.getApplication().getSexualOritation() + "";
                }
                pushEvent(TvEventCode.Http_recommendedUsers, gender, orientation, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
            } else {
                ToastUtil.show(R.string.tip_personalizated_recommendation_users);
                if (mSwipeLayout != null) {
                    if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
                    if (mSwipeLayout.isLoadingMore()) mSwipeLayout.setLoadingMore(false);
                }
            }
        });
        mSwipeLayout.setTabShowListenner(() -> {
        });
    }


    private void initRecyclerView() {
        // Two spans, so users are laid out two per row.
        rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new RecommendUserAdapter(getActivity(), list);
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
        // The field is null before ButterKnife binds it and after unbind, and the visibility hint
        // can arrive outside that window.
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
        // Pausing stops any running spinner; a reply that arrives later still stops the spinners
        // again and updates the list.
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
        // unbind runs last because it sets rvContent and mSwipeLayout to null, and rvContent is
        // still needed here to detach the adapter.
        rvContent.setAdapter(null);
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_recommendedUsers);
        removeEventListener(TvEventCode.Local_Msg_Personalized_Recommendation_Changed);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_recommendedUsers){
            // The spinners are stopped on every reply, whether it succeeded or failed.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
                if (mSwipeLayout.isLoadingMore()) mSwipeLayout.setLoadingMore(false);
            }
            if (event.isSuccess()) {
                UsersModel usersModel = (UsersModel) event.getReturnParamAtIndex(0);
                // Index 4 holds the REFRESH/LOADMORE value that was passed as the fifth pushEvent
                // argument.
                int type = (int) event.getParamAtIndex(4);
                // A successful refresh replaces the whole list and turns load-more back on, for
                // example after an empty append had switched it off.
                if (type == REFRESH) {
                    list.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(usersModel.getUsers());
                } else if (type == LOADMORE) {
                    // An empty append means there are no more pages. The page is stepped back so
                    // that the next attempt asks for the same offset, and load-more is off until
                    // the next refresh.
                    if (usersModel.getUsers().size() == 0) {
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        list.addAll(usersModel.getUsers());
                    }
                }

                if (usersModel != null && usersModel.getUsers() != null) {
                    for (UserBean bean : usersModel.getUsers()) {
                        // A separate Http_getAnchorTags request is pushed, with the user's id, for
                        // each returned user whose profile permission is 2. onEventRunEnd has no
                        // branch for that reply.
                        if (bean.getProfile().getPermission() == 2) {
                            pushEvent(TvEventCode.Http_getAnchorTags, bean.getProfile().getId());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else if ((int) event.getParamAtIndex(4) == LOADMORE) {
                page--;
            }

        } else if (event.getEventCode() == TvEventCode.Local_Msg_Personalized_Recommendation_Changed){
            // Parameter 0 carries the new setting value. When on, it repeats onResume's page-0
            // refresh; when off, it empties the grid.
            boolean isPersonalizedRecommendation = (boolean) event.getParamAtIndex(0);
            if (isPersonalizedRecommendation){
                page = 0;
                String gender = null;
                String orientation = null;
                if (Application.getApplication().isBroadcaster()) {
                    gender = Application.getApplication().getGender() + "";
                } else {
                    orientation = Application.getApplication().getSexualOritation() + "";
                }
                pushEvent(TvEventCode.Http_recommendedUsers, gender, orientation, page * resultsPerPage + "", resultsPerPage + "", REFRESH);
            } else {
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
