/*
 * Publishes a photo by its url, taken from param 0, through a blocking engine call with the app
 * token. A non-200 status or a nonzero result ends in FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PublishPhotoResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPublishPhotoRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String url = (String)(event.getParamAtIndex(0));

        Response<PublishPhotoResultModel> response = Application.mEngine.actorPublishPhoto(application.getToken(), url).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        PublishPhotoResultModel resultModel = response.body();
        if (resultModel.getResult() != 0){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }

        // The model is returned only on success, so after a failure the event has no return param.
        event.setSuccess(true);
        event.addReturnParam(resultModel);
    }
}
