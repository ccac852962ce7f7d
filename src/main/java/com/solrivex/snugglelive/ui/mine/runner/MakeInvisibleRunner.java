/*
 * Switches the current user to invisible by calling makeInvisible with only the token; there are
 * no event parameters to read.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class MakeInvisibleRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        Response<NormalResultModel> executed = Application.mEngine.makeInvisible(application.getToken()).execute();
        if(executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // The body is attached before the result check, so even when a nonzero result throws, the
        // event already holds the server's model.
        activeEvent.addReturnParam(executed.body());
        int result = executed.body().getResult();
        if(result != 0)
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        activeEvent.setSuccess(true);
    }
}
