/*
 * Fetches the list of payment methods without a token. A non-200 status becomes a FailException
 * carrying the error body. On 200 the PaymentMethodsModel is returned and success is set.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PaymentMethodsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import retrofit2.Response;

public class PaymentMethodListRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        Response<PaymentMethodsModel> executed = Application.mEngine.getPaymentMethodList().execute();
        if (executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // No result code is inspected here, so any 200 response counts as success.
        activeEvent.setSuccess(true);
        activeEvent.addReturnParam(executed.body());
    }
}
