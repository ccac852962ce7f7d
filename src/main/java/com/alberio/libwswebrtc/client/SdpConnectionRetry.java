/*
 * Decides what happens after the signalling server answers an offer with a message other than
 * "success": post the same offer again or give up. It reads and increments the client's shared
 * retryCount, compares it with the configured retry limit, and either reports a signal-refused
 * error to the inner observer or schedules an SdpConnectionRetryRunnable after the retry interval.
 */
package com.alberio.libwswebrtc.client;

import com.alberio.libwswebrtc.WsWebRTCInnerObserver;

import java.util.concurrent.TimeUnit;

class SdpConnectionRetry implements Runnable {
    final SdpResponseHandler responseHandler;
    final String error;

    SdpConnectionRetry(SdpResponseHandler responseHandler, String error) {
        this.responseHandler = responseHandler;
        this.error = error;
    }

    @Override
    public void run() {
        // With a limit of 3, retryCount values 0, 1 and 2 each schedule another post, and at 3 the
        // error is raised and nothing is rescheduled.
        if (responseHandler.client.retryCount >= responseHandler.client.parameters.getRetryTimes()) {
            responseHandler.client.innerObserver.onWsWebrtcError("connection error: " + error,
                    WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_SIGNAL_REFUSE);
        } else {
            responseHandler.client.retryCount += 1;
            if (responseHandler.client.scheduledExecutor != null) {
                responseHandler.client.scheduledExecutor.schedule(new SdpConnectionRetryRunnable(this),
                        responseHandler.client.parameters.getRetryIntervalInMs(), TimeUnit.MILLISECONDS);
            }
        }
    }
}
