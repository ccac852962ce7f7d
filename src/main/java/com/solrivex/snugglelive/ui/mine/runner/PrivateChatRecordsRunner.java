/*
 * Requests private chat records with one user, sending the user id and a cursor string from the
 * event along with the token. The PrivateChatRecordsModel is returned on the event.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.PrivateChatRecordsModel;

import retrofit2.Response;

public class PrivateChatRecordsRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        String userId = (String) activeEvent.getParamAtIndex(0);
        // The cursor is passed on as read from index 1; this runner neither builds nor advances
        // it.
        String cursor = (String) activeEvent.getParamAtIndex(1);
        Response<PrivateChatRecordsModel> executed = Application.mEngine.privateChatRecords(
                application.getToken(),
                userId,
                cursor).execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // The model is attached before its result code is checked. On a nonzero result, the
        // FailException is thrown from an event that already holds the returned page.
        activeEvent.addReturnParam(executed.body());
        int result = executed.body().getResult();
        if (result != 0)
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        activeEvent.setSuccess(true);
    }
}
