/*
 * Fetches one page of a user's followers through a blocking engine call, using the app token, the
 * user id at param 0 and the page number at param 1, both strings. A non-200 status fails with the
 * HTTP code and error body; a nonzero result fails with the mapped message.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserFollowersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorFollowerListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String userId = (String)(event.getParamAtIndex(0));
        String pageNum = (String)(event.getParamAtIndex(1));

        Response<UserFollowersModel> response = Application.mEngine.userFollowers(application.getToken(), userId, pageNum).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        // The body is attached before the result check, so a listener still receives it when the
        // server result is nonzero.
        event.addReturnParam(response.body());

        int result = response.body().getResult();
        if (result != 0){
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
