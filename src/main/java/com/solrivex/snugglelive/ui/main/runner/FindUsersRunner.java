/*
 * Searches users by location: five string parameters are read from the event in a fixed order,
 * passed with the token to findUsers, and the resulting UsersModel is returned.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;

import retrofit2.Response;

public class FindUsersRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // The order is longitude, latitude, city, province, country; a non-String value in any
        // slot throws ClassCastException before any request is sent.
        String longitude = (String) event.getParamAtIndex(0);
        String latitude = (String) event.getParamAtIndex(1);

        String city = (String) event.getParamAtIndex(2);
        String province = (String) event.getParamAtIndex(3);
        String country = (String) event.getParamAtIndex(4);
        Response<UsersModel> response = Application.mEngine.findUsers(application.getToken(), longitude, latitude, city, province, country).execute();
        if (response.code()!=200) {
            throw new FailException(response.code(),response.errorBody().string());
        }
        // The body is attached before the result check, so a caller still sees it when a nonzero
        // result then raises FailException.
        event.addReturnParam(response.body());
        int result = response.body().getResult();
        if (result != 0) {
            throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
        }
        event.setSuccess(true);
    }
}
