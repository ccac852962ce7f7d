/*
 * Lists user profiles for staff management and marks each one as staff or not by matching its id
 * against a separate staff list. Each row shows an avatar, a nickname, a gender check and a level
 * badge tinted through LvColorUtils. Tapping the avatar opens one of two profile screens. The row
 * shows either an add or a remove button, depending on membership, and a click is handed to the
 * owning PartyStaffsManageFragment through onSetStaff or onRemoveStaff. Both lists are held by
 * reference, so the fragment changes them and notifies the adapter for rows to show new staff.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.fragment.PartyStaffsManageFragment;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class ManageStaffAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<SimpleProfileBean> list;
    private PartyStaffsManageFragment partyStaffsManageFragment;
    private Context context;
    private ArrayList<SimpleProfileBean> staffList;
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    public ManageStaffAdapter(ArrayList<SimpleProfileBean> list, ArrayList<SimpleProfileBean> staffList, PartyStaffsManageFragment partyStaffsManageFragment) {
        this.list = list;
        this.partyStaffsManageFragment = partyStaffsManageFragment;
        this.staffList = staffList;
        // The context is read from the fragment once, here, and is reused later for inflating,
        // strings, colours and starting activities.
        this.context = partyStaffsManageFragment.getContext();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type one is the no-data layout and type two is the user row; getItemViewType picks the
        // type by whether the list is empty.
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
        // Empty list: the holder holds the no-data layout, so only its hint text is set and its
        // extra button is hidden.
        if (list.size() == 0) {
            holder.setText(R.id.tv_hint, context.getString(R.string.label_nothing));
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
        } else {
            SimpleProfileBean bean = list.get(position);
            String avatarUrl = bean.getAvatar();
            ImageView siv_avatar = (ImageView) holder.getView(R.id.siv_avatar);
            Log.e("NewUserAdapter", "avatarUrl:" + avatarUrl);
            // An empty or null URL falls back to a local placeholder instead of loading.
            if (TextUtils.isEmpty(avatarUrl)) {
                siv_avatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadImage(siv_avatar, avatarUrl);
            }
            holder.setText(R.id.tv_username, bean.getNickname());

            CheckBox cb_gender = (CheckBox) holder.getView(R.id.cb_gender);
            // Checked only when gender equals 1. Setting it both ways on every bind also clears a
            // state left from a recycled row.
            cb_gender.setChecked(bean.getGender() == 1);
            holder.setText(R.id.tv_level, "Lv:" + bean.getLevel());
            // The badge background must be a GradientDrawable or the cast throws. Its colour
            // resource comes from the level through LvColorUtils and is resolved with getColor.
            GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.tv_level).getBackground();
            final int lvColor = LvColorUtils.getLvColor(bean.getLevel());
            drawable.setColor(context.getColor(lvColor));
            siv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不能点击自己
                    if (Application.getApplication().getID().equals(bean.getId())) {
                        return;
                    }
                    // After the early return for the current user's own id, permission 2 opens
                    // ProfileHomeActivity and any other value opens UserProfileActivity. Both get
                    // the user id as the extra "id".
                    Class<?> targetClass = UserProfileActivity.class;
                    if (bean.getPermission() == 2) {
                        targetClass = ProfileHomeActivity.class;
                    }
                    Intent intent = new Intent(context, targetClass);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
            // Membership is recomputed on every bind by scanning staffList, so it follows the
            // list's content at bind time.
            boolean inStaff = isStaff(bean.getId());
            final TextView tvAdd = (TextView) holder.getView(R.id.tv_add_staff);
            final TextView tvRemove = (TextView) holder.getView(R.id.tv_remove_staff);

            // Exactly one of the two buttons is visible in each row. Both visibilities and the
            // listener are set on every bind because recycled views keep the previous row's state.
            if (!inStaff) {
                tvAdd.setVisibility(View.VISIBLE);
                tvRemove.setVisibility(View.GONE);
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding oneself is stopped with a toast before the fragment is called.
                        if (bean.getId().equals(Application.getApplication().getID())) {
                            ToastUtil.show(R.string.err_staff_add_self);
                            return;
                        }

                        // The fragment reference is checked before each call, so a click does
                        // nothing when it is null.
                        if (partyStaffsManageFragment != null) {
                            partyStaffsManageFragment.onSetStaff(bean);
                        }
                    }
                });
            } else {
                tvAdd.setVisibility(View.GONE);
                tvRemove.setVisibility(View.VISIBLE);
                tvRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (partyStaffsManageFragment != null) {
                            partyStaffsManageFragment.onRemoveStaff(bean);
                        }
                    }
                });
            }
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

    /**
     * Returns false for an empty or null id without scanning. Otherwise it stops at the first
     * staff profile whose id equals the given id.
     */
    private boolean isStaff(String id) {
        boolean isStaff = false;
        if (!TextUtils.isEmpty(id)) {
            for (SimpleProfileBean profile : staffList) {
                if (profile.getId().equals(id)) {
                    isStaff = true;
                    break;
                }
            }
        }

        return isStaff;
    }
}
