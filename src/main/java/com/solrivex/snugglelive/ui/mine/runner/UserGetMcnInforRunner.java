/*
 * Fetches getMcnInfor data for the mcnId in event parameter 0 under the current token. Unlike the
 * other runners here, it throws only on a non-200 HTTP status.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.McnInforModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import retrofit2.Response;

public class UserGetMcnInforRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String mcnId = event.getParamAtIndex(0);

        Response<McnInforModel> response =
                Application.mEngine.getMcnInfor(application.getToken(),
                        mcnId).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // The reply is returned whatever its result, so callers may need to read its result field
        // themselves.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // A non-zero result raises nothing; setSuccess is simply not called.
        if (state == 0) {
            event.setSuccess(true);
        }
    }
}
