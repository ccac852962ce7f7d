/*
 * Asks the server to delete the account behind the current token; no event parameters are read. A
 * 200 reply whose result is 0 marks the event successful, and anything else throws FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserDeleteAccountRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        Response<NormalResultModel> response =
                Application.mEngine.deletAccount(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Kept on the event before checking the result, so a failing reply is still available to
        // the caller.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
