/*
 * Shows user search results, each row with avatar, nickname, gender checkbox, status text, a
 * relative verification time and a private-chat button. getRegistTimeStr turns the registration
 * stamp into a phrase by its age: minutes, hours, days, or a full date beyond 30 days. Tapping the
 * avatar opens ProfileHomeActivity or UserProfileActivity depending on permission, and tapping the
 * chat icon opens ChatMsgActivity with the profile's name, avatar and id.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ChatMsgActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;

import java.util.ArrayList;

public class SearchUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    //item类型
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    Context context;
    ArrayList<UserBean> list;

    AndroidEventManager manager;

    public SearchUserAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM_ONE) {

            //没有数据
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));

        } else {

            //普通数据
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_search, parent, false));

        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The placeholder row has a hint text and a button that are reset here, and no bean to
        // bind.
        if (list.size() == 0) {

            holder.setText(R.id.tv_hint, context.getString(R.string.label_nothing));
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);

            return;

        }

        final UserBean bean = list.get(position);

        String avatarUrl = bean.getProfile().getAvatar();
        ImageView ivAvatar = (ImageView) holder.getView(R.id.siv_avatar);
        Log.e("NewUserAdapter", "avatarUrl:" + avatarUrl);
        if (TextUtils.isEmpty(avatarUrl))
            ivAvatar.setImageResource(R.drawable.icon_nodata);
        else {
            GlideUtil.loadImage(ivAvatar, avatarUrl);
        }

        holder.setText(R.id.tv_username, bean.getProfile().getNickname());

        CheckBox cbSex = (CheckBox) holder.getView(R.id.cb_gender);
        // The checkbox is checked only when gender is 1; every other value leaves it unchecked.
        cbSex.setChecked(bean.getProfile().getGender() == 1);

        //不活跃，活跃，隐身
        TextView tvState = (TextView) holder.getView(R.id.tv_status);
        String userActiveStr = UserStatusUtils.getUserStringStatus(bean.getStatus());
        // An empty status string hides the view, so recycled rows do not keep stale text.
        tvState.setVisibility(TextUtils.isEmpty(userActiveStr) ? View.GONE : View.VISIBLE);
        tvState.setText(userActiveStr);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping your own avatar is ignored.
                if (Application.getApplication().getID().equals(bean.getProfile().getId())) {
                    return;
                }

                //权限为2的用户打开ProfileHomeActivity，其余打开UserProfileActivity
                Class c = bean.getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                Intent intent = new Intent(context, c);
                intent.putExtra("id", bean.getProfile().getId());
                context.startActivity(intent);

            }

        });

        // The thresholds in getRegistTimeStr treat the difference as seconds, so regist_date must
        // use the same unit as TimeUtils.getNowStamp().
        holder.setText(R.id.tv_regist_date, getRegistTimeStr(bean.getProfile().getRegist_date()));

        //进入聊天界面

        holder.getView(R.id.iv_private_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatMsgActivity.launch(context,
                        bean.getProfile().getNickname(),
                        bean.getProfile().getAvatar(),
                        bean.getProfile().getId());

            }
        });

    }

    /*注册时间描述*/
    private String getRegistTimeStr(long registStamp) {

        // Elapsed seconds since registration; a stamp in the future gives a negative value, which
        // falls into the first branch.
        long registTime = TimeUtils.getInstance().getNowStamp() - registStamp;

        if (registTime < 60) {

            return "刚刚认证";

        } else if (registTime < 60 * 60) {

            // Integer division truncates, e.g. 150 s gives "2分钟之前认证" and 119 s gives "1分钟".
            return registTime / 60 + "分钟之前认证";

        } else if (registTime < 60 * 60 * 24) {

            return registTime / 60 / 60 + "小时之前认证";

        } else if (registTime < 30 * 60 * 60 * 24) {

            // Example: 259200 s / 3600 / 24 = 3, giving "3天之前认证"; the branch covers anything under
            // 30 days.
            return registTime / 3600 / 24 + "天之前认证";

        } else {

            // From 30 days on, the absolute date of registration is shown instead of an age.
            return TimeUtils.getInstance().stampToDateStr(registStamp) + "认证";

        }

    }


    @Override
    public int getItemViewType(int position) {

        // TYPE_ITEM_ONE selects the no-data layout, TYPE_ITEM_TWO the normal search row.
        return (list.size() == 0 ? TYPE_ITEM_ONE : TYPE_ITEM_TWO);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
