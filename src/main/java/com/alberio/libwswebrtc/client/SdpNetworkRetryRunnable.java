/*
 * Runs on the client's scheduled executor after the retry interval, and re-sends the offer SDP
 * held by the failed request's handler to that handler's URL.
 */
package com.alberio.libwswebrtc.client;

import android.util.Log;

class SdpNetworkRetryRunnable implements Runnable {
    final SdpNetworkRetry retry;

    SdpNetworkRetryRunnable(SdpNetworkRetry retry) {
        this.retry = retry;
    }

    @Override
    public void run() {
        Log.e(WebRtcClient.TAG, "GET POST retrys: " + retry.responseHandler.client.retryCount);
        retry.responseHandler.client.postOffer(retry.responseHandler.sdp,
                retry.responseHandler.url);
    }
}
