/*
 * Shows a list of UserBean results. Each row is built from the bean's nested profile and has an
 * add-staff button that reports the tapped user to a listener set through setAddStaff. Rows show
 * an avatar, a nickname, a gender check and a level badge tinted by level. Tapping the avatar
 * opens a profile screen chosen by permission. Only the add button gets a listener here, and no
 * staff membership check is made. An empty list switches getItemViewType to the no-data layout.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class PartyAddStaffUsersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    ArrayList<UserBean> list;
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    /**
     * Optional callback. It stays null until setAddStaff is called, and add clicks are ignored
     * until then.
     */
    private AddStaff addStaff;

    public PartyAddStaffUsersAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type one is the no-data layout, chosen by getItemViewType only when the list is empty;
        // every other case gets the user row.
        if (viewType == TYPE_ITEM_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
            return new BaseViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_add_staff_user_info, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Empty list: only the hint text is set and the no-data layout's extra button is hidden.
        if (list.size() == 0) {
            holder.setText(R.id.tv_hint, context.getString(R.string.label_nothing));
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
        } else {
            final UserBean bean = list.get(position);
            // Every field shown in the row comes from the nested profile, not from the UserBean
            // itself.
            String avatarUrl = bean.getProfile().getAvatar();
            ImageView siv_avatar = (ImageView) holder.getView(R.id.siv_avatar);
            // An empty or null URL shows a local placeholder instead of starting a load.
            if (TextUtils.isEmpty(avatarUrl)) {
                siv_avatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadImage(siv_avatar, avatarUrl);
            }
            holder.setText(R.id.tv_username, bean.getProfile().getNickname());

            CheckBox cb_gender = (CheckBox) holder.getView(R.id.cb_gender);
            // Checked only when gender equals 1. Setting it on every bind resets state carried
            // over from a recycled row.
            cb_gender.setChecked(bean.getProfile().getGender() == 1);
            holder.setText(R.id.tv_level, "Lv:" + bean.getProfile().getLevel());
            // The badge background must be a GradientDrawable for this cast. Its colour resource
            // comes from the level through LvColorUtils.
            GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.tv_level).getBackground();
            final int lvColor = LvColorUtils.getLvColor(bean.getProfile().getLevel());
            drawable.setColor(context.getColor(lvColor));
            siv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不能点击自己
                    if (Application.getApplication().getID().equals(bean.getProfile().getId())) {
                        return;
                    }
                    Class<?> targetClass = UserProfileActivity.class;
                    // Self clicks have already returned. Permission 2 opens ProfileHomeActivity,
                    // and anything else opens UserProfileActivity with the profile id as "id".
                    if (bean.getProfile().getPermission() == 2) {
                        targetClass = ProfileHomeActivity.class;
                    }
                    Intent intent = new Intent(context, targetClass);
                    intent.putExtra("id", bean.getProfile().getId());
                    context.startActivity(intent);
                }
            });

            holder.getView(R.id.tv_add_staff).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding oneself shows a toast, and the listener is not called.
                    if (bean.getProfile().getId().equals(Application.getApplication().getID())) {
                        ToastUtil.show(R.string.err_staff_add_self);
                        return;
                    }
                    if (addStaff != null) {
                        addStaff.onAddStaff(bean);
                    }
                }
            });
        }

    }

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

    public void setAddStaff(AddStaff addStaff) {
        this.addStaff = addStaff;
    }

    /**
     * Implemented by the screen hosting this list to carry out the add. It receives the whole
     * UserBean, not only its profile.
     */
    public interface AddStaff {
        void onAddStaff(UserBean bean);
    }
}
