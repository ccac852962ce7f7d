/*
 * Feeds a list of party seats into a RecyclerView so the user can pick a seat for an invite.
 * Position 0 gets the host layout and, in a GridLayoutManager, a span of 4. Every other position
 * gets the normal layout and a span of 1. Each bound holder receives its seat, its position and
 * the current selectedSeat value, and holds a reference back to this adapter.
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
import com.solrivex.snugglelive.ui.live.holder.InviteSeatHolder;

import java.util.ArrayList;

public class InviteSeatsAdapter extends RecyclerView.Adapter<InviteSeatHolder> {

    Context context;
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats;
    public static final int TYPE_ITEM_ONE = 1;//最上的麦位
    public static final int TYPE_ITEM_TWO = 2;//中间的麦位
    /**
     * Index of the chosen seat, -1 until setSelectedSeat is called. The setter only stores the
     * value, so holders see a new value only after the adapter is notified and rows are rebound.
     */
    private int selectedSeat = -1;

    public  int getSelectedSeat(){
        return selectedSeat;
    }
    public void  setSelectedSeat(int seat){
        selectedSeat = seat;
    }

    public InviteSeatsAdapter(Context context, ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats) {
        this.context = context;
        this.seats = seats;
    }

    @NonNull
    @Override
    public InviteSeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        // The view type comes from getItemViewType, which depends only on position, so only row 0
        // is inflated from the host layout.
        if (viewType == TYPE_ITEM_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_invite_seat_host, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_invite_seat_normal, parent, false);
        }
        final InviteSeatHolder holder = new InviteSeatHolder(context, view);
        holder.setRecyclerBaseAdapter(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull InviteSeatHolder holder, int position) {
        // The selected index is passed on every bind so each holder can compare it with its own
        // position.
        holder.onBind(position, seats.get(position),selectedSeat);
    }

    @Override
    public int getItemCount() {
        // A null seat list counts as empty instead of failing.
        if (seats == null) {
            return 0;
        } else {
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

        // The type depends on position alone, not on seat data, so whatever seat sits at index 0
        // is drawn with the host layout.
        if (position == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }
}
