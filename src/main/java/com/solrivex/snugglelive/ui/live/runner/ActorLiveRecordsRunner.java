/*
 * Fetches one page of live records by passing skip and limit strings with the token. The
 * LiveRecordsModel is attached to the event before its result code is checked.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.LiveRecordsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorLiveRecordsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Both are read as strings and passed on without parsing or range checks.
        String skip = (String) event.getParamAtIndex(0);
        String limit = (String) event.getParamAtIndex(1);

        // Params are skip then limit.
        Response<LiveRecordsModel> response = Application.mEngine.actorLiveRecords(application.getToken(), skip, limit).execute();
        //网络请求错误
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        LiveRecordsModel liveRecordsModel = response.body();
        // Attached before the result check, so a caller sees the model even when the exception
        // below is thrown.
        event.addReturnParam(liveRecordsModel);

        int result = liveRecordsModel.getResult();
        //如果错误
        if (result != 0) {
            // The server result is the failure code, and ErrorCodeUtils supplies the text.
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
