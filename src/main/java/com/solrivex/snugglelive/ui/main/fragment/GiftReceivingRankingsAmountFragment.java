/*
 * Shows gift-receiving ranking entries in a RecyclerView, filled through the app's event system.
 * The "type" argument set by getInstanse controls the behaviour. Type 0 registers for the
 * daily-rankings HTTP event in onCreateView, pushes that request on each onResume, and replaces
 * the list when onEventRunEnd gets a successful result. Any other type never requests data and
 * keeps its empty list. onDestroyView removes the listener registered for type 0.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingsAmountModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.GiftReceivingRankingsAmountAdapter;

import java.util.ArrayList;

public class GiftReceivingRankingsAmountFragment extends AppFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;

    private Unbinder unbinder;
    private ArrayList<GiftReceivingRankingsAmountModel.RankingBean> list;
    private GiftReceivingRankingsAmountAdapter adapter;
    /**
     * Read once from the arguments in onCreateView, and every later check compares it with 0.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() must be non-null here, so instances are created through getInstanse.
        // Bundle.getInt returns 0 when the key is absent, which gives type 0 behaviour.
        type = getArguments().getInt("type");
        if (type == 0) {
            addEventListener(TvEventCode.Http_giftReceivingDailyRankings);
        }
        initView();
        return view;
    }

    /**
     * Stores num under "type". For example, getInstanse(0) gives the instance that loads daily
     * rankings.
     */
    public static GiftReceivingRankingsAmountFragment getInstanse(int num) {
        GiftReceivingRankingsAmountFragment giftReceivingRankingsAmountFragment = new GiftReceivingRankingsAmountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", num);
        giftReceivingRankingsAmountFragment.setArguments(bundle);
        return giftReceivingRankingsAmountFragment;
    }

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        // The adapter shares this list instance. onEventRunEnd therefore updates it in place with
        // clear and addAll rather than replacing it.
        adapter = new GiftReceivingRankingsAmountAdapter(list, getContext());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushing in onResume requests fresh rankings every time the page resumes, not only on
        // first display.
        if (type == 0) {
            pushEvent(TvEventCode.Http_giftReceivingDailyRankings);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type == 0) {
            removeEventListener(TvEventCode.Http_giftReceivingDailyRankings);
        }
        // The null check and reset skip a second unbind, which would otherwise throw
        // IllegalStateException.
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
        // All three conditions must hold. The first return parameter is then cast to
        // GiftReceivingRankingsAmountModel, so the event must carry that type at index 0.
        if (type == 0 && event.getEventCode() == TvEventCode.Http_giftReceivingDailyRankings && event.isSuccess()) {
            GiftReceivingRankingsAmountModel giftReceivingRankingsAmountModel = (GiftReceivingRankingsAmountModel) event
                    .getReturnParamAtIndex(0);
            // Clearing first makes each result replace the earlier rankings instead of adding to
            // them.
            list.clear();
            list.addAll(giftReceivingRankingsAmountModel.getRankings());
            adapter.notifyDataSetChanged();
        }
    }

}
