/*
 * Lays out a gift-receiving ranking as one header row holding the first three entries, plus one
 * row per later entry. Position 0 binds list entries 0 to 2 into three fixed slots and hides any
 * slot that has no entry. Each later position p binds entry p+2, so row 1 shows the fourth entry
 * as "NO.4". Tapping an avatar opens a profile screen for that entry's user, chosen by the
 * profile's permission, unless it is the current user. getItemCount and onBindViewHolder must keep
 * the same mapping between positions and list indexes.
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
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingsAmountModel;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class GiftReceivingRankingsAmountAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The caller's list is stored as given, so later changes to it show only after the adapter is
     * notified.
     */
    private ArrayList<GiftReceivingRankingsAmountModel.RankingBean> list;
    private Context context;

    public GiftReceivingRankingsAmountAdapter(ArrayList<GiftReceivingRankingsAmountModel.RankingBean> list,
                                              Context ctx) {
        this.list = list;
        context = ctx;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_receiving_rankings_top_three, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_receiving_rankings, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Rows after the header are offset by two because the header covers three entries; with
        // six entries, positions 1, 2 and 3 map to indexes 3, 4 and 5.
        if (position >= 1) {
            final GiftReceivingRankingsAmountModel.RankingBean bean = list.get(position + 2);
            if (bean == null) return;

            // The rank shown is the list index position+2 plus one, making it one-based.
            holder.setText(R.id.tv_rank, "NO." + (position + 3));
            TextView tvRankInterval = holder.getView(R.id.tv_rank_interval);
            // The amount label is coloured red on every bind, not only when the row is inflated.
            tvRankInterval.setTextColor(context.getColor(R.color.red));
            tvRankInterval.setText(CommonUtil.GiftRandkingIntervalToString(bean.getAmount()));

            // With no actor, only the rank and amount are set for this row.
            if (bean.getActor() == null) return;

            holder.setText(R.id.tv_username, bean.getActor().getProfile().getNickname());
            SuperImageView siv = holder.getView(R.id.siv_avatar);
            GlideUtil.loadImage(siv, bean.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
            TextView itemUserState = holder.getView(R.id.item_user_state);
            String userState = UserStatusUtils.getUserStringStatus(bean.getActor().getStatus());
            // An empty status string hides the status label instead of leaving a blank line.
            itemUserState.setVisibility(!TextUtils.isEmpty(userState) ? View.VISIBLE : View.GONE);
            itemUserState.setText(userState);
            siv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping one's own avatar does nothing; the current user's ID is compared
                    // with the entry's profile ID.
                    if (Application.getApplication().getID().equals(bean.getActor().getProfile().getId())) {
                        return;
                    }
                    // Permission 2 opens ProfileHomeActivity and any other value opens
                    // UserProfileActivity, and both receive the profile ID under the "id" extra.
                    Class<?> activityClass = bean.getActor().getProfile().getPermission() == 2
                            ? ProfileHomeActivity.class : UserProfileActivity.class;
                    Intent intent = new Intent(context, activityClass);
                    intent.putExtra("id", bean.getActor().getProfile().getId());
                    context.startActivity(intent);
                }
            });
        } else {
            if (position == 0) {
                // Each slot checks the list size on its own, so a list of two fills the first and
                // second slots and hides the third.
                if (list.size() >= 1) {
                    holder.getView(R.id.guard_one).setVisibility(View.VISIBLE);
                    final GiftReceivingRankingsAmountModel.RankingBean bean1 = list.get(0);
                    holder.setText(R.id.tv_interval_one, CommonUtil.GiftRandkingIntervalToString(bean1.getAmount()));
                    // A null actor keeps this slot's amount but skips its name, avatar, status and
                    // tap handling.
                    if (bean1.getActor() != null) {
                        holder.setText(R.id.tv_name_one, bean1.getActor().getProfile().getNickname());
                        SuperImageView itemAvatar1 = holder.getView(R.id.item_avatar_one);
                        GlideUtil.loadImage(itemAvatar1, bean1.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                        TextView itemUserState = holder.getView(R.id.item_user_state_one);
                        String userState = UserStatusUtils.getUserStringStatus(bean1.getActor().getStatus());
                        itemUserState.setVisibility(TextUtils.isEmpty(userState) ? View.GONE : View.VISIBLE);
                        itemUserState.setText(userState);
                        itemAvatar1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Application.getApplication().getID().equals(bean1.getActor().getProfile().getId())) {
                                    return;
                                }
                                Class<?> activityClass = bean1.getActor().getProfile().getPermission() == 2
                                        ? ProfileHomeActivity.class : UserProfileActivity.class;
                                Intent intent = new Intent(context, activityClass);
                                intent.putExtra("id", bean1.getActor().getProfile().getId());
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    // A slot hidden here is made visible again when a later bind finds its entry,
                    // so a header holder rebound after the list grows shows it once more.
                    holder.getView(R.id.guard_one).setVisibility(View.INVISIBLE);
                }

                if (list.size() >= 2) {
                    holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                    final GiftReceivingRankingsAmountModel.RankingBean bean2 = list.get(1);
                    holder.setText(R.id.tv_interval_two, CommonUtil.GiftRandkingIntervalToString(bean2.getAmount()));
                    if (bean2.getActor() != null) {
                        holder.setText(R.id.tv_name_two, bean2.getActor().getProfile().getNickname());
                        SuperImageView itemAvatar2 = holder.getView(R.id.item_avatar_two);
                        GlideUtil.loadImage(itemAvatar2, bean2.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                        TextView itemUserState = holder.getView(R.id.item_user_state_two);
                        String userState = UserStatusUtils.getUserStringStatus(bean2.getActor().getStatus());
                        itemUserState.setVisibility(TextUtils.isEmpty(userState) ? View.GONE : View.VISIBLE);
                        itemUserState.setText(userState);
                        itemAvatar2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Application.getApplication().getID().equals(bean2.getActor().getProfile().getId())) {
                                    return;
                                }
                                Class<?> activityClass = bean2.getActor().getProfile().getPermission() == 2
                                        ? ProfileHomeActivity.class : UserProfileActivity.class;
                                Intent intent = new Intent(context, activityClass);
                                intent.putExtra("id", bean2.getActor().getProfile().getId());
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    // INVISIBLE keeps the slot's space, so the filled slots stay in their places
                    // in the header.
                    holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
                }

                if (list.size() >= 3) {
                    holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                    final GiftReceivingRankingsAmountModel.RankingBean bean3 = list.get(2);
                    holder.setText(R.id.tv_interval_three, CommonUtil.GiftRandkingIntervalToString(bean3.getAmount()));
                    // A null third actor ends the bind here; nothing follows this slot, so the
                    // effect matches the null checks on the first two slots.
                    if (bean3.getActor() == null) return;
                    holder.setText(R.id.tv_name_three, bean3.getActor().getProfile().getNickname());
                    SuperImageView itemAvatar3 = holder.getView(R.id.item_avatar_three);
                    GlideUtil.loadImage(itemAvatar3, bean3.getActor().getProfile().getAvatar(), R.mipmap.default_avatar);
                    TextView itemUserState = holder.getView(R.id.item_user_state_three);
                    String userState = UserStatusUtils.getUserStringStatus(bean3.getActor().getStatus());
                    itemUserState.setVisibility(!TextUtils.isEmpty(userState) ? View.VISIBLE : View.GONE);
                    itemUserState.setText(userState);
                    itemAvatar3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Application.getApplication().getID().equals(bean3.getActor().getProfile().getId())) {
                                return;
                            }
                            Class<?> activityClass = bean3.getActor().getProfile().getPermission() == 2
                                    ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, activityClass);
                            intent.putExtra("id", bean3.getActor().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // INVISIBLE keeps the slot's space, so the filled slots stay in their places
                    // in the header.
                    holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the header.
        if (list.size() == 0) {
            return 0;
        }
        // One to three entries fit in the header alone. From four on, each entry past the third
        // adds a row, so seven entries give 1 + 4 = 5 rows, which equals size - 2.
        if (list.size() < 4) {
            return 1;
        } else {
            return list.size() - 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the three-slot header layout; every other position uses the
        // single-entry row layout.
        if (position == 0) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
