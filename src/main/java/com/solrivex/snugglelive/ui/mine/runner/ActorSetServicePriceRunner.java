/*
 * Sets the price of a service through a blocking engine call, with the service id string at param
 * 0 and the price at param 1. A non-200 status or a nonzero result ends in FailException.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorSetServicePriceRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {

        String serviceId = (String)(event.getParamAtIndex(0));
        // The cast unboxes an Integer; a param of another boxed type throws ClassCastException,
        // and null throws NullPointerException.
        int price = (int)(event.getParamAtIndex(1));

        Response<NormalResultModel> response = Application.mEngine.actorSetServicePrice(application.getToken(), serviceId, price).execute();
        if (response.code() != 200){
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel resultModel = response.body();
        if (resultModel.getResult() != 0){
            throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
        }

        // The return value is added only on success.
        event.setSuccess(true);
        event.addReturnParam(resultModel);
    }
}
