/*
 * Starts a live session for a numeric channel id through liveStart. A non-200 status or a nonzero
 * result fails the event; otherwise it succeeds with the model attached.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorLiveStartRunner extends EngineRunner {

	@Override
	public void onEventRun(Event event) throws Exception {
		// The channel id here is an Integer, not a String as in the seat runners; the cast unboxes
		// it.
		int channelId = (int) event.getParamAtIndex(0);

		Response<NormalResultModel> response = Application.mEngine.liveStart(application.getToken(), channelId).execute();
		//网络请求错误
		if (response.code() != 200) {
			throw new FailException(response.code(), response.errorBody().string());
		}

		NormalResultModel normalResultModel = response.body();
		//如果错误
		if (normalResultModel.getResult() != 0) {
			// Unlike the other runners, the thrown code is 200 and not the server result; the
			// result only selects the message.
			throw new FailException(200, ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
		}

		event.setSuccess(true);
		event.addReturnParam(normalResultModel);
	}
}
