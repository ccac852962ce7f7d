/*
 * Draws one cell of a seat-picking grid and lets the user pick an empty seat. onBind receives the
 * seat record and the adapter's current selection, then picks one of three looks: empty (no
 * record), disabled (a record without a profile) or occupied. A tap on an empty seat writes the
 * new choice into InviteSeatsAdapter and asks it to redraw the old and new cells, which calls
 * onBind again with the updated selection. The context must be a VoicePartyActivity, because both
 * the empty and occupied branches cast it to read the boss-seat flag.
 */
package com.solrivex.snugglelive.ui.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.adpapter.InviteSeatsAdapter;
import com.solrivex.snugglelive.ui.main.holder.RecyclerItemBaseHolder;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

public class InviteSeatHolder extends RecyclerItemBaseHolder {

    public static final String TAG = "InviteSeatHolder";

    @BindView(R.id.iv_seat_normal)
    ImageView ivNormalSeat;

    @BindView(R.id.iv_seat_vip)
    ImageView ivVipSeat;

    @BindView(R.id.iv_seat_selected)
    ImageView ivSeatSelected;

    @BindView(R.id.iv_seat_disabled)
    ImageView ivSeatDisabled;

    @BindView(R.id.siv_avatar)
    SuperImageView sivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Null means the seat is empty, and a record with a null profile means it is disabled; only
     * onBind sets it.
     */
    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean;
    /**
     * Seat index of the bound cell, also used as the adapter item position when redrawing; it
     * stays -1 until the first onBind, so taps before that do nothing.
     */
    int position;

    protected AndroidEventManager mEventManager = AndroidEventManager.getInstance();
    protected Context context;

    public InviteSeatHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        position = -1;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_click)
    public void onSeatClicked() {
        MyLog.e(TAG, "onSeatClicked:" + position + ">>Seat:" + seatBean);
        // Only empty seats with an index from 0 to 8 can be chosen; taps on occupied or disabled
        // seats are ignored.
        if (position >= 0 && position <= 8 && seatBean == null) {//点击空座位才可以选择
            // The cast holds only while this holder belongs to an InviteSeatsAdapter.
            InviteSeatsAdapter adapter = (InviteSeatsAdapter)getRecyclerBaseAdapter();
            int preSeat = adapter.getSelectedSeat();
            // The old cell is redrawn so it drops its selected marker. This is skipped when
            // nothing valid was selected or the same seat is tapped again. Example: seat 3
            // selected and seat 5 tapped redraws cells 3 and 5, and 5 becomes the selection.
            if (preSeat >= 0 && preSeat <= 8 && preSeat != this.position) {
                adapter.notifyItemChanged(preSeat);
            }
            adapter.setSelectedSeat(position);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The number label and the selected marker swap places only for an empty seat whose index
     * equals selectSeat.
     */
    public void onBind(int posistion, MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean, int selectSeat) {
        this.position = posistion;
        this.seatBean = seatBean;
        if(seatBean == null) {//空位
            sivAvatar.setVisibility(View.INVISIBLE);
            ivSeatDisabled.setVisibility(View.INVISIBLE);
            // Seat 8 shows the VIP seat image only while the activity reports the boss seat
            // enabled; any other index, or the flag off, gets the normal image.
            if(((VoicePartyActivity)context).isBossSeatEnabled() && position == 8) {
                ivNormalSeat.setVisibility(View.INVISIBLE);
                ivVipSeat.setVisibility(View.VISIBLE);
            } else {
                ivNormalSeat.setVisibility(View.VISIBLE);
                ivVipSeat.setVisibility(View.INVISIBLE);
            }

            if(selectSeat == position) {//当前选择座位
                tvName.setVisibility(View.INVISIBLE);
                ivSeatSelected.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                // The label shows the raw index, so seat 0 displays 0.
                tvName.setText(String.valueOf(position));
                ivSeatSelected.setVisibility(View.INVISIBLE);
            }

        } else if(seatBean.getProfile() == null) {//禁用
            sivAvatar.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            ivSeatSelected.setVisibility(View.INVISIBLE);
            ivVipSeat.setVisibility(View.INVISIBLE);
            ivNormalSeat.setVisibility(View.INVISIBLE);
            ivSeatDisabled.setVisibility(View.VISIBLE);
        } else {//有人
            // An occupied seat can't be selected, so the selected marker stays hidden even when
            // selectSeat matches.
            ivSeatDisabled.setVisibility(View.INVISIBLE);
            ivSeatSelected.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            //显示头像
            sivAvatar.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivAvatar, seatBean.getProfile().getAvatar());
            if(((VoicePartyActivity)context).isBossSeatEnabled() && position == 8) {
                ivNormalSeat.setVisibility(View.INVISIBLE);
                ivVipSeat.setVisibility(View.VISIBLE);
            } else {
                ivNormalSeat.setVisibility(View.VISIBLE);
                ivVipSeat.setVisibility(View.INVISIBLE);
            }
        }
    }
}
