/*
 * Shows a game ranking list. The first three positions use a podium layout with a champion,
 * runner-up or third-place frame, and later positions use a normal layout with a "NO.n" label. A
 * null entry or missing profile shows the default avatar and dashes. The list must not be null
 * because its size is read directly, and an empty list yields zero rows.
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
import com.solrivex.snugglelive.bean.msg.MsgGameRankings;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.adapter.ItemType;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.ArrayList;

public class GameRankingsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<MsgGameRankings.ContentBean.BodyBean.GameRankingBean> list;

    public GameRankingsAdapter(Context context, ArrayList<MsgGameRankings.ContentBean.BodyBean.GameRankingBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // The view type here must match getItemViewType: the top three get the layout that holds
        // rank_bg, and later rows get the one that holds tv_rank.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            // 无数据
            v = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        } else if (viewType == ItemType.ITEM_TYPE_2.ordinal()) {
            // 前三名
            v = LayoutInflater.from(context).inflate(R.layout.item_game_rankings_topthree, parent, false);
        } else {
            // 前三名以外
            v = LayoutInflater.from(context).inflate(R.layout.item_game_rankings_normal, parent, false);
        }
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // Stops binding when there is no data, since there is no entry to read.
        if (this.list.size() == 0) {
            return;
        }
        if (position < 3) {
            MsgGameRankings.ContentBean.BodyBean.GameRankingBean bean = list.get(position);
            // An entry with a profile gets its avatar, nickname and amount; otherwise the avatar
            // image falls back to the default and both texts become "-".
            if (bean != null && bean.getProfile() != null) {
                GlideUtil.loadNormalAvatar((ImageView) holder.getView(R.id.siv_avatar), bean.getProfile().getAvatar());
                holder.setText(R.id.tv_name, bean.getProfile().getNickname());
                holder.setText(R.id.tv_num, bean.getAmount() + "");
            }
            else {
                ImageView imageView = (ImageView) holder.getView(R.id.siv_avatar);
                if ( imageView != null) {
                    imageView.setImageResource(R.mipmap.default_avatar);
                }
                holder.setText(R.id.tv_name, "-");
                holder.setText(R.id.tv_num, "-");
            }
            // Position 0 gets the champion frame, 1 the runner-up frame, and 2 the third-place
            // frame.
            if (position == 0) {
                ((ImageView) holder.getView(R.id.rank_bg)).setImageResource(R.mipmap.ranking_frame_champion);
            } else if (position == 1) {
                ((ImageView) holder.getView(R.id.rank_bg)).setImageResource(R.mipmap.ranking_frame_runer_up);
            } else {
                ((ImageView) holder.getView(R.id.rank_bg)).setImageResource(R.mipmap.ranking_frame_third);
            }
        } else {
            MsgGameRankings.ContentBean.BodyBean.GameRankingBean bean = list.get(position);
            if (bean != null && bean.getProfile() != null) {
                GlideUtil.loadNormalAvatar((ImageView) holder.getView(R.id.siv_avatar), bean.getProfile().getAvatar());
                holder.setText(R.id.tv_name, bean.getProfile().getNickname());
                holder.setText(R.id.tv_num, bean.getAmount() + "");
            }
            else {
                ImageView imageView = (ImageView) holder.getView(R.id.siv_avatar);
                if ( imageView != null) {
                    imageView.setImageResource(R.mipmap.default_avatar);
                }
                holder.setText(R.id.tv_name, "-");
                holder.setText(R.id.tv_num, "-");
            }
            // Rank is position plus one, e.g. position 3 shows "NO.4".
            holder.setText(R.id.tv_rank, "NO." + (position + 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.list.size() == 0) {
            // 无数据
            return ItemType.ITEM_TYPE_1.ordinal();
        } else if (position < 3) {
            // 前3名
            return ItemType.ITEM_TYPE_2.ordinal();
        } else {
            // 前3名以外
            return ItemType.ITEM_TYPE_3.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list, so no rows are created.
        return list.size();
    }
}
