/*
 * Binds a list of UserBean fans into rows that show avatar, nickname, gender, id and a status
 * label, with taps that open the user's profile page or a private chat. The adapter also listens
 * for Http_getWallet events from the shared AndroidEventManager. The constructor registers it, the
 * window-attach listener re-registers and removes it as the RecyclerView enters and leaves the
 * window, and onDetachedFromRecyclerView removes it and drops the balance map. A successful wallet
 * reply for a listed user stores that balance under the user id and redraws the matching row.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ChatMsgActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnchorFansAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    Context context;
    ArrayList<UserBean> list;

    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    /**
     * Keyed by profile id; filled only in onEventRunEnd, and cleared and set to null when the
     * adapter is detached from its RecyclerView.
     */
    Map<String, Long> userMoneyMap;  //之前查询过的用户余额
    AndroidEventManager manager;
    /**
     * Added to the RecyclerView in onAttachedToRecyclerView, so the event registration follows the
     * list view's window attachment rather than the adapter's lifetime.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing before adding keeps repeated attach callbacks from stacking registrations
            // of this adapter.
            manager.removeEventListener(TvEventCode.Http_getWallet, AnchorFansAdapter.this);
            manager.addEventListener(TvEventCode.Http_getWallet, AnchorFansAdapter.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            manager.removeEventListener(TvEventCode.Http_getWallet, AnchorFansAdapter.this);
        }
    };

    public AnchorFansAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
        userMoneyMap = new HashMap<>();
        // Registered here and removed when the list view leaves the window or in
        // onDetachedFromRecyclerView, so an adapter never attached keeps its listener.
        manager.addEventListener(TvEventCode.Http_getWallet, this);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_ITEM_ONE only for an empty list, and that type gets the
        // shared no-data layout; every other type gets the fan row.
        if(viewType == TYPE_ITEM_ONE){
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata,parent,false));
        }else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_fan, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // There is no bean to bind on an empty list, so the row is left as inflated.
        if(list.size()==0){
            return;
        }
        final UserBean bean = list.get(position);
        String avatar = bean.getProfile().getAvatar();
        ImageView avatarView = (ImageView) holder.getView(R.id.siv_avatar);
        // An empty or null avatar URL falls back to a local placeholder drawable instead of a
        // Glide load.
        if(TextUtils.isEmpty(avatar)){
            avatarView.setImageResource(R.drawable.icon_nodata);
        }else{
            GlideUtil.loadNormalAvatar(avatarView,avatar);
        }
        holder.setText(R.id.tv_username, bean.getProfile().getNickname());
        CheckBox cbGender = (CheckBox) holder.getView(R.id.cb_gender);
        // The gender checkbox works as a two-state icon: it is checked only for gender value 1 and
        // unchecked for any other value.
        if (bean.getProfile().getGender() == 1) {
            cbGender.setChecked(true);
        } else {
            cbGender.setChecked(false);
        }

        holder.setText(R.id.tv_id, bean.getProfile().getId());

        TextView tvStatus = holder.getView(R.id.tv_status);
        String status = UserStatusUtils.getUserStringStatus(bean.getStatus());
        // An empty status string from UserStatusUtils hides the label instead of leaving a blank
        // gap.
        tvStatus.setVisibility(TextUtils.isEmpty(status)?View.GONE:View.VISIBLE);
        tvStatus.setText(status);

        // Listeners are set again on each bind and capture this row's bean, so a recycled holder
        // opens the user it currently shows.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing; the profile id is compared with the
                // logged-in id held by Application.
                if(Application.getApplication().getID().equals(bean.getProfile().getId())){
                    return ;
                }
                //跳转到用户主页

                Class pageClass = UserProfileActivity.class;
                // Permission 2 sends the tap to ProfileHomeActivity and any other value to
                // UserProfileActivity; both receive the profile id as the "id" extra.
                if (bean.getProfile().getPermission() == 2) {
                    pageClass = ProfileHomeActivity.class;
                }

                Intent intent = new Intent(context, pageClass);
                intent.putExtra("id", bean.getProfile().getId());
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.iv_private_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen gets the nickname, avatar and id straight from this row's
                // profile.
                ChatMsgActivity.launch(context, bean.getProfile().getNickname(), bean.getProfile().getAvatar(), bean.getProfile().getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if(list.size()==0){
            return TYPE_ITEM_ONE;
        }else {
            return TYPE_ITEM_TWO;

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hooks windowListener onto the list view, so wallet events are received only while it is
        // attached to a window.
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);

        // Unregisters here as well, in case the view is still attached, then clears and nulls the
        // balance map.
        manager.removeEventListener(TvEventCode.Http_getWallet, this);
        userMoneyMap.clear();
        userMoneyMap = null;
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Only successful Http_getWallet replies are handled; the first request parameter is the
        // user id and the first return value is the wallet model.
        if (event.getEventCode() == TvEventCode.Http_getWallet) {
                if (event.isSuccess()) {
                    UserWalletResultModel bean = event.getReturnParamAtIndex(0);
                    String userId = event.getParamAtIndex(0);
                    // A non-zero result code or a missing user id leaves the map and the rows
                    // unchanged.
                    if (bean.getResult() != 0 || userId == null) {
                        return;
                    }

                    // The linear scan stops at the first row whose profile id matches, so a user
                    // listed twice has only the first row refreshed.
                    for (int i = 0; i < list.size(); i++) {
                        UserBean userBean = list.get(i);
                        if (userBean != null && userBean.getProfile().getId().equals(userId)) {
                            userMoneyMap.put(userId, bean.getWallet().getBalance());
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }
        }
    }
}
