/*
 * Fetches one page of followed users for the current token: page and page size come from the event
 * as strings, and the FollowingActorsModel body is returned on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.FollowingActorsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class FollowingActorsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String page = (String) event.getParamAtIndex(0);
        String pageSize = (String) event.getParamAtIndex(1);
        Response<FollowingActorsModel> response = Application.mEngine.followingUsers(application.getToken(), page, pageSize).execute();
        if (response.code()!=200) {
            throw new FailException(response.code(),response.errorBody().string());
        }
        // This is attached before the result check, so the body reaches the caller even when a
        // nonzero result then raises FailException.
        event.addReturnParam(response.body());
        int result = response.body().getResult();
        if (result != 0) {
            throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
