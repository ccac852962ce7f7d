/*
 * Uploads avatar data: the list in event parameter 0 goes with the session token to the engine's
 * uploadAvatar call, which blocks until the server answers. The HTTP status, then the body's
 * result, decide between success and FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UploadAvatarResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import java.util.List;

import retrofit2.Response;

public class UploadAvatarRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // Raw List cast without element checks; it is forwarded as is.
        List parts = (List) event.getParamAtIndex(0);

        Response<UploadAvatarResultModel> response =
                Application.mEngine.uploadAvatar(application.getToken(), parts).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Stored before the result check so a rejected upload still returns its reply model.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
