/*
 * Feeds a RecyclerView with a gift-sending ranking list, shown as one header row for the first
 * three entries and then one row for each later entry. getItemCount and getItemViewType set this
 * shape. Position 0 uses the top-three layout, and every later position uses the single-row layout
 * and reads list index position + 2. For each entry with a user, the adapter shows the nickname,
 * the avatar and a status label that is hidden when its text is empty. Tapping the avatar opens
 * one of two profile screens, unless the profile id equals the ID held by the Application. The
 * list is read again on every bind, so its order and size must match what the last count was based
 * on.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingIntervalModel;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class GiftSendingRankingsIntervalAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Ranked entries in display order. The reference passed in is kept as is, so later changes to
     * that list affect the next count and bind.
     */
    private ArrayList<GiftSendingRankingIntervalModel.RankingBean> list;
    private Context context;

    /**
     * The context inflates both layouts, resolves strings and colors, and starts the profile
     * activities.
     */
    public GiftSendingRankingsIntervalAdapter(ArrayList<GiftSendingRankingIntervalModel.RankingBean> list, Context context){
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are the ItemType ordinals returned by getItemViewType, so only position 0
        // gets the top-three layout.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()){
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_sending_rankings_top_three,parent,false));
        }else{
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_sending_rankings,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Rows after the header skip the three entries already in it. For example, position 1
        // reads index 3 and is labelled NO.4, and position 2 reads index 4 and is labelled NO.5.
        if (position >= 1){
            GiftSendingRankingIntervalModel.RankingBean data = list.get(position + 2);
            if (data == null){
                return;
            }
            holder.setText(R.id.tv_rank,"NO." + (position + 3));
            // Formatting the template with an empty argument gives the length of its fixed prefix.
            // Coloring from there to the end turns the inserted interval red, and that covers only
            // the inserted text while the placeholder ends the template.
            int start = context.getString(R.string.gift_ranking_interval,"").length();
            String temp = context.getString(R.string.gift_ranking_interval,CommonUtil.GiftRandkingIntervalToString(data.getInterval()));
            SpannableStringBuilder style=new SpannableStringBuilder(temp);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), start, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_rank_interval)).setText(style);
            // The rank and the interval are set even when the entry has no user; only the user
            // fields and the click handler are skipped.
            if (data.getUser() != null){
                holder.setText(R.id.tv_username,data.getUser().getProfile().getNickname());
                SuperImageView view = (SuperImageView) holder.getView(R.id.siv_avatar);
                GlideUtil.loadImage(view, data.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);

                TextView itemUserState = ((TextView) holder.getView(R.id.item_user_state));
                String hint = UserStatusUtils.getUserStringStatus(data.getUser().getStatus());
                // GONE rather than INVISIBLE, so an empty status takes up no space in the row.
                itemUserState.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
                itemUserState.setText(hint);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an avatar whose profile id equals the Application's ID does
                        // nothing.
                        if (Application.getApplication().getID().equals(data.getUser().getProfile().getId()))
                            return;
                        // A permission value of 2 picks ProfileHomeActivity and any other value
                        // picks UserProfileActivity; either one gets the profile id under the
                        // extra key "id".
                        Class c = data.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                        Intent intent = new Intent(context, c);
                        intent.putExtra("id", data.getUser().getProfile().getId());
                        context.startActivity(intent);
                    }
                });
            }
        }else if (position == 0){
            if (list.size() >= 1){
                holder.getView(R.id.guard_one).setVisibility(View.VISIBLE);
                GiftSendingRankingIntervalModel.RankingBean dataOne = list.get(0);
                if (dataOne.getUser() != null){
                    holder.setText(R.id.tv_name_one,dataOne.getUser().getProfile().getNickname());
                    SuperImageView item_avatar_one = (SuperImageView) holder.getView(R.id.item_avatar_one);
                    GlideUtil.loadImage(item_avatar_one, dataOne.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);

                    TextView itemUserState = ((TextView) holder.getView(R.id.item_user_state_one));
                    String hint = UserStatusUtils.getUserStringStatus(dataOne.getUser().getStatus());
                    itemUserState.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
                    itemUserState.setText(hint);

                    item_avatar_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Application.getApplication().getID().equals(dataOne.getUser().getProfile().getId()))
                                return;
                            Class c = dataOne.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, c);
                            intent.putExtra("id", dataOne.getUser().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }else{
                // INVISIBLE keeps the slot's space, so the other podium slots do not shift.
                holder.getView(R.id.guard_one).setVisibility(View.INVISIBLE);
            }

            if (list.size() >= 2){
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                GiftSendingRankingIntervalModel.RankingBean dataTwo = list.get(1);
                // Second and third place show their interval as plain formatted text, without the
                // red span used in the single rows.
                holder.setText(R.id.tv_interval_two,context.getString(R.string.gift_ranking_interval,CommonUtil.GiftRandkingIntervalToString(dataTwo.getInterval())));
                if (dataTwo.getUser() != null){
                    holder.setText(R.id.tv_name_two,dataTwo.getUser().getProfile().getNickname());
                    SuperImageView item_avatar_two = (SuperImageView) holder.getView(R.id.item_avatar_two);
                    GlideUtil.loadImage(item_avatar_two, dataTwo.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);

                    TextView itemUserState = ((TextView) holder.getView(R.id.item_user_state_two));
                    String hint = UserStatusUtils.getUserStringStatus(dataTwo.getUser().getStatus());
                    itemUserState.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
                    itemUserState.setText(hint);

                    item_avatar_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Application.getApplication().getID().equals(dataTwo.getUser().getProfile().getId()))
                                return;
                            Class c = dataTwo.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, c);
                            intent.putExtra("id", dataTwo.getUser().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }else{
                holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
            }

            if (list.size() >= 3){
                holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                GiftSendingRankingIntervalModel.RankingBean dataThree = list.get(2);
                holder.setText(R.id.tv_interval_three,context.getString(R.string.gift_ranking_interval,CommonUtil.GiftRandkingIntervalToString(dataThree.getInterval())));
                if (dataThree.getUser() != null){
                    holder.setText(R.id.tv_name_three,dataThree.getUser().getProfile().getNickname());
                    SuperImageView view = (SuperImageView) holder.getView(R.id.item_avatar_three);
                    GlideUtil.loadImage(view, dataThree.getUser().getProfile().getAvatar(), R.mipmap.default_avatar);

                    TextView itemUserState = ((TextView) holder.getView(R.id.item_user_state_three));
                    String hint = UserStatusUtils.getUserStringStatus(dataThree.getUser().getStatus());
                    itemUserState.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
                    itemUserState.setText(hint);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Application.getApplication().getID().equals(dataThree.getUser().getProfile().getId()))
                                return;
                            Class c = dataThree.getUser().getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                            Intent intent = new Intent(context, c);
                            intent.putExtra("id", dataThree.getUser().getProfile().getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }else{
                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 positions, and 1 to 3 entries give only the header. From 4 entries
        // on, the count is the header plus size − 3 rows, which is size − 2. For example, 6
        // entries give 4 positions, and rows 1 to 3 read indices 3, 4 and 5.
        if (list.size() == 0){
            return 0;
        }else if (list.size() < 4){
            return 1;
        }else{
            return list.size() - 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the only header; every other position is a single ranking row.
        if (position == 0){
            return ItemType.ITEM_TYPE_1.ordinal();
        }else{
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
