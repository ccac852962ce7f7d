/*
 * Drives one WsWebRTCView for stream playback. initStream and playStream store the URL and rebuild
 * the view's configuration through InitWebRtcPlayer, registering this object as both observer and
 * SDK log sink. The control methods act only after isInited is true, and they keep isPlaying and
 * isMute in step with the view. The callbacks turn raw audio amplitude into a smoothed decibel
 * level, hide the thumbnail on the first frame and pass disconnects to the PlayerNotification.
 */
package com.solrivex.snugglelive.ui.live.rtcobserver;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alberio.libwswebrtc.WsWebRTCObserver;
import com.alberio.libwswebrtc.WsWebRTCParameters;
import com.alberio.libwswebrtc.WsWebRTCPortalReport;
import com.alberio.libwswebrtc.WsWebRTCView;

import java.nio.ByteBuffer;

public class WebRTCController implements WsWebRTCObserver, WsWebRTCParameters.a {
    private static final String TAG = "WebRTCController";
    /**
     * Created without a Looper argument, so it posts to the thread that constructs this
     * controller, and construction fails on a thread that has no Looper.
     */
    private Handler handler = new Handler();
    private PlayerNotification notification;
    private String streamURL;

    public void setNotification(PlayerNotification notification) {
        this.notification = notification;
    }

    public interface PlayerNotification {
        void onEventAudioAmplitude(float values);
        void onPlayerDisconnected(WebRTCController player);
    }

    private boolean isInited;
    ImageView ivTrumb;
    WsWebRTCView webrtcView;
    private boolean isPlaying = false;
    private boolean isMute = false;

    public WebRTCController(ImageView trumb, WsWebRTCView videoview) {
        this.ivTrumb = trumb;
        this.webrtcView = videoview;
        isInited = false;
    }

