package com.solrivex.snugglelive.ui.main.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the blog and seat lists; it keeps the adapter that bound it so an item can call
 * back into its list.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null until setRecyclerBaseAdapter is called. The holder never sets it itself, so the adapter
     * that binds it must.
     */
    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
