/*
 * Fetches the extension configuration list without a token and attaches it to the event as a
 * single List return param.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.ui.live.bean.ExtensionConfigBean;

import java.util.List;

import retrofit2.Response;

public class GetExtensionConfigRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<List<ExtensionConfigBean>> response= Application.mEngine.extensionConfig().execute();
        if(response.code()==200){
            // A list reply has no result code, so this method does not call setSuccess; a caller
            // must read the attached list, which may be empty, instead of the success flag.
            event.addReturnParam(response.body());
        }else{
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
