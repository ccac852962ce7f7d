/*
 * Builds the cells of a gift grid from a list of gift entries. getView inflates or reuses an
 * item_gift cell through a BaseViewHolder and fills it in: it loads the icon from the CDN base
 * URL, shows the price, and sets badges from the show_type bits and the lottery flag. It also
 * shows the stored count that Application reports for the gift's key. The item count is fixed when
 * the adapter is built. The single enable flag turns every cell on or off at once.
 */
package com.solrivex.snugglelive.ui.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.List;

public class GiftItemAdapter extends BaseAdapter {
    /**
     * Created on the thread that builds the adapter, so posted image loads run later on that
     * thread's Looper instead of inside getView.
     */
    Handler handler = new Handler();

    private LayoutInflater inflater;

    private List<GiftModel.GiftsBean> data;

    /**
     * Snapshot of the list size taken in the constructor; later changes to the list are not
     * reflected in getCount, and a null list gives zero cells.
     */
    private int size = 0;
    //标记
    private boolean enable = true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public GiftItemAdapter(Context context, List<GiftModel.GiftsBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        if (data != null) {
            size = data.size();
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.item_gift, viewGroup, false);
            holder = new BaseViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BaseViewHolder) view.getTag();
        }

        // Safe only while position is below the size snapshot, which holds as long as the list has
        // not shrunk since construction.
        GiftModel.GiftsBean data_item = this.data.get(position);

        ImageView icon = (ImageView) holder.getView(R.id.gift_icon);
        String assetUrl = Settings.CDN_URL.getValue(icon.getContext()) + "app-builtin/assets/gift/" + data_item.getAsset_icon();
        // The Glide load is deferred to a later pass of the handler's queue; icon and assetUrl are
        // captured as they are for this position.
        handler.post(new Runnable() {
            public void run() {
                GlideUtil.loadImage(icon, assetUrl);
            }
        });
        holder.setText(R.id.gift_price, data_item.getPrice() + "");

        // Both mark images are hidden first because cells are recycled, so marks from a previous
        // gift cannot carry over; the branches below only turn them back on.
        holder.getView(R.id.iv_git_char).setVisibility(View.GONE);
        holder.getView(R.id.iv_git_char1).setVisibility(View.GONE);
        //礼物类型
        /*
         *  1：礼物连击动画
         *  2：浮屏
         *  8：礼物限时货架，需要结合其它作用进行匹配：例如 8 + 1 表示限时货架货物
         * */
        int type = data_item.getShow_type();
        //礼物连击动画
        if (type == 1 || type == 3 || ((type & 8) == 8 && (type & 1) == 1)) {
            holder.getView(R.id.tv_gift_combo).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_git_char).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_gift_combo).setVisibility(View.GONE);
        }
        // 浮屏
        if (type == 2 || ((type & 8) == 8 && (type & 2) == 2)) {
            holder.getView(R.id.tv_gift_floating_screen).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_gift_floating_screen).setVisibility(View.GONE);
        }

        //限时 0x08
        if ((type & 8) == 8) {
            holder.getView(R.id.tv_gift_limit_time).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_gift_limit_time).setVisibility(View.GONE);
        }

        // Only turns the marks on. A non-lottery gift keeps them as set by the reset and the combo
        // branch above.
        if (data_item.isLottery()) {//幸运礼物
            ((ImageView) holder.getView(R.id.iv_git_char1)).setImageResource(R.mipmap.xy);
            holder.getView(R.id.iv_git_char1).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_git_char).setVisibility(View.VISIBLE);
        }

        // The storage row appears only when the count for this gift key is above zero, e.g. 5
        // shows "5" and 0 hides the row.
        Long count = Application.getApplication().getGiftRepositoryCount(data_item.getKey());
        if (count > 0) {
            holder.getView(R.id.ll_repository).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_remain_count, count + "");
        } else {
            holder.getView(R.id.ll_repository).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns the same flag for every position, so setEnable makes the whole grid clickable or
        // not.
        return enable;
    }

    /**
     * Maps a gift id to a group: 1 for the first set of ids, 2 for the second set, and 0 for any
     * other id.
     */
    private int getGiftChar(String giftid) {
        int charid = 0;
        switch (giftid) {
            case "lollipop":
            case "cocktail":
            case "ice_cream":
            case "love":
            case "donut":
            case "love_letter":
            case "balloon":
            case "bag":
            case "clover":
            case "awesome":
            case "muah":
            case "cake":
                charid = 1;
                break;
            case "necklace":
            case "yacht":
            case "house":
            case "rose":
            case "car":
            case "airplane":
            case "rocket":
            case "earring":
                charid = 2;
                break;
            default:
                charid = 0;
                break;
        }
        return charid;
    }
}
