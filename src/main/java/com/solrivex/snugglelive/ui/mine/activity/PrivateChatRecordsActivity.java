/*
 * Shows the user's call records in a RecyclerView inside a SwipeTopBottomLayout, twenty per page.
 * Pull-to-refresh asks for page 0 and load-more for the next page. Both go through load, which
 * records the page and pushes Http_privateChatRecords. onEventRunEnd stops both indicators and
 * then either replaces the list on a refresh or appends to it on a load-more. It steps the page
 * back when a load-more fails or returns nothing.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.bean.PrivateChatRecordsModel;
import com.solrivex.snugglelive.ui.mine.adapter.PrivateChatRecordsAdapter;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * Paged list of the user's private (video) call records from Http_privateChatRecords; each
 * request passes skip, limit and whether it refreshes or appends.
 */
public class PrivateChatRecordsActivity extends AppActivity {

    /**
     * Sent as the third event parameter, so the reply tells a refresh from a load-more.
     */
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    private static final int PAGE_SIZE = 20;

    private SwipeTopBottomLayout mSwipeLayout;
    private PrivateChatRecordsAdapter adapter;
    private final ArrayList<PrivateChatRecordsModel.PrivateChatRecordBean> records = new ArrayList<>();
    /**
     * Index of the last page asked for; load sets it before the reply arrives, and onEventRunEnd
     * undoes a load-more that failed or came back empty.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_records);
        addEventListener(TvEventCode.Http_privateChatRecords);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivateChatRecordsAdapter(this, records);
        recyclerView.setAdapter(adapter);

        mSwipeLayout = findViewById(R.id.layout_refresh);
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnRefreshListener(() -> load(0, REFRESH));
        mSwipeLayout.setOnLoadMoreListener(() -> load(page + 1, LOADMORE));
        load(0, REFRESH);
    }

    private void load(int page, int action) {
        this.page = page;
        // The offset is page times PAGE_SIZE, so page 2 asks for skip "40" and limit "20"; both
        // are sent as strings.
        pushEvent(TvEventCode.Http_privateChatRecords, "" + page * PAGE_SIZE, "" + PAGE_SIZE, action);
    }

    @Override
    protected void onDestroy() {
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(null);
        removeEventListener(TvEventCode.Http_privateChatRecords);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() != TvEventCode.Http_privateChatRecords) {
            return;
        }
        // Another screen's request for the same code carries no action; it is not ours.
        Integer action = event.getParamAtIndex(2);
        if (action == null) {
            return;
        }
        // Both indicators are stopped whichever action ran, so neither keeps spinning after a
        // reply or a failure.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoadingMore(false);
        if (!event.isSuccess()) {
            if (action == LOADMORE) {
                page--;
            }
            ToastUtil.show(event.getFailMessage());
            return;
        }
        PrivateChatRecordsModel model = event.getReturnParamAtIndex(0);
        if (action == REFRESH) {
            records.clear();
            // A refresh turns load-more back on, which an earlier empty page may have switched
            // off.
            mSwipeLayout.setLoadMoreEnabled(true);
        } else if (model.getRecords() == null || model.getRecords().isEmpty()) {
            // An empty page ends the list.
            page--;
            mSwipeLayout.setLoadMoreEnabled(false);
        }
        if (model.getRecords() != null) {
            records.addAll(model.getRecords());
        }
        adapter.notifyDataSetChanged();
    }
}
