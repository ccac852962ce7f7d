/*
 * Shows the rewards still left in a blind box. Each row has the gift icon, the catalogue price in
 * a short form, and the remaining and total counts. A null or empty list becomes one "no data"
 * row, using the same checks in the view type, count and bind methods.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.BlindBoxRewardsModel;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.main.adapter.ItemType;

import java.util.ArrayList;

public class BlindBoxRewardsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<BlindBoxRewardsModel.BlindBoxRewardBean> list;

    public BlindBoxRewardsAdapter(Context context, ArrayList<BlindBoxRewardsModel.BlindBoxRewardBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            v = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        } else {
            // All real reward rows share one layout; only the empty case uses the placeholder
            // layout.
            v = LayoutInflater.from(context).inflate(R.layout.item_bb_remianing_gift, parent, false);
        }
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        BlindBoxRewardsModel.BlindBoxRewardBean bean = list.get(position);
        // The reward's gift key drives both the icon and the catalogue lookup below.
        GIftImageUtils.setGiftImg((ImageView) holder.getView(R.id.iv_gift_icon), bean.getReward().getGift());

        GiftModel.GiftsBean gift = GIftImageUtils.getGiftBeanBykey(bean.getReward().getGift());
        if (gift != null) {
            // Prices from 10000 up are shown in units of 万 with one decimal. For example, 9999
            // gives "x9999 " and 25000 gives 25000/10000f = 2.5, shown as "x2.5万 ".
            if (gift.getPrice() < 10000) {
                holder.setText(R.id.tv_gift_price, "x" + gift.getPrice() + " ");
            } else {
                holder.setText(R.id.tv_gift_price, String.format("x%.1f万 ", gift.getPrice() / 10000f));
            }
        }

        // Remaining count and total count go into separate fields; neither is checked against the
        // other here.
        holder.setText(R.id.tv_bb_remianing_count, bean.getCount() + "");
        holder.setText(R.id.tv_bb_total_count, bean.getTotal() + "");

    }

    @Override
    public int getItemViewType(int position) {
        return (list == null || list.size() == 0) ? ItemType.ITEM_TYPE_1.ordinal() : ItemType.ITEM_TYPE_2.ordinal();
    }

    @Override
    public int getItemCount() {
        // Returns one row for an empty or null list so the placeholder can appear.
        return (list == null || list.size() == 0) ? 1 : list.size();
    }
}
