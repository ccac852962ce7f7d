/*
 * Resumes the actor's party by calling the shared engine synchronously with the app token, and
 * attaches the decoded reply to the event. An HTTP status other than 200 becomes a FailException
 * carrying that status and the error body text.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import retrofit2.Response;

public class ActorPartyResumeRunner extends EngineRunner{

    @Override
    public void onEventRun(Event event) throws Exception {
        Response<NormalResultModel> response=
                Application.mEngine.actorPartyResume(application.getToken()).execute();
        if(response.code()==200){
            NormalResultModel resultModel=response.body();
            event.addReturnParam(resultModel);
            // A non-zero result neither throws nor calls setSuccess, so the caller has to read the
            // attached model to learn why the resume failed.
            if(resultModel.getResult()==0){
                event.setSuccess(true);
            }
        }else{
            throw new FailException(response.code(),response.errorBody().string());
        }

    }

}
