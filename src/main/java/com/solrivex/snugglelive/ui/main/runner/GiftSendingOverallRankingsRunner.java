/*
 * Loads the overall gift-sending rankings for the id in the event's first parameter, using the
 * current token, and returns the GiftSendingRankingIntervalModel on the event, the same type the
 * weekly runner returns.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.GiftSendingRankingIntervalModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class GiftSendingOverallRankingsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // This is cast directly to String, so a non-String first parameter throws
        // ClassCastException before any request.
        String id = (String) event.getParamAtIndex(0);
        Response<GiftSendingRankingIntervalModel> response = Application.mEngine.userGiftSendingOverallRankings(application.getToken(), id).execute();
        if (response.code()!=200) {
            throw new FailException(response.code(),response.errorBody().string());
        }
        // This is attached before the result check, so callers get the body even when a nonzero
        // result throws.
        event.addReturnParam(response.body());
        int result = response.body().getResult();
        if (result != 0) {
            throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
