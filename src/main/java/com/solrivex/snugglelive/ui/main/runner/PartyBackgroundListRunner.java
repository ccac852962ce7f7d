/*
 * Fetches the list of party background strings without a token and returns that list on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import java.util.List;

import retrofit2.Response;

public class PartyBackgroundListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<List<String>>  response = Application.mEngine.getPartyBackgroundList().execute();
        // Only a 200 status passes; a bare list carries no result field to check.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        event.setSuccess(true);
        event.addReturnParam(response.body());
    }
}
