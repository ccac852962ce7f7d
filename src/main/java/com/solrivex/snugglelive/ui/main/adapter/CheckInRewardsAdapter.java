/*
 * Shows one check-in reward as a list of rows: one row per gift in the reward bean, then a single
 * money row when the balance is positive. getItemCount and getItemViewType both work out the row
 * order from the same bean. The type passed at construction only decides whether the normal or
 * grand form of each row layout is inflated.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.CheckInRewardBean;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;

public class CheckInRewardsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    private CheckInRewardBean rewardBean;
    int type; //类型（1：签到奖励；2：大奖奖励）
    /**
     * Any type value other than REWARD_TYPE_CHECK_IN falls to the grand layouts in
     * onCreateViewHolder, so REWARD_TYPE_GRAND is never compared directly.
     */
    public static final int REWARD_TYPE_CHECK_IN = 1;
    public static final int REWARD_TYPE_GRAND = 2;

    public CheckInRewardsAdapter(Context context, CheckInRewardBean rewardBean, int type) {
        this.context = context;
        this.rewardBean = rewardBean;
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            if (type == REWARD_TYPE_CHECK_IN) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_in_reward_gift, parent, false));
            } else {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_in_reward_grand_gift, parent, false));
            }
        } else {
            if (type == REWARD_TYPE_CHECK_IN) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_in_reward_money, parent, false));
            } else {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_in_reward_grand_money, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            if (getItemCount() == 0) {
                return;
            }
            // Gift rows come first, so a gift position indexes the gift list directly; with three
            // gifts and a balance of 50, positions 0 to 2 show gifts and position 3 shows "50".
            if (getItemViewType(position) == ItemType.ITEM_TYPE_1.ordinal()) {
                GIftImageUtils.setGiftImg(holder.getView(R.id.iv_reward_gift), rewardBean.getGifts().get(position).getKey());

                holder.setText(R.id.tv_reward_gift_count, "x" + rewardBean.getGifts().get(position).getCount());
            } else {
                holder.setText(R.id.tv_reward_money, "" + rewardBean.getBalance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null bean or a null gift list makes every position the money type.
        if (rewardBean != null) {
            if (rewardBean.getGifts() != null && position < rewardBean.getGifts().size()) {
                return ItemType.ITEM_TYPE_1.ordinal();
            }
        }
        return ItemType.ITEM_TYPE_2.ordinal();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (rewardBean != null) {
            if (rewardBean.getGifts() != null) {
                count += rewardBean.getGifts().size();
            }
            // A zero or negative balance adds no money row, and a null bean gives an empty list.
            if (rewardBean.getBalance() > 0) {
                count += 1;
            }
        }
        return count;
    }
}
