/*
 * Fetches the unlock level configuration without a token, returns it on the event and stores it on
 * the application through setUnlockLevelConfigBean.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.UnlockLevelConfigBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import retrofit2.Response;

public class GetUnlockLevelConfigRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<UnlockLevelConfigBean> response = Application.mEngine.unlockLevelConfig().execute();
        // Only a 200 status passes; the body's result field is not checked here.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        event.addReturnParam(response.body());
        application.setUnlockLevelConfigBean(response.body());
    }
}
