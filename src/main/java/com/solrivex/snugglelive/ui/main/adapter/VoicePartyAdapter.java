/*
 * Lists voice party sessions and handles joining one from a row's button, routing the request
 * through the shared AndroidEventManager instead of calling the network directly. A click picks an
 * action from the floating window's state and whether the party belongs to the current user:
 * return to an open party, resume one's own party, open a password dialog, join, or leave the
 * current party first and then join. Results come back in onEventRunEnd, which opens
 * VoicePartyActivity with the cover on success or shows an error toast. joiningPartyId holds the
 * party this adapter asked for, so leave and join results for other parties are ignored and a
 * successful leave can be chained into the join. The context must be an AppActivity, since clicks
 * and results cast it to show and dismiss the loading dialog.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartySessionBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.InputPartyPasswordDialog;

import java.util.ArrayList;

public class VoicePartyAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    Context context;
    ArrayList<PartySessionBean> list;
    AndroidEventManager manager;
    private boolean isFounder;
    /**
     * Party id of the pending leave or join started by this adapter; set before the event is
     * pushed and cleared only after a successful join.
     */
    private String joiningPartyId;

    public boolean isFounder() {
        return isFounder;
    }

    public String getJoiningPartyId() {
        return joiningPartyId;
    }

    public VoicePartyAdapter(Context context, ArrayList<PartySessionBean> list) {
        this.context = context;
        this.list = list;

        // Listeners are added on the manager singleton when the adapter is built and removed in
        // onDetachedFromRecyclerView, so a new adapter per screen adds its own set of listeners.
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_actorPartyResume, this);
        manager.addEventListener(TvEventCode.Http_userPartyJoin, this);
        manager.addEventListener(TvEventCode.Http_userPartyLeave, this);
    }


    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_party, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (list.size() == 0) {
            return;
        }

        PartySessionBean bean = list.get(position);
        String cover = bean.getCover();


        ImageView cover_iv = holder.getView(R.id.item_cover);
        if (TextUtils.isEmpty(cover)) {
            cover_iv.setImageResource(R.drawable.icon_nodata);
        }else {
            GlideUtil.loadImage(cover_iv, cover);//封面
        }
        holder.setText(R.id.tv_party_name, bean.getName());

        CheckBox cb_gender = holder.getView(R.id.cb_gender);
        TextView tv_gender = holder.getView(R.id.tvGender);
        // Gender 1 checks the box with a blue label and gender 2 unchecks it with a pink label;
        // any other value sets only the label text and leaves the checkbox as the recycled view
        // had it.
        if (bean.getFounder().getGender() == 1) {
            cb_gender.setChecked(true);
            tv_gender.setText("男神");
            tv_gender.setTextColor(context.getResources().getColor(R.color.blue));
        }else if (bean.getFounder().getGender() == 2) {
            cb_gender.setChecked(false);
            tv_gender.setText("女神");
            tv_gender.setTextColor(context.getResources().getColor(R.color.pink));
        }else {
            tv_gender.setText("未知");
        }
        ImageView iv_hot = holder.getView(R.id.iv_hot);
        // The cast requires iv_hot's layout drawable to be an animation list; it is restarted on
        // every bind and set to loop.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_hot.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        holder.setText(R.id.tv_hot, formatHeatString(bean.getHeat()));

        if(bean.isPassword()){
            holder.getView(R.id.iv_party_password).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_party_password).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Recycled holders keep their nested RecyclerView, so the horizontal layout manager is
        // attached only on first bind while the seat adapter is replaced each time.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
        }
        PartySeatsAdapter partySeatsAdapter = new PartySeatsAdapter(context, bean.getGuests());
        recyclerView.setAdapter(partySeatsAdapter);
        partySeatsAdapter.notifyDataSetChanged();

        holder.getView(R.id.btn_join_party).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cast here rather than at bind time; a host that is not an AppActivity fails only
                // when the button is clicked.
                AppActivity activity = (AppActivity) context;

                if (VoicePartyFloatingWindow.getInstance().isShowing()){
                    PartyInformationBean partyInformationBean = VoicePartyFloatingWindow.getInstance().getPartyInformationBean();
                    // Inside the user's own party: tapping that same party returns to it, and any
                    // other party is refused with a toast.
                    if (partyInformationBean != null && Application.getApplication().getID().equals(partyInformationBean.getFounder().getId())){
                        //在自己的语音厅
                        if (bean.getFounder().getId().equals(Application.getApplication().getID())){
                            //是自己的房间
                            VoicePartyFloatingWindow.getInstance().returnVoiceParty();
                        }else {
                            //不是自己的房间,不响应
                            ToastUtil.show(R.string.err_party_join_opened);
                        }
                    }else {
                        //在其他语音厅
                        if (partyInformationBean != null && bean.getFounder().getId().equals(partyInformationBean.getFounder().getId())){
                            //是当前所在的房间
                            VoicePartyFloatingWindow.getInstance().returnVoiceParty();
                        }else {
                            //不是当前所在的房间，先退出再加入
                            activity.showLoadingDialog();
                            // The id must be set before pushing, because the leave result is
                            // accepted only when its first parameter equals joiningPartyId.
                            joiningPartyId = bean.getId();
                            // The leave carries the target party id and its cover so that
                            // onEventRunEnd can match it and push the join with the same cover.
                            manager.pushEvent(TvEventCode.Http_userPartyLeave, bean.getId(), bean.getCover());
                            VoicePartyFloatingWindow.getInstance().closeSuspendWindow();
                        }
                    }
                }else {
                    //在首页
                    if (bean.getFounder().getId().equals(Application.getApplication().getID())){
                        //是自己的房间
                        manager.pushEvent(TvEventCode.Http_actorPartyResume, null, bean.getCover());
                        activity.showLoadingDialog();
                    }else {
                        //不是自己的房间
                        if (bean.isPassword()){
                            InputPartyPasswordDialog dialog = new InputPartyPasswordDialog(context, bean.getId(), null, bean.getCover());
                            dialog.show(activity.getSupportFragmentManager(), "inputPartyPassword");
                            // Set after showing the dialog so that a later join event for this id
                            // is handled here and its loading dialog dismissed.
                            joiningPartyId = bean.getId();
                        }else {
                            activity.showLoadingDialog();
                            joiningPartyId = bean.getId();
                            // Join parameters are id, an unused slot, password (null here) and
                            // cover; the result handler reads the password at index 2 and the
                            // cover at index 3.
                            manager.pushEvent(TvEventCode.Http_userPartyJoin, bean.getId(), null, null, bean.getCover());
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing all three listeners stops results from reaching this adapter once it leaves its
        // RecyclerView.
        manager.removeEventListener(TvEventCode.Http_actorPartyResume, this);
        manager.removeEventListener(TvEventCode.Http_userPartyJoin, this);
        manager.removeEventListener(TvEventCode.Http_userPartyLeave, this);
    }

    // 列表为空时使用空数据布局
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_actorPartyResume) {
            //是自己的房间
            NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
            // Resume events pushed elsewhere with a non-empty first parameter are skipped
            // entirely, including the loading dialog dismissal.
            if (TextUtils.isEmpty((String) event.getParamAtIndex(0))){
                // The activity opens only when the call succeeded, no floating window is already
                // showing and the server result is 0.
                if (event.isSuccess() && !VoicePartyFloatingWindow.getInstance().isShowing() && model.getResult() == 0){
                    Intent intent = new Intent(context, VoicePartyActivity.class);
                    intent.putExtra("voice_party_cover", (String) event.getParamAtIndex(1));
                    context.startActivity(intent);
                    MyLog.e("VoicePartyAdapter", "id:" + event.getParamAtIndex(0));
                }

                // A non-zero result is turned into a message through ErrorCodeUtils whether or not
                // the event succeeded.
                if (model != null && model.getResult() != 0){
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(model.getResult()));
                }

                ((AppActivity)context).dismissLoadingDialog();
            }
        }else if(event.getEventCode() == TvEventCode.Http_userPartyJoin){
            //加入语音厅
            String partyId = (String) event.getParamAtIndex(0);
            // Join results for a different or unrequested party return early and leave the loading
            // dialog as it is.
            if (TextUtils.isEmpty(joiningPartyId) || !joiningPartyId.equals(partyId)){
                return;
            }
            if (event.getFailException() instanceof FailException && !TextUtils.isEmpty(partyId)){
                FailException exception = (FailException) event.getFailException();
                int errorCode = exception.getCode();
                // Code 4 shows the generic error text when no password was sent (index 2 null) and
                // the wrong-password tip when one was.
                if (errorCode == 4){
                    //带密码时为密码错误
                    if (event.getParamAtIndex(2) == null){
                        ToastUtil.show(ErrorCodeUtils.getErrorMsg(4));
                    }else {
                        ToastUtil.show(R.string.tip_party_wrong_password);
                    }
                }else if (errorCode == 5){
                    ToastUtil.show("您已经创建了语音厅，或者您已经掉线了。");
                }else if (errorCode < 200){
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(errorCode));
                }
            }

            if (event.isSuccess()){
                NormalResultModel result = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (result.getResult() == 0){
                    // The floating window's message list is cleared before entering the new party.
                    VoicePartyFloatingWindow.getInstance().setMessageList(null);

                    Intent intent = new Intent(context, VoicePartyActivity.class);
                    intent.putExtra("voice_party_cover", (String) event.getParamAtIndex(3));
                    context.startActivity(intent);
                    // Cleared only after a successful join, so a failed join keeps the id and a
                    // retry with the same party is still matched.
                    joiningPartyId = null;
                    MyLog.e("VoicePartyAdapter", "id:" + event.getParamAtIndex(0));
                }
            }
            ((AppActivity)context).dismissLoadingDialog();
        }else if(event.getEventCode() == TvEventCode.Http_userPartyLeave){
            //退出语音厅
            String partyId = (String) event.getParamAtIndex(0);
            // Same guard as for joins: only the leave started by a click in this adapter goes on.
            if (TextUtils.isEmpty(joiningPartyId) || !joiningPartyId.equals(partyId)){
                return;
            }

            if (event.isSuccess()){
                String cover = (String) event.getParamAtIndex(1);

                if (partyId != null) {
                    // A successful leave chains straight into joining the target party with the
                    // cover carried along; the loading dialog stays open until the join result
                    // arrives.
                    manager.pushEvent(TvEventCode.Http_userPartyJoin, partyId, null, null, cover);
                }
            }else {
                ((AppActivity)context).dismissLoadingDialog();
            }
        }
    }

    /**
     * 格式化热度字符串,在热度值达到1w时替换成 x.xW
     *
     * @param heat 热度值
     * @return 格式化后的字符串
     */
    private String formatHeatString(int heat) {
        // Values below 10000 are returned as plain integers, e.g. 9999 gives "9999".
        if (heat < 10000) {
            return heat + "";
        }
        // Divides by 10000 and keeps one decimal, e.g. 12345 gives 1.2345 and formats as "1.2W".
        return String.format("%.1fW", heat / 10000.0f);
    }
}
