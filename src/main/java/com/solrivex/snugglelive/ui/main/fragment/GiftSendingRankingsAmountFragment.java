/*
 * Shows the daily gift-sending leaderboard for one id as a vertical list. getInstanse stores a
 * type and an id string in the arguments. Only type 0 registers for the daily sending event,
 * requests it and accepts its result, passing the id as the request parameter on each resume.
 * Results replace the contents of the list the adapter was built with. onDestroyView drops the
 * listener and the view bindings, and a fragment created with any other type stays empty.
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
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingAmountModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.adapter.GiftSendingRankingsAmountAdapter;

import java.util.ArrayList;

public class GiftSendingRankingsAmountFragment extends AppFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;
    private Unbinder unbinder;

    private int type;//0日榜 1周榜 2总榜
    /**
     * Id read from the "id" argument and sent with every daily request; it is null if getInstanse
     * was given null.
     */
    private String target;
    private ArrayList<GiftSendingRankingAmountModel.RankingBean> list;

    private GiftSendingRankingsAmountAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_layout, null);
        unbinder = ButterKnife.bind(this, view);

        // Read without a null check on the bundle, so getInstanse must be used to create the
        // fragment.
        type = getArguments().getInt("type");
        target = getArguments().getString("id");
        if (type == 0) {
            addEventListener(TvEventCode.Http_giftSendingDailyRankings);
        }
        initView();
        return view;
    }

    public static GiftSendingRankingsAmountFragment getInstanse(int type, String id) {
        GiftSendingRankingsAmountFragment fragment = new GiftSendingRankingsAmountFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        list = new ArrayList<>();
        adapter = new GiftSendingRankingsAmountAdapter(list, getContext());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == 0) {
            // Sent again on every resume, so the list is refreshed whenever the page comes back
            // into view.
            pushEvent(TvEventCode.Http_giftSendingDailyRankings, target);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type == 0) {
            removeEventListener(TvEventCode.Http_giftSendingDailyRankings);
        }
        // Nulling the unbinder after use keeps a later pass from calling unbind twice, which
        // throws.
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

        if (type == 0 && event.getEventCode() == TvEventCode.Http_giftSendingDailyRankings) {
            if (event.isSuccess()) {
                // Only the first return parameter is read and cast. The old rows are then cleared
                // and replaced before the adapter redraws.
                GiftSendingRankingAmountModel model = (GiftSendingRankingAmountModel) event.getReturnParamAtIndex(0);
                list.clear();
                list.addAll(model.getRankings());
                adapter.notifyDataSetChanged();
            }
        }

    }
}
