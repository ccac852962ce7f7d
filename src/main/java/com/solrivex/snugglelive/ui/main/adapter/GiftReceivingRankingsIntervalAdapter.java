/*
 * Shows a gift-receiving ranking in a RecyclerView: the first three list entries share one card at
 * position 0, and each later entry gets its own row. getItemCount and getItemViewType set that
 * shape, onCreateViewHolder picks the card or row layout by view type, and onBindViewHolder maps
 * each adapter position back to a list index. Rows and slots show nickname, avatar and an
 * online-status label, and rows and the second and third slots also show the formatted ranking
 * interval. Tapping an avatar opens a profile page for anyone but the signed-in user. The list is
 * stored as passed, not copied, so changes to it appear only after the adapter is notified and
 * rebinds.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingIntervalModel;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

/**
 * 礼物收到积分 区间排行Adapter
 */
public class GiftReceivingRankingsIntervalAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    // 数据集合
    private ArrayList<GiftReceivingRankingIntervalModel.RankingBean> list;
    /**
     * Used to inflate layouts, read strings and colours, and start profile activities from click
     * listeners, so it has to be a context that can call startActivity.
     */
    private Context context;

    /**
     * The list must not be null, because getItemCount calls size() on it before anything is bound.
     */
    public GiftReceivingRankingsIntervalAdapter(ArrayList<GiftReceivingRankingIntervalModel.RankingBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 gets ITEM_TYPE_1 from getItemViewType, so the top-three card is inflated
        // once and every other holder uses the single-row layout.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_receiving_rankings_top_three, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_receiving_rankings, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows skip the three entries the card already shows. Position p reads list index p + 2
        // and is labelled NO.(p + 3), so position 1 reads index 3 and shows NO.4.
        if (position >= 1) {
            final GiftReceivingRankingIntervalModel.RankingBean bean = list.get(position + 2);
            // A null entry returns early, so the recycled row keeps whatever it last displayed.
            if (bean == null) {
                return;
            }
            holder.setText(R.id.tv_rank, "NO." + (position + 3));
            // 设置排行区间
            int rank_color_im = context.getString(R.string.gift_ranking_interval, "").length();
            // The line above measures the template filled with an empty argument. When the
            // placeholder ends the template, that length is where the inserted interval begins: a
            // 6-character prefix plus a 3-character interval gives 9 characters, coloured from 6
            // to 9.
            String rank_interval = context.getString(R.string.gift_ranking_interval, CommonUtil.GiftRandkingIntervalToString(bean.getInterval()));
            SpannableStringBuilder rank_interval_style = new SpannableStringBuilder(rank_interval);
            ForegroundColorSpan foregroundColorSpan_rank_color = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the red from extending to text later inserted at
            // either edge of the range.
            rank_interval_style.setSpan(foregroundColorSpan_rank_color, rank_color_im, rank_interval_style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_rank_interval)).setText(rank_interval_style);
            // 设置内容
            if (bean.getActor() != null) {
                // With a null actor, the name, avatar, status and click listener are not set, so
                // they keep the recycled holder's earlier values.
                holder.setText(R.id.tv_username, bean.getActor().getProfile().getNickname());
                SuperImageView superImageView = (SuperImageView) holder.getView(R.id.siv_avatar);
                // 绘制头像
                GlideUtil.loadImage(superImageView, bean.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                // 设置用户状态
                TextView userState = (TextView) holder.getView(R.id.item_user_state);
                String stringStatus = UserStatusUtils.getUserStringStatus(bean.getActor().getStatus());
                // TextUtils.isEmpty treats null and "" alike. Either one hides the label with GONE
                // so it takes no space; any other text makes it visible.
                userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                userState.setText(stringStatus);
                // 头像点击进入
                superImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping one's own avatar does nothing: the signed-in user's ID is
                        // compared with the profile ID, and the handler returns on a match.
                        if (Application.getApplication().getID().equals(bean.getActor().getProfile().getId())) {
                            return;
                        }
                        // 启动对应页面
                        Class clzz = bean.getActor().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                        // A permission value of 2 opens ProfileHomeActivity and any other value
                        // opens UserProfileActivity. Both receive the profile ID under the "id"
                        // extra.
                        Intent intent = new Intent(context, clzz);
                        intent.putExtra("id", bean.getActor().getProfile().getId());
                        context.startActivity(intent);
                    }
                });
            }
        }
        // 绑定Top3
        else if (position == 0) {
            // 第一位
            if (list.size() >= 1) {
                // Each of the three slots is shown or hidden from the list size alone. For
                // example, a list of 2 fills slots one and two and hides slot three.
                holder.getView(R.id.guard_one).setVisibility(View.VISIBLE);
                // 获取排行的第一个 人的 排行对象
                final GiftReceivingRankingIntervalModel.RankingBean beanOne = list.get(0);
                // The first slot binds name, avatar and status only. Interval text is set for the
                // second and third slots.
                if (beanOne.getActor() != null) {
                    holder.setText(R.id.tv_name_one, beanOne.getActor().getProfile().getNickname());
                    SuperImageView superImageView = (SuperImageView) holder.getView(R.id.item_avatar_one);
                    // 绘制头像
                    GlideUtil.loadImage(superImageView, beanOne.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                    // 设置用户状态
                    TextView userState = (TextView) holder.getView(R.id.item_user_state_one);
                    String stringStatus = UserStatusUtils.getUserStringStatus(beanOne.getActor().getStatus());
                    userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                    userState.setText(stringStatus);
                    // 头像点击进入
                    superImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures beanOne at bind time, and each rebind sets a
                            // new listener, so a tap always uses the entry from the latest bind.
                            if (Application.getApplication().getID().equals(beanOne.getActor().getProfile().getId())) {
                                return;
                            }
                            // 启动对应页面
                            Class clzz = beanOne.getActor().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, clzz);
                            intent.putExtra("id", beanOne.getActor().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Hidden slots are made VISIBLE again when the card is rebound after the list
                // grows.
                holder.getView(R.id.guard_one).setVisibility(View.INVISIBLE);
            }
            // 第二位
            if (list.size() >= 2) {
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                // 获取排行的第二个 人的 排行对象
                final GiftReceivingRankingIntervalModel.RankingBean beanTwo = list.get(1);
                // 设置排行区间
                String rank_interval = context.getString(R.string.gift_ranking_interval, CommonUtil.GiftRandkingIntervalToString(beanTwo.getInterval()));
                // The slot interval is plain text with no red span, unlike the rows below the
                // card.
                holder.setText(R.id.tv_interval_two, rank_interval);
                if (beanTwo.getActor() != null) {
                    // 设置内容
                    holder.setText(R.id.tv_name_two, beanTwo.getActor().getProfile().getNickname());
                    SuperImageView superImageView = (SuperImageView) holder.getView(R.id.item_avatar_two);
                    // 绘制头像
                    GlideUtil.loadImage(superImageView, beanTwo.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                    // 设置用户状态
                    TextView userState = (TextView) holder.getView(R.id.item_user_state_two);
                    String stringStatus = UserStatusUtils.getUserStringStatus(beanTwo.getActor().getStatus());
                    userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                    userState.setText(stringStatus);
                    // 头像点击进入
                    superImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Application.getApplication().getID().equals(beanTwo.getActor().getProfile().getId())) {
                                return;
                            }
                            // 启动对应页面
                            Class clzz = beanTwo.getActor().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, clzz);
                            intent.putExtra("id", beanTwo.getActor().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the card layout.
                holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
            }
            // 第三位
            if (list.size() >= 3) {
                holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                // 获取排行的第三个 人的 排行对象
                final GiftReceivingRankingIntervalModel.RankingBean beanThree = list.get(2);
                // 设置排行区间
                String rank_interval = context.getString(R.string.gift_ranking_interval, CommonUtil.GiftRandkingIntervalToString(beanThree.getInterval()));
                // The third slot follows the same steps as the second, using list index 2 and the
                // "three" view IDs.
                holder.setText(R.id.tv_interval_three, rank_interval);
                if (beanThree.getActor() != null) {
                    // 设置内容
                    holder.setText(R.id.tv_name_three, beanThree.getActor().getProfile().getNickname());
                    SuperImageView superImageView = (SuperImageView) holder.getView(R.id.item_avatar_three);
                    // 绘制头像
                    GlideUtil.loadImage(superImageView, beanThree.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                    // 设置用户状态
                    TextView userState = (TextView) holder.getView(R.id.item_user_state_three);
                    String stringStatus = UserStatusUtils.getUserStringStatus(beanThree.getActor().getStatus());
                    userState.setVisibility(TextUtils.isEmpty(stringStatus) ? View.GONE : View.VISIBLE);
                    userState.setText(stringStatus);
                    // 头像点击进入
                    superImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Application.getApplication().getID().equals(beanThree.getActor().getProfile().getId())) {
                                return;
                            }
                            // 启动对应页面
                            Class clzz = beanThree.getActor().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, clzz);
                            intent.putExtra("id", beanThree.getActor().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // A list of fewer than three entries reaches here, leaving the third slot blank
                // but still taking its space.
                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no entries, nothing is shown, not even an empty card.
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
     * This must agree with the index shift in onBindViewHolder and the count in getItemCount. For
     * a list of 10, positions 0 to 7 cover the card plus rows for indices 3 to 9.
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
