/*
 * Fetches the avatar frame asset list without a token. On HTTP 200 it returns the list on the
 * event and also stores it on the Application instance.
 */
package com.solrivex.snugglelive.ui.mine.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.AvatarFrameAssetBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.engine.EngineRunner;

import java.util.List;

import retrofit2.Response;

public class AvatarFrameAssetsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event activeEvent) throws Exception {
        Response<List<AvatarFrameAssetBean>> executed = Application.mEngine.getAvatarFrameAssets().execute();
        // A non-200 status returns quietly instead of throwing, which leaves the event
        // unsuccessful and the stored assets unchanged.
        if (executed.code() != 200) {
            return;
        }
        activeEvent.setSuccess(true);
        activeEvent.addReturnParam(executed.body());
        // No result code is checked, so any 200 body is both returned and stored application-wide.
        Application.getApplication().setAvatarFrameAssets(executed.body());
    }
}
