/*
 * Binds an invitation code to the current account: event parameter 0 becomes the request body of
 * the engine's bindInvitationCode call. The reply is checked in two stages, the HTTP status first
 * and then the server's result field.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UserBindInvitationCodeRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String invitationCode = event.getParamAtIndex(0);

        // The code string itself is the body, labelled application/json but not wrapped in a JSON
        // object; OkHttp encodes it as UTF-8.
        RequestBody requestBody =
                RequestBody.create(MediaType.get("application/json"), invitationCode);
        Response<NormalResultModel> response =
                Application.mEngine.bindInvitationCode(application.getToken(), requestBody).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Returned before the result check, so callers can inspect a failed bind.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // ErrorCodeUtils turns the non-zero result into the exception message.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
