/*
 * Shows a gift-sending ranking ordered by amount in a RecyclerView: list entries 0 to 2 share one
 * card at position 0, and each later entry gets its own row. getItemViewType marks only position 0
 * as the card type, onCreateViewHolder inflates the matching layout, and onBindViewHolder maps
 * positions back to list indices with a shift of two. Each row and each card slot shows nickname,
 * avatar, an online-status label and the formatted amount. Tapping an avatar opens a profile page
 * unless it belongs to the signed-in user. The list is kept by reference, so edits to it appear
 * only after the adapter is notified.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingAmountModel;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

/**
 * 礼物发送积分 数量排行Adapter
 */
public class GiftSendingRankingsAmountAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    // 数据集合
    private ArrayList<GiftSendingRankingAmountModel.RankingBean> list;
    /**
     * Inflates layouts, supplies the red colour and starts profile activities from avatar clicks,
     * so it must be able to call startActivity.
     */
    private Context context;


    /**
     * The stored list must not be null, because getItemCount calls size() on it immediately.
     */
    public GiftSendingRankingsAmountAdapter(ArrayList<GiftSendingRankingAmountModel.RankingBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card layout is chosen only for ITEM_TYPE_1's ordinal, which getItemViewType returns
        // for position 0 alone.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_sending_rankings_top_three, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_sending_rankings, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows start after the three entries on the card. Position p reads index p + 2 and shows
        // NO.(p + 3), so position 2 reads index 4 and shows NO.5.
        if (position >= 1) {
            final GiftSendingRankingAmountModel.RankingBean bean = list.get(position + 2);
            // A null entry returns early and leaves the recycled row's previous content.
            if (bean == null) {
                return;
            }
            holder.setText(R.id.tv_rank, "NO." + (position + 3));
            // 设置排行数量
            TextView tv_rank_interval = ((TextView) holder.getView(R.id.tv_rank_interval));
            // setTextColor colours the whole amount text red, with no span needed because the view
            // holds only the number.
            tv_rank_interval.setTextColor(context.getColor(R.color.red));
            // The amount is formatted by CommonUtil.GiftRandkingIntervalToString, the same
            // formatter used for interval values.
            tv_rank_interval.setText(CommonUtil.GiftRandkingIntervalToString(bean.getAmount()));
            // 设置内容
            if (bean.getUser() != null) {
                // If the user is null, the name, avatar, status and listener are not set, so the
                // recycled holder keeps its old values.
                holder.setText(R.id.tv_username, bean.getUser().getProfile().getNickname());
                SuperImageView superImageView = (SuperImageView) holder.getView(R.id.siv_avatar);
                // 绘制头像
                GlideUtil.loadImage(superImageView, bean.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);
                // 设置用户状态
                TextView userState = (TextView) holder.getView(R.id.item_user_state);
                String stringStatus = UserStatusUtils.getUserStringStatus(bean.getUser().getStatus());
                // An empty or null status hides the label with GONE, and any other text shows it.
                userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                userState.setText(stringStatus);
                // 头像点击进入
                superImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The self-check makes taps on the signed-in user's own avatar do nothing.
                        if (Application.getApplication().getID().equals(bean.getUser().getProfile().getId())) {
                            return;
                        }
                        // 启动对应页面
                        Class clzz = bean.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                        // Permission value 2 selects ProfileHomeActivity and any other value
                        // UserProfileActivity, and the profile ID goes in the "id" extra.
                        Intent intent = new Intent(context, clzz);
                        intent.putExtra("id", bean.getUser().getProfile().getId());
                        context.startActivity(intent);
                    }
                });
            }
        }
        // 绑定Top3
        else if (position == 0) {
            // 第一位
            if (list.size() >= 1) {
                // Each slot is bound or hidden separately by list size. A list of 1 fills slot one
                // and hides slots two and three.
                holder.getView(R.id.guard_one).setVisibility(View.VISIBLE);
                // 获取排行的第一个 人的 排行对象
                final GiftSendingRankingAmountModel.RankingBean beanOne = list.get(0);
                // 设置排行数量
                String rank_interval = CommonUtil.GiftRandkingIntervalToString(beanOne.getAmount());
                // The amount is bound before the user null check, so it is set even when the user
                // is null.
                holder.setText(R.id.tv_interval_one, rank_interval);
                // 设置用户信息
                if (beanOne.getUser() != null) {
                    holder.setText(R.id.tv_name_one, beanOne.getUser().getProfile().getNickname());
                    SuperImageView superImageView = (SuperImageView) holder.getView(R.id.item_avatar_one);
                    // 绘制头像
                    GlideUtil.loadImage(superImageView, beanOne.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);
                    // 设置用户状态
                    TextView userState = (TextView) holder.getView(R.id.item_user_state_one);
                    String stringStatus = UserStatusUtils.getUserStringStatus(beanOne.getUser().getStatus());
                    userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                    userState.setText(stringStatus);
                    // 头像点击进入
                    superImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // beanOne is captured when bound, and each rebind installs a fresh
                            // listener, so a tap uses the entry shown most recently.
                            if (Application.getApplication().getID().equals(beanOne.getUser().getProfile().getId())) {
                                return;
                            }
                            // 启动对应页面
                            Class clzz = beanOne.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, clzz);
                            intent.putExtra("id", beanOne.getUser().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // INVISIBLE keeps the slot's space in the card, and it becomes VISIBLE again when
                // a later bind finds enough entries.
                holder.getView(R.id.guard_one).setVisibility(View.INVISIBLE);
            }
            // 第二位
            if (list.size() >= 2) {
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                // 获取排行的第二个 人的 排行对象
                final GiftSendingRankingAmountModel.RankingBean beanTwo = list.get(1);
                // 设置排行数量
                String rank_interval = CommonUtil.GiftRandkingIntervalToString(beanTwo.getAmount());
                // The second slot repeats the first slot's steps using index 1 and the "two" view
                // IDs.
                holder.setText(R.id.tv_interval_two, rank_interval);
                // 设置用户信息
                if (beanTwo.getUser() != null) {
                    holder.setText(R.id.tv_name_two, beanTwo.getUser().getProfile().getNickname());
                    SuperImageView superImageView = (SuperImageView) holder.getView(R.id.item_avatar_two);
                    // 绘制头像
                    GlideUtil.loadImage(superImageView, beanTwo.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);
                    // 设置用户状态
                    TextView userState = (TextView) holder.getView(R.id.item_user_state_two);
                    String stringStatus = UserStatusUtils.getUserStringStatus(beanTwo.getUser().getStatus());
                    userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                    userState.setText(stringStatus);
                    // 头像点击进入
                    superImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Application.getApplication().getID().equals(beanTwo.getUser().getProfile().getId())) {
                                return;
                            }
                            // 启动对应页面
                            Class clzz = beanTwo.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, clzz);
                            intent.putExtra("id", beanTwo.getUser().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Only the second slot's container is hidden here, and the first slot stays as
                // bound above.
                holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
            }
            // 第三位
            if (list.size() >= 3) {
                holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                // 获取排行的第三个 人的 排行对象
                final GiftSendingRankingAmountModel.RankingBean beanThree = list.get(2);
                // 设置排行数量
                String rank_interval = CommonUtil.GiftRandkingIntervalToString(beanThree.getAmount());
                // The third slot reads index 2 and shows its amount as plain text, without the red
                // colour used on rows.
                holder.setText(R.id.tv_interval_three, rank_interval);
                // 设置用户信息
                if (beanThree.getUser() != null) {
                    holder.setText(R.id.tv_name_three, beanThree.getUser().getProfile().getNickname());
                    SuperImageView superImageView = (SuperImageView) holder.getView(R.id.item_avatar_three);
                    // 绘制头像
                    GlideUtil.loadImage(superImageView, beanThree.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);
                    // 设置用户状态
                    TextView userState = (TextView) holder.getView(R.id.item_user_state_three);
                    String stringStatus = UserStatusUtils.getUserStringStatus(beanThree.getUser().getStatus());
                    userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                    userState.setText(stringStatus);
                    // 头像点击进入
                    superImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Application.getApplication().getID().equals(beanThree.getUser().getProfile().getId())) {
                                return;
                            }
                            // 启动对应页面
                            Class clzz = beanThree.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, clzz);
                            intent.putExtra("id", beanThree.getUser().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // A list of fewer than three entries reaches here, leaving the third slot empty
                // but still taking space.
                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the card.
        if (list.size() == 0) {// 没有任何item
            return 0;
        } else if (list.size() < 4) {// 只显示top3
            // Sizes 1 to 3 need this branch because size - 2 would give -1 or 0 for sizes 1 and 2
            // and drop the card.
            return 1;
        }
        // top3 合为一项，其余每人一项
        return list.size() - 2;
    }

    /**
     * Position 0 is the only card position. This must match the count in getItemCount: a list of 6
     * gives 4 items, the card plus rows for indices 3 to 5.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
