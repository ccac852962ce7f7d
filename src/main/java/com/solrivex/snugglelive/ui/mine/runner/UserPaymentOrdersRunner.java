/*
 * Lists the current user's payment orders filtered by mode and status. Both are strings read from
 * event parameters 0 and 1 and passed to the engine in that same order, after the token.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PaymentOrdersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserPaymentOrdersRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String mode = event.getParamAtIndex(0);
        String status = event.getParamAtIndex(1);

        Response<PaymentOrdersModel> response =
                Application.mEngine.userPaymentOrders(application.getToken(), mode, status).execute();
        // A non-200 status throws with the raw error body as its message.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // The reply is returned before the result is checked.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // Result 0 is the only value treated as success; others are mapped by ErrorCodeUtils and
        // thrown.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
