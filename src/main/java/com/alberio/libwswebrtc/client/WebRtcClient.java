/*
 * Runs one WebRTC session. start() creates the peer client and executors, opens a WsRTCSDK
 * session, and arms a network monitor, a once-per-second stall watchdog and a connect timeout.
 * Offers from the peer client are POSTed over HTTP to the stream URL, and the answer comes back
 * through setRemoteSdp. After the peer connection reports CONNECTED, a periodic task collects
 * stats into StatsTracker, passes reports to the observer and sends per-interval deltas to
 * WsRTCSDK. Stalls, timeouts and network changes lead to reconnect(), bounded by the shared
 * retryCount, and stop() cancels everything and resets state so start() can run again.
 */
package com.alberio.libwswebrtc.client;

import android.content.Context;
import android.util.Log;

import com.alberio.libwswebrtc.WsWebRTCInnerObserver;
import com.alberio.libwswebrtc.WsWebRTCObserver;
import com.alberio.libwswebrtc.WsWebRTCParameters;
import com.alberio.libwswebrtc.WsWebRTCPortalReport;
import com.alberio.libwswebrtc.WsWebRTCView;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.WsRTCSDK;

public class WebRtcClient implements PeerClient.PeerClientListener {
    final static String TAG = "WsWebRTCClient";
    WsWebRTCParameters parameters;

    /**
     * A single-threaded scheduler created in initWebRtc and shut down and nulled in stop(). The
     * response handler, the retry tasks and the network listener test it for null to notice that
     * the session has ended.
     */
    ScheduledExecutorService scheduledExecutor;
    /**
     * Created in initWebRtc and set to null in stop(), so readers that may run after stop either
     * check it or copy it into a local first.
     */
    StatsTracker statsTracker;
    /**
     * Guards stop(), setRemoteSdp and the response handler's use of the executor and remote SDP,
     * so an answer cannot be applied while the peer client is being closed.
     */
    public final Object lock = new Object();

    /**
     * Set by an accepted reconnect() and cleared when CONNECTED arrives, when the watchdog times
     * out a pending reconnect, or by stop(). While it is true, reconnect() skips the reconnection
     * itself.
     */
    private boolean reconnecting = false;
    /**
     * Makes observer.onEventConnected fire once per start/stop cycle, even when later reconnects
     * reach CONNECTED again.
     */
    private boolean connectedNotified = false;
    private long lastVideoRenderMs = -1;        //视频最后一次渲染时间
    private long lastAudioRecvMs = -1;        //音频最后一次接收时间
    private long reconnectStartMs = 0;                  //开始重连时间
    /**
     * The value -1 means there is no sample yet, and the watchdog then treats the first reading as
     * progress even when it is 0.
     */
    private long lastVideoRecvValue = -1;     //上一次视频渲染计数值
    private long lastAudioRecvValue = -1;     //上一次音频接收计数值
    private NetworkMonitor networkMonitor = null;


    WsWebRTCInnerObserver innerObserver;
    private String sessionId;
    private EglBase eglBase;
    private Context context;


    private PeerClient pcClient;

    private WsWebRTCObserver observer;
    private WsWebRTCView view;
    private ExecutorService signalExecutor;

    private ScheduledFuture<?> statsFuture;
    private ScheduledFuture<?> reconnectFuture;
    /**
     * Shared by the SDP retry tasks, reconnect() and the watchdog. It is incremented per attempt,
     * reset to 0 when the watchdog sees new media, and compared with getRetryTimes() to choose
     * between retrying and reporting an error.
     */
    int retryCount = 0;
    /**
     * Set on the scheduler thread when CONNECTED arrives, and cleared by reconnect() and stop().
     * The watchdog, the connect timeout and initWebRtc all branch on it.
     */
    private boolean connected = false;
    private long connectStartMs = 0;                //开启建连的起始时间
    long sdpStartMs = 0;                      //开始信令发送时间
    /**
     * The previous portal report, or an empty one before the first stats run. updateIntervalReport
     * takes deltas of cumulative counters against it, and updateInfo copies its latest delay and
     * quality figures into one-off events.
     */
    private WsWebRTCPortalReport lastReport = new WsWebRTCPortalReport();
    private WsWebRTCObserver.ConnState connState = WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTING;
    String remoteSdp = "";

