/*
 * Calls the engine's availableBlindBoxes, which needs only the token from application.getToken(),
 * and returns the AvailableBlindBoxesModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.AvailableBlindBoxesModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class AvailableBlindBoxexRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<AvailableBlindBoxesModel> response = Application.mEngine.availableBlindBoxes(application.getToken()).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            AvailableBlindBoxesModel body = response.body();
            int result = body.getResult();
            // Result 0 means success; a nonzero result throws a FailException after the body has
            // already been added as a return value.
            if (result==0){
                event.setSuccess(true);
            }else {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }

        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
