/*
 * Loads one page of a user's photo album. Event parameters 0, 1 and 2 give user id, page and per,
 * each cast to String.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PhotoAlbumResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserPhotoAlbumRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String uid = (String)event.getParamAtIndex(0);
        String page = (String)event.getParamAtIndex(1);
        String per = (String)event.getParamAtIndex(2);

        // The call blocks until the reply arrives, and network errors propagate out of onEventRun
        // as exceptions.
        Response<PhotoAlbumResultModel> response = Application.mEngine.userAlbum(application.getToken(), uid, page, per).execute();
        if (response.code() == 200) {
            PhotoAlbumResultModel model = response.body();
            // A nonzero result throws before the model is added, so only successful loads put the
            // album on the event.
            if (model.getResult() != 0) {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            } else {
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
