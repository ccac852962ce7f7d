/*
 * Sends the share's platform and target to the shareApp endpoint through application.run and
 * parses the reply as JSON. The event fails with the mapped error message when the reply's result
 * is not 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ApiUrl;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.ShareAppModel;

import java.net.URLEncoder;

/**
 * Reports a finished app share (platform and target) so the server can reward it.
 */
public class ShareAppRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        ShareAppModel model = event.getParamAtIndex(0);
        // Both values are URL-encoded as UTF-8, so a target such as "a b&c" becomes "a+b%26c" and
        // cannot break the query string.
        String s = application.run(ApiUrl.shareApp + "?platform=" + URLEncoder.encode(model.getPlatform(), "UTF-8")
                + "&target=" + URLEncoder.encode(model.getTarget(), "UTF-8"));
        JSONObject jsonObject = JSON.parseObject(s);
        // The parsed object is attached before the check. fastjson's getIntValue reads a missing
        // result field as 0, which counts as success.
        event.addReturnParam(jsonObject);
        int result = jsonObject.getIntValue("result");
        if (result != 0) {
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
