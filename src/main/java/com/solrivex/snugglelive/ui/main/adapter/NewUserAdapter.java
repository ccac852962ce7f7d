/*
 * Shows a list of users with avatar, nickname, status badge and how long ago each was certified,
 * or a single placeholder row when the list is empty. getItemCount reports one row for an empty
 * list, getItemViewType then picks the placeholder layout, and onBindViewHolder fills that row
 * with a "nothing" hint and hides its button. For a non-empty list every row is a user row bound
 * from the same position in the list. Tapping an avatar opens one of two profile screens with the
 * user's id. The list is the caller's own reference, so the caller must notify the adapter after
 * changing it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;

import java.util.ArrayList;

public class NewUserAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    Context   context;
    /**
     * The caller's list, held by reference; its size alone decides between placeholder mode and
     * user rows.
     */
    ArrayList<UserBean>   list;
    /**
     * View type for the single placeholder row, used only while the list is empty.
     */
    public static final int TYPE_ITEM_ONE = 1;
    AndroidEventManager manager;
    /**
     * View type for a normal user row.
     */
    public static final int TYPE_ITEM_TWO = 2;

    public NewUserAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_users_new, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields exactly one placeholder row at position 0; otherwise every position
        // is a user row.
        if (list.size()==0){
            return TYPE_ITEM_ONE;
        }
        return TYPE_ITEM_TWO;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds the placeholder row, and the early return keeps list.get(0) from running on an
        // empty list, where it would throw.
        if(list.size()==0){
            holder.setText(R.id.tv_hint, context.getString(R.string.label_nothing));
            View btnOtherlive = holder.getView(R.id.btn_otherLive);
            btnOtherlive.setVisibility(View.GONE);
            return;
        }
        UserBean bean=list.get(position);
        //显示头像图片/
        String avatarUrl=bean.getProfile().getAvatar();
        ImageView iv_user_avatar=holder .getView(R.id.item_user_avatar);
        Log.e("NewUserAdapter","avatarUrl:"+avatarUrl);
        // TextUtils.isEmpty is true for null as well as "", so both fall back to the local
        // drawable instead of a Glide load.
        if(TextUtils.isEmpty(avatarUrl)){
            iv_user_avatar.setImageResource(R.drawable.icon_nodata);
        }else{
            GlideUtil.loadImage(iv_user_avatar,avatarUrl);
        }
        //昵称/
        holder.setText(R.id.tv_username,bean.getProfile().getNickname());
        TextView tv_user_state=holder.<TextView>getView(R.id.item_user_state);
        // 顶部标识 /
        String strUserStatus = UserStatusUtils.getUserStringStatus(bean.getStatus());
        // A status with no text hides the badge rather than showing an empty label; recycled rows
        // are reset either way.
        tv_user_state.setVisibility(TextUtils.isEmpty(strUserStatus) ? View.GONE : View.VISIBLE);
        tv_user_state.setText(strUserStatus);

        // The listener is rebuilt on every bind so a recycled view captures the bean for its
        // current position.
        iv_user_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing: the profile id is compared with the id
                // returned by Application.getID().
                if (Application.getApplication().getID().equals(bean.getProfile().getId())){
                    return;
                }
                Class cls = UserProfileActivity.class;

                // Permission 2 routes to ProfileHomeActivity; any other value keeps
                // UserProfileActivity. Both receive the id under the "id" extra.
                if (bean.getProfile().getPermission()==2) {
                    cls = ProfileHomeActivity.class;
                }

                Intent intent = new Intent(context, cls);
                intent.putExtra("id", bean.getProfile().getId());
                context.startActivity(intent);
            }
        });

        //处理注册时间/
        holder.setText(R.id.tv_regist_date, getRegistTimeStr(bean.getProfile().getRegist_date()));
    }

    /**
     * Turns the gap between now and regist_date into a relative label; the thresholds treat both
     * as seconds. A gap of 7300 gives 7300 / 60 / 60 = 2 hours, and 200000 gives 200000 / 3600 /
     * 24 = 2 days. A negative gap, meaning a date in the future, falls into the first branch.
     */
    private String getRegistTimeStr(long regist_date) {
        long timeGap = TimeUtils.getInstance().getNowStamp() - regist_date;
        if (timeGap < 60) {
            return "刚刚认证";
        } else if (timeGap < 3600) {//60 分钟
            return timeGap / 60 + "分钟之前认证";
        } else if (timeGap < 86400) {//24 小时
            return timeGap / 60 / 60 + "小时之前认证";
        } else if (timeGap < 2592000) {
            return timeGap / 3600 / 24 + "天之前认证";
        }
        return TimeUtils.getInstance().stampToDateStr(regist_date) + "认证";
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder has a slot to appear in.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {

    }


}
