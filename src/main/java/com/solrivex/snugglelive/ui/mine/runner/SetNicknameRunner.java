/*
 * Changes the nickname to the string in the first event parameter by calling setNickname with the
 * token. Success is set only for HTTP 200 and a result of zero.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class SetNicknameRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        // No trimming or length check is done here, so the nickname is sent exactly as the caller
        // passed it.
        String nickname = (String) activeEvent.getParamAtIndex(0);
        Response<NormalResultModel> executed = Application.mEngine.setNickname(application.getToken(), nickname).execute();

        if(executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // The response model is attached before its result is checked, so a nonzero result throws
        // after the event already holds it.
        activeEvent.addReturnParam(executed.body());
        int result = executed.body().getResult();
        if(result != 0)
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        activeEvent.setSuccess(true);
    }
}
