/*
 * Creates party seat cells without filling them. onBindViewHolder only records which holder is
 * bound at each position, and other code fetches that holder through getSeatHolderByPos to draw
 * seat state itself. Position 0 uses the host seat layout and spans 4 grid columns. Every other
 * position uses the normal layout and spans 1.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.ui.main.holder.RecyclerItemBaseHolder;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PartySeatsAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    public static final int TYPE_ITEM_ONE = 1;//最上的麦位
    public static final int TYPE_ITEM_TWO = 2;//中间的麦位

    Context context;

    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats;

    /**
     * Maps each position to the holder last bound there. Entries are only added or overwritten,
     * never removed, so a position keeps its last holder even after that view is recycled.
     */
    Map<Integer, RecyclerItemBaseHolder> seatHolderMap;

    public PartySeatsAdapter(Context context, ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats) {
        this.context = context;
        this.seats = seats;
        seatHolderMap = new HashMap<>();
    }

    /**
     * Returns null for any position that has not been bound yet, for example before the first
     * layout pass.
     */
    public RecyclerItemBaseHolder getSeatHolderByPos(int pos) {
        if (seatHolderMap.containsKey(pos)) {
            return seatHolderMap.get(pos);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // The type depends only on position, so only position 0 is inflated with the host seat
        // layout.
        if (viewType == TYPE_ITEM_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_party_room_seat_host, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_party_room_seat, parent, false);
        }
        return new RecyclerItemBaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        // Overwrites any earlier holder for this position. No view content is set here, so the
        // cell shows its layout defaults until other code fills it.
        seatHolderMap.put(position, holder);
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often.
        MyLog.e("PartySeatsAdapter", "getItemCount:" + seats);
        // A null seat list counts as empty.
        if (seats == null) {
            return 0;
        } else {
            MyLog.e("PartySeatsAdapter", "getItemCount:" + seats.size());
            return seats.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int type = getItemViewType(position);
                    if (type != TYPE_ITEM_ONE) {
                        return 1;
                    } else {
                        return 4;
                    }

                }
            });
        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {

        // Whatever seat is at index 0 gets the host type, regardless of the seat's own data.
        if (position == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }
}
