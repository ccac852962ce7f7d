/*
 * Fetches a media token with the app token, stores it and its expiry in Settings, and returns the
 * model on the event when the reply's result is 0.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserMediaTokenModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.utils.ToastUtil;

import retrofit2.Response;

public class UserMediaTokenRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<UserMediaTokenModel> response = Application.mEngine.userMediaToken(application.getToken()).execute();
        if (response.code() == 200) {
            UserMediaTokenModel model = response.body();
            if (model.getResult() != 0) {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            } else {
                // The token and its expiry are saved on each reply whose result is 0, before the
                // validity check below.
                Settings.MEDIA_TOKEN.putValue(application, model.getToken());
                Settings.MEDIA_TOKEN_OUTTIME.putValue(application, model.getExpire_at());
                // If the check fails, the runner only shows a toast asking the user to check the
                // phone's time. The event is still marked successful and the model is still
                // returned.
                if (!application.isMediaTokenValid()) {
                    ToastUtil.show("你手机的时间不对，会影响APP的一些功能，请检查一下手机时间。");
                }
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
