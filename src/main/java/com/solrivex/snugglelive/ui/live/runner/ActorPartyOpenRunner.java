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
        // All nine params are Strings and must arrive in this exact order, since they are passed
        // positionally to actorPartyOpen.
        String type = (String) event.getParamAtIndex(0);
        String cid = (String) event.getParamAtIndex(1);
        String accid = (String) event.getParamAtIndex(2);
        String icon = (String) event.getParamAtIndex(3);
        String title = (String) event.getParamAtIndex(4);
        String room_need = (String) event.getParamAtIndex(5);
        String sex_limit = (String) event.getParamAtIndex(6);
        String province_limit = (String) event.getParamAtIndex(7);
        String channelId = (String) event.getParamAtIndex(8);
        // Both cid (index 1) and channelId (index 8) are sent as separate arguments.
        Response<NormalResultModel> response = Application.mEngine.actorPartyOpen(application.getToken(), type, cid, accid, icon, title, room_need, sex_limit, province_limit, channelId).execute();
        //网络请求错误
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }

        NormalResultModel normalResultModel = response.body();
        //如果错误
        if (normalResultModel.getResult() != 0) {
            // A nonzero business result fails with a message looked up from that code.
            throw new FailException(normalResultModel.getResult(), ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
        }

        event.setSuccess(true);
        event.addReturnParam(normalResultModel);
    }
}
