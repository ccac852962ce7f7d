/*
 * Shows users as rows for picking a new staff member, with a single placeholder row when the list
 * is empty. getItemCount, getItemViewType and onBindViewHolder all test list.size() == 0, so the
 * no-data layout and the empty bind path always line up. Tapping an avatar opens a profile screen
 * chosen by the user's permission. Tapping the add control for a user with permission 2 who is not
 * the current user returns that user under "new_staff" with RESULT_OK and finishes the hosting
 * activity.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class AddStaffUsersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View types: ONE is the empty-list placeholder and TWO is a user row.
     */
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    Context context;
    ArrayList<UserBean> list;

    public AddStaffUsersAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        // The list is stored by reference, so the adapter reflects whatever the caller's list
        // holds at bind time.
        this.list = list;

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM_ONE) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
            return new BaseViewHolder(v);
        }

        View v = LayoutInflater.from(context).inflate(R.layout.item_add_staff_user_info, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Only reached with position 0 when the list is empty, where the holder was built from
        // item_nodata; the extra button in that layout is hidden.
        if (list.size() == 0) {
            holder.setText(R.id.tv_hint, context.getString(R.string.label_nothing));
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
            return;
        }
        UserBean bean = list.get(position);

        String avatarUrl = bean.getProfile().getAvatar();
        ImageView imageView = (ImageView) holder.getView(R.id.siv_avatar);
        Log.e("NewUserAdapter", "avatarUrl:" + avatarUrl);
        // Both null and empty avatar URLs fall back to the local no-data icon instead of a network
        // load.
        if (TextUtils.isEmpty(avatarUrl)) {
            imageView.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadImage(imageView, avatarUrl);
        }

        holder.setText(R.id.tv_username, bean.getProfile().getNickname());

        CheckBox cbGender = (CheckBox) holder.getView(R.id.cb_gender);
        // Only gender value 1 checks the box; every other value leaves it unchecked.
        cbGender.setChecked(bean.getProfile().getGender() == 1);

        holder.setText(R.id.tv_level, "Lv:" + bean.getProfile().getLevel());
        // The tv_level background must be a GradientDrawable; its fill is recolored on each bind
        // from the user's level, so recycled rows never keep a previous user's color.
        GradientDrawable go =
                (GradientDrawable) holder.getView(R.id.tv_level).getBackground();
        go.setColor(context.getColor(LvColorUtils.getLvColor(bean.getProfile().getLevel())));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping your own avatar does nothing; otherwise permission 2 opens
                // ProfileHomeActivity and any other value opens UserProfileActivity, passing the
                // id under "id".
                if (Application.getApplication().getID().equals(bean.getProfile().getId())) {
                    return;
                }

                Class<?> newActivity;
                if (bean.getProfile().getPermission() == 2) {
                    newActivity = ProfileHomeActivity.class;
                } else {
                    newActivity = UserProfileActivity.class;
                }
                Intent intent = new Intent(context, newActivity);
                intent.putExtra("id", bean.getProfile().getId());
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_add_staff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejections are checked in order: a user without permission 2 is refused first,
                // then the current user, each with its own toast.
                if (bean.getProfile().getPermission() != 2) {
                    ToastUtil.show(R.string.err_add_staff_not_anchor);
                    return;
                }
                if (bean.getProfile().getId().equals(Application.getApplication().getID())) {
                    ToastUtil.show(R.string.err_staff_add_self);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("new_staff", bean);
                // The picked user goes back only when the context is an AppActivity; any other
                // context makes the tap a no-op after the checks.
                if (context instanceof AppActivity) {
                    ((AppActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((AppActivity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the placeholder type for an empty list is what makes onCreateViewHolder
        // inflate item_nodata.
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        }
        return TYPE_ITEM_TWO;
    }

    /**
     * An empty list and a one-user list both report one row; the view type tells them apart.
     */
    @Override
    public int getItemCount() {
        // one placeholder row when the list is empty
        return list.size() == 0 ? 1 : list.size();
    }
}
