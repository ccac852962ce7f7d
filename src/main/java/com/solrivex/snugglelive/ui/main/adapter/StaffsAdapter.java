/*
 * Lists the staff picked for a voice party, with an add tile after the last staff entry, and lets
 * each entry be removed in place. The adapter keeps the caller's list by reference, so removals
 * here change that same list. The add tile opens AddPartyStaffActivity for a result, but only when
 * hosted by OpenVoicePartyActivity, which then receives the result under REQ_SELECT_STAFF. The
 * visible rows are capped at five, which also decides whether the add tile appears.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.AddPartyStaffActivity;
import com.solrivex.snugglelive.ui.main.activity.OpenVoicePartyActivity;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.ArrayList;

public class StaffsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    ArrayList<SimpleProfileBean> staffs;
    Context context;

    public StaffsAdapter(ArrayList<SimpleProfileBean> staffs, Context context) {
        this.staffs = staffs;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The enum ordinal is the view type, so ITEM_TYPE_1 (the add tile) and ITEM_TYPE_2 (a
        // staff row) must stay in this order for the values to agree with getItemViewType.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staff_add, parent, false));
        }else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staff_info, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == ItemType.ITEM_TYPE_1.ordinal()) {
            holder.getView(R.id.iv_staff_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only OpenVoicePartyActivity starts the picker; its result comes back to that
                    // activity under REQ_SELECT_STAFF.
                    if (context instanceof OpenVoicePartyActivity) {
                        ((OpenVoicePartyActivity) context).startActivityForResult(new Intent(context, AddPartyStaffActivity.class), OpenVoicePartyActivity.REQ_SELECT_STAFF);
                    }
                }
            });
        }else {
            // Staff rows occupy positions 0 to size-1, so the position is used directly as the
            // list index.
            SimpleProfileBean staffInfo = staffs.get(position);
            ImageView ifv_avatar = holder.getView(R.id.ifv_avatar);
            GlideUtil.loadNormalAvatar(ifv_avatar, staffInfo.getAvatar());
            holder.setText(R.id.tv_staff_nickname, staffInfo.getNickname());
            holder.getView(R.id.btn_remove_staff).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by object, not by the captured position, so the right entry goes
                    // even if rows shifted since binding; a full refresh then rebinds every row
                    // and moves the add tile.
                    staffs.remove(staffInfo);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 它的作用是在RecyclerView调用onCreateViewHolder()方法时，指定创建这个UI界面。
     * 什么意思呢？其实就是你的RecyclerView可能会有几种不同的Item样式，需要你通过调用这个方法来告知它。
     *
     * 当你的RecyclerView只需要一种样式的Item时，不需要重写这个方法。
     * 但是当你的RecyclerView中的Item有若干种不同的类型时，
     * 那么你需要分别以他们在Adapter中的position（位置）为依据，判断他们所属的类型。
     * 最后通过onCreateViewHolder()创建响应的ViewHolder。
     */
    @Override
    public int getItemViewType(int position) {
        // The add tile is the row just past the last staff entry, e.g. with 2 staff it is position
        // 2.
        if (staffs.size() == position) {
            return ItemType.ITEM_TYPE_1.ordinal();
        }
        return ItemType.ITEM_TYPE_2.ordinal();
    }

    @Override
    public int getItemCount() {
        // With 4 staff there are 5 rows and the add tile is last; with 5 or more staff only the
        // first 5 staff rows show and position staffs.size() is never reached, so no add tile
        // appears.
        return Math.min(staffs.size() + 1, 5);
    }
}
