/*
 * Shows the user's payment orders in a paged list with pull-to-refresh and load-more. Each request
 * is pushed as an Http_userPaymentOrders event carrying the offset (page × 20), the page size and
 * an action tag. The listener registered in onCreate receives the reply in onEventRunEnd. There
 * the action tag, read back from the event's parameters, decides whether the list is replaced
 * (REFRESH) or appended to (LOADMORE). page is stepped back when a load-more comes back empty or
 * fails. The adapter holds the same list instance, so changes appear after notifyDataSetChanged.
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
import com.solrivex.snugglelive.bean.resp.PaymentOrdersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.PaymentOrdersAdapter;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * 支付订单列表页面
 */
public class PaymentOrdersActivity extends AppActivity {
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rvContent;
    PaymentOrdersAdapter adapter;

    private Unbinder unbinder;
    private int page = 0;
    /**
     * Page size. The offset sent is page × 20; page 2, for example, sends "40" and "20".
     */
    private int resultsPerPage = 20;

    /**
     * The adapter receives this same instance, so it is changed in place with clear and addAll,
     * never reassigned.
     */
    ArrayList<PaymentOrdersModel.OrderBean> list;

    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_orders);
        unbinder = ButterKnife.bind(this);
        // Registered before the first push so the reply reaches onEventRunEnd; it is removed in
        // onDestroy.
        addEventListener(TvEventCode.Http_userPaymentOrders);
        list = new ArrayList<>();
        initView();
        page = 0;
        // Offset and size are sent as strings and the action as an int, which comes back as
        // parameter index 2.
        pushEvent(TvEventCode.Http_userPaymentOrders, ""+page*resultsPerPage,""+resultsPerPage,REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any running refresh or load-more spinner is stopped when the page leaves the foreground.
        if(mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if(mSwipeLayout.isRefreshing())
                mSwipeLayout.setRefreshing(false);
            if(mSwipeLayout.isLoadingMore())
                mSwipeLayout.setLoadingMore(false);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            // The page is advanced before the request. The handler steps it back when the page
            // comes back empty or the request fails.
            page++;
            pushEvent(TvEventCode.Http_userPaymentOrders, ""+page*resultsPerPage,""+resultsPerPage,LOADMORE);
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            // A refresh always restarts at offset 0.
            page = 0;
            pushEvent(TvEventCode.Http_userPaymentOrders, ""+page*resultsPerPage,""+resultsPerPage,REFRESH);
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new PaymentOrdersAdapter(this,list);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_userPaymentOrders);
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onEventRunEnd(Event evt) {
        super.onEventRunEnd(evt);
        if (evt.getEventCode() == TvEventCode.Http_userPaymentOrders) {
                // Spinners are stopped on both success and failure. On a failed load-more, page is
                // rolled back.
                if(mSwipeLayout != null) {
                    if(mSwipeLayout.isRefreshing())
                        mSwipeLayout.setRefreshing(false);
                    if(mSwipeLayout.isLoadingMore())
                        mSwipeLayout.setLoadingMore(false);
                }
                if(evt.isSuccess()) {
                    PaymentOrdersModel paymentOrders = (PaymentOrdersModel) evt.getReturnParamAtIndex(0);
                    // Index 2 is the REFRESH or LOADMORE tag pushed with the request, so replies
                    // are told apart even when both kinds are in flight.
                    int action = (Integer) evt.getParamAtIndex(2);
                    if(action == REFRESH){
                        list.clear();
                        // A load-more that came back empty turns load-more off, so a refresh turns
                        // it back on.
                        mSwipeLayout.setLoadMoreEnabled(true);
                        list.addAll(paymentOrders.getOrders());
                    } else if(action == LOADMORE){
                        if(paymentOrders.getOrders().size() == 0){
                            // For example, if page 3 comes back empty, page returns to 2 and
                            // load-more stays off until the next refresh.
                            page--;
                            ToastUtil.show("没有更多数据了");
                            mSwipeLayout.setLoadMoreEnabled(false);
                        }else {
                            list.addAll(paymentOrders.getOrders());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if((Integer) evt.getParamAtIndex(2) == LOADMORE) {
                    page--;
                }
            }
    }
}
