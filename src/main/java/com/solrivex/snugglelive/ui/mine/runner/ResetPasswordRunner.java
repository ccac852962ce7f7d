/*
 * Resets the password for a phone number. It sends the phone, the new password and an optional
 * code with the token, and returns the NormalResultModel.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ResetPasswordRunner extends EngineRunner {
    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        String phone = (String) activeEvent.getParamAtIndex(0);
        String password = (String) activeEvent.getParamAtIndex(1);
        // code starts as null so that the request can still be built when no usable third
        // parameter is present.
        String code = null;
        // If reading index 2 throws, the exception is printed and swallowed and code stays null.
        // Only indices 0 and 1 are therefore required, and the request then goes out with a null
        // code.
        try {
            code = (String) activeEvent.getParamAtIndex(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Response<NormalResultModel> executed = Application.mEngine.resetPassword(application.getToken(), phone, password, code).execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        NormalResultModel data = executed.body();
        // The model is attached before the result check, so a FailException for a nonzero result
        // still leaves it on the event.
        activeEvent.addReturnParam(data);
        if ((data.getResult() != 0))
            throw new FailException(data.getResult(), ErrorCodeUtils.getErrorMsg(data.getResult()));
        activeEvent.setSuccess(true);

    }
}
