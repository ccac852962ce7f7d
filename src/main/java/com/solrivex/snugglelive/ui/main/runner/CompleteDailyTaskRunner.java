/*
 * Completes a daily task on the server: the task code comes from the event's first parameter and
 * is sent with the current token through a blocking Retrofit call, and the parsed body is returned
 * on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.DailyTaskCompleteModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class CompleteDailyTaskRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String code = (String) event.getParamAtIndex(0);

        Response<DailyTaskCompleteModel> response = Application.mEngine.completeDailyTask(application.getToken(), code).execute();
        // Any HTTP status other than 200 fails with that status and the raw error body text.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        DailyTaskCompleteModel body = response.body();
        int resultCode = body.getResult();
        // A result of 0 means success; any other value fails with its mapped message, and the body
        // is never attached.
        if (resultCode != 0) {
            throw new FailException(resultCode, ErrorCodeUtils.getErrorMsg(resultCode));
        }
        event.setSuccess(true);
        event.addReturnParam(body);
    }
}
