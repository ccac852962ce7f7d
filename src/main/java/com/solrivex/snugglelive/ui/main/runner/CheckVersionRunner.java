/*
 * Fetches version information through the engine's checkVersion call, which sends no token, and
 * returns the VerSionModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.ui.mine.bean.VerSionModel;

import retrofit2.Response;

public class CheckVersionRunner extends EngineRunner{

    @Override
    public void onEventRun(Event event) throws Exception {
        Response<VerSionModel> response = Application.mEngine.checkVersion().execute();
        // No result field is checked here, so any HTTP 200 reply counts as success.
        if (response.code()==200){
            VerSionModel model = response.body();
            event.setSuccess(true);
            event.addReturnParam(model);
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
