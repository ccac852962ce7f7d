/*
 * Fetches the avatar frames available to the current user for the type string in event parameter
 * 0, and returns the reply model through the event. Success is set only after both the HTTP and
 * result checks pass.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.AvailableAvatarFramesModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserGetAvailableAvatarFramesRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // Passed to the engine without any validation.
        String type = event.getParamAtIndex(0);

        Response<AvailableAvatarFramesModel> response =
                Application.mEngine.userAvailabelAvatarFrames(application.getToken(), type).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Added before the result check, so the frames reply reaches the caller even on a failing
        // result.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // Any non-zero result throws, so setSuccess below is skipped.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
