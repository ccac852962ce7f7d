/*
 * Lists private messages stored in the local database, newest first. Resume, un-hiding,
 * pull-to-refresh and the private-message event each reload every row through the DAO's loadAll
 * and sort by timestamp. Each then calls the adapter's clearTargetProfiles and redraws. The back
 * button is hidden in the voice party, one-on-one video and main activities; elsewhere it finishes
 * the host. Load-more is disabled because every row is loaded at once.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.adapter.PrivateMsgAdapter;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrivateMsgFragment extends AppFragment {

    @BindView(R.id.toolbar_back)
    ImageView ibBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;
    private Unbinder unbinder;


    List<PrivateMsgBean> list;
    private PrivateMsgAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating against the container without attaching it lets the container's layout params
        // apply.
        View v = inflater.inflate(R.layout.fragment_private_msg, container, false);
        unbinder = ButterKnife.bind(this, v);
        // In these hosts the list is embedded, so back is hidden; INVISIBLE keeps its space in the
        // toolbar, and an invisible view receives no clicks.
        if (getActivity() instanceof VoicePartyActivity
                || getActivity() instanceof OneOnOneVideoActivity
                || getActivity() instanceof MainActivity
        ) {
//隐藏返回
            ibBack.setVisibility(View.INVISIBLE);
        }
        initView();
        addEventListener(TvEventCode.Msg_Private_Message_EVENT);
        return v;
    }

    /**
     * 排序
     */
    private void sortPrivateMsgList(){
        // Any exception during sorting is printed and swallowed, and the list keeps whatever order
        // it then has.
        try {
            // Lists of zero or one item skip the sort.
            if (list != null && list.size() > 1) {
                // Sorts by timestamp, newest first: o2 minus o1 puts larger timestamps first, and
                // signum turns the difference into -1, 0 or 1. For example, o1 at 200 and o2 at
                // 100 give -100, then -1, so o1 comes first.
                Collections.sort(list, new Comparator<PrivateMsgBean>() {
                    @Override
                    public int compare(PrivateMsgBean o1, PrivateMsgBean o2) {
                        /**
                         * 按时间倒序排列
                         */
                        return Long.signum((long) (o2.getTimeStamp() - o1.getTimeStamp()));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        // When the session or DAO is missing, the list simply stays empty.
        if (Application.getApplication().getDaoSession() != null
                && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
            list.clear();
            list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
            sortPrivateMsgList();
        }

        // The cast holds because list is created as an ArrayList in this method.
        adapter = new PrivateMsgAdapter(getContext(), (ArrayList<PrivateMsgBean>) list);
        recyclerView.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads synchronously from the database, then stops the spinner straight away.
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
                sortPrivateMsgList();
                adapter.clearTargetProfiles();
                adapter.notifyDataSetChanged();
                layoutRefresh.setRefreshing(false);
            }
        });
        // Nothing is paged, so pulling up has nothing to fetch.
        layoutRefresh.setLoadMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden instances skip the reload here; onHiddenChanged reloads when they are shown.
        if (!isHidden()) {
            if (Application.getApplication().getDaoSession() != null
                    && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
                sortPrivateMsgList();
            }
            adapter.clearTargetProfiles();
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // After super, isHidden reflects the new state, so this reloads only when the fragment
        // becomes visible.
        if (!isHidden()) {
            if (Application.getApplication().getDaoSession() != null
                    && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
                sortPrivateMsgList();
            }
            adapter.clearTargetProfiles();
            adapter.notifyDataSetChanged();
        }

    }


    @OnClick(R.id.toolbar_back)
    public void onBack() {
        // Only reachable where the back button stays visible, because the embedding hosts make it
        // invisible.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter runs before unbind, while recyclerView is still non-null.
        recyclerView.setAdapter(null);
        super.onDestroyView();
        unbinder.unbind();
        removeEventListener(TvEventCode.Msg_Private_Message_EVENT);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // A private-message event triggers a full reload from the database, not an insert of just
        // the new item.
        if (event.getEventCode() == TvEventCode.Msg_Private_Message_EVENT) {
            if (Application.getApplication().getDaoSession() != null
                    && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
                sortPrivateMsgList();
            }
            adapter.clearTargetProfiles();
            adapter.notifyDataSetChanged();

        }
    }


}
