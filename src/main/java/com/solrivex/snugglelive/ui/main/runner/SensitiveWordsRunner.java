/*
 * Downloads the sensitive word list without a token and puts it on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import java.util.List;

import retrofit2.Response;

public class SensitiveWordsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        Response<List<String>> response = Application.mEngine.getSensitiveWords().execute();
        // The list carries no result code, unlike the token-based runners, so any 200 reply is
        // treated as success.
        if (response.code() == 200) {
            event.setSuccess(true);
            event.addReturnParam(response.body());
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
