/*
 * Opens a party by passing nine string fields from the event, in order, to actorPartyOpen along
 * with the token. A non-200 status or a nonzero result throws FailException; otherwise the event
 * is marked successful with the model attached.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorPartyOpenRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Indexes 0 to 8 must be, in order, name, notice, salutatory, cover, background, flags,
        // extension, password and staffs. They reach the engine in that same order, so a shifted
        // entry silently lands in the wrong field. Flags and extension are strings here too, not
        // parsed values.
        String name = (String) event.getParamAtIndex(0);
        String notice = (String) event.getParamAtIndex(1);
        String salutatory = (String) event.getParamAtIndex(2);
        String cover = (String) event.getParamAtIndex(3);
        String background = (String) event.getParamAtIndex(4);
        String flags = (String) event.getParamAtIndex(5);
        String extension = (String) event.getParamAtIndex(6);
        String password = (String) event.getParamAtIndex(7);
        String staffs = (String) event.getParamAtIndex(8);
        // Blocks the calling thread until the server answers.
        Response<NormalResultModel> response = Application.mEngine.actorPartyOpen(application.getToken(), name, notice, salutatory, cover, background, flags, extension, password, staffs).execute();
        //网络请求错误
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel normalResultModel = response.body();
        //如果错误
        if (normalResultModel.getResult() != 0) {
            // The server result is the failure code, and ErrorCodeUtils maps it to the message
            // text.
            throw new FailException(normalResultModel.getResult(), ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
        }

        event.setSuccess(true);
        event.addReturnParam(normalResultModel);
    }
}
