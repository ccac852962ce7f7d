/*
 * Closes the party using only the user token. The model is attached before the result check, so it
 * stays on the event even when a nonzero result throws FailException.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPartyCloseRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // No event parameters are read, and the call blocks until the server responds.
        Response<NormalResultModel> response = Application.mEngine.actorPartyClose(application.getToken()).execute();
        //网络请求错误
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel normalResultModel = response.body();
        event.addReturnParam(normalResultModel);

        int result = normalResultModel.getResult();
        //如果错误
        if (result != 0) {
            // The nonzero result is both the failure code and the key for its message.
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
