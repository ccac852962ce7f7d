/*
 * Loads the gift list for the current token and returns the GiftModel body on the event only when
 * the HTTP status is 200 and its result field is 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;

import retrofit2.Response;

public class GetGiftsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<GiftModel> response = Application.mEngine.userGifts(application.getToken()).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        GiftModel body = response.body();
        int resultCode = body.getResult();
        // The body is added only after this check passes, so a nonzero result leaves nothing on
        // the event.
        if (resultCode != 0) {
            throw new FailException(resultCode, ErrorCodeUtils.getErrorMsg(resultCode));
        }
        event.setSuccess(true);
        event.addReturnParam(body);
    }
}
