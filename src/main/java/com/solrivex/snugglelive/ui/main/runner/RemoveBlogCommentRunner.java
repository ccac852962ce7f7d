/*
 * Asks the server to remove one blog comment, identified by the event's first parameter. Success
 * is reported only when the HTTP status is 200 and the body result is 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class RemoveBlogCommentRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String commentID = (String)event.getParamAtIndex(0);
        Response<NormalResultModel> response = Application.mEngine.removeBlogComment(application.getToken(), commentID).execute();
        if (response.code() == 200) {
            // This is attached ahead of the result check, so a failed removal still exposes the
            // server's reply.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result == 0) {
                event.setSuccess(true);
            } else {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        } else {
            // Other statuses fail with the status code and the error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
