/*
 * Loads the payment items of the goods type given in event parameter 0 for the current user,
 * returning the PaymentItemsModel through the event. Failures at HTTP or result level throw
 * FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PaymentItemsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserPaymentItemsRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // Forwarded to userPaymentItems unchanged.
        String paymentGoodsType = event.getParamAtIndex(0);

        Response<PaymentItemsModel> response =
                Application.mEngine.userPaymentItems(application.getToken(), paymentGoodsType).execute();
        // Any status other than exactly 200 fails here, before the body is read.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Added before the result check, so a failing reply is still returned.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
