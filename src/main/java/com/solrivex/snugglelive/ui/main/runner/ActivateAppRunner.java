/*
 * Activates the app for a user: five strings taken from the event are sent through the engine's
 * activeApp call, and the outcome is reported on the event. The body is attached as a return value
 * before the result check, so it is already on the event when a nonzero result throws a
 * FailException.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.utils.MyLog;

import retrofit2.Response;

public class ActivateAppRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        // Indexes 0 to 4 hold the token, device ID, device name, device type and referral code;
        // here the token comes from the event rather than from application.getToken().
        String userToken = event.getParamAtIndex(0);
        String deviceID = event.getParamAtIndex(1);
        String deviceName = event.getParamAtIndex(2);
        String deviceType = event.getParamAtIndex(3);
        String referralCode = event.getParamAtIndex(4);
        Response<NormalResultModel> response =Application.mEngine.activeApp(userToken,deviceID,deviceName,deviceType,referralCode).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            MyLog.e("ActivateAppRunner","result:"+result);
            //0 成功
            if (result==0){
                event.setSuccess(true);
            }else {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
