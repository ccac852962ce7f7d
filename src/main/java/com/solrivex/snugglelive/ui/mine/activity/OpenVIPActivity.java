/*
 * Lets the user pick a VIP payment item and a payment method, then starts a payment and hands it
 * to a web page, a WeChat mini program, WeChat app pay or Alipay, depending on which fields the
 * server reply fills in. Requests go out through pushEvent, and their replies come back to
 * onEventRunEnd, matched by event code; the listeners are added in onCreate and removed in
 * onDestroy. Loaded items fill the list shared with the grid adapter, and onPaymentItemSelect
 * holds the chosen item and its price. Confirming checks minor mode, real-name verification, a
 * bound phone and a chosen method in that order, and the verify and bind-phone screens resume the
 * flow through onActivityResult. The remaining VIP time is redrawn on each profile reply.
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

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PaymentItemAssetBean;
import com.solrivex.snugglelive.bean.resp.PaymentItemsModel;
import com.solrivex.snugglelive.bean.resp.StartpaymentResultModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.PaymentItemAdapter;
import com.solrivex.snugglelive.ui.mine.bean.PayResult;
import com.solrivex.snugglelive.ui.mine.fragment.PaymentMethodFragment;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class OpenVIPActivity extends AppActivity {

  /**
   * Request code for the payment records screen; whatever it returns triggers a profile refresh in
   * onActivityResult.
   */
  public final static int REQ_GOTO_PAYMENT = 641;
  /**
   * Request codes 642 and 643 let onActivityResult resume the purchase after identity verification
   * or phone binding.
   */
  private final int REQUEST_VERIFY_IDENTITY = 642;
  private final int REQUEST_BIND_PHONE = 643;
  /**
   * Stays null until an item list with at least one VIP item arrives; its key is what the
   * start-payment request sends.
   */
  PaymentItemsModel.PaymentItemBean selectedPaymentItemBean;
  @BindView(R.id.rv_payment_items)
  RecyclerView rvPaymentItems;
  @BindView(R.id.tv_total_price)
  TextView tvTotalPrice;
  @BindView(R.id.tv_vip_duration)
  TextView tvVIPDuration;
  FragmentManager manager;
  private PaymentMethodFragment paymentMethodFragment;
  /**
   * This list instance is handed to the adapter in initView and filled in place, so
   * notifyDataSetChanged shows new items; assigning a new list would detach it from the adapter.
   */
  ArrayList<PaymentItemsModel.PaymentItemBean> paymentItems;
  ArrayList<PaymentItemAssetBean> paymentItemAssets;
  PaymentItemAdapter adapter;
  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_vip);
    // Binding must happen before initView, which uses rvPaymentItems.
    unbinder = ButterKnife.bind(this);
    // All four listeners are registered first; onEventRunEnd handles the matching replies.
    addEventListener(TvEventCode.Http_userPaymentItems);
    addEventListener(TvEventCode.Http_userStartPayment);
    addEventListener(TvEventCode.Http_userProfile);
    addEventListener(TvEventCode.Msg_WXPaySuccess);

    initView();
    pushEvent(TvEventCode.Http_userPaymentItems);
    pushEvent(TvEventCode.Http_userProfile, Application.getApplication().getID());
    // Only the payment items reply dismisses this dialog, not the profile reply.
    showLoadingDialog();
  }

  void initView() {
    manager = getSupportFragmentManager();
    paymentMethodFragment = new PaymentMethodFragment();
    // The fragment owns the payment method choice that getSelectedMethod reads later.
    manager.beginTransaction().replace(R.id.cl_payment_method, paymentMethodFragment).commitAllowingStateLoss();

    paymentItems = new ArrayList<>();
    paymentItemAssets = new ArrayList<>();
    adapter = new PaymentItemAdapter(mContext, paymentItems, paymentItemAssets);
    // Items are laid out three per row.
    rvPaymentItems.setLayoutManager(new GridLayoutManager(mContext, 3));
    rvPaymentItems.setAdapter(adapter);
  }

  @OnClick(R.id.toolbar_back)
  public void onBackClicked() {
    finish();
  }

  @OnClick(R.id.iv_customer_service)
  public void onCustomerServiceClicked() {
    //打开客服
    startActivity(new Intent(mContext, CustomerServiceActivity.class));
  }

  @OnClick(R.id.tv_payment_records)
  public void onPaymentRecordsClicked() {
    //打开消费记录
    startActivityForResult(new Intent(mContext, PaymentOrdersActivity.class), REQ_GOTO_PAYMENT);
  }

  @OnClick(R.id.tv_protocol)
  public void goProtocol(View v) {
    Intent intent = new Intent(mContext , ProtocolActivity .class);
    startActivity(intent);
  }

  @OnClick(R.id.iv_confirmOpenVIP)
  public void onConfirmOpenVIPClicked() {
    //点击开通/续费
    if (Settings.IS_MINOR_MODE.getValue(mContext)) {
      ToastUtil.show(R.string.err_open_vip_minor_mode);
      return;
    }

    if (!application.getRealName()) {
      ToastUtil.show(R.string.err_not_verified);
      startActivityForResult(new Intent(mContext, RealNameAuthRGActivity.class), REQUEST_VERIFY_IDENTITY);
      return;
    }

    if (!application.getBindPhone()) {
      ToastUtil.show(R.string.err_not_bindphone);
      startActivityForResult(new Intent(mContext, BindPhoneActivity.class), REQUEST_BIND_PHONE);
      return;
    }

    String paymentMethod = paymentMethodFragment.getSelectedMethod();
    // A null or empty method stops here, before any request is sent.
    if (TextUtils.isEmpty(paymentMethod)) {
      ToastUtil.show(R.string.err_empty_payment_method);
      return;
    }

    // selectedPaymentItemBean is only set once a non-empty list arrives.
    if (selectedPaymentItemBean == null) {
      return;
    }
    pushEvent(TvEventCode.Http_userStartPayment, selectedPaymentItemBean.getKey(), paymentMethod);
  }

  public void onPaymentItemSelect(PaymentItemsModel.PaymentItemBean paymentItemBean) {
    this.selectedPaymentItemBean = paymentItemBean;
    // The price is stored in hundredths, so a price of 1990 gives 19.9 and is shown as "19.90元".
    tvTotalPrice.setText(String.format("%.2f元", (double) paymentItemBean.getPrice() * 0.01));
  }

  @Override
  public void onDestroy() {
    // Listeners are removed only after the views are unbound.
    super.onDestroy();
    unbinder.unbind();
    removeEventListener(TvEventCode.Http_userPaymentItems);
    removeEventListener(TvEventCode.Http_userStartPayment);
    removeEventListener(TvEventCode.Http_userProfile);
    removeEventListener(TvEventCode.Msg_WXPaySuccess);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_GOTO_PAYMENT) {
      //刷新VIP时长
      pushEvent(TvEventCode.Http_userProfile);
      MyLog.e("OpenVIPActivity","onActivityResult");
    } else if (requestCode == REQUEST_BIND_PHONE) {
      // Only RESULT_OK resumes the purchase; after phone binding it skips the minor-mode and
      // real-name checks and goes straight to the method check.
      if (resultCode == RESULT_OK) {
        try {
          String paymentMethod = paymentMethodFragment.getSelectedMethod();
          if (TextUtils.isEmpty(paymentMethod)) {
            ToastUtil.show(R.string.err_empty_payment_method);
            return;
          }
          pushEvent(TvEventCode.Http_userStartPayment, selectedPaymentItemBean.getKey(), paymentMethod);
        } catch (Exception e) {
          // Any exception in the resumed flow is caught and printed, so the screen stays open.
          e.printStackTrace();
        }
      }
    } else if (requestCode == REQUEST_VERIFY_IDENTITY) {
      if (resultCode == RESULT_OK) {
        try {
          // Verification alone is not enough: if no phone is bound, the bind-phone screen is
          // opened and its result comes back through the REQUEST_BIND_PHONE branch.
          if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), REQUEST_BIND_PHONE);
            return;
          }

          String paymentMethod = paymentMethodFragment.getSelectedMethod();
          if (TextUtils.isEmpty(paymentMethod)) {
            ToastUtil.show(R.string.err_empty_payment_method);
            return;
          }
          pushEvent(TvEventCode.Http_userStartPayment, selectedPaymentItemBean.getKey(), paymentMethod);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onEventRunEnd(Event event) {
    super.onEventRunEnd(event);
    if (event.getEventCode() == TvEventCode.Http_userPaymentItems) {
      // The dialog is dismissed whatever the result code is.
      dismissLoadingDialog();
      PaymentItemsModel m = (PaymentItemsModel) event.getReturnParamAtIndex(0);
      if (m.getResult() == 0) {
        //获取支付项
        for (PaymentItemsModel.PaymentItemBean paymentItemBean : m.getItems()) {
          // Only items with a positive VIP duration are kept; an item with duration 0 is skipped.
          if (paymentItemBean.getVip_duration() > 0) {
            paymentItems.add(paymentItemBean);
          }
        }
        // The first kept item is selected so a price shows without a tap; if none is kept, the
        // selection stays null and confirm does nothing.
        if (paymentItems.size() > 0) {
          onPaymentItemSelect(paymentItems.get(0));
        }
        adapter.notifyDataSetChanged();

      } else {
        ToastUtil.show("获取充值数据失败");
      }
    } else if (event.getEventCode() == TvEventCode.Http_userStartPayment) {
      StartpaymentResultModel m = (StartpaymentResultModel) event.getReturnParamAtIndex(0);
      // Result 0 starts the payment, 10 shows the risk-control message, and any other code is
      // turned into an error text.
      if (m.getResult() == 0) {
        String redirect_url = m.getPayment().getRedirect_url();
        StartpaymentResultModel.PaymentBean.WechatMPBean wechatMPBean = m.getPayment().getWechat_mp();
        StartpaymentResultModel.PaymentBean.WechatAPPBean wechatappBean= m.getPayment().getWechat_app();
        StartpaymentResultModel.PaymentBean.ZfbBean zfbBean = m.getPayment().getAlipay_app();
        // Only the first match is used, in this order: redirect URL, mini program with a user
        // name, WeChat app pay, then Alipay; if none matches, nothing happens.
        if (!TextUtils.isEmpty(redirect_url)) {
          Intent intent = new Intent(mContext, PaymentWebviewActivity.class);
          intent.putExtra("redirect_url", redirect_url);
          startActivity(intent);
          MyLog.e("OpenVIPActivity","redirectUrl:"+redirect_url);
        } else if (wechatMPBean != null && !TextUtils.isEmpty(wechatMPBean.getUserName())) {
          //open wechatminiprogram
          WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
          req.userName = wechatMPBean.getUserName();  // 填小程序原始id
          req.path = wechatMPBean.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
          // The mini program type arrives as a string and is set only when it is non-empty.
          if (!TextUtils.isEmpty(wechatMPBean.getMiniprogramType())) {
            req.miniprogramType = Integer.parseInt(wechatMPBean.getMiniprogramType());// 可选打开 开发版，体验版和正式版
          }
          Application.iwxapi.sendReq(req);
        }else if (wechatappBean != null) {
          // The WeChat pay request is built from the server's signed fields and sent through the
          // shared API object.
          PayReq req = new PayReq();
          if (TextUtils.isEmpty(wechatappBean.getAppid())) {
            req.appId = "YOUR_WECHAT_APP_ID";
          } else {
            req.appId = wechatappBean.getAppid();
          }
          req.partnerId = wechatappBean.getPartnerid();
          req.prepayId = wechatappBean.getPrepayid();
          req.packageValue = "Sign=WXPay";
          req.nonceStr = wechatappBean.getNoncestr();
          req.timeStamp = wechatappBean.getTimestamp();
          req.sign = wechatappBean.getSign();
          Application.iwxapi.sendReq(req);
        }else if (zfbBean != null){
          // Alipay runs on its own thread; its outcome arrives through mHandler.
          askForZFBpay(zfbBean);
        }

      } else if (m.getResult() == 10) {
        ToastUtil.show(R.string.err_recharge_risk_control);
      } else {
        ToastUtil.show("开通VIP失败：" + ErrorCodeUtils.getErrorMsg(m.getResult()));
      }
    } else if (event.getEventCode() == TvEventCode.Http_userProfile) {
      UserProfileResultModel m = (UserProfileResultModel) event.getReturnParamAtIndex(0);
      if (m.getResult() == 0) {
        // If the expiry time is now or already past, the duration text is cleared; otherwise the
        // remaining time is shown.
        if (TimeUtils.getInstance().getNowStamp() >= m.getProfile().getVip_expire_at()) {
          tvVIPDuration.setText("");
        } else {
          tvVIPDuration.setText(TimeUtils.getInstance().getVIPRemainingTime(m.getProfile().getVip_expire_at()));
        }
      }

    } else if (event.getEventCode() == TvEventCode.Msg_WXPaySuccess) {

      // Payment success leads to a profile refresh, so the remaining VIP time updates; Alipay
      // success raises this same event.
      pushEvent(TvEventCode.Http_userProfile, Application.getApplication().getID());

    }
  }

  /**
   * 支付宝客户端支付
   */
  private static final int SDK_PAY_FLAG = 1;

  /**
   * payV2 runs on a new thread, and the result map is posted to mHandler, which reports it on the
   * thread that owns the handler.
   */
  public void askForZFBpay(StartpaymentResultModel.PaymentBean.ZfbBean alipayBean) {
    final Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(OpenVIPActivity.this);
        Map<String, String> result = alipay.payV2(alipayBean.getOrderInfo(), true);
        MyLog.e("msp", result.toString());
        Message msg = new Message();
        // The flag lets handleMessage tell this message apart from others.
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };
    // 必须异步调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * The handler is created with no looper argument while the activity is built, so it runs on the
   * main thread, where toasts and runEvent are called.
   */
  private Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          //账号相关数据信息可以从返回结果获取
          String resultInfo = payResult.getResult();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            ToastUtil.show("支付成功");
            // Alipay success reuses the WeChat success event code, passing "zfb"; its branch in
            // onEventRunEnd ignores that argument and refreshes the profile.
            runEvent(TvEventCode.Msg_WXPaySuccess, "zfb");
          } else {
            ToastUtil.show("支付失败");
            // 判断resultStatus 为非"9000"则代表可能支付失败
          }
          break;
        }
      }
    }
  };
}
