/*
 * Runs the wallet screen: it shows the balance and quotas, loads recharge items for the chosen
 * payment method, and starts a payment through one of four channels. onCreate registers event
 * codes, then requests the wallet, the item assets and the first-payment package. onEventRunEnd
 * handles every response and refills the item grid when a Local_PaymentMethod_Changed event
 * carries a non-empty tag. A recharge click passes a chain of gates before Http_userStartPayment
 * is sent. The response picks a web redirect, a WeChat mini program, WeChat app pay or an Alipay
 * task on a worker thread, and each of these paths can lead to the wallet being requested again.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyWalletActivity extends AppActivity {

    /**
     * Request code for real-name verification started from gift card redeem; only a RESULT_OK
     * return opens the redeem screen.
     */
    public static final int REQUEST_VERIFY_IDENTITY_GIFT_CARD = 940;
    /**
     * Request code for PaymentWebviewActivity; any result code under it makes onActivityResult
     * request the wallet again.
     */
    public static final int REQ_GOTO_PAYMENT = 541;
    /**
     * Request codes for the gates in onConfirmRechargeClicked; onActivityResult uses them to
     * resume the recharge after the user returns.
     */
    private final int REQUEST_VERIFY_IDENTITY = 542;
    private final int REQUEST_BIND_PHONE = 543;
    /**
     * The what value that tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_stars_money)
    TextView tvStarsMoney;
    @BindView(R.id.tv_blind_box_voucher)
    TextView tvBlindBoxVoucher;

    @BindView(R.id.ll_experience_cards)
    LinearLayout llExperienceCards;

    @BindView(R.id.tv_experience_quota)
    TextView tvExperienceQuota;

    @BindView(R.id.btn_bonus_detail)
    TextView tvBonusDetail;

    @BindView(R.id.cl_newbie_pack)
    ConstraintLayout clNewbiePack;
    @BindView(R.id.cl_newbie_pack_content)
    ConstraintLayout clNewbiePackContent;

    @BindView(R.id.rv_payment_items)
    RecyclerView rvPaymentItems;


    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Placed into cl_payment_method by initView; getSelectedMethod is read again each time a
     * payment is started.
     */
    private PaymentMethodFragment paymentMethodFragment;
    FragmentManager manager;


    PaymentItemAdapter adapter;

    /**
     * Both lists are handed to the adapter in initView and afterwards are only cleared and
     * refilled, never reassigned, before notifyDataSetChanged.
     */
    ArrayList<PaymentItemsModel.PaymentItemBean> paymentItems;
    ArrayList<PaymentItemAssetBean> paymentItemAssets;
    /**
     * Stays null until the first item list loads; the resumed recharge paths in onActivityResult
     * call getKey on it without a null check.
     */
    PaymentItemsModel.PaymentItemBean selectedPaymentItemBean;

    /**
     * Latest wallet response, null until the first one arrives; onBonusDetailClicked reads its
     * bonus.
     */
    private UserWalletResultModel walletResultModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        // Binding must follow setContentView so that the annotated ids can be found in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        // All seven codes are registered before the three requests below are pushed, so
        // onEventRunEnd can handle their responses.
        addEventListener(TvEventCode.Http_userPaymentItems);
        addEventListener(TvEventCode.Http_userStartPayment);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_WXPaySuccess);
        addEventListener(TvEventCode.Http_paymentItemAssets);
        addEventListener(TvEventCode.Local_PaymentMethod_Changed);
        addEventListener(TvEventCode.Http_firstPaymentPackage);
        initView();

        // The item list is not requested here; it waits for a Local_PaymentMethod_Changed event
        // with a non-empty tag.
        pushEvent(TvEventCode.Http_getWallet);
        pushEvent(TvEventCode.Http_paymentItemAssets);
        pushEvent(TvEventCode.Http_firstPaymentPackage);
    }

    void initView() {
        manager = getSupportFragmentManager();
        paymentMethodFragment = new PaymentMethodFragment();
        manager.beginTransaction().replace(R.id.cl_payment_method, paymentMethodFragment).commitAllowingStateLoss();


        paymentItems = new ArrayList<>();
        paymentItemAssets = new ArrayList<>();
        adapter = new PaymentItemAdapter(mContext, paymentItems, paymentItemAssets);
        // Items are laid out three per row.
        rvPaymentItems.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPaymentItems.setAdapter(adapter);
    }

    /**
     * 从其它页面退回，这里也要请求更新钱包信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display the wallet is requested
        // twice.
        pushEvent(TvEventCode.Http_getWallet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the same seven codes that onCreate registered.
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Http_userPaymentItems);
        removeEventListener(TvEventCode.Http_userStartPayment);
        removeEventListener(TvEventCode.Msg_WXPaySuccess);
        removeEventListener(TvEventCode.Http_paymentItemAssets);
        removeEventListener(TvEventCode.Local_PaymentMethod_Changed);
        removeEventListener(TvEventCode.Http_firstPaymentPackage);
        // unbind clears the bound view fields, so no view may be touched after this point.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // This check is a separate if, not part of the else-if chain below, so a wallet event also
        // runs through that chain without matching it.
        if (event.getEventCode() == TvEventCode.Http_getWallet) {
            walletResultModel = (UserWalletResultModel) event.getReturnParamAtIndex(0);
            // Result 0 means success; any other value only shows a toast, and the model is still
            // kept in walletResultModel.
            if (walletResultModel.getResult() == 0) {
                UserWalletResultModel.WalletBean.BonusBean bonus = walletResultModel.getWallet().getBonus();
                tvStarsMoney.setText(String.valueOf(walletResultModel.getWallet().getBalance()));
                tvBlindBoxVoucher.setText(String.valueOf(walletResultModel.getWallet().getQuota().getBlind_box()));
                // Broadcasters always see the bonus detail button; other users see it only when
                // the agent bonus is above 0.
                if (application.isBroadcaster()) {
                    llExperienceCards.setVisibility(View.GONE);
                    tvBonusDetail.setVisibility(View.VISIBLE);
                } else {
                    llExperienceCards.setVisibility(View.GONE);
                    // The private chat quota is shown with the suffix 张, e.g. 3 becomes "3张".
                    tvExperienceQuota.setText(String.format("%d张", walletResultModel.getWallet().getQuota().getPrivate_chat()));
                    if (bonus != null && bonus.getAgent() > 0) {
                        tvBonusDetail.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        tvBonusDetail.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                ToastUtil.show("获取钱包数据失败..");
            }
        }
        if (event.getEventCode() == TvEventCode.Http_userPaymentItems) {
            dismissLoadingDialog();
            PaymentItemsModel model = (PaymentItemsModel) event.getReturnParamAtIndex(0);
            if (model.getResult() == 0) {
                paymentItems.clear();
                // Only items with a vip_duration of 0 are shown in the grid.
                for (PaymentItemsModel.PaymentItemBean bean : model.getItems()) {
                    if (bean.getVip_duration() == 0) {
                        paymentItems.add(bean);
                    }
                }
                // A selection that is still in range is kept. Example: the selection is 4 and only
                // 3 items load, so it resets to 0 and the first item is selected. An empty list
                // leaves selectedPaymentItemBean holding the previous item.
                if (paymentItems.size() > 0) {
                    int value = adapter.getSelectPosition();
                    if (value < 0 || value >= paymentItems.size()) {
                        adapter.setSelectPosition(0);
                        onPaymentItemSelect(paymentItems.get(0));
                    } else {
                        onPaymentItemSelect(paymentItems.get(value));
                    }
                }
                // Notifies even when no items pass the filter, so the grid is emptied.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show("获取充值数据失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_paymentItemAssets) {
            List<PaymentItemAssetBean> models = (List<PaymentItemAssetBean>) event.getReturnParamAtIndex(0);
            // A null or empty asset list leaves the old assets in place, and the grid is redrawn
            // only once items exist.
            if (models != null && models.size() > 0) {
                paymentItemAssets.clear();
                paymentItemAssets.addAll(models);
                if (paymentItems.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userStartPayment) {
            dismissLoadingDialog();
            StartpaymentResultModel model = (StartpaymentResultModel) event.getReturnParamAtIndex(0);
            // Channels are tried in this order: redirect URL, mini program with a non-empty user
            // name, WeChat app pay, Alipay. If none is present, nothing happens after the dialog
            // is dismissed.
            if (model.getResult() == 0) {
                //重定向优先 。
                String redirect_url = model.getPayment().getRedirect_url();
                StartpaymentResultModel.PaymentBean.WechatMPBean mpBean = model.getPayment().getWechat_mp();
                StartpaymentResultModel.PaymentBean.WechatAPPBean mAppBean = model.getPayment().getWechat_app();
                StartpaymentResultModel.PaymentBean.ZfbBean mzfbBean = model.getPayment().getAlipay_app();

                if (!TextUtils.isEmpty(redirect_url)) {
                    Intent intent = new Intent(mContext, PaymentWebviewActivity.class);
                    intent.putExtra("redirect_url", redirect_url);
                    // Whatever the result, returning from the webview lands in onActivityResult
                    // under REQ_GOTO_PAYMENT, which refreshes the wallet.
                    startActivityForResult(intent, REQ_GOTO_PAYMENT);
                } else if (mpBean != null && !TextUtils.isEmpty(mpBean.getUserName())) {
                    WXLaunchMiniProgram.Req mReq = new WXLaunchMiniProgram.Req();
                    // 填小程序原始id
                    mReq.userName = mpBean.getUserName();
                    // 拉端小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果。
                    mReq.path = mpBean.getPath();
                    // 可选打开 开发版，体验版和正式版
                    if (!TextUtils.isEmpty(mpBean.getMiniprogramType())) {
                        // The type is sent only when the response supplies one; otherwise the
                        // request keeps its own default.
                        mReq.miniprogramType = Integer.parseInt(mpBean.getMiniprogramType());
                    }
                    Application.iwxapi.sendReq(mReq);
                } else if (mAppBean != null) {
                    PayReq request = new PayReq();
                    // An empty appid in the response falls back to the literal below.
                    if (TextUtils.isEmpty(mAppBean.getAppid())) {
                        request.appId = "YOUR_WX_APP_ID";
                    } else {
                        request.appId = mAppBean.getAppid();
                    }

                    request.partnerId = mAppBean.getPartnerid();
                    request.prepayId = mAppBean.getPrepayid();
                    // packageValue is a fixed literal and is not taken from the response.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = mAppBean.getNoncestr();
                    request.timeStamp = mAppBean.getTimestamp();
                    request.sign = mAppBean.getSign();
                    Application.iwxapi.sendReq(request);
                } else if (mzfbBean != null) {
                    askForZFBpay(mzfbBean);
                }
            } else if (model.getResult() == 10) {
                ToastUtil.show(R.string.err_recharge_risk_control);
            } else {
                ToastUtil.show("充值失败：" + model.getResult());
            }
        } else if (event.getEventCode() == TvEventCode.Msg_WXPaySuccess) {
            // The Alipay handler raises this same code, so a successful payment on either path
            // refreshes the wallet.
            pushEvent(TvEventCode.Http_getWallet);
        } else if (event.getEventCode() == TvEventCode.Local_PaymentMethod_Changed) {
            String tag = (String) event.getParamAtIndex(0);
            // An empty tag is ignored: no loading dialog appears and no items are requested.
            if (!TextUtils.isEmpty(tag)) {
                showLoadingDialog();
                pushEvent(TvEventCode.Http_userPaymentItems, tag);
            }
        } else if (event.getEventCode() == TvEventCode.Http_firstPaymentPackage) {
            // A failed request leaves the newbie pack's visibility unchanged.
            if (event.isSuccess()) {
                JSONObject jsonObject = (JSONObject) event.getReturnParamAtIndex(0);
                MyLog.e("MyWalletActivity", "firstPaymentPackage:" + jsonObject);
                // The pack is shown only when the JSON has a "package" key. The content background
                // must be an AnimationDrawable for the cast, and setOneShot(false) makes it loop.
                if (jsonObject.has("package")) {
                    clNewbiePack.setVisibility(View.VISIBLE);
                    final AnimationDrawable drawable = (AnimationDrawable) clNewbiePackContent.getBackground();
                    drawable.setOneShot(false);
                    drawable.start();
                } else {
                    clNewbiePack.setVisibility(View.GONE);
                }


            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.cl_newbie_pack, R.id.ib_close})
    public void onCloseNewbiePackClicked() {
        // Bound to both the pack container and its close button, so a tap on either hides the
        // pack.
        clNewbiePack.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_customer_service)
    public void onCustomerServiceClicked() {
        startActivity(new Intent(mContext, CustomerServiceActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_gift_card_redeem)
    public void onGiftCardRedeemClicked() {
        // An unverified user is sent to verification first; RESULT_OK under
        // REQUEST_VERIFY_IDENTITY_GIFT_CARD then opens the redeem screen.
        if (application.getRealName()) {
            startActivity(new Intent(mContext, GiftCardRedeemActivity.class));
        } else {
            ToastUtil.show(getString(R.string.err_gift_card_redeem_verify_identity));
            startActivityForResult(new Intent(mContext, RealNameAuthRGActivity.class), REQUEST_VERIFY_IDENTITY_GIFT_CARD);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_bonus_detail)
    public void onBonusDetailClicked() {
        Intent intent = new Intent(mContext, BonusDetailActivity.class);
        // The bonus extra is added only when a wallet has loaded and has a bonus; otherwise the
        // intent goes out without it.
        if (walletResultModel != null && walletResultModel.getWallet().getBonus() != null) {
            intent.putExtra("bonus_bean", walletResultModel.getWallet().getBonus());
        }
        startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result under the gift card code falls into the else branch and matches none of
        // its codes, so nothing happens.
        if (requestCode == REQUEST_VERIFY_IDENTITY_GIFT_CARD && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(mContext, GiftCardRedeemActivity.class));
        } else {
            // Refreshes the wallet whatever resultCode the payment webview returned.
            if (requestCode == REQ_GOTO_PAYMENT) {
                pushEvent(TvEventCode.Http_getWallet);
            } else if (requestCode == REQUEST_BIND_PHONE) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        final String method = paymentMethodFragment.getSelectedMethod();
                        if (TextUtils.isEmpty(method)) {
                            ToastUtil.show(R.string.err_empty_payment_method);
                            return;
                        }

                        pushEvent(TvEventCode.Http_userStartPayment, selectedPaymentItemBean.getKey(), method);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_VERIFY_IDENTITY) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Verification alone is not enough: without a bound phone this branch
                        // chains to REQUEST_BIND_PHONE, whose result re-enters the branch above.
                        if (!application.getBindPhone()) {
                            ToastUtil.show(R.string.err_not_bindphone);
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), REQUEST_BIND_PHONE);
                            return;
                        }

                        final String method = paymentMethodFragment.getSelectedMethod();
                        if (TextUtils.isEmpty(method)) {
                            ToastUtil.show(R.string.err_empty_payment_method);
                            return;
                        }

                        pushEvent(TvEventCode.Http_userStartPayment, selectedPaymentItemBean.getKey(), method);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_protocol)
    public void goProtocol(View view) {
        startActivity(new Intent(mContext, ProtocolActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_payment_records)
    public void onPaymentRecordsClicked() {
        startActivity(new Intent(mContext, PaymentOrdersActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_confirmRecharge)
    public void onConfirmRechargeClicked() {
        // Gates run in order (minor mode, real name, bound phone, payment method, selected item),
        // and the first one that fails stops the recharge. The real-name and phone gates resume
        // later through onActivityResult.
        if (Settings.IS_MINOR_MODE.getValue(mContext)) {
            ToastUtil.show(R.string.err_recharge_minor_mode);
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

        final String method = paymentMethodFragment.getSelectedMethod();
        if (TextUtils.isEmpty(method)) {
            ToastUtil.show(R.string.err_empty_payment_method);
            return;
        }

        // Null until the first item list loads, in which case the click does nothing.
        if (selectedPaymentItemBean == null) {
            return;
        }

        pushEvent(TvEventCode.Http_userStartPayment, selectedPaymentItemBean.getKey(), method);
        // The dialog is dismissed when the Http_userStartPayment response reaches onEventRunEnd.
        showLoadingDialog();
    }

    public void onPaymentItemSelect(PaymentItemsModel.PaymentItemBean item) {
        selectedPaymentItemBean = item;

        // Prices are in hundredths of a yuan: a price of 600 becomes 0.01 * 600 = 6.0 and shows as
        // "6.00元".
        tvTotalPrice.setText(String.format("%.2f元", 0.01 * item.getPrice()));
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map goes
     * to mHandler as an SDK_PAY_FLAG message.
     */
    public void askForZFBpay(StartpaymentResultModel.PaymentBean.ZfbBean alipayBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyWalletActivity.this);
                Map<String, String> result = alipay.payV2(alipayBean.getOrderInfo(), true);
                MyLog.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage hands the result to the handler's thread, so the toast and event
                // below do not run on the worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                        // Reuses the Msg_WXPaySuccess code with the argument "zfb"; onEventRunEnd
                        // handles that code by requesting the wallet.
                        runEvent(TvEventCode.Msg_WXPaySuccess, "zfb");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        ToastUtil.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
