/*
 * Loads the payment item asset list without a token and returns it on the event when the HTTP
 * status is 200.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PaymentItemAssetBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.engine.EngineRunner;

import java.util.List;

import retrofit2.Response;

public class PaymentItemAssetsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        Response<List<PaymentItemAssetBean>> executed = Application.mEngine.getPaymentItemAssets().execute();
        // A non-200 response returns without throwing, so the event stays unsuccessful and has no
        // return parameter; a plain list has no result code to check.
        if (executed.code() != 200) {
            return;
        }
        activeEvent.setSuccess(true);
        activeEvent.addReturnParam(executed.body());
    }
}
