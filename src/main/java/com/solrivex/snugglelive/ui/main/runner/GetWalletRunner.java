/*
 * Fetches the wallet for an actor id with the current token and returns the UserWalletResultModel
 * on the event; when the id is empty or matches application.getID(), the wallet's gift repository
 * is also saved on the application.
 */
package com.solrivex.snugglelive.ui.main.runner;

import android.text.TextUtils;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * 获取钱包
 */
public class GetWalletRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {
        // A null or empty actor id is sent to the server unchanged and takes the first branch of
        // the check below.
        String actorId = (String) event.getParamAtIndex(0);
        Response<UserWalletResultModel> response = Application.mEngine.getWallet(application.getToken(), actorId).execute();
        if (response.code() != 200) {
            throw new FailException(response.code(), response.errorBody().string());
        }
        UserWalletResultModel body = response.body();
        int resultCode = body.getResult();
        if (resultCode != 0) {
            throw new FailException(resultCode, ErrorCodeUtils.getErrorMsg(resultCode));
        }
        event.setSuccess(true);
        event.addReturnParam(response.body());
        // TextUtils.isEmpty is true for both null and "", so an actorId of "" saves the gift
        // repository, while any id that differs from getID() leaves it untouched.
        if(TextUtils.isEmpty(actorId)||application.getID().equals(actorId))
            application.saveGiftRepository(body.getWallet().getGift_repository());
    }
}
