/*
 * Loads the overall gift-receiving rankings for the current token; the
 * GiftReceivingRankingIntervalModel body is shared with the weekly runner, and success is marked
 * only for status 200 with result 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.GiftReceivingRankingIntervalModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class GiftReceivingOverallRankingsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<GiftReceivingRankingIntervalModel> response = Application.mEngine.userGiftReceivingOverallRankings(application.getToken()).execute();
        if (response.code()!=200) {
            throw new FailException(response.code(),response.errorBody().string());
        }
        // This is added before the result check, so the body stays on the event when a nonzero
        // result throws.
        event.addReturnParam(response.body());
        int result = response.body().getResult();
        if (result != 0) {
            throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
