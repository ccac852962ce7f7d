/*
 * Routes the WeChat SDK results delivered to this activity into app events, in the same way as the
 * login activity. A login result here forwards only its auth code, as a token request with no
 * device data. A successful payment passes "wx" to its event. The activity finishes after each of
 * the three handled result types, and other types leave it open.
 */
package com.solrivex.snugglelive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.main.bean.ShareAppModel;
import com.solrivex.snugglelive.utils.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application.iwxapi is the shared API instance that calls back onResp.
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
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {// 授权
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;//即为所需的code
                    // Only the code is forwarded, with no device identifier or recovery flag.
                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_WechatToken, code);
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
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {// 分享
            // Listeners receive the raw errCode, where 0 means ERR_OK.
            AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_ShareComp, baseResp.errCode);
            // Runs for any errCode once the transaction contains "rw_share"; a null or empty
            // transaction skips the report.
            if (!TextUtils.isEmpty(baseResp.transaction) && baseResp.transaction.contains("rw_share")) {
                AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wx", ""));
            }
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.show("支付成功");
                    AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WXPaySuccess, "wx");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.show("支付错误");
                    // Both an error and a user cancel raise the same cancel event.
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
