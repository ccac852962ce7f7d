package com.solrivex.snugglelive.ui.login.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserWechatLoginResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.login.bean.WeChatTokenBean;

import retrofit2.Response;

/**
 * WeChat login, pushed either with the auth code, IMEI, OAID and recovery flag, or with a
 * WeChatTokenBean whose access token stands for the code; stores the token and its expiry.
 */
public class WechatLoginRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String code;
        // IMEI and OAID stay null when the token-bean form is used.
        String imei = null;
        String oaid = null;
        String recovery;
        // The first param's type picks the form: a WeChatTokenBean from WechatTokenRunner, or a
        // plain code string followed by IMEI, OAID and recovery.
        if (event.getParamAtIndex(0) instanceof WeChatTokenBean) {
            WeChatTokenBean bean = event.getParamAtIndex(0);
            code = bean.getAccess_token();
            // In the token form the flag comes from settings: "1" when set, otherwise null, never
            // "0".
            recovery = Settings.WECHAT_LOGIN_RECOVERY.getValue(application) ? "1" : null;
        } else {
            code = event.getParamAtIndex(0);
            imei = event.getParamAtIndex(1);
            oaid = event.getParamAtIndex(2);
            recovery = event.getParamAtIndex(3);
        }
        // Both forms end in the same call, so the server gets either an access token or an auth
        // code in the code argument.
        Response<UserWechatLoginResultModel> response = Application.mEngine.wechatLogin(code, imei, oaid, recovery).execute();
        if (response.code() == 200) {
            UserWechatLoginResultModel model = response.body();
            // Added before the result check: LoginActivity reads the result code of a failed login.
            event.addReturnParam(model);
            // Token and expiry are stored only when the result is 0.
            if (model.getResult() == 0) {
                Settings.APP_TOKEN.putValue(application, model.getToken());
                Settings.APP_TOKEN_OUTTIME.putValue(application, model.getExpire_at());
                event.setSuccess(true);
            } else {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
