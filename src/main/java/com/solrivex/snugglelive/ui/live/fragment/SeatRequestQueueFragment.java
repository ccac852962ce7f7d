/*
 * Lists a voice party's seat requests and keeps either seat-8 requests or the others, depending on
 * isVipSeat. onCreateView binds the views, creates an empty list, builds the adapter over that
 * list and fills it once. notifyDataSetChange refills the list from the host activity's party
 * context and refreshes the adapter. The host must be a VoicePartyActivity.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.adpapter.SeatRequestAdapter;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class SeatRequestQueueFragment extends AppFragment {

    private Unbinder mUnBinder;
    //一般座位还是Vip座位
    private boolean isVipSeat;

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    /**
     * Created in onCreateView and given to the adapter; notifyDataSetChange clears and refills
     * this same instance.
     */
    private ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> list;
    SeatRequestAdapter adapter;

    /**
     * isVipSeat is set only here; an instance from the no-argument constructor keeps false and
     * shows the non-VIP filtering.
     */
    public SeatRequestQueueFragment(boolean isVipSeat) {
        this.isVipSeat = isVipSeat;
    }

    /** For the system, which re-creates the fragment after a configuration change or restore. */
    public SeatRequestQueueFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_common_list, null);
        mUnBinder = ButterKnife.bind(this, view);
        list = new ArrayList<>();
        initView();
        // Runs after initView so that the adapter exists and is told about the first fill.
        notifyDataSetChange();
        return view;
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Both pull gestures are off; the list changes only through notifyDataSetChange.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setRefreshEnabled(false);
    }

    private void initRecyclerView() {
        // Throws ClassCastException if the host is not a VoicePartyActivity. isHost is read once,
        // when the adapter is built.
        VoicePartyActivity voicePartyActivity = (VoicePartyActivity) getActivity();
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SeatRequestAdapter(list, getActivity(), voicePartyActivity.isHost());
        rvContent.setAdapter(adapter);
    }

    public void notifyDataSetChange() {
        try {
            // Cleared before the null checks, so with no activity or no party context the list is
            // left empty.
            list.clear();
            VoicePartyActivity voicePartyActivity = (VoicePartyActivity) getActivity();
            if (voicePartyActivity == null){
                return;
            }
            if (voicePartyActivity.getPartyContext() != null) {
                // With seat requests for 2, 8 and 5 and isBossSeatEnabled true, the VIP view keeps
                // [8] and the other keeps [2, 5]. With it false, the VIP view keeps nothing and
                // the other keeps all three.
                if (isVipSeat) {
                    if (voicePartyActivity.isBossSeatEnabled()) {
                        for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean requestBean : voicePartyActivity.getPartyContext().getSeat_requests()) {
                            if (requestBean.getSeat() == 8) {
                                list.add(requestBean);
                            }
                        }
                    }
                } else {
                    if (voicePartyActivity.isBossSeatEnabled()) {
                        for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean requestBean : voicePartyActivity.getPartyContext().getSeat_requests()) {
                            if (requestBean.getSeat() != 8) {
                                list.add(requestBean);
                            }
                        }
                    } else {
                        list.addAll(voicePartyActivity.getPartyContext().getSeat_requests());
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
