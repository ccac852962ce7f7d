/*
 * Fetches the daily task asset list without a token, returns it on the event and also caches it on
 * the Application instance.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.DailyTaskAssetBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import java.util.List;

import retrofit2.Response;

public class DailyTaskAssetsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<List<DailyTaskAssetBean>> response = Application.mEngine.getDailyTaskAssets().execute();
        // Only a 200 status passes; there is no result-code check, since the body is a bare list.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        event.setSuccess(true);
        event.addReturnParam(response.body());
        Application.getApplication().setDailyTaskAssets(response.body());
    }
}
