/*
 * Loads a page of recommended users, taking place id, type, page and per from event parameters 0
 * to 3 in that order, each cast to String.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;

import retrofit2.Response;

public class RecommendedUsersRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String placeID = (String)event.getParamAtIndex(0);
        String type = (String)event.getParamAtIndex(1);
        String page = (String)event.getParamAtIndex(2);
        String per = (String)event.getParamAtIndex(3);

        // execute() blocks the calling thread until the reply arrives, and an IO error is thrown
        // out of onEventRun.
        Response<UsersModel> response = Application.mEngine.recommendedUsers(application.getToken(), placeID, type, page, per).execute();
        if (response.code() == 200) {
            // The list model is attached before the result is inspected, so a nonzero result still
            // leaves it on the event.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result == 0) {
                event.setSuccess(true);
            } else {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
