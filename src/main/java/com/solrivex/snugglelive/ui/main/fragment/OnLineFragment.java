/*
 * Shows active users in a three-column grid with pull-to-refresh and load-more paging. Each
 * request is an Http_activeUsers event carrying either a gender or a sexual orientation, an offset
 * of page times resultsPerPage, the page size, and a REFRESH or LOADMORE flag. onEventRunEnd stops
 * the swipe indicators, then keeps only online, non-invisible users. It either replaces or extends
 * list, and then notifies the adapter built on that list. The page counter is shared by onResume,
 * both swipe listeners and the reply handler. The reply handler moves page back when a load-more
 * fails or returns no users.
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

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.OnLineUserAdapter;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class OnLineFragment extends AppFragment{
    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;

    private Unbinder unbinder;
    /**
     * Zero-based page index. A request asks for resultsPerPage users starting at
     * page*resultsPerPage; for example, page 2 sends offset "40" and count "20".
     */
    private int page=0;
    private int resultsPerPage=20;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    /**
     * Load-type flags passed as the last pushEvent argument. onEventRunEnd reads them back at
     * parameter index 4 to choose between replacing and appending.
     */
    private final  int REFRESH=1;
    private final  int LOADMORE=2;

    /**
     * Passed to OnLineUserAdapter in initRecyclerView; onEventRunEnd changes it and then calls
     * notifyDataSetChanged.
     */
    ArrayList<UserBean> list;
    OnLineUserAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_common_list,null);
        unbinder= ButterKnife.bind(this,rootView);

        // Registered here, before onResume sends the first request, and removed in onDestroyView.
        // The fragment listens only while its view exists.
        addEventListener(TvEventCode.Http_activeUsers);
        // Created before initView, because the adapter built there receives this list.
        list=new ArrayList<>();
        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again at page 0 with a REFRESH, so the reply replaces whatever pages
        // had been loaded.
        page=0;
        String gender=null,sexualOritation=null;
        // Exactly one filter is sent. Broadcasters send their gender with a null orientation;
        // everyone else sends their sexual orientation with a null gender. The ""+ concatenation
        // turns the value into a string.
        if(Application.getApplication().isBroadcaster()){
           gender=""+Application.getApplication().getGender();
        }else{
           sexualOritation=""+Application.getApplication().getSexualOritation();
        }

        pushEvent(TvEventCode.Http_activeUsers,gender
                , sexualOritation
                , ""+page*resultsPerPage,""+resultsPerPage,REFRESH);
    }

    private void initView() {
        //初始化刷新控件
        initRefreshLayout();
        initRecyclerView();
    }
    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(()->{
            // page is advanced before the request; an empty or failed result moves it back in onEventRunEnd.
            page++;
            String gender=null,sexualOritation=null;
            if(Application.getApplication().isBroadcaster()){
                gender=""+Application.getApplication().getGender();
            }else{
                sexualOritation=""+Application.getApplication().getSexualOritation();
            }

            pushEvent(TvEventCode.Http_activeUsers,gender
                    , sexualOritation
                    , ""+page*resultsPerPage,""+resultsPerPage,LOADMORE);
        });

        // Pull-to-refresh resets page to 0 and tags the request REFRESH, so the reply replaces the
        // list.
        mSwipeLayout.setOnRefreshListener(()-> {
            page=0;
            String gender=null,sexualOritation=null;
            if(Application.getApplication().isBroadcaster()){
                gender=""+Application.getApplication().getGender();
            }else{
                sexualOritation=""+Application.getApplication().getSexualOritation();
            }

            pushEvent(TvEventCode.Http_activeUsers,gender
                    , sexualOritation
                    , ""+page*resultsPerPage,""+resultsPerPage,REFRESH);
        });

        mSwipeLayout.setTabShowListenner(()-> {

        });
    }


    private void initRecyclerView() {
        rvContent.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rvContent.setBackgroundColor(0xfff3fc);
        adapter=new OnLineUserAdapter(getActivity(),list);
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
                if(getContext()==null) {
                    return;
                }
                getParentFragment();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls made before onCreateView binds the views and after
        // onDestroyView, when ButterKnife's unbind has cleared the field. Any refresh or load-more
        // indicator still running is stopped.
        if(mSwipeLayout!=null){
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if(mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        // Same indicator reset as in setUserVisibleHint, so no spinner stays active while the
        // fragment is hidden.
        if(mSwipeLayout!=null){
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if(mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the indicators on pause; a reply arriving later still runs onEventRunEnd, which
        // repeats these checks.
        if(mSwipeLayout!=null){
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if(mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind clears the views, so no later reply is handled
        // against released views.
        removeEventListener(TvEventCode.Http_activeUsers);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        int code= event.getEventCode();
        if(code== TvEventCode.Http_activeUsers){
            // The indicators stop for every reply, success or failure, before the result is
            // examined.
            if(mSwipeLayout!=null){
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if(mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if(event.isSuccess()){
                UsersModel userModel =(UsersModel) event.getReturnParamAtIndex(0);
                // Index 4 holds the REFRESH/LOADMORE flag, the fifth argument of the pushEvent
                // call that made the request.
                int loadType=(Integer)event.getParamAtIndex(4);
                MyLog.e("OnlineFragment","UsersModel:"+JSON.toJSONString(userModel));
                // Refresh and load-more both keep users who are online and not invisible.
                if(loadType==REFRESH){
                    list.clear();
                    // A refresh turns load-more back on, because an empty load-more reply turns it
                    // off below.
                    mSwipeLayout.setLoadMoreEnabled(true);
                    for (UserBean userBean:userModel.getUsers()) {
                        if(userBean.getStatus().isOnline()&&!userBean.getStatus().isInvisible()){
                            list.add(userBean);
                            // For each kept user whose profile permission equals 2, a separate
                            // Http_getAnchorTags event is sent with that profile's id.
                            if(userBean.getProfile().getPermission()==2){
                                pushEvent(TvEventCode.Http_getAnchorTags,userBean.getProfile().getId());
                            }
                        }

                    }
                } else if(loadType==LOADMORE){
                    for (UserBean userBean:userModel.getUsers()) {
                        if(userBean.getStatus().isOnline()&&!userBean.getStatus().isInvisible()){
                            list.add(userBean);
                            if(userBean.getProfile().getPermission()==2){
                                pushEvent(TvEventCode.Http_getAnchorTags,userBean.getProfile().getId());
                            }
                        }

                    }
                    // The end-of-data test uses the raw reply size, not how many users passed the
                    // filter. A page of 20 users who are all offline keeps page advanced and
                    // load-more on. An empty reply moves page back, for example from 1 to 0, so
                    // the next load-more asks for offset 20 again.
                    if(userModel.getUsers().size()==0){
                        page--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }else if((Integer)event.getParamAtIndex(4)==LOADMORE){
                page--;
            }
        }
    }
}
