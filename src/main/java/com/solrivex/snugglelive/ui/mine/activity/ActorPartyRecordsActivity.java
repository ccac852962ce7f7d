/*
 * Loads the anchor's party records page by page, twenty at a time, into a list shown by
 * PartyRecordsAdapter, with pull to refresh and load more from a SwipeTopBottomLayout. Each
 * records request carries its action as a third parameter. onEventRunEnd uses it to tell a refresh
 * from a load more and to skip requests this screen did not send. page tracks the last requested
 * page and is stepped back when a load more fails or comes back empty.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PartyRecordsModel;
import com.solrivex.snugglelive.bean.resp.PartyStatisticsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.PartyRecordsAdapter;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * The anchor's voice party records, paged from Http_actorPartyRecords, under the totals of all
 * parties so far from Http_actorPartyStatistics.
 */
public class ActorPartyRecordsActivity extends AppActivity {

    /**
     * Action tags passed with each records request and read back in onEventRunEnd.
     */
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    private static final int PAGE_SIZE = 20;

    private SwipeTopBottomLayout mSwipeLayout;
    private TextView tvPartyStatistics;
    private PartyRecordsAdapter adapter;
    private final ArrayList<PartyRecordsModel.PartyBean> records = new ArrayList<>();
    /**
     * Index of the last page requested; it is set when the request goes out, not when the reply
     * arrives.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_records);
        addEventListener(TvEventCode.Http_actorPartyRecords);
        addEventListener(TvEventCode.Http_actorPartyStatistics);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        tvPartyStatistics = findViewById(R.id.tv_party_statistics);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartyRecordsAdapter(this, records);
        recyclerView.setAdapter(adapter);

        mSwipeLayout = findViewById(R.id.layout_refresh);
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnRefreshListener(() -> load(0, REFRESH));
        mSwipeLayout.setOnLoadMoreListener(() -> load(page + 1, LOADMORE));
        load(0, REFRESH);
    }

    private void load(int page, int action) {
        this.page = page;
        // The offset is page times PAGE_SIZE, sent as strings: page 2 asks for offset 40, limit
        // 20.
        pushEvent(TvEventCode.Http_actorPartyRecords, "" + page * PAGE_SIZE, "" + PAGE_SIZE, action);
        // Totals are fetched only on refresh; a load more leaves the statistics text as it was.
        if (action == REFRESH) {
            // From the start of time up to now, in seconds.
            pushEvent(TvEventCode.Http_actorPartyStatistics, 0L, TimeUtils.getInstance().getNowStamp() + 1);
        }
    }

    @Override
    protected void onDestroy() {
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(null);
        removeEventListener(TvEventCode.Http_actorPartyRecords);
        removeEventListener(TvEventCode.Http_actorPartyStatistics);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_actorPartyStatistics) {
            if (event.isSuccess()) {
                PartyStatisticsModel.StatsBean stats = ((PartyStatisticsModel) event.getReturnParamAtIndex(0)).getStats();
                if (stats != null) {
                    tvPartyStatistics.setText(getString(R.string.mine_party_statistics, stats.getTotal(),
                            TimeUtils.getInstance().getCallDuration(stats.getDuration()), stats.getGift_fee()));
                }
            }
            // A statistics reply never touches the swipe indicators or the list, even when it
            // fails.
            return;
        }
        if (event.getEventCode() != TvEventCode.Http_actorPartyRecords) {
            return;
        }
        // Another screen's request for the same code carries no action; it is not ours.
        Integer action = event.getParamAtIndex(2);
        if (action == null) {
            return;
        }
        // Both indicators are stopped, whichever one this action started.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoadingMore(false);
        if (!event.isSuccess()) {
            ToastUtil.show(event.getFailMessage());
            // load has already advanced page, so a failed load more steps it back. A failed
            // request for page 3 leaves page at 2, and the next load more asks for page 3 again.
            if (action == LOADMORE) {
                page--;
            }
            return;
        }
        PartyRecordsModel model = event.getReturnParamAtIndex(0);
        if (action == REFRESH) {
            records.clear();
            // Load more is turned back on in case an earlier empty page turned it off.
            mSwipeLayout.setLoadMoreEnabled(true);
        } else if (model.getRecords() == null || model.getRecords().isEmpty()) {
            // An empty page ends the list.
            page--;
            mSwipeLayout.setLoadMoreEnabled(false);
        }
        // A null records list adds nothing, like an empty one.
        if (model.getRecords() != null) {
            records.addAll(model.getRecords());
        }
        // Redraws the whole list after a refresh replaced it or a page was appended.
        adapter.notifyDataSetChanged();
    }
}
