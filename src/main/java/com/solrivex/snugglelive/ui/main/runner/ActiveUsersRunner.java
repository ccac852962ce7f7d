/*
 * Sends the device string and three further event parameters, along with the token from
 * application.getToken(), to the engine's activeUsers call. The UsersModel body is returned on the
 * event, which is marked successful only for HTTP 200 with result 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;

import retrofit2.Response;

public class ActiveUsersRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String device = event.getParamAtIndex(0);
        String OpenInstall = event.getParamAtIndex(1);
        String StartTikTok = event.getParamAtIndex(2);
        String WithdrawTikTok = event.getParamAtIndex(3);
        // execute() blocks until the server answers, and an I/O failure is thrown out of
        // onEventRun rather than turned into a FailException.
        Response<UsersModel> response = Application.mEngine.activeUsers(application.getToken(),device,OpenInstall,StartTikTok,WithdrawTikTok).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            int result = response.body().getResult();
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
