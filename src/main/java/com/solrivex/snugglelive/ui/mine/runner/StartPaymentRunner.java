/*
 * Starts a payment for a product using a chosen method, both read as strings from event parameters
 * 0 and 1. The StartpaymentResultModel from userStartPayment is returned on the event.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.StartpaymentResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class StartPaymentRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        String paymentProductId = (String) activeEvent.getParamAtIndex(0);
        // paymentMethod is a plain String and goes to userStartPayment unchanged, after
        // paymentProductId and the token.
        String paymentMethod = (String) activeEvent.getParamAtIndex(1);
        Response<StartpaymentResultModel> executed = Application.mEngine.userStartPayment(application.getToken(), paymentProductId, paymentMethod).execute();
        if(executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // The model is attached first and success is set only after a zero result, so a
        // FailException leaves the event unsuccessful but still holding the model.
        activeEvent.addReturnParam(executed.body());
        int result = executed.body().getResult();
        if(result != 0)
            throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
        activeEvent.setSuccess(true);
    }
}
