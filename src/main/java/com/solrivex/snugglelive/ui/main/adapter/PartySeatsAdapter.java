/*
 * Shows the avatar of each seated party user. Entries with an empty avatar URL get the placeholder
 * drawable, and the others are loaded through GlideUtil.loadNormalAvatar. A null list gives zero
 * rows. Any exception while binding is printed, and that row is left as it was.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PartySessionBean;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.List;

public class PartySeatsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    List<PartySessionBean.UserInfoBean> list;

    public PartySeatsAdapter(Context context, List<PartySessionBean.UserInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_seat, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The catch also covers a null entry in the list, which would throw on getAvatar.
        try {
            PartySessionBean.UserInfoBean userInfoBean = list.get(position);
            ImageView iv_user_avatar = holder.getView(R.id.siv_avatar);
            String avatarUrl = userInfoBean.getAvatar();
            if (TextUtils.isEmpty(avatarUrl)) {
                iv_user_avatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadNormalAvatar(iv_user_avatar, avatarUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of throwing.
        return null == list ? 0 : list.size();
    }
}
