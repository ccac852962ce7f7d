/*
 * Asks the server to remove the pinned-to-top state of one album entry. The blog id comes from the
 * event's first parameter and is sent with the current token. The event is marked successful only
 * when both the HTTP status and the body's result code pass.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * 相册单个设置取消置顶Runner
 *
 */

public class AlbumUnsetTopRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        String blogId = (String) activeEvent.getParamAtIndex(0);
        Response<NormalResultModel> executed = Application.mEngine.albumUnsetTop(application.getToken(), blogId).execute();
        // Any status other than exactly 200 aborts with that status and the raw error body text,
        // so the body is read only after a 200.
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        NormalResultModel normalResult = executed.body();
        // A nonzero result code is turned into a message by ErrorCodeUtils, and the model is
        // attached to the event only after this check passes.
        if ((normalResult.getResult() != 0))
            throw new FailException(normalResult.getResult(), ErrorCodeUtils.getErrorMsg(normalResult.getResult()));
        activeEvent.setSuccess(true);
        activeEvent.addReturnParam(normalResult);
    }
}
