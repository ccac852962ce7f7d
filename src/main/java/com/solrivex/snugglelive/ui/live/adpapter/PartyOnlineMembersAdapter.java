/*
 * Lists online party members with an avatar, a nickname, a level badge, a gender check and a
 * status text. The status depends on whether VoicePartyActivity reports the user as seated. Row
 * taps work in two modes chosen by seatIndex. When seatIndex is between 0 and 8, a tap pushes an
 * invite-to-seat event for that seat; otherwise it opens the member menu dialog. Tapping the
 * avatar has its own listener and opens a profile screen, except for the current user.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.dialog.PartySeatMenuDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class PartyOnlineMembersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private ArrayList<SimpleProfileBean> list;
    //座位位置
    private int seatIndex = -1;

    public int getSeatIndex() {
        return this.seatIndex;
    }

    /**
     * Switches row taps into invite mode for the given seat. The field is read when a row is
     * clicked, not when it is bound, so changing it needs no rebind.
     */
    public void setSeatIndex(int seatIdx) {
        this.seatIndex = seatIdx;
    }

    public PartyOnlineMembersAdapter(Context context, ArrayList<SimpleProfileBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, so no view type is overridden.
        View view = LayoutInflater.from(context).inflate(R.layout.item_party_manage_member, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, including a failed cast when the
        // context is not a VoicePartyActivity.
        try {
            final SimpleProfileBean profileBean = list.get(position);
            SuperImageView siv_avatar = (SuperImageView) holder.getView(R.id.siv_avatar);
            // The avatar URL goes straight to loadNormalAvatar with no empty check here.
            GlideUtil.loadNormalAvatar(siv_avatar, profileBean.getAvatar());
            holder.setText(R.id.tv_username, profileBean.getNickname());
            holder.setText(R.id.tv_level, "Lv:" + profileBean.getLevel());
            // The level badge background is cast to GradientDrawable and tinted with the colour
            // resource LvColorUtils returns for the level.
            GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.tv_level).getBackground();
            final int lvColor = LvColorUtils.getLvColor(profileBean.getLevel());
            drawable.setColor(context.getColor(lvColor));
            CheckBox cb_gender = (CheckBox) holder.getView(R.id.cb_gender);
            // Checked only for gender 1. It is set on every bind so recycled rows do not keep the
            // old state.
            cb_gender.setChecked(profileBean.getGender() == 1);
            // Seated status is read from the activity on each bind, so a row only changes after it
            // is rebound once seats change.
            if (((VoicePartyActivity) context).isSitDown(profileBean.getId())){
                holder.setText(R.id.tv_status, "已上麦");
            }else {
                holder.setText(R.id.tv_status, "在线");
            }
            siv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不能点击自己
                    if (Application.getApplication().getID().equals(profileBean.getId())) {
                        return;
                    }
                    // Self clicks have already returned. Permission 2 opens ProfileHomeActivity
                    // and any other value opens UserProfileActivity, with the id under "id".
                    Class<?> targetClass = UserProfileActivity.class;
                    if (profileBean.getPermission() == 2) {
                        targetClass = ProfileHomeActivity.class;
                    }
                    Intent intent = new Intent(context, targetClass);
                    intent.putExtra("id", profileBean.getId());
                    context.startActivity(intent);
                }
            });
            // The listener is replaced on every bind, so the captured profile always matches the
            // row's current data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: seatIndex 3 pushes Http_actorInviteSeat with "party", the user id
                    // and "3". seatIndex -1 or 9 opens the dialog tagged "onlineMembers".
                    if (seatIndex >= 0 && seatIndex <= 8) {
                        //邀请上麦
                        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_actorInviteSeat,"party", profileBean.getId(), String.valueOf(seatIndex));
                    } else {
                        new PartySeatMenuDialog(context, profileBean, ((VoicePartyActivity)context).isHost()).show(((VoicePartyActivity) context).getSupportFragmentManager(), "onlineMembers");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
