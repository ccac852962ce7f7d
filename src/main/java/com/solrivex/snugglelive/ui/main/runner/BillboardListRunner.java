/*
 * Fetches a list of BillboardBean through the engine's getBillbordList call, which sends no token
 * and no parameters, then returns the list on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.ui.main.bean.BillboardBean;

import java.util.List;

import retrofit2.Response;

public class BillboardListRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<List<BillboardBean>> response = Application.mEngine.getBillbordList().execute();
        // The list carries no result code, so HTTP 200 alone marks success; an empty list still
        // counts as success.
        if (response.code()==200){
            event.setSuccess(true);
            event.addReturnParam(response.body());
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
