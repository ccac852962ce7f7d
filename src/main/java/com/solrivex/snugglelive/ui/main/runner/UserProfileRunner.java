/*
 * Loads a user profile using a uid, place id and type taken from event parameters 0 to 2.
 * Parameter 3 decides whether result 2 is tolerated.
 */
package com.solrivex.snugglelive.ui.main.runner;

import android.text.TextUtils;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserProfileRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {

        String uid = (String) event.getParamAtIndex(0);
        String place_id = (String) event.getParamAtIndex(1);
        String type = (String) event.getParamAtIndex(2);
        // isOpened is never sent to the server; it only changes how a nonzero result is handled
        // below.
        String isOpened = (String) event.getParamAtIndex(3);

        Response<UserProfileResultModel> response = Application.mEngine.userProfile(application.getToken(), uid, place_id, type).execute();
        if (response.code() == 200) {
            event.addReturnParam(response.body());
            UserProfileResultModel model = response.body();
            int result = model.getResult();
            if (result == 0) {
                event.setSuccess(true);
            } else {
                // A nonempty isOpened with result 2 neither throws nor sets success. For example,
                // isOpened "1" with result 2 leaves the event unsuccessful but holding the model,
                // while result 3, or an empty isOpened, throws.
                if (TextUtils.isEmpty(isOpened) || result != 2) {
                    throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
                }
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
