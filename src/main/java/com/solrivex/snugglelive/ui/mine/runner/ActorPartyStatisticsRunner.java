/*
 * Fetches an actor's party statistics through a blocking engine call, using the app token, the
 * actor id and the time range. A non-200 status fails with the HTTP code and error body text.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PartyStatisticsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPartyStatisticsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Both params must be boxed Long; an Integer throws ClassCastException before the request.
        long actorId = (Long)(event.getParamAtIndex(0));
        long timeRange = (Long)(event.getParamAtIndex(1));

        Response<PartyStatisticsModel> response = Application.mEngine.actorPartyStatistics(application.getToken(), actorId, timeRange).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        // The body is returned even when the result check below then fails.
        event.addReturnParam(response.body());

        int result = response.body().getResult();
        if (result != 0){
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
