/*
 * Turns results that the WeChat SDK delivers to this activity into app events. onCreate and
 * onNewIntent pass the intent to the shared API held by Application, which calls back onResp.
 * onResp sorts login, share and payment results by type and finishes the activity after each of
 * them. A successful login pushes the auth code together with a device identifier and a recovery
 * flag: OAID on Android 10 and later, and the stored IMEI before that.
 */
package com.solrivex.snugglelive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.bean.ShareAppModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles results delivered while this activity instance already exists.
        Application.iwxapi.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Types other than the three handled here leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {// 授权
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast happens only for successful responses of the auth type.
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;//即为所需的code

                    // Recovery is "1" when the stored flag is true and null otherwise; every
                    // branch passes it as the last event argument.
                    String recovery = Settings.WECHAT_LOGIN_RECOVERY.getValue(WXEntryActivity.this)?"1":null;
                    // Event arguments are code, IMEI, OAID and recovery, and at most one of IMEI
                    // and OAID is non-null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String oaid = Settings.OAID.getValue(Application.getContext());
                        // An empty cached OAID starts an asynchronous lookup. Its result is stored
                        // in Settings so later logins skip the lookup. The login event is pushed
                        // from the callback, which may run after finish() below.
                        if (TextUtils.isEmpty(oaid)) {
                            DeviceID.getOAID(this, new IGetter() {
                                @Override
                                public void onOAIDGetComplete(String s) {
                                    MyLog.e("WXEntryActivity", "异步回调 oaid:" + s);
                                    if (!TextUtils.isEmpty(s)) {
                                        Settings.OAID.putValue(Application.getContext(), s);
                                        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatLogin, code, null, s, recovery);
                                    } else {
                                        // Login still goes ahead without any identifier when the
                                        // lookup returns an empty value.
                                        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatLogin, code, null, null, recovery);
                                    }
                                }

                                @Override
                                public void onOAIDGetError(Exception e) {
                                    // 获取OAID失败
                                    MyLog.e("WXEntryActivity", "异步回调 onOAIDGetError:" + e.toString());
                                    // A failed lookup also falls back to a login with no
                                    // identifier.
                                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatLogin, code,null,null, recovery);
                                }

                            });
                        } else {
                            AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatLogin, code,null,oaid, recovery);
                        }
                    } else {
                        String imei = Settings.IMEI.getValue(Application.getContext());
                        if (!TextUtils.isEmpty(imei)) {
                            AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatLogin, code,imei,null, recovery);
                        } else {
                            AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatLogin, code,null,null, recovery);
                        }

                    }
                    // Shown at once, even while the OAID lookup may still be pending.
                    ToastUtil.show("授权成功");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.show("授权失败");

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("授权取消");

                    break;
            }
            // Runs for every auth errCode, including ones the switch does not list.
            finish();
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {// 分享
            // Listeners receive the raw errCode, where 0 means ERR_OK.
            AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_ShareComp, baseResp.errCode);
            if (baseResp.errCode == 0) {//分享成功
                // Reported to the server only for a successful share whose transaction contains
                // "rw_share".
                if (!TextUtils.isEmpty(baseResp.transaction) && baseResp.transaction.contains("rw_share")) {
                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wx", ""));
                }
            }
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.show("支付成功");
                    // The success event carries no argument here.
                    AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPaySuccess);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.show("支付错误");
                    AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPayCancle);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("充值取消");
                    AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPayCancle);
                    break;
                // Other payment codes finish without a toast or event.
                default:
                    break;
            }
            finish();
        }
    }

}
