/*
 * Fetches the tags for one actor through the engine's getAnchorTags call, using the token from
 * application.getToken() and the actor ID at index 0, then returns the AnchorTagsModel on the
 * event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.AnchorTagsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class AnchorTagsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String actorId = event.getParamAtIndex(0);
        Response<AnchorTagsModel> response = Application.mEngine.getAnchorTags(application.getToken(),actorId).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            AnchorTagsModel body = response.body();
            int result = body.getResult();
            // Only result 0 sets the success flag; any other value is rethrown as a FailException
            // whose message comes from ErrorCodeUtils.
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
