/*
 * Publishes a blog entry through a blocking engine call, passing the app token and five string
 * params in order: title, content, cover, level and visible. A non-200 status fails with the HTTP
 * code and error body; a nonzero result fails with the mapped message.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PublishBlogResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPublishBlogRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String title = (String)(event.getParamAtIndex(0));
        String content = (String)(event.getParamAtIndex(1));
        String cover = (String)(event.getParamAtIndex(2));
        String level = (String)(event.getParamAtIndex(3));
        String visible = (String)(event.getParamAtIndex(4));

        Response<PublishBlogResultModel> response = Application.mEngine.actorPublishBlog(application.getToken(), title, content, cover, level, visible).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        PublishBlogResultModel resultModel = response.body();
        if (resultModel.getResult() != 0){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }

        // Success and the return value are set only after both checks pass, so a failed publish
        // leaves the event with no return param and the server's result code is carried only by
        // the exception.
        event.setSuccess(true);
        event.addReturnParam(resultModel);
    }
}
