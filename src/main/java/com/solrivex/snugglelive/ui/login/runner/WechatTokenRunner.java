/*
 * Sends one request through application.run with the URL-encoded code and parses the reply with
 * fastjson. A nonzero result field counts as failure. On success the whole reply object is mapped
 * onto WeChatTokenBean and returned.
 */
package com.solrivex.snugglelive.ui.login.runner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ApiUrl;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.login.bean.WeChatTokenBean;

import java.net.URLEncoder;

/**
 * Exchanges a WeChat auth code for a WeChat access token, returned as a WeChatTokenBean.
 */
public class WechatTokenRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String code = event.getParamAtIndex(0);
        // URL-encoding keeps characters such as & or + in the code from splitting or changing the
        // query string.
        String s = application.run(ApiUrl.users_WechatToken + "?code=" + URLEncoder.encode(code, "UTF-8"));
        JSONObject jsonObject = JSON.parseObject(s);
        // getIntValue gives 0 when the key is absent, so a reply without a result field counts as
        // success.
        int result = jsonObject.getIntValue("result");
        if (result != 0) {
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }
        event.addReturnParam(jsonObject.toJavaObject(WeChatTokenBean.class));
        event.setSuccess(true);
    }
}
