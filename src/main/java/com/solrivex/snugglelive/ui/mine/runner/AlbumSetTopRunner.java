/*
 * Moves an album item to the top, by its string id at param 0, through a blocking engine call with
 * the app token. A non-200 status or a nonzero result ends in FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class AlbumSetTopRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String id = (String)(event.getParamAtIndex(0));
        Response<NormalResultModel> response = Application.mEngine.albumSetTop(application.getToken(), id).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Unlike the remove call, the body is attached before the result check, so it is returned
        // even on failure.
        event.addReturnParam(response.body());

        int result = response.body().getResult();
        if (result !=0){
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        }

        event.setSuccess(true);
    }
}
