/*
 * Fetches the gift asset list without a token and returns the GiftModel body on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;

import retrofit2.Response;

public class GiftAssetsListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<GiftModel> response = Application.mEngine.getGiftAssetsList().execute();
        // Only the HTTP status is checked; the body's result field is not inspected, unlike
        // GetGiftsRunner, which receives the same model.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        event.setSuccess(true);
        event.addReturnParam(response.body());
    }
}
