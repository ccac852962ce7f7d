// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.utils;

import android.os.Looper;

/**
 * Threading helpers.
 */
public class SopCastUtils {

    public interface INotUIProcessor {
        void process();
    }

    /**
     * Runs the work on a new thread when called from the main thread, else on the calling thread.
     */
    public static void processNotUI(INotUIProcessor processor) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(processor::process).start();
        } else {
            processor.process();
        }
    }
}
