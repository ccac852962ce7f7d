/*
 * Fetches a page of party sessions for a place through a blocking call on the shared engine, using
 * the app token, and reports the outcome on the event. An HTTP 200 whose body result is 0 marks
 * success. Any other result, or any other HTTP status, ends in a FailException.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.PartySessionsModel;

import retrofit2.Response;

public class PartySessionsRunner extends EngineRunner {

    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String palceID = (String) event.getParamAtIndex(0);
        String page = (String) event.getParamAtIndex(1);
        String per = (String) event.getParamAtIndex(2);

        Response<PartySessionsModel> response = Application.mEngine.userPartySessions(application.getToken(),
                palceID, page, per).execute();
        if (response.code() == 200) {
            // The body is attached before the result check, so a failing event still carries the
            // server's model.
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
