/*
 * Accepts a seat request by calling the engine's acceptSeat with the user token and three string
 * parameters. It then turns the HTTP status and the server's result code into either a
 * FailException or a successful event carrying the response model.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorAcceptSeatRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // The order is channel id, sender accid, session id; each is cast to String, so a
        // differently typed entry throws ClassCastException.
        String channelId = (String) event.getParamAtIndex(0);
        String senderAccid = (String) event.getParamAtIndex(1);
        String sessionId = (String) event.getParamAtIndex(2);

        // execute() runs the request synchronously and blocks the calling thread until the server
        // answers.
        Response<NormalResultModel> response = Application.mEngine.acceptSeat(application.getToken(), channelId, senderAccid, sessionId).execute();
        //网络请求错误
        if (response.code() != 200) {
            // The HTTP status becomes the failure code and the raw error body the message.
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel normalResultModel = response.body();
        //如果错误
        if (normalResultModel.getResult() != 0) {
            throw new FailException(normalResultModel.getResult(), ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
        }

        event.setSuccess(true);
        event.addReturnParam(normalResultModel);
    }
}
