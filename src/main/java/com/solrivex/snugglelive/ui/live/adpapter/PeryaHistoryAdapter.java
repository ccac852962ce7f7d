/*
 * Fills a RecyclerView with past Perya rounds, where each row shows three color images. Rows read
 * the history array backwards, so the last array entry appears at the top. Each color index in an
 * entry picks an image from GamePeryaFragment.colorImages.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.fragment.GamePeryaFragment;

public class PeryaHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Each entry is expected to hold three color indexes; an entry that is null or has any other
     * length shows three blank images.
     */
    private int[][] history;
    private Context context;

    public PeryaHistoryAdapter(Context context, int[][] history) {
        this.context = context;
        this.history = history;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_perya_history,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            // Reverses the order: with five entries, position 0 reads history[4] and position 4
            // reads history[0].
            int[] result = history[history.length - position - 1];

            // The label counts rows from 1 in display order, not by the index into the array.
            holder.setText(R.id.tv_round_index,"" + (position + 1));

            if (result != null && result.length == 3) {

                ((ImageView)holder.getView(R.id.iv_color_1)).setImageResource(
                        GamePeryaFragment.colorImages[result[0]]);
                ((ImageView)holder.getView(R.id.iv_color_2)).setImageResource(
                        GamePeryaFragment.colorImages[result[1]]);
                ((ImageView)holder.getView(R.id.iv_color_3)).setImageResource(
                        GamePeryaFragment.colorImages[result[2]]);

            }else
            {
                ((ImageView)holder.getView(R.id.iv_color_1)).setImageResource(0);
                ((ImageView)holder.getView(R.id.iv_color_2)).setImageResource(0);
                ((ImageView)holder.getView(R.id.iv_color_3)).setImageResource(0);
            }

        }catch (Exception e)
        {
            // Any exception, such as a color index outside colorImages, is printed and stops
            // binding at that point, so later images in the row keep what they showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder is never reached with a null history.
        return history != null ? history.length : 0;
    }
}