    /**
     * Only stores the collaborators; nothing is created or connected until start().
     */
    public WebRtcClient(WsWebRTCParameters parameters, WsWebRTCView renderer, EglBase eglBase
            , WsWebRTCObserver observer, WsWebRTCInnerObserver innerObserver, Context
                                context) {
        Logging.d(TAG, "init WsWebRTCClient");
        this.view = renderer;
        this.observer = observer;
        this.innerObserver = innerObserver;
        this.eglBase = eglBase;
        this.parameters = parameters;
        this.context = context;
    }


    /**
     * Only CONNECTED is acted on, and its work is posted to the scheduler so the flags and stats
     * timer change on that thread. The connected check makes repeated CONNECTED callbacks count a
     * single connect_succ per attempt. DISCONNECTED and FAILED change nothing here, and recovery
     * comes from the watchdog and the connect timeout.
     */
    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState status) {
        Log.d(TAG, "onConnectionChange status: " + status);
        if (status == PeerConnection.PeerConnectionState.CONNECTED) {
            if (scheduledExecutor != null) {
                scheduledExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (connected == false) {
                            connected = true;
                            reconnecting = false;
                            // reconnect() stops the stats timer, so each new connection starts it
                            // again here; the call returns early if a timer is already running.
                            startStatsTimer(parameters.getPortalReportPeriodInMs());
                            connState = WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTED;

                            WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
                            intervalMsg.connect_succ += 1;
                            updateInfo(intervalMsg);

                            // start() sets connectStartMs and each reconnect() sets it again, so
                            // the connect time covers only the latest attempt.
                            if (connectStartMs > 0 && statsTracker != null) {
                                statsTracker.setConnectTimeMs(System.currentTimeMillis() - connectStartMs);
                            }

                            if (!connectedNotified) {
                                connectedNotified = true;
                                observer.onEventConnected();
                            }
                        }
                    }
                });
            }
        } else if (status == PeerConnection.PeerConnectionState.DISCONNECTED) {

        } else if (status == PeerConnection.PeerConnectionState.FAILED) {

        }
        Log.d(TAG, "onConnectionChange status end:  " + status);
    }

    @Override
    public void onFirstPacketReceived(MediaStreamTrack.MediaType type) {
        Log.d(TAG, "onFirstPacketReceived: " + type);
        final StatsTracker tracker = statsTracker;
        if (MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO == type) {
            observer.onFirstPacketReceived(0);
            // statsTracker is read once; a callback that arrives after stop() finds it null and
            // skips the delay.
            if (tracker != null) {
                tracker.setFirstAudioPacketDelayMs(System.currentTimeMillis() - connectStartMs);
            }
        } else if (MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO == type) {
            observer.onFirstPacketReceived(1);
            if (tracker != null) {
                tracker.setFirstVideoPacketDelayMs(System.currentTimeMillis() - connectStartMs);
            }
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        // Only COMPLETED updates connState; other ICE states leave whatever stage was last
        // recorded.
        if (state == PeerConnection.IceConnectionState.COMPLETED) {
            this.connState = WsWebRTCObserver.ConnState.STATE_ICE_COMPLETED;
        }
    }

    @Override
    public void onNotifyCaton(PeerConnection.VideoCatonStatus status) {
        // CATON is passed to the observer as 1 and counted once in buffer_times; any other status
        // is passed as 0 and not counted.
        Log.d(TAG, "onNotifyCaton status: " + status);
        if (status == PeerConnection.VideoCatonStatus.CATON) {
            observer.onNotifyCaton(1);
            WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
            intervalMsg.buffer_times += 1;
            updateInfo(intervalMsg);
        } else {
            observer.onNotifyCaton(0);
        }
    }

    @Override
    public void onSEIReceived(ByteBuffer data) {
        observer.onEventSEIReceived(data);
    }


    /**
     * Each resource is created only when it is missing, so a second call reuses what already
     * exists. The peer client's prepare and connect run on the signal thread, so start() does not
     * wait for them, and exceptions there are only printed. The offer the peer client produces
     * returns through onOfferCreated.
     */
    private void initWebRtc() {
        Logging.d(TAG, "initInternalWebRTC");
        final Context context = view.getContext().getApplicationContext();
        if (pcClient == null) {
            pcClient = new PeerClient(context, eglBase, this, parameters);
            pcClient.setVideoSink(view);
        }

        if (signalExecutor == null) {
            signalExecutor = Executors.newFixedThreadPool(1);
        }
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newScheduledThreadPool(1);
        }

        if (statsTracker == null) {
            statsTracker = new StatsTracker();
        }


        // stop() clears connected, so every fresh start reaches this branch.
        if (!connected) {
            signalExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        pcClient.prepare();
                        pcClient.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Restarts the peer connection once per pending attempt: the reconnecting flag blocks further
     * restarts until CONNECTED arrives or the watchdog times the attempt out. Each accepted call
     * counts a retry and a reconnected event, stops the stats timer until the next CONNECTED, and
     * resets the connect and reconnect clocks. statsTracker.onReconnect runs even when the restart
     * was skipped.
     */
    private void reconnect() {
        try {
            if (pcClient != null && reconnecting == false) {
                retryCount += 1;

                WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
                intervalMsg.reconnected += 1;
                this.updateInfo(intervalMsg);


                stopStatsTimer();
                reconnectStartMs = System.currentTimeMillis();
                reconnecting = true;
                connected = false;
                connectStartMs = System.currentTimeMillis();
                PeerConnection.PeerConnectionState state = PeerConnection.PeerConnectionState.DISCONNECTED;
                pcClient.connect();
                Logging.d(TAG, "reconnect " + sessionId + " retrys:" + retryCount);
            }

            if (statsTracker != null) {
                statsTracker.onReconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A watchdog that runs every second on the scheduler thread, first one second after start.
     * While connected it compares received-media counters with the previous sample to find stalls.
     * While not connected it only times a pending reconnect, and the connect timeout in start()
     * covers the first attempt. Calling it again while it is scheduled does nothing.
     */
    private void startReconnectCheck() {
        if (reconnectFuture != null) {
            return;
        }
        Logging.d(TAG, "startReconnectCheck " + sessionId);
        reconnectFuture = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pcClient == null) {
                        Logging.d(TAG, "startReconnectCheck mPCClient is null" + sessionId);
                        return;
                    }
                    if (statsTracker == null) {
                        return;
                    }
                    long currentMs = System.currentTimeMillis();
                    if (connected) {
                        // Without audio-only support only rendered video frames are watched; with
                        // it, video and audio are tracked separately and a stall needs both to be
                        // silent.
                        if (parameters.enableSupportOnlyAudio() == false) {
                            long videoRenderRecv = statsTracker.getVideoRenderReceived();
                            // A count equal to the last sample, or 0, means no new frames, but
                            // only once a baseline exists. For example, samples 120 then 120 leave
                            // lastVideoRenderMs at the time of the first 120.
                            if ((videoRenderRecv == lastVideoRecvValue || videoRenderRecv == 0)
                                    && lastVideoRecvValue != -1) {
                                //没有新帧出现，检测是否超时
                            } else {
                                //增加计数变化，刷新时间和增加计数值
                                lastVideoRenderMs = currentMs;
                                lastVideoRecvValue = videoRenderRecv;
                                if (retryCount > 0) {
                                    Logging.d(TAG, "reconnect success");
                                }
                                // Any new frame shows the link is working, so the retry budget is
                                // refilled.
                                retryCount = 0;
                            }
                            // With a data timeout of 5000 ms and the last new frame seen at
                            // t=10000, the first tick after t=15000 acts.
                            if (currentMs - lastVideoRenderMs > parameters.getDataTimeoutMs()) {
                                Logging.d(TAG, "ReconnectCheck " + sessionId + " mRetryTimes:" + retryCount
                                        + " mLastGetRenderFrameMs:" + lastVideoRenderMs + " " +
                                        "mLastVideoRenderRecv:" + lastVideoRecvValue + " " +
                                        "diff:" + (currentMs - lastVideoRenderMs) + " retrys:" + retryCount);
                                if (retryCount < parameters.getRetryTimes()) {
                                    Logging.d(TAG, "reconnect by video frames timeout:" +
                                            (currentMs - lastVideoRenderMs) + " retrys:" + retryCount);
                                    reconnect();
                                    // Restarts the stall clock, so the next stall needs a full
                                    // timeout before it acts again.
                                    lastVideoRenderMs = currentMs;
                                } else {
                                    // Once retryCount reaches the limit the error goes to the
                                    // inner observer, and the watchdog keeps running.
                                    innerObserver.onWsWebrtcError("error: not video frames to " +
                                            "render:" + (currentMs - lastVideoRenderMs) + "state:" + String.valueOf(connState), WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_WEBRTC_DISCONN);
                                }
                            }
                        } else {
                            long videoRenderRecv = statsTracker.getVideoRenderReceived();
                            long audioRecv = statsTracker.getAudioPacketsReceived();
                            if ((videoRenderRecv == lastVideoRecvValue || videoRenderRecv == 0)
                                    && lastVideoRecvValue != -1) {
                                //没有新帧出现，检测是否超时
                            } else {
                                //增加计数变化，刷新时间和增加计数值
                                lastVideoRenderMs = currentMs;
                                lastVideoRecvValue = videoRenderRecv;
                                if (retryCount > 0) {
                                    Logging.d(TAG, "reconnect success");
                                }
                                retryCount = 0;
                            }

                            if ((audioRecv == lastAudioRecvValue || audioRecv == 0)
                                    && lastAudioRecvValue != -1) {
                                //没有新包出现，检测是否超时
                            } else {
                                //增加计数变化，刷新时间和增加计数值
                                lastAudioRecvMs = currentMs;
                                lastAudioRecvValue = audioRecv;
                                if (retryCount > 0) {
                                    Logging.d(TAG, "reconnect success");
                                }
                                retryCount = 0;
                            }

                            // Both kinds must be silent past the timeout, so audio still arriving
                            // keeps the session from reconnecting even while video is frozen.
                            if (currentMs - lastVideoRenderMs > parameters.getDataTimeoutMs() &&
                                    currentMs - lastAudioRecvMs > parameters.getDataTimeoutMs()) {
                                Logging.d(TAG, "ReconnectCheck end " + sessionId + " mRetryTimes:" + retryCount
                                        + " mLastGetRenderFrameMs:" + lastVideoRenderMs + " " +
                                        "mLastGetAudioRecvMs:" + lastAudioRecvMs + " " +
                                        "mLastVideoRenderRecv:" + lastVideoRecvValue + " " +
                                        "mLastAudioPacketRecv:" + lastAudioRecvValue + " " +
                                        "diff:" + (currentMs - lastVideoRenderMs) + " retrys:" + retryCount);
                                if (retryCount < parameters.getRetryTimes()) {
                                    Logging.d(TAG, "reconnect by frames timeout v:" +
                                            (currentMs - lastVideoRenderMs) + " a:" + (currentMs - lastAudioRecvMs) + " retrys:" + retryCount);
                                    reconnect();
                                    lastVideoRenderMs = currentMs;
                                    lastAudioRecvMs = currentMs;
                                } else {
                                    innerObserver.onWsWebrtcError("error: packet timeout v:" +
                                            (currentMs - lastVideoRenderMs)
                                            + " a:" + (currentMs - lastAudioRecvMs) + " state:" + String.valueOf(connState), WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_WEBRTC_DISCONN);
                                }
                            }
                        }


                    } else {
                        // Only a pending reconnect is timed here. reconnecting must be cleared
                        // first, because reconnect() skips its restart while the flag is set.
                        if (reconnecting && currentMs - reconnectStartMs > parameters.getDataTimeoutMs()) {
                            if (retryCount < parameters.getRetryTimes()) {
                                Logging.d(TAG, "reconnect by reconnect timeout:" + (currentMs - lastVideoRenderMs));
                                reconnecting = false;
                                reconnect();
                            } else {
                                innerObserver.onWsWebrtcError("error: reconnect timeout:" + (currentMs - reconnectStartMs), WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_WEBRTC_DISCONN);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) may interrupt a stats run in progress, and the field is nulled so
     * startStatsTimer can schedule a new timer.
     */
    private void stopStatsTimer() {
        try {
            if (statsFuture != null) {
                Log.d(TAG, "stopGetStat return " + statsFuture.cancel(true));
                statsFuture = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to stop getting statistics");
        }
    }

    /**
     * Nulling the future lets a later startReconnectCheck schedule a new watchdog instead of
     * returning early.
     */
    private void stopReconnectCheck() {
        try {
            if (reconnectFuture != null) {
                Log.d(TAG, "stopGetStat return " + reconnectFuture.cancel(true));
                reconnectFuture = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to stop getting statistics");
        }
    }

    private void stopNetworkMonitor() {
        if (networkMonitor != null) {
            networkMonitor.stop();
            networkMonitor = null;
        }
    }

    /**
     * Ends the WsRTCSDK session, then under the lock stops the network monitor, the watchdog, the
     * stats timer and the peer client, and shuts down both executors. shutdownNow also drops the
     * pending connect-timeout task and any scheduled offer retry. Because the executor is nulled,
     * late callbacks that check it do nothing.
     */
    public void stop() {
        Logging.d(TAG, "Stop WebRTC " + sessionId);
        WsRTCSDK.Stop(sessionId);

        synchronized (lock) {
            stopNetworkMonitor();
            connected = false;
            connectedNotified = false;
            stopReconnectCheck();

            if (pcClient != null) {
                stopStatsTimer();
                pcClient.close();
                pcClient.setVideoSink(null);
                pcClient = null;
            }

            if (signalExecutor != null) {
                signalExecutor.shutdownNow();
                signalExecutor = null;
            }

            if (scheduledExecutor != null) {
                scheduledExecutor.shutdownNow();
                scheduledExecutor = null;
            }

            statsTracker = null;
            reconnectFuture = null;
            // The baselines and reconnect state are reset so the next start() begins fresh and
            // treats its first reading as progress.
            lastVideoRecvValue = -1;
            lastAudioRecvValue = -1;
            lastVideoRenderMs = -1;
            lastAudioRecvMs = -1;
            reconnecting = false;
            reconnectStartMs = 0;
            retryCount = 0;
        }
        Logging.d(TAG, "Stop WebRTC END" + sessionId);
    }

    public void start() {
        // connectStartMs is stamped before initWebRtc, so first-packet and connect times include
        // setup.
        connectStartMs = System.currentTimeMillis();
        initWebRtc();
        // The session id is kept for later updateInfo and UpdateInfo calls and for WsRTCSDK.Stop
        // in stop().
        sessionId = WsRTCSDK.Start(parameters.getStreamUrl(), parameters.getCustomerID());
        Logging.d(TAG, "Start WebRTC " + sessionId);

        startNetworkMonitor(context);
        startReconnectCheck();

        // A one-shot connect timeout: if CONNECTED has not arrived within getConnTimeOutInMs,
        // connState becomes STATE_WEBRTC_TIMEOUT and reconnect() starts a new attempt, which the
        // watchdog then times.
        scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                if (connected == false) {
                    connState = WsWebRTCObserver.ConnState.STATE_WEBRTC_TIMEOUT;
                    reconnect();
                }
            }
        }, parameters.getConnTimeOutInMs(), TimeUnit.MILLISECONDS);


    }

    public void disableVideo() {
        if (pcClient != null) {
            pcClient.setVideoEnabled(false);
        }
    }

    public void enableVideo() {
        if (pcClient != null) {
            pcClient.setVideoEnabled(true);
        }

    }

    /**
     * Runs every intervalMs after a one-second delay, and a second call while a timer exists is
     * ignored. Each run requests new stats and then builds the report from what the tracker
     * already holds, so a report may not include the results just requested.
     */
    private void startStatsTimer(final int intervalMs) {
        Logging.d(TAG, "startGetStat " + sessionId + " " + intervalMs);
        if (statsFuture != null) {
            return;
        }

        statsFuture = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Read once, as in onFirstPacketReceived: stop() nulls the field.
                final StatsTracker tracker = statsTracker;
                try {
                    if (pcClient == null || tracker == null) {
                        Logging.d(TAG, "startGetStat1 mPCClient is null" + sessionId + " " + intervalMs);
                        return;
                    }
                    pcClient.getStats(new RTCStatsCollectorCallback() {
                        @Override
                        public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                            tracker.updateStats(rtcStatsReport);
                        }
                    });

                    pcClient.getLegacyStats(new StatsObserver() {
                        @Override
                        public void onComplete(StatsReport[] statsReports) {
                            tracker.updateLegacyStats(statsReports);
                        }
                    }, null);

                    WsWebRTCPortalReport report = tracker.getReport();
                    // Deltas go to WsRTCSDK before the same report object is handed to the
                    // observer.
                    updateIntervalReport(report);
                    observer.onPortalReport(report);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000, intervalMs, TimeUnit.MILLISECONDS);
    }

    public void setConnState(WsWebRTCObserver.ConnState status) {
        this.connState = status;
    }

    public WsWebRTCObserver.ConnState getConnState() {
        return connState;
    }

    public void setVideoEnabled(final boolean enable) {
        if (pcClient != null) {
            pcClient.setVideoEnabled(enable);
        }
    }

    /**
     * Applies the answer under the lock so it cannot race stop() closing the peer client, and
     * after stop() the SDP is ignored. connect_times is set to 1 rather than incremented.
     */
    public void setRemoteSdp(final String sdp) {
        synchronized (lock) {
            if (pcClient != null) {
                pcClient.setRemoteDescription(sdp);

                WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
                intervalMsg.connect_times = 1;
                updateInfo(intervalMsg);
            }
        }
    }

    public void setAudioVolume(double volume) {
        if (pcClient != null) {
            pcClient.setVolume(volume);
        }
    }

    public void reportCatonDelay(long delay) {
        // The tracker is null after stop(), so late reports are dropped.
        if (statsTracker != null) {
            statsTracker.updateCatonDelay(delay);
        }
    }


    public void reportRenderStats(int frame_diff, int frame_port, float frame_time
            , long frame_drop, long visiable) {
        if (statsTracker != null) {
            statsTracker.updateRenderStats(frame_diff, frame_port, frame_time, frame_drop, visiable);
        }

    }

    /**
     * Sends a one-off event to WsRTCSDK: the IntervalMsg carries the counter the caller set, plus
     * the latest absolute delay, jitter, SEI, RTT, frozen-rate and fps figures from lastReport.
     * Frozen rate is truncated here, so 0.35 becomes 0, while updateIntervalReport scales it by
     * 1000.
     */
    void updateInfo(WsRTCSDK.IntervalMsg intervalMsg) {
        intervalMsg.delay_time = lastReport.mVideoDelayMs;
        intervalMsg.video_jitter_delay = lastReport.mVideoJitterBufferDelayMs;

        intervalMsg.audio_delay_time = lastReport.mAudioDelayMs;
        intervalMsg.audio_jitter_delay = lastReport.mAudioJitterBufferDelayMs;

        intervalMsg.sei_diff = lastReport.mSeiDiff;
        intervalMsg.rtt = lastReport.mRTT;
        intervalMsg.video_frozen_rate = (long) lastReport.mFrozenRate;
        intervalMsg.video_render_fps = (long) lastReport.mVideoRenderFps;

        WsRTCSDK.UpdateInfo(sessionId, intervalMsg);
    }

    /**
     * Turns the cumulative counters in a new report into per-interval deltas against lastReport,
     * sends them with the current absolute delays, then keeps the new report as the next baseline.
     * One-time timings such as SDP, connect and first-packet delays are sent only in the interval
     * where they change.
     */
    private void updateIntervalReport(WsWebRTCPortalReport cur) {
        WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();


        if (cur.mSDPUseTimeMs != lastReport.mSDPUseTimeMs) {
            intervalMsg.get_sdp_use_time_ms = cur.mSDPUseTimeMs;
        }

        if (cur.mConnectTimeMs != lastReport.mConnectTimeMs) {
            intervalMsg.connected_use_time_ms = cur.mConnectTimeMs;
        }

        if (cur.mFirstFrameRenderDelayMs != lastReport.mFirstFrameRenderDelayMs) {
            intervalMsg.video_first_frame_delay = cur.mFirstFrameRenderDelayMs;
            intervalMsg.first_show_time = cur.mFirstFrameRenderDelayMs;
        }

        if (cur.mFirstVideoPacketDelayMs != lastReport.mFirstVideoPacketDelayMs) {
            intervalMsg.video_first_pkt_delay = cur.mFirstVideoPacketDelayMs;
        }


        if (cur.mFirstAudioPacketDelayMs != lastReport.mFirstAudioPacketDelayMs) {
            intervalMsg.audio_first_pkt_delay = cur.mFirstAudioPacketDelayMs;
        }


        //检测是不是可能把数据重置了
        if (cur.mVideoPacketsLost < lastReport.mVideoPacketsLost ||
                cur.mVideoPacketsReceived < lastReport.mVideoPacketsReceived ||
                cur.mVideoBytesReceived < lastReport.mVideoBytesReceived ||

                cur.mAudioPacketsReceived < lastReport.mAudioPacketsReceived ||
                cur.mAudioPacketsLost < lastReport.mAudioPacketsLost ||
                cur.mAudioBytesReceived < lastReport.mAudioBytesReceived ||

                (cur.mSDPUseTimeMs != lastReport.mSDPUseTimeMs &&
                        cur.mSDPUseTimeMs != 0)) {
            Logging.d(TAG, "may be reset the data statistic");
            lastReport = cur;
        }

        // For example, 12 packets lost at the last report and 15 now sends video_lost 3.
        intervalMsg.video_lost = cur.mVideoPacketsLost - lastReport.mVideoPacketsLost;
        intervalMsg.audio_lost = cur.mAudioPacketsLost - lastReport.mAudioPacketsLost;

        intervalMsg.delay_time = cur.mVideoDelayMs;
        intervalMsg.video_jitter_delay = cur.mVideoJitterBufferDelayMs;
        intervalMsg.video_dec_drop = cur.mFramesDropped - lastReport.mFramesDropped;
        intervalMsg.video_render_drop = cur.mVideoRenderDropped - lastReport.mVideoRenderDropped;


        intervalMsg.audio_delay_time = cur.mAudioDelayMs;
        intervalMsg.audio_jitter_delay = cur.mAudioJitterBufferDelayMs;

        intervalMsg.video_recv_bytes = cur.mVideoBytesReceived - lastReport.mVideoBytesReceived;
        intervalMsg.audio_recv_bytes = cur.mAudioBytesReceived - lastReport.mAudioBytesReceived;

        intervalMsg.sei_diff = cur.mSeiDiff;
        intervalMsg.rtt = cur.mRTT;

        intervalMsg.video_packets_lost = cur.mVideoPacketsLost - lastReport.mVideoPacketsLost;
        intervalMsg.video_packets_received = cur.mVideoPacketsReceived - lastReport.mVideoPacketsReceived;
        intervalMsg.video_nacks_sent = cur.mVideoNacksSent - lastReport.mVideoNacksSent;
        intervalMsg.video_frame_received = cur.mFramesReceived - lastReport.mFramesReceived;
        intervalMsg.video_frame_decoded = cur.mFramesDecoded - lastReport.mFramesDecoded;
        intervalMsg.video_frame_droped = cur.mFramesDropped - lastReport.mFramesDropped;
        intervalMsg.video_frame_render = cur.mVideoRenderReceived - lastReport.mVideoRenderReceived;

        intervalMsg.video_frozen_time = cur.mTotalFrozenTimeMs - lastReport.mTotalFrozenTimeMs;
        // Sent in thousandths, so a rate of 0.025 becomes 25.
        intervalMsg.video_frozen_rate = (long) (cur.mFrozenRate * 1000);
        intervalMsg.video_render_fps = (long) cur.mVideoRenderFps;

        intervalMsg.audio_packets_lost = cur.mAudioPacketsLost - lastReport.mAudioPacketsLost;
        intervalMsg.audio_packets_received = cur.mAudioPacketsReceived - lastReport.mAudioPacketsReceived;
        intervalMsg.audio_nacks_sent = cur.mAudioNacksSent - lastReport.mAudioNacksSent;
        WsRTCSDK.UpdateInfo(sessionId, intervalMsg);

        Logging.d(TAG, "UpdateInfo " + sessionId + " " + intervalMsg.video_packets_received + " "
                + cur.mVideoPacketsReceived + " " + lastReport.mVideoPacketsReceived);
        // The new report becomes the baseline for the next interval and for updateInfo.
        lastReport = cur;
    }


    @Override
    public void onOfferCreated(String sdp) {
        // Each offer from the peer client is POSTed to the configured stream URL, and retries
        // reuse this URL through SdpResponseHandler.
        connState = WsWebRTCObserver.ConnState.STATE_OFFER_CREATED;
        postOffer(sdp, parameters.getStreamUrl());
    }

    @Override
    public void onIceCandidate(String s, String s1, int i) {
        //这里不通过SDK发送候选者
        Log.d(TAG, "onIceCandidate");
    }


    @Override
    public void onAudioAmplitude(int amplitude) {
        observer.onEventAudioAmplitude(amplitude);
    }

    /**
     * Rethrows the checked JSONException unchecked so postOffer can build its body inline.
     */
    private void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a body of the form {"localSdp":{"sdp":…,"type":"offer"},"version":"v1.0"}, counts an
     * sdp_conn_times event, stamps sdpStartMs for the answer timing and sends the request.
     * onOfferCreated and both retry runnables call it, and the handler keeps sdp and url so a
     * retry resends the same offer.
     */
    final void postOffer(String sdp, String url) {
        JSONObject offerObject = new JSONObject();
        JSONObject sdpObject = new JSONObject();
        putJson(sdpObject, "sdp", sdp);
        putJson(sdpObject, "type", "offer");
        putJson(offerObject, "localSdp", sdpObject);
        putJson(offerObject, "version", "v1.0");


        Log.d(TAG, "Connecting to server: " + url);
        Log.d(TAG, "send offer sdp: " + sdp);
        WsRTCSDK.IntervalMsg intervalMsg = new WsRTCSDK.IntervalMsg();
        intervalMsg.sdp_conn_times += 1;
        updateInfo(intervalMsg);
        sdpStartMs = System.currentTimeMillis();

        new HttpRequest("POST", url, offerObject.toString(),
                new SdpResponseHandler(this, sdp, url)).send();
    }

    /**
     * Created once per start and removed by stop(). On a network change with auto-restart enabled,
     * reconnect() is queued on the scheduler, and its restart is skipped while a reconnect is
     * already pending.
     */
    private void startNetworkMonitor(Context context) {
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor();

            networkMonitor.setListener(new NetworkMonitor.NetworkChangeListener() {
                @Override
                public void onNetworkChanged(int netType) {
                    Log.d(TAG, "the connection had changed nettype " +
                            "autorestart:" + parameters.isEnableAutoRestart());
                    if (parameters.isEnableAutoRestart() && scheduledExecutor != null) {
                        scheduledExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        });
                    }
                }

            });

            networkMonitor.start(context);
        }
    }
}
