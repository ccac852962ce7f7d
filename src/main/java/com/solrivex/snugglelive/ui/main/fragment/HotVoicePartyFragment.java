/*
 * Shows a paged, pull-to-refresh list of party sessions. Each request is sent with pushEvent on
 * Http_userPartySessions, carrying an offset of page * resultsPerPage, a page size and a REFRESH
 * or LOADMORE marker. onEventRunEnd reads the reply, drops replies whose second parameter differs
 * from recommended, and stops the swipe spinners. It then replaces or extends the list it shares
 * with the adapter, leaving out password sessions. partyType, read from the arguments, decides
 * whether getSessions or getRecommended feeds the list. The fragment must be built through
 * newInstance, because onCreateView reads the argument without a null check.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PartySessionBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.VoicePartyAdapter;
import com.solrivex.snugglelive.ui.main.bean.PartySessionsModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.List;

public class HotVoicePartyFragment extends AppFragment {

    /**
     * Values stored under PARTYTYPE: PARTYTYPE_ENTERTAINMENT selects getSessions, and any other
     * value selects getRecommended.
     */
    public static final int PARTYTYPE_RECOMMENDED = 1;
    public static final int PARTYTYPE_ENTERTAINMENT = 2;
    private static final String PARTYTYPE = "party_type";
    /**
     * Zero-based page index; the request offset is page * resultsPerPage, so page 2 sends "40"
     * with a count of "20".
     */
    private int page = 0;
    private int resultsPerPage = 20;

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    /**
     * Owned by the fragment and handed to the adapter by reference, so it is always cleared and
     * refilled in place rather than replaced.
     */
    ArrayList<PartySessionBean> list;

    VoicePartyAdapter adapter;
    private Unbinder unbinder;
    /**
     * Sent as event parameter 1 and compared with the reply's parameter 1, so only matching
     * replies change the list.
     */
    private String recommended;
    /**
     * Sent as event parameter 5 and read back in onEventRunEnd to choose between replacing and
     * appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    private int partyType;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, null);
        unbinder = ButterKnife.bind(this, view);
        // The listener is registered here, before onResume sends the first request, so that reply
        // is received.
        addEventListener(TvEventCode.Http_userPartySessions);
        recommended = "10";
        partyType = getArguments().getInt(PARTYTYPE);
        MyLog.e("HotVoicePartyFragment", "Recommended:" + recommended);
        // Must exist before initView, because the adapter is constructed with this list.
        list = new ArrayList<>();
        initView();
        return view;
    }

    public static HotVoicePartyFragment newInstance(int partyType) {
        HotVoicePartyFragment hotVoicePartyFragment = new HotVoicePartyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARTYTYPE, partyType);
        hotVoicePartyFragment.setArguments(bundle);
        return hotVoicePartyFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page and resets paging, so returning to the screen drops
        // any pages loaded earlier.
        page = 0;
        // Parameter order after the code: index 0 null, 1 recommended, 2 null, 3 offset, 4 count,
        // 5 load type; onEventRunEnd relies on indexes 1 and 5.
        pushEvent(TvEventCode.Http_userPartySessions,
                null, recommended, null,
                page * resultsPerPage + "", resultsPerPage + "", REFRESH);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        page = 0;
        pushEvent(TvEventCode.Http_userPartySessions,
                null, recommended, null,
                page * resultsPerPage + "", resultsPerPage + "", REFRESH);
    }


    private void initView() {
        initRefreshLayout();
        initRecyclerView();

    }

    private void initRefreshLayout() {
        //刷新数据
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setRefreshEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            // The page is advanced before the request; onEventRunEnd steps it back if the reply is
            // empty.
            page += 1;
            pushEvent(TvEventCode.Http_userPartySessions,
                    null, recommended, null,
                    page * resultsPerPage + "", resultsPerPage + "", LOADMORE);
            pushEvent(TvEventCode.Http_billboardList);
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh starts again from offset "0".
            page = 0;
            pushEvent(TvEventCode.Http_userPartySessions,
                    null, recommended, null,
                    page * resultsPerPage + "", resultsPerPage + "", REFRESH);
            pushEvent(TvEventCode.Http_billboardList);
        });
        mSwipeLayout.setTabShowListenner(() -> {
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VoicePartyAdapter(getActivity(), list);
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
                // Returns early when the fragment is no longer attached to a context.
                if (getContext() == null) {
                    return;
                }
                getParentFragment();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has bound the views, hence the null check.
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
        // Stops any running spinner so it does not stay in that state while the fragment is
        // paused.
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
        MyLog.e("HotVoiceParty", "onHiddenChanged:" + hidden);
    }

    @Override
    public void onDestroyView() {
        // Must run before unbinder.unbind(), which sets rvContent to null.
        rvContent.setAdapter(null);
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_userPartySessions);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userPartySessions) {
            // Replies to requests made with a different recommended value, or with none, are
            // ignored.
            String paramRecommended = (String) event.getParamAtIndex(1);
            MyLog.e("HotVoicePartyFragment", "Recommended:" + recommended + ">>paramRecommended" + paramRecommended);
            if (paramRecommended == null || !paramRecommended.equals(recommended)) {
                return;
            }
            // Spinners are stopped before the success check, so a failed request also ends the
            // refresh or load-more animation.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            // A failed reply, or one without a load type, leaves the list unchanged.
            if (!event.isSuccess() || event.getParamAtIndex(5) == null) {
                return;
            }
            PartySessionsModel sessionsModel = (PartySessionsModel) event.getReturnParamAtIndex(0);
            int loadType = (int) event.getParamAtIndex(5);
            MyLog.e("HotVoicePartyFragment", "recommended:" + recommended + ">>Size:" + sessionsModel.getSessions().size());
            // This local list shadows the field; this.list below is the adapter's list.
            List<PartySessionBean> list = null;
            if(partyType == PARTYTYPE_ENTERTAINMENT){
                list = sessionsModel.getSessions();
            }else {
                list = sessionsModel.getRecommended();
            }
            // Replace: for example, 20 returned sessions with 3 password-protected ones leave 17
            // rows.
            if (loadType == REFRESH) {
                this.list.clear();
                for(PartySessionBean bean: list){
                    if(!bean.isPassword()){
                        this.list.add(bean);
                    }
                }
            } else if (loadType == LOADMORE) {
                // An empty page steps page back, so the next load-more asks for the same offset,
                // and load-more is switched off. A page whose sessions are all password-protected
                // adds nothing but keeps the advanced page.
                if (list.size() == 0) {
                    page -= 1;
                    ToastUtil.show("没有更多数据了");
                    mSwipeLayout.setLoadMoreEnabled(false);
                } else {
                    for(PartySessionBean bean: list){
                        if(!bean.isPassword()){
                            this.list.add(bean);
                        }
                    }
                }
            }
            // A full refresh of the adapter is used for both replace and append.
            adapter.notifyDataSetChanged();
        }
    }
}
