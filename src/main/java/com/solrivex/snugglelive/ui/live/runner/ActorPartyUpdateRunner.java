/*
 * Pushes the actor's party settings to the server and turns the reply into event state: success
 * plus the attached model when the result code is 0, and a FailException otherwise. The request
 * blocks the calling thread because it uses execute() and not an asynchronous enqueue.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Sends the actor's party settings; expects five String params in order: name, notice, salutatory,
 * background, flags.
 */
public class ActorPartyUpdateRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Each cast throws ClassCastException if the caller put a non-String at that index, so the
        // param order must match the class comment exactly.
        String name = (String) event.getParamAtIndex(0);
        String notice= (String) event.getParamAtIndex(1);
        String salutatory= (String) event.getParamAtIndex(2);
        String background= (String) event.getParamAtIndex(3);
        String flags= (String) event.getParamAtIndex(4);

        Response<NormalResultModel> response = Application.mEngine.actorPartyUpdate(
                application.getToken(),name,notice,salutatory,background,flags).execute();
        if (response.code() == 200) {
            NormalResultModel canEnterBean = response.body();
            // Result 0 is success, and the model is attached only on this branch, so a failing
            // call leaves no return param; for example, result 5 throws FailException(5,
            // ErrorCodeUtils.getErrorMsg(5)).
            if (canEnterBean.getResult() == 0) {

                event.setSuccess(true);
                event.addReturnParam(canEnterBean);
            } else {
                //异常的返回
                throw new FailException(canEnterBean.getResult(),
                        ErrorCodeUtils.getErrorMsg(canEnterBean.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
