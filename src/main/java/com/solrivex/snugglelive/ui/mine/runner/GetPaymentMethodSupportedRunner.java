/*
 * Asks the server whether a payment method is supported. It sends the key of the PaymentMethodBean
 * passed as the first event parameter, along with the token.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PaymentMethodsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import retrofit2.Response;

public class GetPaymentMethodSupportedRunner extends EngineRunner {

    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        PaymentMethodsModel.PaymentMethodBean paymentMethodEnum =(PaymentMethodsModel.PaymentMethodBean ) activeEvent.getParamAtIndex(0);
        // Only the bean's getKey() value is sent, not the bean itself; a null bean fails here with
        // NullPointerException before any request.
        Response<NormalResultModel> executed = Application.mEngine.getPaymentMethodSupported(application.getToken(), paymentMethodEnum.getKey()).execute();
        if(executed.code() != 200)
            throw new FailException(executed.code(), executed.errorBody().string());
        // The body is attached before the result is checked, and a nonzero result does not throw.
        // In that case the event simply stays unsuccessful while still holding the server's model.
        activeEvent.addReturnParam(executed.body());
        if(executed.body().getResult() == 0)
            activeEvent.setSuccess(true);
    }
}
