package com.solrivex.snugglelive.engine;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.EventManager;

/**
 * Base of the runners: each makes one call through Application.mEngine for its event code and
 * throws FailException when the answer is not a success.
 */
public abstract class EngineRunner implements EventManager.OnEventRunner {
    /**
     * Read when the runner object is created, so runners must be built after the Application
     * instance exists.
     */
    protected Application application = Application.getApplication();
}
