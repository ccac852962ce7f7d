/*
 * Lists the gifts won in a blind box purchase, each with its icon, name, unit price and count. A
 * null or empty list is shown as a single "no data" row. getItemViewType and getItemCount both
 * check for this, and onBindViewHolder skips binding for that row.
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
import com.solrivex.snugglelive.bean.resp.BlindBoxPurchaseModel;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.main.adapter.ItemType;

import java.util.ArrayList;

public class BlindBoxPurchaseResultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    ArrayList<BlindBoxPurchaseModel.RewardBean.GiftRewardBean> list;

    public BlindBoxPurchaseResultAdapter(Context context, ArrayList<BlindBoxPurchaseModel.RewardBean.GiftRewardBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // ITEM_TYPE_1 is only returned for the empty case, so the placeholder layout is used just
        // for the single empty row.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            v = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_bb_result_gift, parent, false);
        }
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // The placeholder row has no gift views, so binding stops here when there is nothing to
        // show.
        if (list == null || list.size() == 0) {
            return;
        }
        BlindBoxPurchaseModel.RewardBean.GiftRewardBean data = list.get(position);

        GIftImageUtils.setGiftImg((ImageView) holder.getView(R.id.iv_gift_icon), data.getKey());

        // Name and price come from the local gift catalogue by key. When no entry matches, these
        // two fields are left with whatever text the holder already had.
        GiftModel.GiftsBean gift = GIftImageUtils.getGiftBeanBykey(data.getKey());
        if (gift != null) {
            holder.setText(R.id.tv_gift_price, "x" + gift.getPrice() + " ");
            holder.setText(R.id.tv_gift_name, gift.getName());
        }
        // Formats the won count, e.g. 3 becomes "x3 ".
        holder.setText(R.id.tv_gift_count, String.format("x%d ", data.getCount()));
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
