/*
 * Shows the weekly or overall gift-sending leaderboard for one id as a vertical list, chosen by
 * the type argument (1 weekly, 2 overall). onCreateView registers the matching event listener and
 * builds the RecyclerView. onResume pushes the request with the id, and onEventRunEnd refills the
 * list from the first return parameter. onDestroyView removes the same listener and unbinds the
 * views; any other type value leaves the page empty.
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
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingIntervalModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.GiftSendingRankingsIntervalAdapter;

import java.util.ArrayList;

public class GiftSendingRankingsIntervalFragment extends AppFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;
    private Unbinder unbinder;

    private int type;//0日榜 1周榜 2总榜
    private String target;
    private ArrayList<GiftSendingRankingIntervalModel.RankingBean> list;
    private GiftSendingRankingsIntervalAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_layout, null);
        unbinder = ButterKnife.bind(this, view);

        // Both values come from the bundle set in getInstanse. getArguments is not null-checked,
        // so any other way of constructing the fragment fails here.
        type = getArguments().getInt("type");
        target = getArguments().getString("id");
        // Registration happens before onResume sends the request, so the listener is in place when
        // the result event ends.
        if (type == 1) {
            addEventListener(TvEventCode.Http_giftSendingWeeklyRankings);
        } else if (type == 2) {
            addEventListener(TvEventCode.Http_giftSendingOverallRankings);
        }
        initView();
        return view;
    }

    public static GiftSendingRankingsIntervalFragment getInstanse(int type, String target) {
        GiftSendingRankingsIntervalFragment fragment = new GiftSendingRankingsIntervalFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", target);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        list = new ArrayList<>();
        adapter = new GiftSendingRankingsIntervalAdapter(list, getContext());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume with the id, so each return to this tab reloads the board.
        if (type == 1) {
            pushEvent(TvEventCode.Http_giftSendingWeeklyRankings, target);
        } else if (type == 2) {
            pushEvent(TvEventCode.Http_giftSendingOverallRankings, target);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Uses the same type branches as registration, so the listener removed is the one that was
        // added.
        if (type == 1) {
            removeEventListener(TvEventCode.Http_giftSendingWeeklyRankings);
        } else if (type == 2) {
            removeEventListener(TvEventCode.Http_giftSendingOverallRankings);
        }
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

        // A type 1 page accepts only weekly results, and a type 2 page only overall ones.
        if ((type == 1 && event.getEventCode() == TvEventCode.Http_giftSendingWeeklyRankings) ||
                (type == 2 && event.getEventCode() == TvEventCode.Http_giftSendingOverallRankings)) {
            // Failed events change nothing, so the previous rows stay visible.
            if (event.isSuccess()) {
                GiftSendingRankingIntervalModel model = (GiftSendingRankingIntervalModel) event.getReturnParamAtIndex(0);
                // Clearing before addAll replaces the rows rather than appending, so repeated
                // resumes do not duplicate them.
                list.clear();
                list.addAll(model.getRankings());
                adapter.notifyDataSetChanged();
            }
        }

    }
}
