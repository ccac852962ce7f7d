/*
 * Loads one page of a user's blog posts. The event supplies user id, page and per as its first
 * three String parameters.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserBlogsResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserBlogsRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String userID = (String) event.getParamAtIndex(0);
        String page = (String) event.getParamAtIndex(1);
        String per = (String) event.getParamAtIndex(2);

        // Page and per are passed to the engine call exactly as given, with no parsing or range
        // check here.
        Response<UserBlogsResultModel> response = Application.mEngine.userBlogs(application.getToken(), userID, page, per).execute();
        if (response.code() == 200) {
            // The model is attached before the result check, so a nonzero result still leaves it
            // on the event.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result != 0) {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            } else {
                event.setSuccess(true);
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
