/*
 * Makes the same retry-or-give-up choice as the non-success-reply path, but is queued when the
 * HTTP request itself fails. Within the retry limit it increments the client's shared retryCount
 * and schedules an SdpNetworkRetryRunnable after the configured interval. At the limit it reports
 * a WebRTC connection-failed error that carries the network error text.
 */
package com.alberio.libwswebrtc.client;

import com.alberio.libwswebrtc.WsWebRTCInnerObserver;

import java.util.concurrent.TimeUnit;

class SdpNetworkRetry implements Runnable {
    final SdpResponseHandler responseHandler;
    final String error;


    SdpNetworkRetry(SdpResponseHandler responseHandler, String error) {
        this.responseHandler = responseHandler;
        this.error = error;
    }

    @Override
    public void run() {
        if (responseHandler.client.retryCount >= responseHandler.client.parameters.getRetryTimes()) {
            responseHandler.client.innerObserver.onWsWebrtcError("network error: " +
                    error, WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_WEBRTC_CONN_FAILED);
        } else {
            responseHandler.client.retryCount += 1;
            // stop() nulls the executor, so a retry chosen after shutdown is dropped, although
            // retryCount has already been incremented.
            if (responseHandler.client.scheduledExecutor != null) {
                responseHandler.client.scheduledExecutor.schedule(new SdpNetworkRetryRunnable
                                (this),
                        responseHandler.client.parameters.getRetryIntervalInMs(),
                        TimeUnit.MILLISECONDS);
            }
        }
    }
}
