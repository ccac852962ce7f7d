/*
 * Sends the list from event parameter 0 to the engine's uploadAudio endpoint with the session
 * token and reports the outcome on the event. The Retrofit call runs synchronously on the calling
 * thread.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UploadAudioResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import java.util.List;

import retrofit2.Response;

public class UploadAudioRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // Unchecked cast of a raw List; the parts go to the engine unchanged.
        List parts = (List) event.getParamAtIndex(0);

        Response<UploadAudioResultModel> response =
                Application.mEngine.uploadAudio(application.getToken(), parts).execute();
        // Only exactly 200 passes, so any other status, including other 2xx codes, becomes a
        // FailException.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Added before the result check, so the caller still gets the reply when the next step
        // throws.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
