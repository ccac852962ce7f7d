/*
 * Shows onlookers as avatar-only rows inflated from item_party_user. Tapping an avatar opens
 * PartySeatMenuDialog for that profile under the tag "memberMenu". The dialog gets the host flag
 * and fragment manager from the hosting activity.
 */
package com.solrivex.snugglelive.ui.live.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.dialog.PartySeatMenuDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;

public class PartyLookOnMembersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Held by reference, so the caller changes this list and then notifies the adapter.
     */
    ArrayList<SimpleProfileBean> list;

    public PartyLookOnMembersAdapter(Context context, ArrayList<SimpleProfileBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_party_user, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // An exception while binding is printed and swallowed, so one bad entry does not stop the
        // list. That row then keeps whatever its view showed before.
        try {
            final SimpleProfileBean profileBean = list.get(position);
            SuperImageView siv_avatar = (SuperImageView) holder.getView(R.id.siv_avatar);
            // The avatar URL is passed on as it is, with no empty check in this adapter.
            GlideUtil.loadNormalAvatar(siv_avatar, profileBean.getAvatar());
            siv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a VoicePartyActivity, which provides the fragment
                    // manager and tells whether this user is the host.
                    new PartySeatMenuDialog(context, profileBean, ((VoicePartyActivity) context).isHost()).show(((VoicePartyActivity) context).getSupportFragmentManager(), "memberMenu");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Unlike the staff adapters, there is no no-data row, so an empty list shows nothing.
        return list.size();
    }


}
