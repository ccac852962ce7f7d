/*
 * Forwards each playback callback unchanged to the wrapped observer, passing every argument
 * through as given, so one observer can be handed to code that expects a WsWebRTCObserver.
 */
package com.alberio.libwswebrtc;

import java.nio.ByteBuffer;

/**
 * Passes the library's playback callbacks on to the observer the app gave to initilize.
 */
class ObserverDelegate implements WsWebRTCObserver {
    /**
     * Every callback below goes to this object, with no filtering, reordering or change of thread.
     */
    private final WsWebRTCObserver observer;

    /**
     * The observer is stored without a null check, so a null here fails only when the first
     * callback is forwarded.
     */
    ObserverDelegate(WsWebRTCObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onWsWebrtcError(String errmsg, ErrCode errCode) {
        observer.onWsWebrtcError(errmsg, errCode);
    }

    @Override
    public void onNotifyCaton(int total_caton_time) {
        observer.onNotifyCaton(total_caton_time);
    }

    @Override
    public void onEventConnected() {
        observer.onEventConnected();
    }

    @Override
    public void onFirstPacketReceived(int delayinms) {
        observer.onFirstPacketReceived(delayinms);
    }

    @Override
    public void onResolutionRatioChanged(int width, int height) {
        observer.onResolutionRatioChanged(width, height);
    }

    @Override
    public void onFirstFrameRendered() {
        observer.onFirstFrameRendered();
    }

    @Override
    public void onEventAudioAmplitude(int audiolevel) {
        observer.onEventAudioAmplitude(audiolevel);
    }

    @Override
    public void onEventSEIReceived(ByteBuffer buffer) {
        observer.onEventSEIReceived(buffer);
    }

    @Override
    public void onPortalReport(WsWebRTCPortalReport report) {
        observer.onPortalReport(report);
    }
}
