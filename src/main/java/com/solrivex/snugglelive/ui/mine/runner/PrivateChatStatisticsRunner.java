/*
 * Requests private chat statistics for an actor over a period, both given as long values in the
 * first two event parameters. The PrivateChatStatisticsModel is returned on the event.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PrivateChatStatisticsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PrivateChatStatisticsRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        // Casting Object to long unboxes a Long. If the caller boxed an Integer instead, the cast
        // throws ClassCastException, so callers must pass 5L rather than 5.
        long actorId = (long) activeEvent.getParamAtIndex(0);
        long period = (long) activeEvent.getParamAtIndex(1);

        Response<PrivateChatStatisticsModel> executed = Application.mEngine.actorPrivateChatStatistics(
                application.getToken(),
                actorId,
                period).execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // The statistics model is attached before the zero-result check, so it stays on the event
        // even when a nonzero result is thrown.
        activeEvent.addReturnParam(executed.body());
        int result = executed.body().getResult();
        if (result != 0)
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        activeEvent.setSuccess(true);
    }
}
