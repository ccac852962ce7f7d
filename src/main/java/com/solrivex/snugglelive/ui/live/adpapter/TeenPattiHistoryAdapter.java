/*
 * Shows TeenPatti results as rows of three win/lose images. Each list entry from 0 to 2 picks the
 * slot that shows the win image. The first row also shows a "new" marker, and every other row
 * hides it.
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

public class TeenPattiHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<Integer> list;
    private Context context;

    public TeenPattiHistoryAdapter(Context context, ArrayList<Integer> history) {
        this.context = context;
        list = history;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teenpatti_history,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Auto-unboxing means a null entry throws here.
        int number = list.get(position);

        // Holders are recycled, so both branches must set the marker, not only position 0.
        if (position == 0)
        {
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }else
        {
            holder.getView(R.id.iv_new).setVisibility(View.INVISIBLE);
        }

        // For example, 1 puts the win image in the second slot and lose images in the first and
        // third. Values outside 0 to 2 leave the holder's previous images in place.
        if (number == 0)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_win);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
        }else if (number == 1)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_win);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
        }else if (number == 2)
        {
            ((ImageView)holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView)holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_win);
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return list.size();
    }
}
