/*
 * Fetches relationship data for the uid in the event's first parameter using the app token. It
 * returns the model when the server result is 0 and throws a FailException otherwise.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserRelationshipRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {

        String uid = (String)event.getParamAtIndex(0);

        Response<UserRelationshipModel> response = Application.mEngine.userRelationship(application.getToken(), uid).execute();
        if (response.code() == 200) {
            UserRelationshipModel model = response.body();
            // Nonzero results throw before addReturnParam, so a failure leaves no model on the
            // event.
            if (model.getResult() != 0) {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            } else {
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }
        } else {
            // Non-200 statuses fail with the HTTP code and the error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
