/*
 * Runs on the client's scheduled executor once the retry interval has passed, and re-posts the
 * offer SDP kept in the originating response handler to the same URL.
 */
package com.alberio.libwswebrtc.client;

import android.util.Log;

class SdpConnectionRetryRunnable implements Runnable {
    final SdpConnectionRetry retry;

    SdpConnectionRetryRunnable(SdpConnectionRetry retry) {
        this.retry = retry;
    }

    @Override
    public void run() {
        Log.e(WebRtcClient.TAG, "GET POST retrys: " + retry.responseHandler.client.retryCount);
        retry.responseHandler.client.postOffer(retry.responseHandler.sdp,
                retry.responseHandler.url);
    }
}
