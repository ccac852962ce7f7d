/*
 * Lists nearby users page by page: six strings are read from the event, passed with the token to
 * nearbyUsers, and the NearbyUsersModel body is returned on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.NearbyUsersModel;

import retrofit2.Response;

public class NearbyUsersRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // The order is page, pageSize, latitude, longitude, country, gender; latitude comes before
        // longitude here, the reverse of FindUsersRunner.
        String page = (String) event.getParamAtIndex(0);
        String pageSize = (String) event.getParamAtIndex(1);
        String latitude = (String) event.getParamAtIndex(2);
        String longitude = (String) event.getParamAtIndex(3);
        String country = (String) event.getParamAtIndex(4);
        String gender = (String) event.getParamAtIndex(5);
        Response<NearbyUsersModel> response = Application.mEngine.nearbyUsers(application.getToken(), page, pageSize, latitude, longitude, country, gender).execute();
        if (response.code()!=200) {
            throw new FailException(response.code(),response.errorBody().string());
        }
        // This is added before the result check, so the body reaches the caller even when a
        // nonzero result then throws.
        event.addReturnParam(response.body());
        int result = response.body().getResult();
        if (result != 0) {
            throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
