/*
 * Removes a user from a channel through kickOutUser, attaching the response model before the
 * result is inspected. Result 0 marks success, result 2 returns quietly, and any other nonzero
 * value throws.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorKickOutRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // The account id comes first and the channel id second, the reverse of the channel-first
        // order used by the seat runners.
        String accid = (String) event.getParamAtIndex(0);
        String channelId = (String) event.getParamAtIndex(1);
        Response<NormalResultModel> response = Application.mEngine.kickOutUser(application.getToken(), accid, channelId).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel resultModel = response.body();
        // Attached before the result check, so the model is on the event even when a FailException
        // follows.
        event.addReturnParam(resultModel);

        // result 2 is neither success nor an error
        if (resultModel.getResult() == 0) {
            event.setSuccess(true);
        }else if(resultModel.getResult() != 2){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }
    }
}
