/*
 * Binds a mobile number to the account. It sends three strings read from the event in fixed order
 * (mobileCode at 0, mobileNumber at 1, sclType at 2) together with the token.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class MobileOneBindRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        // All three parameters are Strings, so swapping their indices would not fail a cast and
        // would send values in the wrong request fields.
        String mobileCode = (String) activeEvent.getParamAtIndex(0);
        String mobileNumber = (String) activeEvent.getParamAtIndex(1);
        String sclType = (String) activeEvent.getParamAtIndex(2);
        Response<NormalResultModel> executed = Application.mEngine.mobileOneBind(application.getToken(), mobileCode, mobileNumber, sclType).execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        NormalResultModel data = executed.body();
        // data and executed.body() refer to the same response object. It is attached before the
        // zero-result check, so a FailException still leaves it on the event.
        activeEvent.addReturnParam(executed.body());
        if (data.getResult() != 0)
            throw new FailException(data.getResult(), ErrorCodeUtils.getErrorMsg(data.getResult()));
        activeEvent.setSuccess(true);
    }
}
