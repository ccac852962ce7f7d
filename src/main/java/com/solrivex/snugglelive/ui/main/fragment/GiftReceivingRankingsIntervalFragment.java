/*
 * Shows one gift-receiving leaderboard as a vertical list, picking the weekly or overall board
 * from the integer "type" argument (1 weekly, 2 overall). onCreateView registers a listener for
 * that board's event code and builds the RecyclerView. onResume pushes the request event, and
 * onEventRunEnd copies the returned rankings into the list the adapter was built with.
 * onDestroyView removes the listener and releases the view bindings. Any other type value,
 * including 0, registers, requests and shows nothing, so the list stays empty.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingIntervalModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.GiftReceivingRankingsIntervalAdapter;

import java.util.ArrayList;

public class GiftReceivingRankingsIntervalFragment extends AppFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;
    private Unbinder unbinder;

    private int type;//0日榜 1周榜 2总榜

    private ArrayList<GiftReceivingRankingIntervalModel.RankingBean> list;
    private GiftReceivingRankingsIntervalAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_layout, null);
        unbinder = ButterKnife.bind(this, view);

        // Arguments are read without a null check, so the fragment has to be created through
        // getInstanse, which always sets the bundle.
        type = getArguments().getInt("type");
        // The listener is registered here, before onResume pushes the request, so the response
        // event has a receiver when it ends.
        if (type == 1) {
            addEventListener(TvEventCode.Http_giftReceivingWeeklyRankings);
        } else if (type == 2) {
            addEventListener(TvEventCode.Http_giftReceivingOverallRankings);
        }
        initView();
        return view;
    }

    /**
     * Type is kept in the arguments bundle rather than a field, so the framework restores it when
     * it re-creates the fragment.
     */
    public static GiftReceivingRankingsIntervalFragment getInstanse(int type) {
        GiftReceivingRankingsIntervalFragment fragment = new GiftReceivingRankingsIntervalFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        list = new ArrayList<>();
        adapter = new GiftReceivingRankingsIntervalAdapter(list, getContext());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page re-requests the board and replaces
        // what is shown.
        if (type == 1) {
            pushEvent(TvEventCode.Http_giftReceivingWeeklyRankings);
        } else if (type == 2) {
            pushEvent(TvEventCode.Http_giftReceivingOverallRankings);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Uses the same type check as the registration in onCreateView, so the listener removed is
        // the one that was added.
        if (type == 1) {
            removeEventListener(TvEventCode.Http_giftReceivingWeeklyRankings);
        } else if (type == 2) {
            removeEventListener(TvEventCode.Http_giftReceivingOverallRankings);
        }
        // The unbinder is cleared after use, so a later pass cannot call unbind a second time,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        // The code is checked against type as well, so a weekly page only accepts weekly results
        // and an overall page only overall ones.
        if ((type == 1 && event.getEventCode() == TvEventCode.Http_giftReceivingWeeklyRankings) ||
                (type == 2 && event.getEventCode() == TvEventCode.Http_giftReceivingOverallRankings)) {
            // On failure the list is left as it was, so the previous rankings stay on screen.
            if (event.isSuccess()) {
                GiftReceivingRankingIntervalModel model = (GiftReceivingRankingIntervalModel) event.getReturnParamAtIndex(0);
                // The list instance handed to the adapter is refilled in place rather than
                // replaced, and then the adapter is told to redraw all rows.
                list.clear();
                list.addAll(model.getRankings());
                adapter.notifyDataSetChanged();
            }
        }

    }
}
