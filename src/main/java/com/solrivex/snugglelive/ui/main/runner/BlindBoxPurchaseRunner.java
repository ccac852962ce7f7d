/*
 * Calls the engine's purchaseBlindBox with the token from application.getToken() and three values
 * from the event: a device ID, a wheels value and an ID. It then returns the BlindBoxPurchaseModel
 * on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.BlindBoxPurchaseModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class BlindBoxPurchaseRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String wheels = event.getParamAtIndex(1);
        String id = event.getParamAtIndex(2);
        Response<BlindBoxPurchaseModel> response = Application.mEngine.purchaseBlindBox(application.getToken(),deviceID,wheels,id).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            BlindBoxPurchaseModel body = response.body();
            int result = body.getResult();
            event.setSuccess(true);
            // A nonzero result throws a FailException with the ErrorCodeUtils message; result 0
            // leaves the method normally with the body attached.
            if (result!=0){
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }

        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
