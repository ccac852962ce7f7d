/*
 * Calls the engine's blindBoxRewards with the token from application.getToken(), the device ID at
 * index 0 and the ID at index 1, then returns the BlindBoxRewardsModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.BlindBoxRewardsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class BlindBoxRewardsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String id = event.getParamAtIndex(1);
        Response<BlindBoxRewardsModel> response = Application.mEngine.blindBoxRewards(application.getToken(),deviceID,id).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            BlindBoxRewardsModel body = response.body();
            int result = body.getResult();
            // The event is marked successful only for result 0; other values become a
            // FailException coded with that result.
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
