/*
 * Shows a game ranking list fetched for a command the caller passes in. The constructor binds the
 * views, registers for ranking messages, sets up a list shared with the adapter and then pushes a
 * command request carrying the serialized empty request body. Each ranking message replaces the
 * list contents in place and picks the title from the ranking field. dismiss stops listening and
 * unbinds before closing the window.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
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
import com.solrivex.snugglelive.bean.msg.MsgGameRankings;
import com.solrivex.snugglelive.bean.req.GameRankingsReq;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.live.adpapter.GameRankingsAdapter;
import com.solrivex.snugglelive.utils.JsonUtil;

import java.util.ArrayList;

public class GameRankingsDialog extends Dialog implements EventManager.OnEventListener {

    @BindView(R.id.rv_game1Record)
    RecyclerView rvGame1Record;
    @BindView(R.id.dialog_close)
    ImageButton dialogClose;
    @BindView(R.id.tv_rankings_title)
    TextView tvRankingsTitle;

    private Unbinder unbinder;
    private GameRankingsAdapter adapter;

    public GameRankingsDialog(Context context, String cmd) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_game_rankings);
        // Passing the dialog as both target and source binds against its own window, so this must
        // follow setContentView.
        unbinder = ButterKnife.bind(this, this);
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Msg_Game_Rankings, this);

        // initView needs the bound RecyclerView, so it runs after binding and before the request
        // whose answer fills the list.
        initView(context);
        GameRankingsReq req = new GameRankingsReq();
        manager.pushEvent(TvEventCode.Http_userExtensionCMD, cmd, JSON.toJSONString(req));
    }

    private void initView(Context context) {
        // The adapter keeps this same list, so later updates clear and refill it rather than
        // replacing it.
        list = new ArrayList<>();
        rvGame1Record.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GameRankingsAdapter(context, list);
        rvGame1Record.setAdapter(adapter);
    }

    AndroidEventManager manager;
    ArrayList<MsgGameRankings.ContentBean.BodyBean.GameRankingBean> list;

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Msg_Game_Rankings) {
            try {
                // Parameter 0 must be a JSON string; a non-string parameter, a missing content or
                // body, or null rankings throws before the list is cleared, and the catch below
                // leaves the current list unchanged.
                MsgGameRankings msgGameRankings = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameRankings.class);
                if (msgGameRankings != null) {
                    // Only the exact value "bet" selects the bet title; any other field value
                    // selects the reward title.
                    if (msgGameRankings.getContent().getBody().getField().equals("bet")) {
                        tvRankingsTitle.setText(R.string.title_game_ranking_bet);
                    } else {
                        tvRankingsTitle.setText(R.string.title_game_ranking_reward);
                    }
                    ArrayList<MsgGameRankings.ContentBean.BodyBean.GameRankingBean> rankings =
                            new ArrayList<>(msgGameRankings.getContent().getBody().getRankings());
                    list.clear();
                    list.addAll(rankings);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // Like the other dialogs, dismiss() unbinds only once, so a second dismiss() is safe.
        manager.removeEventListener(TvEventCode.Msg_Game_Rankings, this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The window closes last, after the listener is removed, so no ranking message reaches the
        // unbound views.
        super.dismiss();
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }
}
