/*
 * Shows the user's private conversations, one row per PrivateMsgBean, and a single placeholder row
 * when the list is empty. A row whose peer profile is not yet cached is bound from the bean's own
 * fields and pushes an Http_userProfile request tagged with the row position. onEventRunEnd caches
 * the returned profile by id and refreshes that position, so the rebind takes the cached branch
 * and copies the fresh avatar and nickname into the bean. The listener is added in the constructor
 * and removed in onDetachedFromRecyclerView. Tapping a row opens the chat and zeroes its unread
 * count in the database.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ChatMsgActivity;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PrivateMsgAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    Context context;

    AndroidEventManager manager;

    /**
     * Keyed by the profile id from each response and looked up by bean.getId(), so a cache hit
     * needs both ids to be equal; until then every bind of that row sends another request.
     */
    Map<String,UserProfileResultModel> targetProfiles;//缓存聊天对象信息

    ArrayList<PrivateMsgBean> list;

    /*清空对方profile缓存*/
    public void clearTargetProfiles(){

        // Rows already on screen keep their old values; only their next bind falls back to bean
        // data and requests the profile again.
        targetProfiles.clear();

    }

    public PrivateMsgAdapter(Context context,ArrayList<PrivateMsgBean> list){


        this.context = context;

        this.list = list;

        targetProfiles = new HashMap<>();

        manager = AndroidEventManager.getInstance();
        // Stays registered until onDetachedFromRecyclerView removes it, so responses reach this
        // adapter while it is attached.
        manager.addEventListener(TvEventCode.Http_userProfile,this);

    }

     public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder;

        if (viewType == ItemType.ITEM_TYPE_2.ordinal()) {
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_nodata, parent, false));

        } else {

            //item_private_msg
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_private_msg, parent, false));

        }

        return viewHolder;

    }
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // getItemCount reports 1 for an empty list, so position 0 exists without a bean; the
        // placeholder layout needs no binding.
        if (list.size() == 0) {
            return;
        }

        final PrivateMsgBean bean = list.get(position);

        if(targetProfiles.containsKey(bean.getId())){

            UserProfileResultModel profile = targetProfiles.get(bean.getId());

            // Written back into the bean so the row click hands ChatMsgActivity the fetched avatar
            // and nickname, not the stored ones.
            bean.setAvaterUrl(profile.getProfile().getAvatar());
            bean.setSendername(profile.getProfile().getNickname());

            holder.setText(R.id.tv_nickname, profile.getProfile().getNickname());

            holder.setText(R.id.tv_time, TimeUtils.getInstance().stampToTimeStr(bean.getTimeStamp()));

            holder.setText(R.id.tv_content, bean.getContent());

            // The count text is set even when it is zero; only visibility depends on it, e.g. 0
            // hides the dot and 3 shows "3".
            holder.getView(R.id.redPoint).setVisibility(bean.getNotReadCount() == 0 ? View.GONE : View.VISIBLE);
            holder.setText(R.id.redPoint, String.valueOf(bean.getNotReadCount()));

            GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.iv_userpic), profile.getProfile().getAvatar());

            String status = UserStatusUtils.getUserStringStatus(profile.getStatus());

            holder.setText(R.id.tv_status,status);

            holder.getView(R.id.tv_status).setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);

        }else {

            holder.setText(R.id.tv_nickname, bean.getSendername());

            holder.setText(R.id.tv_time, TimeUtils.getInstance().stampToTimeStr(bean.getTimeStamp()));

            holder.setText(R.id.tv_content, bean.getContent());

            holder.getView(R.id.redPoint).setVisibility(bean.getNotReadCount() == 0 ? View.GONE : View.VISIBLE);
            holder.setText(R.id.redPoint, String.valueOf(bean.getNotReadCount()));

            GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.iv_userpic), bean.getAvaterUrl());

            // No profile means no status yet, so the view is hidden rather than left showing a
            // recycled row's status.
            holder.getView(R.id.tv_status).setVisibility(View.GONE);

            // Parameter index 3 carries the position as a String; onEventRunEnd only handles
            // events that have it. The position is taken at bind time, so the refresh goes to
            // whatever row holds that index when the reply arrives.
            manager.pushEvent(TvEventCode.Http_userProfile,bean.getId(),null,null,String.valueOf(position));

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatMsgActivity.launch(context, bean.getSendername(), bean.getAvaterUrl(), bean.getId());

                // The bean is the list element itself, so the red dot disappears on its next bind;
                // the DAO update keeps the zero after a reload.
                bean.setNotReadCount(0);

                Application.getApplication().getDaoSession().getPrivateMsgBeanDao().update(bean);

            }
        });

        holder.getView(R.id.iv_userpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return (list.size() == 0 ? ItemType.ITEM_TYPE_2 : ItemType.ITEM_TYPE_1).ordinal();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);

        manager.removeEventListener(TvEventCode.Http_userProfile,this);

    }

    @Override
    public int getItemCount() {
        // One extra slot for the empty state; otherwise exactly one row per bean.
        return list.size() == 0 ? 1 : list.size();
    }

    /*缓存对方资料并刷新对应条目*/
    @Override
    public void onEventRunEnd(Event event) {

        // Failed requests and events without a position string are ignored.
        if(event.getEventCode() == TvEventCode.Http_userProfile && event.isSuccess() && event.getParamAtIndex(3) != null){

            String pos = (String) event.getParamAtIndex(3);

            UserProfileResultModel model = (UserProfileResultModel) event.getReturnParamAtIndex(0);

            targetProfiles.put(model.getProfile().getId(),model);

            if(!TextUtils.isEmpty(pos)){

                try{

                    // A non-numeric position throws and is only logged, so the profile stays
                    // cached but the row is not refreshed right away.
                    notifyItemChanged(Integer.parseInt(pos));

                }catch (Exception e){

                    e.printStackTrace();

                }

            }

        }

    }

}
