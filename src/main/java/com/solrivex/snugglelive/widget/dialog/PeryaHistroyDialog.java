/*
 * Shows a dialog with per-color percentages and a horizontal list of past game results for a room.
 * The constructor sets the layout, binds views and registers for game-statistics messages on the
 * shared event manager. It then sends a statistics request for the room code and collects six
 * percentage labels by resource name. When a statistics message arrives, onEventRunEnd fills the
 * labels and replaces the list adapter; dismiss unregisters the listener and unbinds before
 * closing.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPeryaStatistics;
import com.solrivex.snugglelive.bean.req.GameStatisticsReq;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.live.adpapter.PeryaHistoryAdapter;
import com.solrivex.snugglelive.utils.JsonUtil;

import java.util.ArrayList;

public class PeryaHistroyDialog extends Dialog implements EventManager.OnEventListener {
    private Unbinder unbinder;
    @BindView(R.id.ll_statisticks)
    LinearLayout llColorStatistics;
    private ArrayList<TextView> tvColorPercentages;
    AndroidEventManager manager;
    @BindView(R.id.rv_gameRecord)
    RecyclerView rvGameRecord;
    PeryaHistoryAdapter adapter;

    public PeryaHistroyDialog(Context context, String roomCode) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_perya_history);
        // Binding the dialog to itself as the view source works only because setContentView has
        // already run; swapping these lines would leave the lookups with no views.
        unbinder = ButterKnife.bind(this, this);
        manager = AndroidEventManager.getInstance();
        // The listener is registered before the request is pushed, so the reply is not missed;
        // dismiss must remove it again because the manager is a shared instance.
        manager.addEventListener(TvEventCode.Msg_Game_Statistics, this);
        initView(context);
        GameStatisticsReq req = new GameStatisticsReq();
        manager.pushEvent(TvEventCode.Http_userExtensionCMD, roomCode, JSON.toJSONString(req));
        try {
            // If a reflective lookup fails, the error is only printed and tvColorPercentages keeps
            // whatever labels were found before it.
            bindArrayList();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // looks up tv_color_percentage_1..6 by resource name
    void bindArrayList() throws NoSuchFieldException, IllegalAccessException {
        tvColorPercentages = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // getInt reads a static field, so the object passed to it is ignored; for i = 3 the
            // loop reads the field tv_color_percentage_3 and uses its value as the view id.
            int id = R.id.class.getField(String.format("tv_color_percentage_%d", i)).getInt(R.id.tv_color_percentage_1);
            tvColorPercentages.add(llColorStatistics.findViewById(id));
        }
    }

    private void initView(Context context) {
        rvGameRecord.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Msg_Game_Statistics) {
            try {
                MsgPeryaStatistics msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgPeryaStatistics.class);
                if (msg != null) {
                    int[] stats = msg.getContent().getBody().getStats();
                    // Percentages are filled only when exactly six stats arrive, one per label:
                    // stats {1, 1, 2, 0, 0, 0} total 4 and show 25.00%, 25.00%, 50.00% and 0.00%
                    // for the rest, while an all-zero set shows 0.00% everywhere instead of
                    // dividing by zero.
                    if (stats != null && stats.length == 6) {
                        float totalScore = 0.0f;
                        for (int i = 0; i < stats.length; i++) {
                            totalScore += stats[i];
                        }
                        for (int i = 0; i < tvColorPercentages.size(); i++) {
                            float percentage = totalScore > 0 ? (float) stats[i] / totalScore : 0.0f;
                            tvColorPercentages.get(i).setText(String.format("%.2f%%", percentage * 100));
                        }
                    }
                    // The history list is replaced on every message, even when the percentage
                    // update was skipped.
                    adapter= new PeryaHistoryAdapter(getContext(), msg.getContent().getBody().getHistory());
                    rvGameRecord.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Unregistering first stops later statistics messages from reaching views that are about
        // to be unbound; unbinder is nulled so a repeated dismiss skips the unbind.
        manager.removeEventListener(TvEventCode.Msg_Game_Statistics, this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }
}
