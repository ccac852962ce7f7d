/*
 * Removes an album item by its string id at param 0 through a blocking engine call with the app
 * token. A non-200 status fails with the HTTP code and error body; a nonzero result fails with the
 * mapped message.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class AlbumRemoveRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String id = (String)(event.getParamAtIndex(0));
        Response<NormalResultModel> response = Application.mEngine.removeAlbum(application.getToken(), id).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel resultModel = response.body();
        if (resultModel.getResult() != 0){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }

        // The model is returned only on success, so a failed removal leaves the event with no
        // return param.
        event.setSuccess(true);
        event.addReturnParam(resultModel);
    }
}
