/*
 * Loads the users invited by the current account. No event parameters are used; the token alone
 * identifies the user, and the InvitedUsersModel reply is returned through the event.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.InvitedUsersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserGetInvitedUsersRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        Response<InvitedUsersModel> response =
                Application.mEngine.getInvitedUsers(application.getToken()).execute();
        // Status must be exactly 200; otherwise the error body is read and thrown.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Returned before the result check, so a failing reply is still visible to the caller.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // Non-zero results are mapped to a message and thrown.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
