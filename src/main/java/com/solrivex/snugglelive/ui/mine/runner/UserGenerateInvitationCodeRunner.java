/*
 * Requests a new invitation code for the current token and hands the GenerateInvitationCodeModel
 * reply back through the event. The call blocks until the server answers.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.GenerateInvitationCodeModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserGenerateInvitationCodeRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        Response<GenerateInvitationCodeModel> response =
                Application.mEngine.generateInvitationCode(application.getToken()).execute();
        // For a non-200 status the raw error body text becomes the message and the status the
        // code.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        event.addReturnParam(response.body());

        // The server's own status, separate from HTTP; only 0 counts as success.
        int state = response.body().getResult();
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
