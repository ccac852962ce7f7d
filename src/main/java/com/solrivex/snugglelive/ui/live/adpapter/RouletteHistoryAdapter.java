/*
 * Shows roulette results as rows of four win/lose images, one row per list entry. Each entry's
 * value from 0 to 3 marks which of the four slots shows the win image. The first row also shows a
 * "new" marker. The list is kept by reference, so changes to it appear once the adapter is
 * notified.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;

import java.util.ArrayList;

public class RouletteHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holds one slot index per round; the adapter reads it but never changes it.
     */
    private ArrayList<Integer> list;
    private Context context;

    public RouletteHistoryAdapter(Context context, ArrayList<Integer> history) {
        this.context = context;
        list = history;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_roulette_history,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The Integer is unboxed here, so the list must not contain null.
        int number = list.get(position);

        // Only the row at position 0 gets the marker. The else branch hides it because holders are
        // recycled and may still show a marker from an earlier bind.
        if (position == 0)
        {
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }else
        {
            holder.getView(R.id.iv_new).setVisibility(View.INVISIBLE);
        }

        // For example, 2 puts the win image in the third slot and the lose image in the other
        // three. A value outside 0 to 3 matches no branch and leaves the images from the holder's
        // last bind.
        if (number == 0)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_win);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_lose);
        }else if (number == 1)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_win);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_lose);
        }else if (number == 2)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_win);
            ((ImageView)holder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_lose);
        }else if (number == 3)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_win);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the row count.
        return list.size();
    }
}
