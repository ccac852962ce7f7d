/*
 * Shows a two-column grid of users loaded page by page through Http_newUsers events, without any
 * location step. onResume reloads the first page each time, and pull-to-refresh and load-more send
 * the same request with offset page*resultsPerPage and a type marker. onEventRunEnd reads that
 * marker from parameter index 4 to replace or extend the shared list, and moves page back when a
 * load-more fails or returns no users. The event listener is added in onCreateView and removed in
 * onDestroyView.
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
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.NewUserAdapter;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class NewUserFragment extends AppFragment{

  @BindView(R.id.layout_refresh)     SwipeTopBottomLayout mSwipeLayout;
  @BindView(R.id.recyclerView)  ObservableRecyclerView rvContent;

  /**
   * Zero-based page index used to build the offset; load-more advances it and onEventRunEnd can
   * move it back.
   */
  private int page = 0;
  private int resultsPerPage = 20;
  /**
   * Sent as the last request parameter and read back at index 4 to tell a refresh from a
   * load-more.
   */
  private final int REFRESH = 1;
  private final int LOADMORE = 2;

  private Unbinder unbinder;

  /**
   * Shared by reference with the adapter and changed in place, so it must stay the same instance
   * after initView.
   */
  ArrayList<UserBean> list;
  NewUserAdapter adapter;

  /**
   * list must exist before initView, which hands it to the adapter.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_common_list, null);
    unbinder = ButterKnife.bind(this, rootView);

    addEventListener(TvEventCode.Http_newUsers);

    list = new ArrayList<>();

    initView();

    return rootView;
  }

  /**
   * Every resume reloads page 0 as a refresh, which replaces any pages loaded earlier.
   */
  @Override public void onResume() {
    super.onResume();
    //从0开始刷新数据
    page = 0;
    String gender = null;
    String sexualOrientation = null;
    // Broadcasters filter by their own gender and everyone else by sexual orientation; the other
    // value is sent as null.
    if(Application.getApplication().isBroadcaster()){
      gender = Application.getApplication().getGender() + "";
    }else{
      sexualOrientation = Application.getApplication().getSexualOritation() + "";
    }
    // Parameter order matters: the type marker is at index 4, where onEventRunEnd reads it. On
    // resume the offset is always "0" and the count is "20".
    pushEvent(TvEventCode.Http_newUsers, gender, sexualOrientation, page*resultsPerPage+"", resultsPerPage+"", REFRESH);
  }

  private void initView() {
    initRefreshLayout();
    initRecyclerView();
  }

  private void initRefreshLayout() {
    mSwipeLayout.setLoadMoreEnabled(true);
    mSwipeLayout.setOnLoadMoreListener(()->{
      // The page is advanced first and rolled back in onEventRunEnd if the request fails or the returned page is empty.
      page++;
      String gender = null;
      String sexualOrientation = null;
      if(Application.getApplication().isBroadcaster()){
        gender = Application.getApplication().getGender() + "";
      }else{
        sexualOrientation = Application.getApplication().getSexualOritation() + "";
      }
      // After the first load-more, page is 1, so the offset is "20" and the count is "20".
      pushEvent(TvEventCode.Http_newUsers, gender, sexualOrientation, page*resultsPerPage+"", resultsPerPage+"", LOADMORE);
    });
    mSwipeLayout.setOnRefreshListener(()->{
      // A pull resets to page 0 and sends REFRESH, so the response replaces the list.
      page = 0;
      String gender = null;
      String sexualOrientation = null;
      if(Application.getApplication().isBroadcaster()){
        gender = Application.getApplication().getGender() + "";
      }else{
        sexualOrientation = Application.getApplication().getSexualOritation() + "";
      }
      pushEvent(TvEventCode.Http_newUsers, gender, sexualOrientation, page*resultsPerPage+"", resultsPerPage+"", REFRESH);
    });
    // Tab-show callback is set with no action.
    mSwipeLayout.setTabShowListenner(() -> {
    });
  }

  private void initRecyclerView() {
    GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(), 2);
    rvContent.setLayoutManager(layoutmanager);

    adapter = new NewUserAdapter(getActivity(), list);
    rvContent.setAdapter(adapter);

    rvContent.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
      @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {}
      @Override public void onDownMotionEvent() {}
      @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (getContext() != null) {
          getParentFragment();
        }
      }
    });
  }

  /**
   * Stops both spinners on a visibility change; a response that arrives later still updates the
   * list.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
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

  /**
   * Stops both spinners on pause so neither keeps animating off screen.
   */
  @Override public void onPause() {
    super.onPause();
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

  /**
   * Stops the spinners before the superclass handles the change in hidden state.
   */
  @Override public void onHiddenChanged(boolean hidden) {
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

  /**
   * Removes the listener added in onCreateView. unbind clears the bound view fields, which is why
   * other callbacks check mSwipeLayout for null.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    removeEventListener(TvEventCode.Http_newUsers);
    unbinder.unbind();
  }

  @Override
  public void onEventRunEnd(Event event) {
    // The spinners are stopped first whether the request succeeded or not.
    super.onEventRunEnd(event);

    if (event.getEventCode() == TvEventCode.Http_newUsers){
      if (mSwipeLayout != null) {
        if (mSwipeLayout.isRefreshing()) {
          mSwipeLayout.setRefreshing(false);
        }
        if (mSwipeLayout.isLoadingMore()) {
          mSwipeLayout.setLoadingMore(false);
        }
      }
      if (event.isSuccess()) {
        UsersModel usersModel = (UsersModel) event.getReturnParamAtIndex(0);
        // Index 4 holds the REFRESH or LOADMORE marker sent with the request.
        int type = (Integer) event.getParamAtIndex(4);
        // A refresh clears the list and re-enables load-more before adding the new page.
        if(type == REFRESH){
          list.clear();
          mSwipeLayout.setLoadMoreEnabled(true);
          list.addAll(usersModel.getUsers());
        }else if(type == LOADMORE){
          // An empty load-more page moves page back and disables load-more until the next refresh.
          // For example, page 2 (offset 40) with no users leaves page at 1.
          if(usersModel.getUsers().size() == 0){
            page--;
            ToastUtil.show("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            mSwipeLayout.setLoadMoreEnabled(false);
          }else {
            list.addAll(usersModel.getUsers());
          }
        }
        adapter.notifyDataSetChanged();
      } else if ((Integer) event.getParamAtIndex(4) == LOADMORE) {
        page--;
      }

    }


  }
}
