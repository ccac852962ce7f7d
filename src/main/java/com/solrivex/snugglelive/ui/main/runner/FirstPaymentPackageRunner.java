/*
 * Requests the first payment package through application.run with a fixed path, parses the reply
 * as JSON and returns the JSONObject on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import org.json.JSONObject;

public class FirstPaymentPackageRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        try {
            String s = application.run("/chatev/user/first_payment_package");
            // A reply that is not valid JSON makes the JSONObject constructor throw.
            JSONObject jsonObject = new JSONObject(s);
            // Starts at -1, so a reply without a result key counts as a failure rather than a
            // success.
            int result = -1;
            if (jsonObject.has("result")) {
                result = jsonObject.getInt("result");
            }
            event.addReturnParam(jsonObject);
            if (result != 0) {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
            event.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
