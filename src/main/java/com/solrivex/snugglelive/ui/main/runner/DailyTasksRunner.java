/*
 * Loads the daily task list for the current token with a blocking call and returns the response
 * model on the event once both the HTTP status and the result field report success.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class DailyTasksRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        Response<DailyTasksModel> response = Application.mEngine.dailyTasks(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        DailyTasksModel body = response.body();
        int resultCode = body.getResult();
        // A nonzero result code becomes a FailException carrying the message from ErrorCodeUtils,
        // so success stays unset.
        if (resultCode != 0) {
            throw new FailException(resultCode, ErrorCodeUtils.getErrorMsg(resultCode));
        }
        event.setSuccess(true);
        event.addReturnParam(body);
    }
}
