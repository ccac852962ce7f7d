/*
 * Fetches an actor's live statistics through a blocking engine call, using the app token, the
 * actor id at param 0 and the time range at param 1. A non-200 status fails with the HTTP code and
 * error body text.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.LiveStatisticsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorLiveStatisticsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Both params must be boxed Long; an Integer throws ClassCastException before any request
        // is made.
        long actorId = (Long)(event.getParamAtIndex(0));
        long timeRange = (Long)(event.getParamAtIndex(1));

        Response<LiveStatisticsModel> response = Application.mEngine.actorLiveStatistics(application.getToken(), actorId, timeRange).execute();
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
