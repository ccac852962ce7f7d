/*
 * Switches an extension through a blocking engine call, with the extend_id string at param 0 and
 * the int status at param 1. A non-200 status or a nonzero result ends in FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorSwitchExtensionRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String extend_id = (String)(event.getParamAtIndex(0));
        // The cast needs a boxed Integer; any other type or null fails here before the request.
        int status = (int)(event.getParamAtIndex(1));

        Response<NormalResultModel> response = Application.mEngine.actorSwitchExtension(application.getToken(), extend_id, status).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel resultModel = response.body();
        if (resultModel.getResult() != 0){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }

        // The model is attached only after both checks pass.
        event.setSuccess(true);
        event.addReturnParam(resultModel);
    }
}
