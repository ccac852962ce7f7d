/*
 * Shows a room's game history as a list of integers. The constructor inflates the layout, binds
 * views, registers for Msg_Game_History and prepares the RecyclerView. Only then does it push
 * Http_userExtensionCMD with the room id and a JSON-serialized GameHistoryReq. The reply comes
 * back through onEventRunEnd, which refills list and refreshes the adapter, and dismiss
 * unregisters the listener and releases the view bindings.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgBetGameHistory;
import com.solrivex.snugglelive.bean.req.GameHistoryReq;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.live.adpapter.TeenPattiHistoryAdapter;
import com.solrivex.snugglelive.utils.JsonUtil;

import java.util.ArrayList;

public class TeenPattiHistoryDialog extends Dialog implements EventManager.OnEventListener {
    @BindView(R.id.rv_game1Record)
    RecyclerView rvGame1Record;
    @BindView(R.id.dialog_close)
    ImageButton dialogClose;

    private Unbinder unbinder;

    /**
     * Data handed to adapter; created in initView and refilled in onEventRunEnd.
     */
    ArrayList<Integer> list;
    TeenPattiHistoryAdapter adapter;
    AndroidEventManager manager;

    public TeenPattiHistoryDialog(Context context,String roomid) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_teenpatti_history);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this,this);

        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Msg_Game_History,this);

        initView(context);

        // Pushed last so the listener and adapter already exist when the reply is handled.
        manager.pushEvent(TvEventCode.Http_userExtensionCMD,roomid, JSON.toJSONString(new GameHistoryReq()));
    }

    private void initView(Context context) {
        list = new ArrayList<>();
        rvGame1Record.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeenPattiHistoryAdapter(context,list);
        rvGame1Record.setAdapter(adapter);
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Removing the listener stops later history replies from reaching a dismissed dialog.
        manager.removeEventListener(TvEventCode.Msg_Game_History,this);
        unbinder.unbind();
        unbinder = null;
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if(event.getEventCode()==TvEventCode.Msg_Game_History){
            try {
                // The first event parameter is cast to a JSON string. A failed cast, or a null
                // content, body or history, throws before the list is cleared, so the catch leaves
                // the old rows in place.
                MsgBetGameHistory msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgBetGameHistory.class);
                if(msg!=null){
                    int h[] = msg.getContent().getBody().getHistory();
                    // len equals h.length, so the loop below walks every index from the last down
                    // to 0: for h = [4, 7, 9] the list becomes [9, 7, 4], and an empty array
                    // leaves the list empty.
                    int len = h.length;
                    // Clearing makes each reply replace the list instead of adding to it.
                    list.clear();
                    // newest entries first
                    for(int i=h.length-1;i>=h.length-len;i--){
                        list.add(h[i]);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
