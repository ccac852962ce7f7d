/*
 * Shows selectable party backgrounds from a list of file names. Each image is loaded from the
 * asset base URL, and the entry equal to the current background gets a "using" marker. A tap
 * passes the file name to SelectPartyBackgroundActivity.selectBackground when the context is that
 * activity. The current name is set in the constructor, and nothing in this class changes it.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.main.activity.SelectPartyBackgroundActivity;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.List;

public class PartyBackgroundAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    List<String> list;
    /**
     * File name of the background in use; empty or null means no row is marked.
     */
    String currentBackgroundFileName;

    public PartyBackgroundAdapter(Context context, List<String> list, String currentBackgroundFileName) {
        this.context = context;
        this.list = list;
        this.currentBackgroundFileName = currentBackgroundFileName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_background, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final String partyBackgroundFileName = list.get(position);
        ImageView iv_party_background=holder .getView(R.id.iv_party_background);
        ImageView iv_using = holder.getView(R.id.iv_using);

        if (TextUtils.isEmpty(partyBackgroundFileName)){
            iv_party_background.setImageResource(R.drawable.icon_nodata);
        }else{
            // The URL is the Settings.ASSET_IMAGE_URL value, then the fixed folder path, then the
            // file name, joined with no separator added; "a.jpg" becomes base +
            // "app-builtin/assets/partybackground/a.jpg".
            GlideUtil.loadImage(iv_party_background, Settings.ASSET_IMAGE_URL.getValue(context) + "app-builtin/assets/partybackground/" + partyBackgroundFileName);
        }

        // The isEmpty check means an empty current name marks no row, even one whose file name is
        // also empty.
        if (!TextUtils.isEmpty(currentBackgroundFileName)
            && currentBackgroundFileName.equals(partyBackgroundFileName)){
            iv_using.setVisibility(View.VISIBLE);
        } else {
            iv_using.setVisibility(View.GONE);
        }

        iv_party_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any other context the tap is ignored.
                if (context instanceof  SelectPartyBackgroundActivity) {
                    ((SelectPartyBackgroundActivity)context).selectBackground(partyBackgroundFileName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
