/*
 * Submits a full name and ID card number for identity verification under the current token. It
 * returns the NormalResultModel reply and flags success only on HTTP 200 with result 0.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserVerifyIdentityRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String fullname = event.getParamAtIndex(0);
        String idCard = event.getParamAtIndex(1);

        // The engine takes idCard before fullname, the reverse of their event order (fullname at
        // 0, idCard at 1), so both orders matter when changing either side.
        Response<NormalResultModel> response =
                Application.mEngine.verifyIdentity(application.getToken(), idCard,
                        fullname).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Returned before the result check, so a rejected verification still yields its reply.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // ErrorCodeUtils maps the non-zero result to the thrown message.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
