/*
 * Joins a party: three string parameters go to userPartyJoin after the token, and the
 * NormalResultModel body is returned on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PartyJoinRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        // The order is sec_id, list_name, track_id, and they are forwarded in that same order
        // after the token.
        String sec_id = (String) event.getParamAtIndex(0);
        String list_name = (String) event.getParamAtIndex(1);
        String track_id = (String) event.getParamAtIndex(2);

        Response<NormalResultModel> response = Application.mEngine.userPartyJoin(application.getToken(), sec_id, list_name, track_id).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // This is attached before the result check, so a caller can read the body even when a
        // nonzero result throws.
        event.addReturnParam(response.body());
        int result = response.body().getResult();
        if (result != 0) {
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
