/*
 * Receives the outcome of one offer POST and routes it. A JSON reply whose message is "success"
 * carries the remote SDP, which is cached on the client and applied to the peer connection. Any
 * other message, or a transport failure, counts an sdp_fail event and hands off to the matching
 * retry task on the client's scheduled executor. A malformed reply counts an sdp_fail and ends in
 * an error with no retry. The offer sdp and url are kept so that either retry task can resend
 * exactly the same request.
 */
package com.alberio.libwswebrtc.client;

import android.util.Log;

import com.alberio.libwswebrtc.WsWebRTCInnerObserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.WsRTCSDK;

class SdpResponseHandler implements HttpRequest.HttpRequestCallback {
    final WebRtcClient client;
    final String sdp;
    final String url;


    SdpResponseHandler(WebRtcClient client, String sdp, String url) {
        this.client = client;
        this.sdp = sdp;
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        try {
            Log.e(WebRtcClient.TAG, "GET POST response: " + response);
            // A body that is not valid JSON, or that lacks "message", throws JSONException and is
            // handled by the catch below.
            JSONObject json = new JSONObject(response);

            String msg = json.getString("message");

            if (!msg.equals("success")) {

                Log.e(WebRtcClient.TAG, "GET POST error: " + msg);
                WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
                intervalMsg.sdp_fail += 1;
                client.updateInfo(intervalMsg);
                // Holding the client lock stops this from racing stop(), which nulls the executor
                // under the same lock.
                synchronized (client.lock) {
                    if (client.scheduledExecutor != null) {
                        client.scheduledExecutor.execute(new SdpConnectionRetry(this, msg));
                    }
                }
            } else {
                synchronized (client.lock) {
                    // postOffer stamps sdpStartMs just before each send, so this measures only the
                    // latest attempt; sent at 1000 and answered at 1250 records 250 ms.
                    if (client.sdpStartMs > 0 && client.statsTracker != null) {
                        client.statsTracker.setSdpUseTimeMs(System.currentTimeMillis() - client.sdpStartMs);
                    }

                    // A success reply without remoteSdp.sdp also throws, and it takes the
                    // parse-error path, not a retry.
                    client.remoteSdp = json.getJSONObject("remoteSdp").getString("sdp");
                    Log.d(WebRtcClient.TAG, "set cache sdp: " + client.remoteSdp);
                    client.setRemoteSdp(client.remoteSdp);
                }
            }
        } catch (JSONException e) {
            Log.d(WebRtcClient.TAG, "response JSON parsing error: " + e.toString());
            WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
            intervalMsg.sdp_fail += 1;
            client.updateInfo(intervalMsg);
            //错误不循环请求
            client.innerObserver.onWsWebrtcError("json parsing error: " + e.toString(), WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_SIGNAL_REFUSE);
        }
    }

    @Override
    public void onFailure(String error) {
        Log.e(WebRtcClient.TAG, "connection error: " + error);
        WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
        intervalMsg.sdp_fail += 1;
        client.updateInfo(intervalMsg);
        synchronized (client.lock) {
            // After stop() the executor is null, so a late failure only counts its sdp_fail event.
            if (client.scheduledExecutor == null) {
                return;
            }

            client.scheduledExecutor.execute(new SdpNetworkRetry(this, error));
        }
    }
}
