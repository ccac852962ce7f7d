/*
 * Turns a list of items that can be bought into rows. Items with a positive VIP duration use the
 * VIP layout and all other items use the recharge layout. Each row shows its price, converted from
 * hundredths into a two-decimal figure. A row also shows a discount label and its pre-discount
 * price when an asset entry with the same key has a discount strictly between 0 and 1. The adapter
 * keeps one selected position. Tapping a different row's button moves the selection, passes the
 * chosen item to whichever of the three hosting activities the context is, and redraws the whole
 * list so only one check mark is visible.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PaymentItemAssetBean;
import com.solrivex.snugglelive.bean.resp.PaymentItemsModel;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.ui.mine.activity.OpenVIPActivity;
import com.solrivex.snugglelive.ui.mine.activity.RechargeActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 充值列表、购买VIP列表
 */
public class PaymentItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Index of the row that shows the selection mark. It starts at the first row and changes on a
     * row tap or through setSelectPosition.
     */
    private int selectPosition = 0;
    /**
     * TYPE_ITEM_ONE inflates the no-data layout and TYPE_ITEM_TWO the recharge item layout.
     * TYPE_ITEM_THREE, and any other value, inflates the VIP item layout.
     */
    public final static int TYPE_ITEM_ONE = 1;
    public final static int TYPE_ITEM_TWO = 2;
    public final static int TYPE_ITEM_THREE = 3;
    Context context;
    ArrayList<PaymentItemsModel.PaymentItemBean> paymentItems;
    /**
     * Extra per-item data such as discounts, matched to items by key. It may be null, and then no
     * row shows a discount.
     */
    ArrayList<PaymentItemAssetBean> paymentItemAssets;

    public PaymentItemAdapter(Context context, ArrayList<PaymentItemsModel.PaymentItemBean> paymentItems, ArrayList<PaymentItemAssetBean> paymentItemAssets) {
        this.context = context;
        this.paymentItems = paymentItems;
        this.paymentItemAssets = paymentItemAssets;
    }

    /**
     * No notify call is made here, so a caller that changes the selection this way must refresh
     * the list itself for the marks to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_nodata, parent, false);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_ITEM_TWO) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_payment_item, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_vip_item, parent, false);
            return new BaseViewHolder(view);
        }
    }


    /**
     * Scans the list in order and returns the first non-null asset whose key equals the given key.
     * It returns null when the list or the key is null, or when nothing matches.
     */
    PaymentItemAssetBean finAssetByKey(String key){
        if (paymentItemAssets!=null&&key!=null){
            for (PaymentItemAssetBean itemAsset : paymentItemAssets) {
                if (itemAsset!=null){
                    if (key.equals(itemAsset.getKey())){
                        return itemAsset;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (paymentItems.size() == 0) {
            return;
        }
        // Any exception during binding is caught and printed. The row then stays partly bound
        // instead of crashing the list.
        try {
            PaymentItemsModel.PaymentItemBean paymentItemBean = paymentItems.get(position);
            PaymentItemAssetBean curPaymentItemAsset=finAssetByKey(paymentItemBean.getKey());
            // Recharge rows show the balance. VIP rows show "VIP" followed by the duration text
            // from TimeUtils.
            if (getItemViewType(position) == TYPE_ITEM_TWO) {
                holder.setText(R.id.tv_item_amount, "" + paymentItemBean.getBalance());
            } else if (getItemViewType(position) == TYPE_ITEM_THREE) {
                holder.setText(R.id.tv_item_amount, "VIP" + TimeUtils.getInstance().getVIPTime(paymentItemBean.getVip_duration()));
            }
            // The price is stored in hundredths. For example, 1990 becomes 19.9 and is shown as
            // "19.90".
            double fPrice=(double) paymentItemBean.getPrice()*0.01;
            holder.setText(R.id.tv_item_price, String.format("%.2f", fPrice));


            // The discount views are shown only for a matching asset whose discount lies strictly
            // between 0 and 1. A discount of exactly 1.0 or 0.0 takes the else branch.
            if (curPaymentItemAsset!=null&&
                    curPaymentItemAsset.getKey().equals(paymentItemBean.getKey())&&
                    curPaymentItemAsset.getDiscount()<1.0f&&curPaymentItemAsset.getDiscount()>0.0f){
                holder.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_price_before_discount).setVisibility(View.VISIBLE);
                holder.getView(R.id.v_price_line).setVisibility(View.VISIBLE);
                // The discount is a fraction, so it is multiplied by 10 before going into the
                // payment_discount format. For example, 0.85 is passed as 8.5.
                String strDiscount=context.getString(R.string.payment_discount,curPaymentItemAsset.getDiscount()*10.0f);
                holder.setText(R.id.tv_discount, strDiscount);
                String strPriceBeforeDiscount=String.format("%.2f", (double) curPaymentItemAsset.getPrice_before_discount()*0.01);
                holder.setText(R.id.tv_item_price_before_discount, strPriceBeforeDiscount);
            }else{
                holder.getView(R.id.tv_discount).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_item_price_before_discount).setVisibility(View.GONE);
                holder.getView(R.id.v_price_line).setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) holder.getView(R.id.iv_payment_item_select);
            MyLog.e("PaymentItemAdapter","pos:"+position+">>selectPosition:"+selectPosition);
            // Only the row at selectPosition shows the check mark. Every other row hides it, which
            // also clears marks left on recycled holders.
            if (position == selectPosition) {
                imageView.setVisibility(View.VISIBLE);
                MyLog.e("PaymentItemAdapter","setVisibility VISIBLE");
            } else {
                imageView.setVisibility(View.GONE);
            }

            holder.getView(R.id.btn_payment_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.e("PaymentItemAdapter","onClick pos:"+position+">>selectPosition:"+selectPosition);
                    // Tapping the row that is already selected does nothing. The new position is
                    // stored before the host activity is called, so a host that reads
                    // getSelectPosition inside its callback sees the new value.
                    if (selectPosition != position) {
                        selectPosition = position;
                        if (context instanceof RechargeActivity) {
                            ((RechargeActivity) context).onPaymentItemSelect(paymentItemBean);
                        } else if (context instanceof OpenVIPActivity) {
                            ((OpenVIPActivity) context).onPaymentItemSelect(paymentItemBean);
                        }else if (context instanceof MyWalletActivity){
                            ((MyWalletActivity)context).onPaymentItemSelect(paymentItemBean);
                        }
                        // A full refresh is used so that the previously selected row hides its
                        // mark and the new row shows it.
                        notifyDataSetChanged();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (paymentItems.size() == 0) {
            return TYPE_ITEM_ONE;
        } else if (paymentItems.get(position).getVip_duration() > 0) {
            return TYPE_ITEM_THREE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return paymentItems.size();
    }
}
