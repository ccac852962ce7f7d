/*
 * Fetches the follower count for one actor through the engine's userFollowers call and hands the
 * ActorFollowersCountModel back on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.ActorFollowersCountModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorFollowersRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String actorId = event.getParamAtIndex(0);
        Response<ActorFollowersCountModel> response = Application.mEngine.userFollowers(application.getToken(),actorId).execute();
        if (response.code()==200){
            ActorFollowersCountModel body = response.body();
            // Unlike the other runners here, the body is attached only after result 0 is
            // confirmed, so a failed lookup leaves no return value on the event. A nonzero result
            // is thrown with the message ErrorCodeUtils gives for it.
            if(body.getResult()==0){
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }else {
                throw new FailException(body.getResult(), ErrorCodeUtils.getErrorMsg(body.getResult()));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }

    }
}
