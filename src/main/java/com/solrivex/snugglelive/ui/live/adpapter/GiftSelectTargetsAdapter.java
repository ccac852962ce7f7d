/*
 * Lists the seated users as targets for a gift. Each seat has its own checkbox, and a select-all
 * CheckBox is passed in from outside. Every path adds to or removes from selectedTargets and then
 * keeps the select-all box in step with it. When the adapter itself changes that box, it first
 * sets isReomoveOne so the next onSelectAllChanged call is ignored. Without this, a change made in
 * code would clear or refill the whole selection. The anchor seat (seat 0) uses its own layout.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class GiftSelectTargetsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats;

    private ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> selectedTargets;
    CheckBox cbSelectAll;
    // 程序改变全选框状态时置位，使下一次 onSelectAllChanged 被忽略
    private boolean isReomoveOne;

    /**
     * View types: seat number 0 gets the anchor layout, and every other seat gets the normal
     * layout.
     */
    public final static int TYPE_ITEM_ONE = 1;//主播
    public final static int TYPE_ITEM_TWO = 2;//陪侍

    public ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> getSelectedTargets() {
        return selectedTargets;
    }

    /**
     * Removes the first selected seat with this profile id. The loop breaks right after the
     * remove, so the for-each iterator is not advanced over a changed list.
     */
    public void removeTarget(String uid) {
        if (selectedTargets == null || selectedTargets.size() <= 0) {
            return;
        }

        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : selectedTargets) {
            if (seat.getProfile().getId().equals(uid)) {
                selectedTargets.remove(seat);
                break;
            }
        }

        // Select-all should be checked only when every seat is selected. For example, with 3 seats
        // and 2 selected after a removal, a checked box is unchecked.
        boolean targetsAll = selectedTargets.size() == seats.size();
        if (cbSelectAll.isChecked() != targetsAll) {
            isReomoveOne = true;
            cbSelectAll.setChecked(targetsAll);
        }
    }

    /**
     * Ignores ids already selected, then finds the seat by profile id. It checks select-all when
     * the selection reaches the seat count.
     */
    public void addTarget(String uid) {
        if (isSelected(uid)) {
            return;
        }
        if (seats == null || seats.size() <= 0) {
            return;
        }
        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : seats) {
            if (seat.getProfile().getId().equals(uid)) {
                selectedTargets.add(seat);
                if (selectedTargets.size() == seats.size()) {
                    isReomoveOne = true;

                    cbSelectAll.setChecked(true);
                }
                return;
            }
        }

    }

    /**
     * A newly seated user is not yet selected, so select-all is cleared before the list is
     * redrawn.
     */
    public void onSeatedActorAdded() {
        // 新用户上座后，取消全选状态
        if (cbSelectAll.isChecked()) {
            isReomoveOne = true;

            cbSelectAll.setChecked(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Uses up the suppression flag if it is set. Otherwise the selection is rebuilt: cleared, then
     * filled with every seat when checked.
     */
    public void onSelectAllChanged(boolean checked) {
        if (isReomoveOne) {
            isReomoveOne = false;
            return;
        }
        selectedTargets.clear();
        if (checked) {
            selectedTargets.addAll(seats);
        }

        notifyDataSetChanged();
    }

    public GiftSelectTargetsAdapter(Context context, ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats, CheckBox cbSelectAll) {
        this.context = context;
        this.seats = seats;
        this.cbSelectAll = cbSelectAll;

        // selectedTargets is created here, so the other methods can use it without a null check.
        selectedTargets = new ArrayList<>();
    }

    /**
     * Linear search of the selection by profile id; seats are matched by id, not by object.
     */
    private boolean isSelected(String uid) {
        if (selectedTargets == null || selectedTargets.size() <= 0) {
            return false;
        }

        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : selectedTargets) {
            if (seat.getProfile().getId().equals(uid)) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_ITEM_ONE) {
            v = LayoutInflater.from(context).inflate(R.layout.item_gift_seat_anchor, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_gift_seat_normal, parent, false);
        }
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // Any exception while binding is caught and printed, so a bad seat leaves its row partly
        // bound instead of crashing the list.
        try {
            final MsgPartyContext.ContentBean.BodyBean.SeatBean seat = seats.get(position);
            if (seat != null && seat.getProfile() != null) {
                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), seat.getProfile().getAvatar());
                CheckBox cb = ((CheckBox) holder.getView(R.id.cb_headframe));
                // The listener is attached before setChecked below. Otherwise a recycled checkbox
                // would fire its old listener and change the selection of the seat it showed
                // before.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if (!isSelected(seat.getProfile().getId())) {
                                selectedTargets.add(seat);
                                if (selectedTargets.size() == seats.size()) {
                                    isReomoveOne = true;

                                    cbSelectAll.setChecked(true);
                                }
                            }
                        } else {
                            if (isSelected(seat.getProfile().getId())) {
                                selectedTargets.remove(seat);
                                if (cbSelectAll.isChecked()) {

                                    isReomoveOne = true;

                                    cbSelectAll.setChecked(false);
                                }
                            }
                        }
                    }
                });
                // Shows this seat's stored selection. The listener just attached sees a state that
                // already agrees with isSelected, so it changes nothing.
                cb.setChecked(isSelected(seat.getProfile().getId()));
                // Only seat numbers 1 to 8 are shown; the anchor seat 0 gets no number.
                if( seat.getSeat() >0 && seat.getSeat() <=8) {
                    holder.setText(R.id.tv_seat_index, String.valueOf(seat.getSeat()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Seat number 0 is the anchor and gets the anchor layout.
        if (seats.get(position).getSeat() == 0) {
            //0号为主播
            return TYPE_ITEM_ONE;
        }
        return TYPE_ITEM_TWO;
    }

    @Override
    public int getItemCount() {
        // A null seat list gives zero rows.
        return seats == null ? 0 : seats.size();
    }
}
