/*
 * Runs the recharge screen. It asks for the recharge items and the wallet balance through the
 * event bus and shows the items that have no VIP duration in a three-column grid. On confirm it
 * checks minor mode, real-name verification and phone binding, then requests a payment order for
 * the selected item and method. The order response takes one path in fixed priority: a web page
 * opened for a result, a WeChat mini program, a WeChat in-app payment, or an Alipay payment run on
 * a worker thread whose result comes back through a Handler. Each request and its response share
 * one event code, registered in onCreate and removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PaymentItemAssetBean;
import com.solrivex.snugglelive.bean.resp.PaymentItemsModel;
import com.solrivex.snugglelive.bean.resp.StartpaymentResultModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.PaymentItemAdapter;
import com.solrivex.snugglelive.ui.mine.bean.PayResult;
import com.solrivex.snugglelive.ui.mine.fragment.PaymentMethodFragment;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class RechargeActivity extends AppActivity  {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_payment_items)
    RecyclerView rvPaymentItems;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Placed in the cl_payment_method container. Its getSelectedMethod supplies the method string
     * sent with every start-payment request.
     */
    private PaymentMethodFragment paymentMethodFragment;
    FragmentManager manager;
    PaymentItemAdapter adapter;
    /**
     * Backing list shared with the adapter and filled in place when the items response arrives, so
     * the adapter has to be notified after each change.
     */
    ArrayList<PaymentItemsModel.PaymentItemBean> paymentItems;
    ArrayList<PaymentItemAssetBean> paymentItemAssets;
    /**
     * Null until the items response preselects the first kept item or onPaymentItemSelect is
     * called. Its key is what the start-payment request sends.
     */
    PaymentItemsModel.PaymentItemBean selectedPaymentItemBean;
    private Unbinder unbinder;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them to resume the
     * recharge flow.
     */
    public static final int REQ_GOTO_PAYMENT = 541;
    private final int REQUEST_VERIFY_IDENTITY = 542;
    private final int REQUEST_BIND_PHONE = 543;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_stars);
        unbinder = ButterKnife.bind(this);
        // Registered before the two requests below are pushed. onEventRunEnd handles each of these
        // four codes.
        addEventListener(TvEventCode.Http_userPaymentItems);
        addEventListener(TvEventCode.Http_userStartPayment);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_WXPaySuccess);
        initView();
        pushEvent(TvEventCode.Http_userPaymentItems);
        pushEvent(TvEventCode.Http_getWallet);
        // Only the item-list response dismisses this dialog; the wallet response leaves it alone.
        showLoadingDialog();
    }

    void initView()
    {
        manager = getSupportFragmentManager();
        paymentMethodFragment = new PaymentMethodFragment();
        // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
        // the cost of it not being restored.
        manager.beginTransaction().replace(R.id.cl_payment_method,paymentMethodFragment).commitAllowingStateLoss();
        paymentItems = new ArrayList<>();
        paymentItemAssets = new ArrayList<>();
        adapter = new PaymentItemAdapter(mContext,paymentItems,paymentItemAssets);
        rvPaymentItems.setLayoutManager(new GridLayoutManager(mContext,3));
        rvPaymentItems.setAdapter(adapter);
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked()
    {
        finish();
    }

    @OnClick(R.id.iv_customer_service)
    public void onCustomerServiceClicked(){
        startActivity(new Intent(mContext, CustomerServiceActivity.class));
    }

    @OnClick(R.id.tv_protocol)
    public void goProtocol(View view){
        startActivity(new Intent(mContext, ProtocolActivity.class));
    }

    @OnClick(R.id.tv_payment_records)
    public void onPaymentRecordsClicked() {
        startActivity(new Intent(mContext, PaymentOrdersActivity.class));
    }


    /**
     * Gates payment in a fixed order. Minor mode stops it outright. Missing verification or phone
     * binding opens that screen for a result and continues in onActivityResult. A payment method
     * and a loaded item are then required before the request goes out with the item key and
     * method.
     */
    @OnClick(R.id.iv_confirmRecharge)
    public void onConfirmRechargeClicked() {
        //防未成年人模式 - 充值功能屏蔽弹窗提示
        if (Settings.IS_MINOR_MODE.getValue(mContext))
        {
            ToastUtil.show(R.string.err_recharge_minor_mode);
            return;
        }
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            Intent intent = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(intent, REQUEST_VERIFY_IDENTITY);
            return;
        }
        if (!application.getBindPhone())
        {
            ToastUtil.show(R.string.err_not_bindphone);
            Intent intent = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(intent, REQUEST_BIND_PHONE);
            return;
        }
        String selectedPaymentMethod = paymentMethodFragment.getSelectedMethod();
        if(TextUtils.isEmpty(selectedPaymentMethod)){
           ToastUtil.show(R.string.err_empty_payment_method);
           return;
        }
        // 充值项尚未加载时没有可选项
        if (selectedPaymentItemBean == null) {
            return;
        }
        pushEvent(TvEventCode.Http_userStartPayment,selectedPaymentItemBean.getKey(),selectedPaymentMethod);
    }

    /**
     * Price is in hundredths of a yuan: 1990 times 0.01 is 19.9, shown as "19.90元".
     */
    public void onPaymentItemSelect(PaymentItemsModel.PaymentItemBean itemBean){
        selectedPaymentItemBean = itemBean;
        tvTotalPrice.setText(String.format("%.2f元",itemBean.getPrice() * 0.01));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners. A second unbind would throw.
        unbinder.unbind();
        removeEventListener(TvEventCode.Http_userPaymentItems);
        removeEventListener(TvEventCode.Http_userStartPayment);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_WXPaySuccess);
    }

    /**
     * Resumes the flow after a child screen. Returning from the payment web page reloads the
     * balance. A successful phone binding sends the start-payment request. A successful
     * verification first checks phone binding again and may open that screen, which then returns
     * here under REQUEST_BIND_PHONE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        MyLog.e("RechargeActivity","onActivityResult:"+resultCode);
        // resultCode is not checked, so the balance reloads whether or not the web payment
        // completed.
        if(requestCode == REQ_GOTO_PAYMENT){
            pushEvent(TvEventCode.Http_getWallet);
        } else if(requestCode == REQUEST_BIND_PHONE){
            if(resultCode==RESULT_OK){
                try {
                    String selectedPaymentMethod = paymentMethodFragment.getSelectedMethod();
                    if(TextUtils.isEmpty(selectedPaymentMethod)){
                        ToastUtil.show(R.string.err_empty_payment_method);
                        return;
                    }
                    pushEvent(TvEventCode.Http_userStartPayment,selectedPaymentItemBean.getKey(),selectedPaymentMethod);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(requestCode == REQUEST_VERIFY_IDENTITY){
            if(resultCode==RESULT_OK){
                try {
                    if (!application.getBindPhone())
                    {
                        ToastUtil.show(R.string.err_not_bindphone);
                        Intent intentBindPhone = new Intent(mContext, BindPhoneActivity.class);
                        startActivityForResult(intentBindPhone, REQUEST_BIND_PHONE);
                        return;
                    }
                    String selectedPaymentMethod = paymentMethodFragment.getSelectedMethod();
                    if(TextUtils.isEmpty(selectedPaymentMethod)){
                        ToastUtil.show(R.string.err_empty_payment_method);
                        return;
                    }
                    pushEvent(TvEventCode.Http_userStartPayment,selectedPaymentItemBean.getKey(),selectedPaymentMethod);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dispatches on event code. Each HTTP response model is read from return parameter 0, and a
     * result of 0 means success.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if(event.getEventCode() == TvEventCode.Http_userPaymentItems){
            dismissLoadingDialog();
            PaymentItemsModel itemsModel = (PaymentItemsModel) event.getReturnParamAtIndex(0);
            if(itemsModel.getResult()==0){
                for(PaymentItemsModel.PaymentItemBean bean:itemsModel.getItems()){
                    // Items with a nonzero vip_duration are left out of the grid.
                    if(bean.getVip_duration()==0) {
                        paymentItems.add(bean);
                    }
                }
                // Preselecting the first kept item fills the total price and gives confirm an item
                // without a tap.
                if(paymentItems.size()>0){
                    onPaymentItemSelect(paymentItems.get(0));
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show("获取充值数据失败");
            }
        } else if(event.getEventCode() == TvEventCode.Http_userStartPayment){
            StartpaymentResultModel resultModel = (StartpaymentResultModel) event.getReturnParamAtIndex(0);
            MyLog.e("RechargeActivity","StartpaymentResultModel:"+JSON.toJSONString(resultModel));
            // The first usable payment form wins: redirect URL, then mini program with a user
            // name, then WeChat app data, then Alipay data. If none is present, nothing happens.
            if(resultModel.getResult()==0){
                String redirectUrl = resultModel.getPayment().getRedirect_url();
                StartpaymentResultModel.PaymentBean.WechatMPBean wechatMPBean = resultModel.getPayment().getWechat_mp();
                StartpaymentResultModel.PaymentBean.WechatAPPBean appBean = resultModel.getPayment().getWechat_app();
                StartpaymentResultModel.PaymentBean.ZfbBean zfbBean = resultModel.getPayment().getAlipay_app();

                //有跳转地址时，跳转到WebView支付
                if (!TextUtils.isEmpty(redirectUrl)) {
                    Intent intent = new Intent(mContext, PaymentWebviewActivity.class);
                    intent.putExtra("redirect_url", redirectUrl);
                    // Opened under REQ_GOTO_PAYMENT so the balance is reloaded when the page
                    // closes.
                    startActivityForResult(intent, REQ_GOTO_PAYMENT);
                    MyLog.e("RechargeActivity","redirectUrl:"+redirectUrl);
                } else if (wechatMPBean!=null&&!TextUtils.isEmpty(wechatMPBean.getUserName())) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wechatMPBean.getUserName(); // 填写微信小程序原始ID
                    req.path = wechatMPBean.getPath(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    // miniprogramType arrives as a string. It is left at the SDK default when
                    // empty, and Integer.parseInt throws on non-numeric text.
                    if (!TextUtils.isEmpty(wechatMPBean.getMiniprogramType())) {
                        req.miniprogramType = Integer.parseInt(wechatMPBean.getMiniprogramType());
                    }
                    Application.iwxapi.sendReq(req);
                } else if (appBean != null) {
                    PayReq request = new PayReq();
                    //服务端未返回appId时使用默认appId
                    if (TextUtils.isEmpty(appBean.getAppid()))
                        request.appId = "YOUR_WECHAT_APP_ID";
                    else
                        request.appId = appBean.getAppid();
                    request.partnerId = appBean.getPartnerid();
                    request.prepayId = appBean.getPrepayid();
                    // Fixed value, unlike the other fields, which all come from the server
                    // response.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = appBean.getNoncestr();
                    request.timeStamp = appBean.getTimestamp();
                    request.sign = appBean.getSign();
                    Application.iwxapi.sendReq(request);
                } else if (zfbBean != null) {
                    askForZFBpay(zfbBean);
                }
            } else if(resultModel.getResult()==10){
                ToastUtil.show(R.string.err_recharge_risk_control);
            }
            else {
                ToastUtil.show("充值失败：" + resultModel.getResult());
            }
        } else if(event.getEventCode() == TvEventCode.Http_getWallet){
            UserWalletResultModel resultModel = (UserWalletResultModel) event.getReturnParamAtIndex(0);
            if(resultModel.getResult()==0){
                // Balance is shown as the plain string form of the number, with no scaling.
                tvBalance.setText(String.valueOf(resultModel.getWallet().getBalance()));
            }
        } else if(event.getEventCode() == TvEventCode.Msg_WXPaySuccess){
            // Raised by the WeChat path and by the Alipay handler below; either way the balance is
            // fetched again.
            pushEvent(TvEventCode.Http_getWallet);
        }
    }

    /**
     * Message code that ties the Alipay worker's result to the handler case below.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity,
     * the main thread. handleMessage can therefore touch views and post events.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2, wrapped so status and result can be
                    // read by name.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show("支付成功");
                        // Posts the same success code the WeChat path uses, so the balance reloads
                        // through onEventRunEnd.
                        runEvent(TvEventCode.Msg_WXPaySuccess, "zfb");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show("支付失败");
                    }
                    break;
                }
            }
        }
    };


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is handed back to the main thread through mHandler.
     */
    public void askForZFBpay(final StartpaymentResultModel.PaymentBean.ZfbBean zfbBean) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(zfbBean.getOrderInfo(),true);
                MyLog.e("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
