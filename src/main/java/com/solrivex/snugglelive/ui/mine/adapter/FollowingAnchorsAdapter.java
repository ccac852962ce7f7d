/*
 * Shows the followed users in a RecyclerView and drives three asynchronous requests through the
 * shared AndroidEventManager: follower counts, unfollow, and joining a user's party. Binding a row
 * pushes a follower-count request when that profile id has no cached count. The reply arrives in
 * onEventRunEnd, which stores the count and rebinds only that row. Unfollow and party-join clicks
 * push events whose replies either remove the row or open the party screen or a password dialog.
 * The listeners registered in the constructor are removed, and the cache dropped, when the adapter
 * is detached from its RecyclerView.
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

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.ActorFollowersCountModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.InputPartyPasswordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FollowingAnchorsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    Context context;
    ArrayList<UserBean> list;
    /**
     * TYPE_ITEM_ONE selects the no-data layout, returned by getItemViewType when the list is
     * empty; TYPE_ITEM_TWO selects the followed-user row.
     */
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    AndroidEventManager manager;

    /**
     * Follower counts keyed by profile id, written by Http_actorFollowersCount replies and read in
     * onBindViewHolder; cleared and set to null in onDetachedFromRecyclerView.
     */
    Map<String, Integer> anchorFollowersMap;

    public FollowingAnchorsAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
        anchorFollowersMap = new HashMap<>();
        // Registering for these three codes is what routes their results to onEventRunEnd below.
        manager.addEventListener(TvEventCode.Http_actorFollowersCount, this);
        manager.addEventListener(TvEventCode.Http_unfollowUser, this);
        manager.addEventListener(TvEventCode.Http_userPartyJoin, this);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder;
        if (viewType == TYPE_ITEM_ONE ) {
            holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_following_anchor, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Nothing to bind when the list is empty, so the lookup by position is skipped.
        if (list.size() == 0) {
            return;
        }
        UserBean bean = list.get(position);
        String url = bean.getProfile().getAvatar();
        ImageView avatar = (ImageView) holder.getView(R.id.siv_avatar);
        if (TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadNormalAvatar(avatar, url);
        }

        holder.setText(R.id.tv_username, bean.getProfile().getNickname());
        CheckBox cbGender = (CheckBox) holder.getView(R.id.cb_gender);
        cbGender.setChecked(bean.getProfile().getGender() == 1);
        holder.setText(R.id.tv_id, bean.getProfile().getId());

        // A missing count shows "-" and requests it; the reply caches it and calls
        // notifyItemChanged, so this row binds again and takes the cached branch. Example: id "A"
        // not cached shows "-", the reply carries 12, the map gets A=12, and the rebind shows
        // "12".
        if (anchorFollowersMap.containsKey(bean.getProfile().getId())) {
            holder.setText(R.id.tv_fans, anchorFollowersMap.get(bean.getProfile().getId())+"");
        } else {
            holder.setText(R.id.tv_fans, "-");
            manager.pushEvent(TvEventCode.Http_actorFollowersCount, bean.getProfile().getId());
        }

        TextView tvGoFindHer = (TextView) holder.getView(R.id.tv_go_find_her);
        TextView label = (TextView) holder.getView(R.id.tv_status);

        String statusStr = UserStatusUtils.getUserStringStatus(bean.getStatus());
        // The label is hidden whenever UserStatusUtils yields an empty string, so no blank tag is
        // shown.
        label.setVisibility(TextUtils.isEmpty(statusStr) ? View.GONE : View.VISIBLE);
        label.setText(statusStr);

        // Only users currently in a party get the button; the else branch hides it because
        // recycled holders keep the visibility of the row they showed before.
        if (bean.getStatus().isIn_party()) {
            tvGoFindHer.setVisibility(View.VISIBLE);
            tvGoFindHer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog shown here is dismissed at the start of onEventRunEnd.
                    if (context instanceof AppActivity) {
                        ((AppActivity) context).showLoadingDialog();
                    }
                    if (bean != null) {
                        // The id goes in at parameter index 1, where the join reply handler reads
                        // it back for the password dialog.
                        manager.pushEvent(TvEventCode.Http_userPartyJoin, null, bean.getProfile().getId());
                    }
                }
            });
        } else {
            tvGoFindHer.setVisibility(View.GONE);
        }

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar of the logged-in user does nothing.
                if (Application.getApplication().getID().equals(bean.getProfile().getId())) {
                    return;
                }
                Class cls;
                // Permission 2 opens ProfileHomeActivity and any other value opens
                // UserProfileActivity; both receive the profile id under the "id" extra.
                if (bean.getProfile().getPermission() == 2) {
                    cls = ProfileHomeActivity.class;
                } else {
                    cls = UserProfileActivity.class;
                }
                Intent intent = new Intent(context, cls);
                intent.putExtra("id", bean.getProfile().getId());
                context.startActivity(intent);
            }
        });

        ImageView unfollow = (ImageView) holder.getView(R.id.iv_unfollow);
        unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not changed here; the row is removed only when the reply succeeds
                // with result 0.
                manager.pushEvent(TvEventCode.Http_unfollowUser, bean.getProfile().getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // The view type depends only on whether the list is empty, not on the position.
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
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering stops the shared singleton manager from keeping this adapter and
        // delivering replies to it after it has left the view.
        manager.removeEventListener(TvEventCode.Http_unfollowUser, this);
        manager.removeEventListener(TvEventCode.Http_actorFollowersCount, this);
        manager.removeEventListener(TvEventCode.Http_userPartyJoin, this);

        anchorFollowersMap.clear();
        anchorFollowersMap = null;
    }

    @Override
    public void onEventRunEnd(Event event) {
        // The dismiss runs for every reply of the three codes, not only for party-join, which is
        // the only request that shows the dialog.
        if (context instanceof AppActivity) {
            ((AppActivity) context).dismissLoadingDialog();
        }
        //取消关注返回
        if (event.getEventCode() == TvEventCode.Http_unfollowUser) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                String id = (String) event.getParamAtIndex(0);
                // Result 0 counts as success. The scan removes the first row whose profile id
                // matches and then refreshes the whole list; the break means a second row with the
                // same id would stay.
                if (normalResultModel.getResult() == 0 && id != null) {
                    for (int i = 0; i < list.size(); ++i) {
                        UserBean bean = list.get(i);
                        if (bean != null && bean.getProfile().getId().equals(id)) {
                            list.remove(i);
                            this.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorFollowersCount) {
            //获取关注者数量返回
            if (event.isSuccess()) {
                ActorFollowersCountModel model = (ActorFollowersCountModel) event.getReturnParamAtIndex(0);
                String id = (String) event.getParamAtIndex(0);
                if (model.getResult() == 0 && id != null) {
                    for (int i = 0; i < list.size(); ++i) {
                        UserBean bean = list.get(i);
                        if (bean != null && bean.getProfile().getId().equals(id)) {
                            // The count is cached only while the user is still listed, so a reply
                            // for someone unfollowed in the meantime is dropped.
                            anchorFollowersMap.put(id, model.getCount());
                            this.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            //查找还在派对中女主播返回
            NormalResultModel it = (NormalResultModel) event.getReturnParamAtIndex(0);
            // A join reply without a result model is ignored, though the loading dialog was
            // already dismissed above.
            if (it == null) return;
            if (it.getResult() == 0) {
                // On result 0 the floating window's message list is cleared before
                // VoicePartyActivity opens.
                VoicePartyFloatingWindow.getInstance().setMessageList(null);
                context.startActivity(new Intent(context, VoicePartyActivity.class));
            } else if (it.getResult() == 4) {
                // Result 4 is the password case: parameters 1 to 3 are read as id, password and
                // message, and a non-empty password shows the tip_party_wrong_password toast while
                // an empty one opens the password dialog.
                String id = (String) event.getParamAtIndex(1);
                String password = (String) event.getParamAtIndex(2);
                String msg = (String) event.getParamAtIndex(3);
                if (!TextUtils.isEmpty(password)) {
                    ToastUtil.show(context.getString(R.string.tip_party_wrong_password));
                } else {
                    InputPartyPasswordDialog dialog = new InputPartyPasswordDialog(context, null, id, msg);
                    // The cast requires the context to be an AppActivity, which supplies the
                    // fragment manager for the dialog.
                    dialog.show(((AppActivity) context).getSupportFragmentManager(), "inputPartyPassword");
                }
            }
        }
    }
}
