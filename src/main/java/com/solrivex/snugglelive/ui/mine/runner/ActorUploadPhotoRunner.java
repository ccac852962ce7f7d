/*
 * Uploads a list of photos, passed to the engine as is from param 0, through a blocking call with
 * the app token. A non-200 status fails with the HTTP code and error body.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UploadPhotoResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import java.util.List;

import retrofit2.Response;

public class ActorUploadPhotoRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        List photos = (List)(event.getParamAtIndex(0));

        Response<UploadPhotoResultModel> response = Application.mEngine.actorUploadPhoto(application.getToken(), photos).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        // The body is attached before the result check, so listeners get it even when a nonzero
        // result then throws.
        event.addReturnParam(response.body());

        int result = response.body().getResult();
        if (result != 0){
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
