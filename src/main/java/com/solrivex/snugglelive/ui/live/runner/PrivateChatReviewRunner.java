/*
 * Submits a review of a private chat session with positive and negative tags. It then either marks
 * the event successful with the reply model, or throws a FailException built from the result code
 * or the HTTP status.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.utils.MyLog;

import retrofit2.Response;

/**
 * Submits a private chat review; params in order are session, positiveTag, negativeTag, sent
 * along with the app's own token.
 */
public class PrivateChatReviewRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String session = (String) event.getParamAtIndex(0);
        String positiveTag = (String) event.getParamAtIndex(1);
        String negativeTag = (String) event.getParamAtIndex(2);
        Response<NormalResultModel> response =
                Application.mEngine.privateChatReview(application.getToken(),session,positiveTag,negativeTag).execute();
        // A non-200 status skips the body and throws with the HTTP code and the text read from
        // errorBody().
        if (response.code() == 200) {

            NormalResultModel privateChatStreamsResultModel = response.body();
            // Only result 0 attaches the model; any other code is logged and thrown, so result 7
            // logs getResult:7 and throws FailException(7, ErrorCodeUtils.getErrorMsg(7)).
            if (privateChatStreamsResultModel.getResult() == 0) {
                event.setSuccess(true);
                event.addReturnParam(privateChatStreamsResultModel);
            } else {
                MyLog.e("PrivateChatReviewRunner","getResult:"+response.body().getResult());
                throw new FailException(privateChatStreamsResultModel.getResult(),
                        ErrorCodeUtils.getErrorMsg(privateChatStreamsResultModel.getResult()));
            }
        } else {
            //异常的返回
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
