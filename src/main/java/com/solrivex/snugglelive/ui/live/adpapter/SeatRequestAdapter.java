/*
 * Lists pending seat requests in a voice party, showing each requester's avatar, nickname, ID and
 * a countdown. A host sees an accept button that opens a seat selection dialog on the hosting
 * activity and closes the queue dialog; other users see a queueing label instead. The countdown is
 * worked out only when a row is bound, so it changes only when the row is bound again.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.dialog.AcotrInviteSeatDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class SeatRequestAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> list;
    private Context context;
    /**
     * Set once at construction. It decides, for every row, whether the accept button or the
     * queueing label is visible.
     */
    private boolean isHost;

    public SeatRequestAdapter(ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> data, Context context , boolean isHost) {
        list = data;
        this.context = context;
        this.isHost = isHost;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seat_queue_request,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

      MsgPartyContext.ContentBean.BodyBean.SeatRequestBean bean = list.get(position);

        // A null entry skips binding and leaves the recycled row as it was.
        if (bean != null)
        {
            // These three lines require getProfile() to be non-null.
            GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), bean.getProfile().getAvatar());
            holder.setText(R.id.tv_username, bean.getProfile().getNickname());
            holder.setText(R.id.tv_id, "ID:" + bean.getProfile().getId());

            ImageView acceptSeatView = (ImageView) holder.getView(R.id.iv_accept_seat);
            TextView queuingView = (TextView) holder.getView(R.id.tv_queueing);
            if (isHost) {
                acceptSeatView.setVisibility(View.VISIBLE);
                queuingView.setVisibility(View.INVISIBLE);
                // A new listener is set on each bind, so a click uses the bean of the row's
                // current binding.
                acceptSeatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cast requires that the adapter was built with a VoicePartyActivity
                        // as its context. The dialog gets 1, the bean's profile and the bean's
                        // seat.
                        AcotrInviteSeatDialog seatDialog = new AcotrInviteSeatDialog(context,1,bean.getProfile(),bean.getSeat());
                        seatDialog.show(((VoicePartyActivity)context).getSupportFragmentManager(),"select_seat");
                        ((VoicePartyActivity)context).closetQueueingDialog();
                    }
                });
            } else {
                acceptSeatView.setVisibility(View.INVISIBLE);
                queuingView.setVisibility(View.VISIBLE);
            }

            // The time left is expire_at minus the current stamp from TimeUtils, floored at zero.
            // For example, expire_at 1000 and a stamp of 970 shows "30s", and a stamp of 1010
            // shows "0s".
            long expireTime = bean.getExpire_at() - TimeUtils.getInstance().getNowStamp();
            if (expireTime < 0) {
                expireTime = 0;
            }
            holder.setText(R.id.tv_count_down, "" + expireTime + "s");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
