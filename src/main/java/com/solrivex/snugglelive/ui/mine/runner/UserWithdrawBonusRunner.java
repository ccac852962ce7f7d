/*
 * Submits a bonus withdrawal request: eight string fields from event parameters 0 to 7 go with the
 * session token to userWithdrawBonus in the same order. The WithdrawBonusModel reply is returned
 * through the event.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.WithdrawBonusModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserWithdrawBonusRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // Callers must supply all eight parameters in exactly this order: name, account, bank,
        // bankOf, converMoney, phone, pin, msg; the amount travels as a string.
        String name = event.getParamAtIndex(0);
        String account = event.getParamAtIndex(1);
        String bank = event.getParamAtIndex(2);
        String bankOf = event.getParamAtIndex(3);
        String converMoney = event.getParamAtIndex(4);
        String phone = event.getParamAtIndex(5);
        String pin = event.getParamAtIndex(6);
        String msg = event.getParamAtIndex(7);

        Response<WithdrawBonusModel> response =
                Application.mEngine.userWithdrawBonus(application.getToken(),
                        name, account, bank, bankOf, converMoney,
                        phone, pin, msg).execute();
        // Only status 200 continues; anything else throws with the raw error body.
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        // Attached before the result check so a rejected withdrawal still returns its reply.
        event.addReturnParam(response.body());

        int state = response.body().getResult();
        // A non-zero result is mapped to a message by ErrorCodeUtils and thrown, so setSuccess is
        // never reached.
        if (state != 0) {
            throw new FailException(state, ErrorCodeUtils.getErrorMsg(state));
        }
        event.setSuccess(true);
    }
}
