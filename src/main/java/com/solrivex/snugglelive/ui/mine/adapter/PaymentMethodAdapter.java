/*
 * Shows the available payment methods as rows. Each row's icon is loaded from the asset image base
 * URL, a fixed path and the method's icon name. One selected index is tracked, and it starts at
 * -1, meaning nothing is selected. Each selection change is published through AndroidEventManager
 * as Local_PaymentMethod_Changed, carrying the selected key. This happens when a row is tapped, or
 * when updateSelectedMethod falls back to the first row. A tap does not rebind the list; the
 * adapter remembers the holder last bound at each position and toggles the check marks directly on
 * the new and the previous holder.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PaymentMethodsModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值方式列表
 */
public class PaymentMethodAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * A value of -1 means no method is selected, and getSelectedMethod then returns an empty
     * string.
     */
    private int selectedPos = -1;
    public final static int TYPE_ITEM_ONE = 1;
    public final static int TYPE_ITEM_TWO = 2;
    /**
     * This Handler is created on the thread that builds the adapter and is used to post icon
     * loads.
     */
    Handler handler=new Handler();
    Context context;
    private ArrayList<PaymentMethodsModel.PaymentMethodBean> paymentMethodList;
    /**
     * Maps each position to the holder last bound there, so a tap can clear the old row's mark
     * without calling notify.
     */
    Map<Integer,BaseViewHolder> holderMap;
    private PaymentMethodsModel paymentMethodsModel;

    public PaymentMethodAdapter(Context context, ArrayList<PaymentMethodsModel.PaymentMethodBean> paymentMethodList) {
        this.context = context;
        this.paymentMethodList = paymentMethodList;
        holderMap=new HashMap<>();
    }



    /**
     * Returns the key at the selected index. It returns "" when the list is null or the index is
     * out of range, for example -1 before any choice is made.
     */
    public String getSelectedMethod(){
        if (paymentMethodList!=null&&selectedPos>=0&&selectedPos<paymentMethodList.size()){
            return paymentMethodList.get(selectedPos).getKey();
        }else{
            return "";
        }
    }

    public void setPaymentMethodsModel(PaymentMethodsModel paymentMethodsModel) {
        this.paymentMethodsModel = paymentMethodsModel;
    }

    /**
     * 更新当前支付方式
     */
    public void updateSelectedMethod(){
        // Acts only when the current index is invalid, for example -1 at start or past the end
        // after the list shrank. It then selects the first method and fires the change event. A
        // valid selection is left as it is, and no event is sent.
        if (paymentMethodList!=null&&paymentMethodList.size()>0){
            if (selectedPos<0||selectedPos>=paymentMethodList.size()){
                selectedPos =0;
                AndroidEventManager.getInstance().runEvent(TvEventCode.Local_PaymentMethod_Changed,getSelectedMethod());
            }
        }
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
                    R.layout.item_payment_method, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (paymentMethodList.size() == 0) {
            return;
        }
        // Records the holder for this position so a later tap on another row can hide this row's
        // mark.
        holderMap.put(position,holder);
        PaymentMethodsModel.PaymentMethodBean curMethod = paymentMethodList.get(position);
        if (selectedPos==position) {
            holder.getView(R.id.iv_payment_method_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_payment_method_select).setVisibility(View.GONE);
        }
        ImageView ivCurMethod=(ImageView)holder.getView(R.id.iv_payment_method);
        String assetUrl= Settings.ASSET_IMAGE_URL.getValue(context) + "app-builtin/assets/paymentmethod/"+curMethod.getResource_icon();
        // The icon load is posted to the handler instead of running inline, so it runs after the
        // current bind call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GlideUtil.loadImage(ivCurMethod,assetUrl);
            }
        });

        holder.getView(R.id.btn_payment_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e("PaymentMethodAdapter","onClick method:"+curMethod.getKey());
                // The previous row's holder must be looked up before selectedPos is overwritten,
                // because after the assignment the old index is lost. Re-tapping the selected row
                // does nothing.
                if (selectedPos !=position){
                    holder.getView(R.id.iv_payment_method_select).setVisibility(View.VISIBLE);
                    BaseViewHolder holder=holderMap.get(selectedPos);

                    if (holder!=null){
                        holder.getView(R.id.iv_payment_method_select).setVisibility(View.GONE);
                    }
                    selectedPos =position;

                    // Fired after the index is updated, so getSelectedMethod returns the new key.
                    AndroidEventManager.getInstance().runEvent(TvEventCode.Local_PaymentMethod_Changed,getSelectedMethod());



                }
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        if (paymentMethodList.size() == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }
}
