/*
 * Offers a shortcut into a voice party: on the join click it asks for the party list through the
 * shared event manager, then picks a party and either resumes or joins it. The constructor
 * registers for the session-list and join results, so each request the dialog pushes comes back
 * through onEventRunEnd. A broadcaster who already founded a listed party gets a resume request.
 * Everyone else joins the first recommended party or, failing that, the hottest session without a
 * password. A successful join opens VoicePartyActivity with the party cover, and dismiss drops
 * both listeners and the view binding.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartySessionBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.bean.PartySessionsModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.Iterator;

public class DailyTaskTipDialog extends Dialog implements EventManager.OnEventListener {

    private Unbinder unbinder;
    private Context context;
    private AndroidEventManager manager;

    public DailyTaskTipDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_daily_task_tip);
        this.context = context;
        // Binding runs after setContentView so the cancel and join buttons already exist in the
        // window.
        unbinder = ButterKnife.bind(this);
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_userPartySessions, this);
        manager.addEventListener(TvEventCode.Http_userPartyJoin, this);
        setCancelable(true);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_join_party)
    public void onJoinPartyClicked() {
        // 获取派对列表，返回后加入其中一个。
        manager.pushEvent(TvEventCode.Http_userPartySessions, null, recommended);
    }
    /**
     * Instance field initializers run before the constructor body, so this value is set before any
     * click can read it.
     */
    private String recommended="10";
    @Override
    public void dismiss() {
        super.dismiss();
        manager.removeEventListener(TvEventCode.Http_userPartyJoin, this);
        manager.removeEventListener(TvEventCode.Http_userPartySessions, this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_userPartySessions) {
            if (event.isSuccess()) {
                PartySessionsModel sessionsModel = (PartySessionsModel) event.getReturnParamAtIndex(0);
                PartySessionBean partySessionBean = null;
                // Only a broadcaster searches for a party they founded; the recommended list is
                // checked before the full session list, and the first match by founder id wins.
                if (Application.getApplication().isBroadcaster()) {
                    // 如果当前用户是播, 则恢复该用户的语音派对
                    partySessionBean = null;
                    for (PartySessionBean sessionBean : sessionsModel.getRecommended()) {
                        if (sessionBean.getFounder().getId().equals(Application.getApplication().getID())) {
                            partySessionBean = sessionBean;
                            break;
                        }
                    }
                    if (partySessionBean == null) {
                        for (PartySessionBean sessionBean : sessionsModel.getSessions()) {
                            if (sessionBean.getFounder().getId().equals(Application.getApplication().getID())) {
                                partySessionBean = sessionBean;
                                break;
                            }
                        }
                    }
                }
                // A non-null bean here can only come from the broadcaster search, because
                // partySessionBean starts null for other users.
                if (partySessionBean != null) {
                    // 当前用户是播并且有session
                    manager.pushEvent(TvEventCode.Http_actorPartyResume);
                } else {
                    // 加入推荐表中的一个语音派对
                    // 如果没有播的active party, 则加入一个。
                    int maxHeat = -1; // 找热度最高的
                    // The first recommended entry is taken as is when present, without the
                    // password or heat checks used on the fallback list.
                    if (sessionsModel.getRecommended().size() > 0 && sessionsModel.getRecommended().get(0) != null) {
                        partySessionBean = sessionsModel.getRecommended().get(0);
                    } else {
                        // Example: sessions with heat 5 (password), 3 and 7 select 3 and then 7,
                        // so the 7 session is joined. With equal heats the earlier one stays,
                        // since the test is strictly greater, and a session with heat -1 or lower
                        // is never picked.
                        for (PartySessionBean sessionBean : sessionsModel.getSessions()) {
                            if (sessionBean.getHeat() > maxHeat && !sessionBean.isPassword()) {
                                maxHeat = sessionBean.getHeat();
                                partySessionBean = sessionBean;
                            }
                        }
                    }
                    if (partySessionBean != null) {
                        // The cover goes in as the fourth parameter so the join result can read it
                        // back at index 3.
                        manager.pushEvent(TvEventCode.Http_userPartyJoin, partySessionBean.getId(), null, null, partySessionBean.getCover());
                    } else {
                        // 没有可以加入的语音派对。
                        ToastUtil.show(R.string.label_err_no_party);
                        dismiss();
                    }
                }
            } else {
                ToastUtil.show(R.string.label_err_no_party);
                dismiss();
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            if (event.isSuccess()) {
                NormalResultModel result = (NormalResultModel) event.getReturnParamAtIndex(0);
                // Only result 0 opens the party screen, after the floating window's message list
                // is reset; any other result, or a failed request, just closes the dialog.
                if (result.getResult() == 0) {
                    VoicePartyFloatingWindow.getInstance().setMessageList(null);
                    Intent intent = new Intent(context, VoicePartyActivity.class);
                    intent.putExtra("voice_party_cover", (String) event.getParamAtIndex(3));
                    context.startActivity(intent);
                    MyLog.e("DailyTaskTipDialog", "joined id:" + event.getParamAtIndex(0));
                }
            }
            dismiss();
        }
    }
}
