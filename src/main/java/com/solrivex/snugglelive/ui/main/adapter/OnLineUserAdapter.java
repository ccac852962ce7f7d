/*
 * Lists online users with avatar, nickname, status badge, per-minute video call price and a tag
 * icon. Tag icons arrive asynchronously. While its RecyclerView is on a window, the adapter
 * listens for Http_getAnchorTags events. onEventRunEnd stores the first returned tag for the
 * matching user id in the tags map and refreshes that row, which onBindViewHolder then reads.
 * Registration follows the view's lifecycle: onAttachedToRecyclerView hooks the attach-state
 * listener, and onDetachedFromRecyclerView unhooks it and unregisters. An empty list produces one
 * placeholder row that is left with its layout defaults.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.AnchorTagsModel;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TagToResourceIDUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OnLineUserAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    Context   context;
    ArrayList<UserBean>   list;
    /**
     * Maps a user id to the first tag from the latest successful tag event for that id; ids with
     * no entry give null to TagToResourceID.
     */
    Map<String, String> tags;
    public static final int TYPE_ITEM_ONE = 1;
    AndroidEventManager manager;

    // This adapter listens while the RecyclerView is attached to a window, and stops when it
    // leaves the window or the adapter is detached.
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            manager.addEventListener(TvEventCode.Http_getAnchorTags, OnLineUserAdapter.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            manager.removeEventListener(TvEventCode.Http_getAnchorTags, OnLineUserAdapter.this);
        }
    };

    public OnLineUserAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
        tags = new HashMap<>();

        manager = AndroidEventManager.getInstance();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        // If the RecyclerView is already on a window, the attach-state listener will not fire for
        // that attach, so the adapter registers here directly.
        if (ViewCompat.isAttachedToWindow(recyclerView)) {
            manager.addEventListener(TvEventCode.Http_getAnchorTags, this);
        }
    }
    /**
     * View type for a normal user row; TYPE_ITEM_ONE is the empty-list placeholder.
     */
    public static final int TYPE_ITEM_TWO = 2;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_users_online, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size()==0){
            return TYPE_ITEM_ONE;
        }
        return TYPE_ITEM_TWO;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The placeholder row is not bound at all, and the return keeps list.get(0) from running
        // on an empty list.
        if(list.size()==0){
            return;
        }
        // Any exception while binding, for example a missing profile or price object, is logged,
        // and the row is left partly bound instead of crashing.
        try {
            final UserBean bean = list.get(position);
            String avatarUrl = bean.getProfile().getAvatar();
            ImageView iv_user_avatar = holder.getView(R.id.item_user_avatar);
            Log.e("OnLineUserAdapter", "avatarUrl:" + avatarUrl);

            if (TextUtils.isEmpty(avatarUrl)) {
                iv_user_avatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadImage(iv_user_avatar, avatarUrl);
            }
            iv_user_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping your own avatar does nothing; otherwise permission 2 opens
                    // ProfileHomeActivity and any other value opens UserProfileActivity.
                    if (Application.getApplication().getID().equals(bean.getProfile().getId())){
                        return;
                    }

                    Class cls = UserProfileActivity.class;

                    if (bean.getProfile().getPermission()==2) {
                        cls = ProfileHomeActivity.class;
                    }

                    Intent intent = new Intent(context, cls);
                    intent.putExtra("id", bean.getProfile().getId());
                    context.startActivity(intent);
                }
            });
            holder.setText(R.id.tv_username, bean.getProfile().getNickname());
            //只有普通用户可以看到视频通话费用/
            if (!Application.getApplication().isBroadcaster()) {
                holder.setText(R.id.tv_video_call_price, bean.getProfile().getService_prices().getPrivate_chat() + "/分钟");
            } else {
                holder.setText(R.id.tv_video_call_price, "");
            }
            //顶部标识/
            TextView tv_user_state = holder.<TextView>getView(R.id.item_user_state);
            String strUserStatus = UserStatusUtils.getUserStringStatus(bean.getStatus());

            tv_user_state.setVisibility(TextUtils.isEmpty(strUserStatus) ? View.GONE : View.VISIBLE);
            tv_user_state.setText(strUserStatus);
            //获取标签
            ImageView iv_user_tag = holder.<ImageView>getView(R.id.iv_user_tag);
            //标签由 Http_getAnchorTags 事件回调填入
            iv_user_tag.setImageResource(TagToResourceIDUtil.TagToResourceID(tags.get(bean.getProfile().getId())));
        } catch (Exception e){
            Log.e("OnLineUserAdapter", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes both the window listener and the event subscription, so a detached adapter no
        // longer receives tag events or re-registers on a later window attach.
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Only successful Http_getAnchorTags events are handled; everything else is ignored.
        if (event.getEventCode() != TvEventCode.Http_getAnchorTags
            || !event.isSuccess()){
            return;
        }

        // Return value 0 carries the tags and request parameter 0 carries the user id they belong
        // to.
        AnchorTagsModel model = event.getReturnParamAtIndex(0);
        // An empty or missing tag list leaves any tag already stored for the user unchanged.
        if (model.getTags() == null || list == null || model.getTags().isEmpty()){
            return;
        }

        String id = event.getParamAtIndex(0);
        // A linear search finds the first row whose profile id matches. Only that row is
        // refreshed, and the break stops the search there. Later rows with the same id read the
        // same map entry the next time they are bound.
        for (int i=0; i<list.size(); i++){
            if (list.get(i).getProfile().getId().equals(id)){
                tags.put(id, model.getTags().get(0));
                notifyItemChanged(i);

                break;
            }
        }
    }
}
