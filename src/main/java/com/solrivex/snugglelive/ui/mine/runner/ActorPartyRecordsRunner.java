/*
 * Fetches one page of an actor's party records through a blocking engine call, with the actor id
 * and page number as strings at params 0 and 1. A non-200 status fails with the HTTP code and
 * error body.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PartyRecordsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPartyRecordsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String actorId = (String)(event.getParamAtIndex(0));
        String pageNum = (String)(event.getParamAtIndex(1));

        Response<PartyRecordsModel> response = Application.mEngine.actorPartyRecords(application.getToken(), actorId, pageNum).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        // The body is attached before the result check, so a nonzero server result still leaves it
        // on the event for listeners.
        event.addReturnParam(response.body());

        int result = response.body().getResult();
        if (result != 0){
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
