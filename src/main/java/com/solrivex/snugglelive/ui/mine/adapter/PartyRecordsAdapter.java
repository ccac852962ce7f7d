/*
 * Shows one row per voice party record. Each row combines the current user's avatar, nickname and
 * gender from Application with the record's ID, gift, lottery-gift and extension fees, duration
 * and open time. The adapter registers for user-profile events with the shared AndroidEventManager
 * in its constructor and removes itself when detached from the RecyclerView.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PartyRecordsModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;

import java.util.ArrayList;

public class PartyRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    public final static int TYPE_ITEM_ONE = 1; //没有数据的提示
    public final static int TYPE_ITEM_TWO = 2; //正常记录

    ArrayList<PartyRecordsModel.PartyBean> list;

    Context context;
    AndroidEventManager manager;

    public PartyRecordsAdapter(Context context,ArrayList<PartyRecordsModel.PartyBean> list){
        this.list = list;
        this.context = context;
        manager = AndroidEventManager.getInstance();
        // Stays registered until onDetachedFromRecyclerView; an adapter that is never detached
        // stays on the shared manager.
        manager.addEventListener(TvEventCode.Http_userProfile,this);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType == TYPE_ITEM_ONE){
            view = LayoutInflater.from(context).inflate(R.layout.item_nodata,parent,false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_voice_party_record,parent,false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Guards against binding when there are no records.
        if(list.size() == 0){
            return;
        }
        PartyRecordsModel.PartyBean data = list.get(position);
        // Every row shows the signed-in user's profile rather than data from the record; an empty
        // avatar falls back to the default image.
        String avatar = Application.getApplication().getAvatar();
        ImageView avatrView = holder.getView(R.id.siv_avatar);
        if(TextUtils.isEmpty(avatar)){
            avatrView.setImageResource(R.mipmap.default_avatar);
        }else{
            GlideUtil.loadNormalAvatar(avatrView,avatar);
        }
        holder.setText(R.id.tv_username,Application.getApplication().getNickname());
        CheckBox cbGender = holder.getView(R.id.cb_gender);
        // Gender code 1 checks the gender box; any other value leaves it unchecked.
        cbGender.setChecked(Application.getApplication().getGender() == 1);
        /** 派对ID */
        holder.setText(R.id.tv_id,data.getId());
        /** 收到X礼物 */
        holder.setText(R.id.tv_gift,CommonUtil.MoneyToshortString(data.getGift_fee(),2)+"\u661f\u5e01");
        // Each fee is shortened by CommonUtil.MoneyToshortString with 2 as its second argument and
        // followed by the same fixed suffix as the gift fee.
        holder.setText(R.id.tv_lottery_gift,CommonUtil.MoneyToshortString(data.getLottery_gift_fee(),2)+"\u661f\u5e01");
        holder.setText(R.id.tv_extension_fee,CommonUtil.MoneyToshortString(data.getExtension_fee(),2)+"\u661f\u5e01");
        // Duration and open time are formatted by TimeUtils helpers from the record's raw values.
        holder.setText(R.id.tv_duration,TimeUtils.getInstance().getCallDuration(data.getDuration()));
        holder.setText(R.id.tv_open_date, TimeUtils.getInstance().stampToDateCallRecordsStr(data.getOpen_at()));

    }

    @Override
    public int getItemViewType(int position) {
        if(list.size() == 0){
            return TYPE_ITEM_ONE;
        }else{
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list gives no rows.
        return list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with the registration in the constructor, so the shared manager stops calling this
        // adapter once it is detached.
        manager.removeEventListener(TvEventCode.Http_userProfile,this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if(event.getEventCode() == TvEventCode.Http_userProfile){

        }
    }
}
