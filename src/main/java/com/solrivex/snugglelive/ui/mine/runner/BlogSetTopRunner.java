/*
 * Pins a single blog post to the top by sending the blog id from the event's first parameter,
 * together with the session token, to blogSetTop. The event succeeds only on HTTP 200 with a
 * result code of zero.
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
 * 动态单个设置置顶Runner
 *
 */

public class BlogSetTopRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        // The cast assumes the caller put a String at index 0; any other type fails with
        // ClassCastException before any request is made.
        String blogId = (String) activeEvent.getParamAtIndex(0);
        Response<NormalResultModel> executed = Application.mEngine.blogSetTop(application.getToken(), blogId).execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        NormalResultModel normalResult = executed.body();
        // A failure here throws before setSuccess and addReturnParam run, so a failed event
        // carries no response model.
        if ((normalResult.getResult() != 0))
            throw new FailException(normalResult.getResult(), ErrorCodeUtils.getErrorMsg(normalResult.getResult()));
        activeEvent.setSuccess(true);
        activeEvent.addReturnParam(normalResult);
    }
}
