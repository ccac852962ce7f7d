/*
 * Upvotes the blog whose id is the event's first parameter, through a blocking engine call with
 * the app token. The reply is mapped to success or a FailException.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UpvoteBlogRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String blogID = (String) event.getParamAtIndex(0);
        Response<NormalResultModel> response = Application.mEngine.upvoteBlog(application.getToken(), blogID).execute();
        if (response.code() == 200) {
            // This comes before the result test, so listeners get the model even when a nonzero
            // result is thrown below.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result != 0) {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            } else {
                event.setSuccess(true);
            }
        } else {
            // HTTP failures use the status as the code instead of a server result.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
