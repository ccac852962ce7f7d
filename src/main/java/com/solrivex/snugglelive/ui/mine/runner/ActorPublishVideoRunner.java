/*
 * Publishes a video through a blocking engine call with the app token, taking the url at param 0
 * and the cover at param 1. A non-200 status or a nonzero result ends in FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PublishVideoResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPublishVideoRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String url = (String)(event.getParamAtIndex(0));
        String cover = (String)(event.getParamAtIndex(1));

        Response<PublishVideoResultModel> response = Application.mEngine.actorPublishVideo(application.getToken(), url, cover).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        PublishVideoResultModel resultModel = response.body();
        if (resultModel.getResult() != 0){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }

        // The model is attached only after both checks pass; a failed publish returns nothing on
        // the event.
        event.setSuccess(true);
        event.addReturnParam(resultModel);
    }
}
