/*
 * Claims the reward for a given level by sending the int from the first event parameter with the
 * token. The ReceiveLevelRewardModel is returned on the event.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.mine.bean.ReceiveLevelRewardModel;

import retrofit2.Response;

public class ReceiveLevelRewardRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        // The cast unboxes an Integer. A Long or null at index 0 throws ClassCastException or
        // NullPointerException before any request is made.
        int level = (int) activeEvent.getParamAtIndex(0);
        Response<ReceiveLevelRewardModel> executed = Application.mEngine.receiveLevelReward(
                application.getToken(),
                level).execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // Attaching the model before checking the result keeps it on the event when a nonzero
        // result becomes a FailException.
        activeEvent.addReturnParam(executed.body());
        int result = executed.body().getResult();
        if (result != 0)
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        activeEvent.setSuccess(true);
    }
}
