/*
 * Lists payment orders, one row per order. Each row shows open and close times, whether the order
 * bought VIP time or was a recharge, the balance, the price in yuan and the order id. Tapping the
 * copy icon puts the id on the system clipboard and shows a toast. Status codes 0 to 4 map to
 * fixed labels and colours.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.PaymentOrdersModel;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 充值记录列表
 */
public class PaymentOrdersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 1;
    public final static int TYPE_ITEM_TWO = 2;
    Context context;
    ArrayList<PaymentOrdersModel.OrderBean>list;
    /**
     * The adapter keeps the caller's list reference and reads it directly for both the count and
     * the bind.
     */
    public PaymentOrdersAdapter(Context context,  ArrayList<PaymentOrdersModel.OrderBean>list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_nodata, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_payment_record, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (list.size() == 0) {
            return;
        }

        PaymentOrdersModel.OrderBean orderBean=list.get(position);

        holder.setText(R.id.tv_open_date,TimeUtils.getInstance().stampToDateCallRecordsStr(orderBean.getOpen_date()));

        // A close date of zero or less is shown as a fixed dash placeholder instead of a formatted
        // time.
        if (orderBean.getClose_date()>0){
            holder.setText(R.id.tv_close_date,TimeUtils.getInstance().stampToDateCallRecordsStr(orderBean.getClose_date()));
        }else{
            holder.setText(R.id.tv_close_date,"----/--/--  --:--");
        }

        // A positive VIP duration gives the VIP label followed by the duration text; otherwise the
        // recharge label is shown.
        if (orderBean.getVip_duration()>0){
            holder.setText(R.id.tv_payment_item,"开通VIP"+TimeUtils.getInstance().getVIPTime(orderBean.getVip_duration()));
        }else{
            holder.setText(R.id.tv_payment_item,"充值支付");
        }

        holder.setText(R.id.tv_stars_amount,""+orderBean.getBalance());

        // The price is stored in hundredths. For example, 600 becomes 6.0 and is shown as "6.00元".
        double fPrice=(double) orderBean.getPrice()*0.01;


        holder.setText(R.id.tv_payment_price,String.format("%.2f元",fPrice));
        holder.setText(R.id.tv_order_id,orderBean.getId());

        holder.getView(R.id.iv_copy_order_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If reaching the clipboard service or setting the clip throws, the error is
                // printed and no toast is shown.
                try{
                    ClipboardManager clipboardManager= (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("ID", orderBean.getId());
                    clipboardManager.setPrimaryClip(mClipData);
                    ToastUtil.show("复制成功");
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        TextView tvStatus=(TextView)holder.getView(R.id.tv_payment_status);

        // Any status outside 0 to 4 falls to the default case, which sets neither text nor colour.
        // The view then keeps whatever it last displayed.
        switch (orderBean.getStatus()){
            case 0:// 待处理
                tvStatus.setText("待处理");
                tvStatus.setTextColor(Color.parseColor("#909399"));
                break;
            case 1://处理中
                tvStatus.setText("处理中");
                tvStatus.setTextColor(Color.parseColor("#409eff"));
                break;
            case 2://成功
                tvStatus.setText("成功");
                tvStatus.setTextColor(Color.parseColor("#67c23a"));
                break;
            case 3://失败
                tvStatus.setText("失败");
                tvStatus.setTextColor(Color.parseColor("#f56c6c"));
                break;
            case 4://驳回
                tvStatus.setText("驳回");
                tvStatus.setTextColor(Color.parseColor("#e6a23c"));
                break;

            default:
                break;
        }


    }


    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