    public boolean isInited() {
        return isInited;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Rebuilds the view for the new URL only; unlike playStream it neither shows the thumbnail nor
     * starts playback.
     */
    public void initStream(String playUrl) {
        Log.e(TAG, "initStream:" + playUrl);
        this.streamURL = playUrl;
        InitWebRtcPlayer();
    }

    /**
     * isPlaying is left as is here; onFirstFrameRendered sets it once a frame is drawn, and it
     * also hides the thumbnail shown just below.
     */
    public void playStream(String playUrl) {
        Log.e(TAG, "playStream:" + playUrl);
        this.streamURL = playUrl;
        if (ivTrumb != null) {
            ivTrumb.setVisibility(View.VISIBLE);
        }
        InitWebRtcPlayer();
        try {
            webrtcView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isMute is recorded only when the view took the call; onFirstFrameRendered reapplies that
     * value each time a new stream starts drawing.
     */
    public void mute(boolean mute) {
        if (isInited && webrtcView != null) {
            webrtcView.mute(mute);
            this.isMute = mute;
        }
    }

    public void resume() {
        if (isInited && webrtcView != null) {
            webrtcView.start();
            this.isPlaying = true;
        }
    }

    public void pause() {
        if (isInited && webrtcView != null) {
            webrtcView.pause();
            this.isPlaying = false;
        }
    }

    public void stop() {
        if (isInited && webrtcView != null) {
            webrtcView.stop();
            this.isPlaying = false;
        }
    }

    /**
     * Clears both flags after uninitializing, so later control calls do nothing until initStream
     * or playStream runs again.
     */
    public void release() {
        if (isInited && webrtcView != null) {
            webrtcView.stop();
            webrtcView.uninitilize();
            this.isInited = false;
            this.isPlaying = false;
        }
    }

    // SDK log callback, forwarded to logcat by level
    @Override
    public void a(String tag, int level, String message) {
        try {
            tag = "[wswebrtc]" + tag;
            // Levels 0 to 3 go to verbose, info, warning and error, and any other level goes to
            // info, all under a "[wswebrtc]" prefix.
            switch (level) {
                case 0:
                    Log.v(tag, message);
                    break;
                case 1:
                    Log.i(tag, message);
                    break;
                case 2:
                    Log.w(tag, message);
                    break;
                case 3:
                    Log.e(tag, message);
                    break;
                default:
                    Log.i(tag, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWsWebrtcError(String message, ErrCode code) {
        Log.e(TAG, "onWsWebrtcError" + message + ">>" + code);
        // Only the disconnect code reaches the listener; other codes are just logged.
        if (code == ErrCode.ERR_CODE_WEBRTC_DISCONN) {
            if (notification != null) {
                notification.onPlayerDisconnected(this);
            }
        }
    }

    private float dbCount = 40;
    private float lastDbCount = 40;
    private float min = 0.5f;
    private float value = 0f;

    /**
     * Moves the level 20% of the way toward dbValue, with the raw step never below 0.5, so it
     * changes by at least 0.1 per call. From 40, an input of 60 gives 44, 40.2 gives 40.1, and 40
     * gives 39.9.
     */
    void setDbCount(float dbValue) {
        if (dbValue > lastDbCount) {
            this.value = (dbValue - lastDbCount > min) ? (dbValue - lastDbCount) : min;
        } else {
            this.value = (dbValue - lastDbCount < -min) ? (dbValue - lastDbCount) : -min;
        }
        dbCount = lastDbCount + 0.2f * value;
        lastDbCount = dbCount;

        if (notification != null) {
            notification.onEventAudioAmplitude(dbCount);
        }
    }

    @Override
    public void onEventAudioAmplitude(int amplitude) {
        float db = 0;
        // Amplitudes at or below 0, or at or above 1,000,000, count as 0 dB; otherwise 1000
        // becomes 60 dB.
        if (amplitude > 0 && amplitude < 1000000) {
            db = (float) Math.log10(amplitude) * 20.0f;
        }
        this.setDbCount(db);
    }

    @Override
    public void onFirstPacketReceived(int packet) {
        Log.e("onFirstPacketReceived", "" + packet);
    }

    @Override
    public void onFirstFrameRendered() {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ivTrumb != null) {
                        ivTrumb.setVisibility(View.GONE);
                    }
                    webrtcView.mute(isMute);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onFirstFrameRendered Error:" + e.toString());
        }
        // Set at once, before the posted runnable has run on the handler's thread.
        isPlaying = true;
        Log.e(TAG, "onFirstFrameRendered");
    }

    @Override
    public void onResolutionRatioChanged(int width, int height) {
        Log.e(TAG, "RatioChanged>>var1:" + width + ">>var2:" + height);
    }

    @Override
    public void onPortalReport(WsWebRTCPortalReport report) {
    }

    @Override
    public void onNotifyCaton(int caton) {
        Log.e("onNotifyCaton", "" + caton);
    }

    @Override
    public void onEventSEIReceived(ByteBuffer buffer) {
        Log.e(TAG, "onEventSEIReceived>>" + buffer.toString());
    }

    @Override
    public void onEventConnected() {
        Log.e(TAG, "onEventConnected");
    }


    private void InitWebRtcPlayer() {
        try {
            // isInited is cleared before rebuilding, so if anything below throws, the controller
            // stays uninitialized and the control methods become no-ops.
            if (isInited) {
                webrtcView.uninitilize();
                isInited = false;
            }
            WsWebRTCParameters params = new WsWebRTCParameters();
            String customerID = "YOUR_CUSTOMER_ID";
            params.setCustomerID(customerID);
            params.setStreamUrl(streamURL);
            params.disableDTLS(false);
            params.enableHw(true);
            params.setAudioFormat(WsWebRTCParameters.AAC_LATM);
            params.setConnTimeOutInMs(5000);
            params.setAudioJitterBufferMaxPackets(50);
            params.enableAudioJitterBufferFastAccelerate(true);
            params.setPortalReportPeriodInMs(1000);
            params.setLoggingLevel(WsWebRTCParameters.LOG_ERROR);
            params.setLoggable(this);
            // isInited turns true only if this returns without throwing.
            webrtcView.initilize(params, this);
            Log.e(TAG, "Init:" + streamURL);
            isInited = true;
        } catch (Exception e) {
            Log.e(TAG, "InitRtc:" + e.toString());
        }
    }

}
