package com.solrivex.snugglelive.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the room's chat messages.
 */
public class ChatRecyclerView extends RecyclerView {

    public ChatRecyclerView(Context context) {
        super(context);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called after older messages were dropped from the list: every row is bound again, since
     * positions have shifted.
     */
    public void notifyNewMessage() {
        // Without an adapter there is nothing to bind again.
        if (getAdapter() != null) {
            // A full refresh: every visible row is bound again, and no item animations run.
            getAdapter().notifyDataSetChanged();
        }
    }
}
