/*
 * Fetches the private chat streams for the token holder. On result 0 it marks success, attaches
 * the model and logs the first stream's details. Other results are logged and thrown as
 * FailException, and a non-200 status throws with the HTTP code and error body.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PrivateChatStreamsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.utils.MyLog;

import retrofit2.Response;

public class PrivateChatStreamsRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {

        Response<PrivateChatStreamsModel> response =
                Application.mEngine.privateChatStreams(application.getToken()).execute();
        if (response.code() == 200) {

            PrivateChatStreamsModel privateChatStreamsResultModel = response.body();
            // The model is attached only on success, so a caller that catches the FailException
            // gets no return param from this run.
            if (privateChatStreamsResultModel.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(privateChatStreamsResultModel);

                // Logs the first stream entry when the streams list is not empty.
                if (!privateChatStreamsResultModel.getStreams().isEmpty()) {
                    // Action, app and stream are joined with no separator, so action a, app b and
                    // stream c are logged as streams:abc.
                    MyLog.e("PrivateChatStreamsRunner","streams:"+
                            privateChatStreamsResultModel.getStreams().get(0).getAction()+privateChatStreamsResultModel.getStreams().get(0).getApp()+
                    privateChatStreamsResultModel.getStreams().get(0).getStream());
                }

            } else {
                // The raw result is logged at error level before the throw, next to the mapped
                // message the exception carries.
                MyLog.e("PrivateChatStreamsRunner","getResult:"+response.body().getResult());
                throw new FailException(privateChatStreamsResultModel.getResult(),
                        ErrorCodeUtils.getErrorMsg(privateChatStreamsResultModel.getResult()));
            }
        } else {
            //异常的返回
            throw new FailException(response.code(), response.errorBody().string());
        }

    }
}
