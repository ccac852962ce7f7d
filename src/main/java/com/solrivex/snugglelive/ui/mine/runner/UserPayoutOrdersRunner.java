/*
 * Lists the current user's payout orders filtered by mode and status. Both are read from event
 * parameters 0 and 1 and passed to userPayoutOrders in that order after the token.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PayoutOrdersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserPayoutOrdersRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        String mode = event.getParamAtIndex(0);
        String status = event.getParamAtIndex(1);

        Response<PayoutOrdersModel> response =
                Application.mEngine.userPayoutOrders(application.getToken(), mode, status).execute();
        // Exactly 200 is required; other statuses throw with the error body text.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Stored before the result check so callers still see a rejected reply.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // A non-zero result becomes a FailException with the mapped message, skipping setSuccess.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
