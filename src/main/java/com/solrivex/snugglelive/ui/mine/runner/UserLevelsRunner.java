/*
 * Retrieves level data for the current user as a UserLevelsModel, taking no event parameters. The
 * event is marked successful only when the HTTP status is 200 and the body's result is 0.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.mine.bean.UserLevelsModel;

import retrofit2.Response;

public class UserLevelsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<UserLevelsModel> response =
                Application.mEngine.userLevels(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Added before the result check so the model is returned even when the call then fails.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // ErrorCodeUtils supplies the message for the non-zero result.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);

    }
}
