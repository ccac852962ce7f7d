/*
 * Shows avatar frames where position 0 is a built-in default frame chosen by the user's level and
 * each later position p shows list item p-1, so there is one more row than list items. Two indexes
 * drive the display: selectedIndex marks the frame picked in this adapter, and inUseIndex marks
 * the frame labelled as in use. Tapping a row's select button moves selectedIndex, redraws the old
 * and new rows and reports the new position to the AvatarFrameSelect callback. setInUseIndex moves
 * the in-use label and redraws every row.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.AvailableAvatarFramesModel;
import com.solrivex.snugglelive.bean.resp.AvatarFrameAssetBean;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.fragment.AvatarFrameSelect;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AvatarFramesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    ArrayList<AvailableAvatarFramesModel.AvatarFrameBean> list;
    private int selectedIndex;  // 当前选择（原来的或者刚选的）的头像框
    private int inUseIndex;     // 当前正在使用的头像框

    private AvatarFrameSelect avatarFrameSelect;

    /**
     * The callback is optional; when none is set, a selection change only redraws rows.
     */
    public void setAvatarFrameSelect(AvatarFrameSelect avatarFrameSelect){
        this.avatarFrameSelect = avatarFrameSelect;
    }

    /**
     * Takes a position in the same scheme as selectedIndex, where 0 is the default frame.
     */
    public void setInUseIndex(int inUseIndex) {
        this.inUseIndex = inUseIndex;
        notifyDataSetChanged();
    }

    public AvatarFramesAdapter(Context context, ArrayList<AvailableAvatarFramesModel.AvatarFrameBean> list, int selectedIndex) {
        this.context = context;
        this.list = list;

        // Valid positions run from 0 to list.size(), so anything larger falls back to the default
        // frame; with 3 frames, index 4 becomes 0. Both indexes start equal, so the starting pick
        // is also shown as in use.
        if (selectedIndex >= list.size() + 1) {
            selectedIndex = 0;
        }
        this.selectedIndex = selectedIndex;
        this.inUseIndex = selectedIndex;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_avatar_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView ivAvatarFrame = holder.getView(R.id.iv_avatar_frame);
        ImageView ivAvatarFrameSelected = holder.getView(R.id.iv_avatar_frame_selected);
        TextView tvTip = holder.getView(R.id.tv_tip);

        if (position == 0) {    // 第一个是默认头像框，直接设置显示
            tvTip.setVisibility(View.VISIBLE);

            // 设置资源图片

            int lv = Application.getApplication().getLevel();
            int iconLv = lv / 5;    // 头像框就是5级一变
            // Levels 5-49 give iconLv 1-9 and a remote image; level 23 gives iconLv 4 and
            // avatar_frame_04.png under the asset base URL. Levels below 5, or 50 and above, use
            // the bundled icon_head_frame.
            if (iconLv > 0 && iconLv <= 9) {
                GlideUtil.loadImage(ivAvatarFrame, String.format("%savatarframe/avatar_frame_%02d.png",
                        Settings.ASSET_IMAGE_URL.getValue(context) + "app-builtin/assets/", iconLv));
            } else {
                ivAvatarFrame.setImageResource(R.mipmap.icon_head_frame);
            }

            if (selectedIndex == position) {
                ivAvatarFrameSelected.setVisibility(View.VISIBLE);
            } else {
                ivAvatarFrameSelected.setVisibility(View.INVISIBLE);
            }

            // The default row always shows its tip, reading either the in-use or the default
            // label.
            if (inUseIndex == position) {
                tvTip.setText(context.getString(R.string.label_set_avatar_frame_in_use));
            } else {
                tvTip.setText(context.getString(R.string.label_set_avatar_frame_default));
            }
        }  else {   // 其他头像框
            // Position p maps to list index p-1 because slot 0 is the default frame.
            AvailableAvatarFramesModel.AvatarFrameBean bean = list.get(position - 1);

            // 设置选框
            if (selectedIndex == position) {
                ivAvatarFrameSelected.setVisibility(View.VISIBLE);
            } else {
                ivAvatarFrameSelected.setVisibility(View.INVISIBLE);
            }

            // 设置使用
            if (inUseIndex == position) {
                tvTip.setText(context.getString(R.string.label_set_avatar_frame_in_use));
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }

            // 设置资源图片
            List<AvatarFrameAssetBean> avatarFrameAssets = Application.getApplication().getAvatarFrameAssets();
            // The frame's image is found by matching its key against the app's frame asset list,
            // and the first match loads its asset_icon; with no match or no asset list, the image
            // view keeps what it held before.
            if (avatarFrameAssets != null && bean != null) {
                for (AvatarFrameAssetBean frameAsset: avatarFrameAssets) {
                    if (bean.getKey().equals(frameAsset.getKey())) {
                        GlideUtil.loadImage(ivAvatarFrame, String.format("%savatarframe/%s",
                                Settings.ASSET_IMAGE_URL.getValue(context) + "app-builtin/assets/", frameAsset.getAsset_icon()));

                        break;
                    }
                }
            }
        }

        // Set on every bind, so the captured position is this row's current one; tapping the row
        // that is already selected does nothing.
        holder.getView(R.id.btn_select_avatar_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex != position) {
                    int preIndex = selectedIndex;
                    selectedIndex = position;
                    // Both the new row and the previous row are rebound, so the selection mark
                    // moves from one to the other.
                    notifyItemChanged(selectedIndex);
                    notifyItemChanged(preIndex);

                    if (avatarFrameSelect != null) {
                        // The reported index counts the default frame as 0, so the matching list
                        // item is at that index minus one.
                        avatarFrameSelect.onAvatarFrameSelect(selectedIndex);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size()+1;
    }
}
