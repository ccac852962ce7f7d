/*
 * Fetches the ExtensionModulesModel using only the user token. A non-200 status or a nonzero
 * result throws FailException; otherwise the model becomes the event's return parameter.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.ui.live.bean.ExtensionModulesModel;

import retrofit2.Response;

public class ActorExtensionModulesRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // No event parameters are read, and the call blocks until the server responds.
        Response<ExtensionModulesModel> response = Application.mEngine.getExtensionModules(application.getToken()).execute();
        //网络请求错误
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        ExtensionModulesModel extensionModulesModel = response.body();
        //如果错误
        if (extensionModulesModel.getResult() != 0) {
            // The nonzero result doubles as the failure code, with its message looked up in
            // ErrorCodeUtils.
            throw new FailException(extensionModulesModel.getResult(), ErrorCodeUtils.getErrorMsg(extensionModulesModel.getResult()));
        }

        event.setSuccess(true);
        event.addReturnParam(extensionModulesModel);
    }
}
