/*
 * Sends a caller-built JSON string, together with the token from application.getToken(), to the
 * engine's joinMcn call. Success is reported only when the reply has HTTP 200 and result 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ActorJoinMcnRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String requestBody = event.getParamAtIndex(0);
        // The string at index 0 is wrapped unchanged as an application/json request body, so the
        // caller must supply the complete JSON; nothing here checks its content.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), requestBody);
        Response<NormalResultModel> response = Application.mEngine.joinMcn(application.getToken(),body).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            NormalResultModel model = response.body();
            int result = model.getResult();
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
