/*
 * The constructor attaches the adapter to a vertical list, registers for the history message, then
 * pushes an extension command for the given category carrying a serialized GameHistoryReq. When
 * the reply arrives, its JSON payload is parsed and its numbers replace the list contents in
 * reverse order before the adapter redraws. dismiss unregisters the listener.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgBetGameHistory;
import com.solrivex.snugglelive.bean.req.GameHistoryReq;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.live.adpapter.RouletteHistoryAdapter;
import com.solrivex.snugglelive.utils.JsonUtil;

import java.util.ArrayList;

/**
 * Shows the room's recent roulette results, newest first. It asks for them when built and fills
 * the list when the Msg_Game_History event comes back.
 */
public class RouletteHistoryDialog extends Dialog implements EventManager.OnEventListener {
    /**
     * The adapter reads this same list, so it is changed in place and never replaced.
     */
    private final ArrayList<Integer> list = new ArrayList<>();
    private final RouletteHistoryAdapter adapter;
    private final AndroidEventManager manager = AndroidEventManager.getInstance();

    public RouletteHistoryDialog(Context context, String category) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_roulette_history);
        RecyclerView rvGameRecord = findViewById(R.id.rv_gameRecord);
        rvGameRecord.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RouletteHistoryAdapter(context, list);
        rvGameRecord.setAdapter(adapter);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        // Registered before the push so that the reply is not missed.
        manager.addEventListener(TvEventCode.Msg_Game_History, this);
        manager.pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameHistoryReq()));
    }

    @Override
    public void dismiss() {
        manager.removeEventListener(TvEventCode.Msg_Game_History, this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Msg_Game_History) {
            try {
                // The first parameter is the raw JSON text. A parse error or missing nested
                // content throws before clear, so the list is left unchanged and the exception is
                // logged.
                MsgBetGameHistory msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgBetGameHistory.class);
                if (msg != null) {
                    int[] history = msg.getContent().getBody().getHistory();
                    int count = history.length;
                    list.clear();
                    // The loop copies from the end backwards. For example, a history of [3, 7, 12]
                    // becomes the list [12, 7, 3].
                    for (int i = count - 1; i >= 0; i--) {
                        list.add(history[i]);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
