/*
 * Fills a grid of nearby users, each cell showing an avatar, nickname, rounded distance and an
 * optional status label. When attached to a GridLayoutManager it installs a span lookup: a cell of
 * type TYPE_ITEM_TWO takes one span and any other type takes two. Tapping another user's avatar
 * opens one of two profile screens, chosen by that user's permission value. The adapter gets the
 * shared event manager but does not register with it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.NearbyUserBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.ArrayList;

public class NearbyUserAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    /**
     * TYPE_ITEM_ONE uses the no-data layout and is returned only when the list is empty;
     * TYPE_ITEM_TWO is a normal user cell.
     */
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    Context context;
    ArrayList<NearbyUserBean> list;
    AndroidEventManager manager;
    public NearbyUserAdapter(Context context, ArrayList<NearbyUserBean> list){
        this.context = context;
        this.list = list;
        manager  = AndroidEventManager.getInstance();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM_ONE){
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_nodata,parent, false);
            return new BaseViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_users_nearby,parent, false);
            return new BaseViewHolder(itemView);
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards against reading from an empty list, since the no-data layout has none of the user
        // views bound below.
        if(list.size() == 0) {
            return;
        }

        NearbyUserBean bean = list.get(position);


        String avatarUrl = bean.getProfile().getAvatar();
        ImageView avatar = (ImageView) holder.getView(R.id.item_user_avatar);
        Log.e("NearbyUser","avatarUrl:" + avatarUrl);
        // An empty or null avatar address falls back to the no-data drawable instead of going
        // through Glide.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageResource(R.drawable.icon_nodata);
        }
        else {
            GlideUtil.loadImage(avatar,avatarUrl);
        }

        holder.setText(R.id.tv_username,bean.getProfile().getNickname());
        MyLog.e("NearbyUserAdapter","distance:"+bean.getProfile().getDistance());
        // The distance is cut to an int before comparing. For example, 1.9 becomes 1 and shows
        // "<1km", 37.6 shows "37km", 1000.4 shows "1000km" and 1001 shows ">1000km".
        holder.setText(R.id.tv_location,(int)bean.getProfile().getDistance() <= 1? "<1km":(int)bean.getProfile().getDistance() <= 1000? (int)bean.getProfile().getDistance() +"km" : ">1000km");

        TextView state = (TextView) holder.getView(R.id.item_user_state);
        String status = UserStatusUtils.getUserStringStatus(bean.getStatus());
        // The label is hidden when the status maps to an empty string and shown otherwise.
        state.setVisibility(TextUtils.isEmpty(status)?View.GONE:View.VISIBLE);
        state.setText(status);

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping your own avatar does nothing.
                if(Application.getApplication().getID().equals(bean.getProfile().getId())){
                    return;
                }
                Class target = UserProfileActivity.class;
                // A permission of 2 opens ProfileHomeActivity; any other value opens
                // UserProfileActivity. Both get the user's id under "id".
                if(bean.getProfile().getPermission() == 2){
                    target = ProfileHomeActivity.class;
                }
                Intent intent = new Intent(context,target);
                intent.putExtra("id",bean.getProfile().getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only for a GridLayoutManager; other layout managers are left
        // unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A non-user cell spans two columns, so in a two-column grid it fills a whole
                    // row while user cells sit two to a row.
                    return getItemViewType(position)!= TYPE_ITEM_TWO ? 2 : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(list.size() ==0) return TYPE_ITEM_ONE;
        else return TYPE_ITEM_TWO;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {

    }
}
