/*
 * Plays a WebRTC stream on a SurfaceViewRenderer through a WebRtcClient. It forwards renderer
 * events to the caller's observer and to the client. Nearly every public call and renderer
 * callback is queued on one single-thread executor, so state changes run one at a time in call
 * order. The expected order is initilize, then start, stop and pause, then uninitilize. start
 * creates the client and a watchdog, stop tears them down, and uninitilize releases the renderer
 * and EGL and blocks until that has run.
 */
package com.alberio.libwswebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.alberio.libwswebrtc.client.WebRtcClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class WsWebRTCSurfaceView extends SurfaceViewRenderer implements WsWebRTCView, WsWebRTCInnerObserver {
    private static final String TAG = "WsWebRTCView";
    private ObserverDelegate mWsWebrtcObserver;
    private WebRtcClient mWsWebRTCClient;

    private WsWebRTCParameters mWsWebRTCParameters;
    private EglBase mEglBase;
    /**
     * Set on each first start; the first-frame delay is measured from this time.
     */
    private long mStartTimes = 0L;
    private long mFirstFrameRenderDelay = 0L;
    /**
     * Read by the start watchdog to tell "connected but nothing drawn" apart from a working
     * stream.
     */
    private boolean mFirstFrameRendered = false;
    /**
     * start and stop flip this with compareAndSet, so repeated start or stop calls do not create
     * or stop the client twice.
     */
    private AtomicBoolean mStarted = new AtomicBoolean(false);
    /**
     * Holds only the delayed watchdog. It is created lazily on start and shut down with
     * shutdownNow in stop and uninitilize, which also cancels a watchdog still waiting.
     */
    private ScheduledExecutorService mPeriodExecutorService;
    private boolean mInited = false;
    /**
     * Monitor that uninitilize's calling thread waits on until the executor task has released
     * everything.
     */
    private Object mLockInited = new Object();
    /**
     * Serializes all client and state work so callbacks from renderer threads never race with
     * start or stop.
     */
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private Context mCtx;

    public WsWebRTCSurfaceView(Context ctx) {
        super(ctx);
        mCtx = ctx;
    }

    public WsWebRTCSurfaceView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mCtx = ctx;
    }


    /**
     * Updated only while started, from resolution-change events.
     */
    private int videoWidth;
    private int videoHeight;


    @Override
    public void initilize(WsWebRTCParameters parameters, WsWebRTCObserver observer) {
        // mInited is read here without taking mLockInited, so a second initilize on the same view
        // is ignored only once the flag is visible.
        if (mInited) {
            Log.w(TAG, "initilize: WsWebRTCSurfaceView has inited:" + this.hashCode());
            return;
        }
        mWsWebrtcObserver = new ObserverDelegate(observer);
        mWsWebRTCParameters = parameters;
        // The renderer reports its first frame once per init, so the no-frame check starts over.
        mFirstFrameRendered = false;

        // This EGL context is shared with the client created in start and released in uninitilize.
        mEglBase = EglBase.create();
        init(mEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                Log.d(TAG, "onFirstFrameRendered");
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A first frame can arrive after stop has cleared the client, so it is
                        // ignored then.
                        if (mWsWebRTCClient == null) {
                            return;
                        }
                        mWsWebRTCClient.setConnState(WsWebRTCObserver.ConnState.STATE_FIRST_FRAME_RENDERED);
                        mFirstFrameRendered = true;
                        mWsWebrtcObserver.onFirstFrameRendered();
                        // For example, if start ran at 1000 ms and the first frame rendered at
                        // 1800 ms, 800 ms is reported.
                        mFirstFrameRenderDelay = System.currentTimeMillis() - mStartTimes;
                        mWsWebRTCClient.reportCatonDelay(mFirstFrameRenderDelay);
                    }
                });
            }

            @Override
            public void onFrameResolutionChanged(int w, int h, int r) {
                Log.d(TAG, "onFrameResolutionChanged w:" + w + "x:" + h + "r:" + r);
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Resolution events that arrive before start or after stop are dropped, so
                        // videoWidth and videoHeight keep their old values.
                        if (!mStarted.get()) {
                            return;
                        }
                        videoWidth = w;
                        videoHeight = h;
                        mWsWebrtcObserver.onResolutionRatioChanged(w, h);
                    }
                });
            }

            @Override
            public void onStats(final int framesRendered, final int framesDropped, final float fps, final long renderTimeNs, final long totalDroppedFrames) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mWsWebRTCClient != null) {
                            Log.d(TAG, "dxy onStats: fps " + fps + "totalDropped:" + totalDroppedFrames);
                            mWsWebRTCClient.reportRenderStats(framesRendered, framesDropped, fps, renderTimeNs, totalDroppedFrames);
                        }
                    }
                });
            }
        });
        // Defaults: fit the video inside the view, scale in hardware, and draw the surface above
        // other media surfaces.
        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        setEnableHardwareScaler(true /* enabled */);
        setZOrderMediaOverlay(true);
        mInited = true;
    }

    @Override
    public void mute(final boolean mute) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mute: " + mute);
                // While stopped, mute(true) stores a default volume of 0 for the next client.
                // mute(false) while stopped leaves the stored volume unchanged.
                if (mStarted.get()) {
                    mWsWebRTCClient.setAudioVolume(mute ? 0 : 1);
                } else if (mute) {
                    mWsWebRTCParameters.setDefaultVolume(0);
                }
            }
        });
    }

    @Override
    public void onWsWebrtcError(String msg, ErrInnerCode code) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only the stop is queued. The observer below is told on the caller's thread,
                // possibly before the stop has run.
                stop();
            }
        });
        mWsWebrtcObserver.onWsWebrtcError(msg, WsWebRTCObserver.ErrCode.ERR_CODE_WEBRTC_DISCONN);
    }

    @Override
    public void pause() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "pause WsWebRTCView");
                if (mStarted.get()) {//流获取过程中才需要
                    mWsWebRTCClient.disableVideo();
                }
                pauseVideo();
            }
        });
    }

    @Override
    public void setScaleType(final int type) {
        WsWebRTCSurfaceView surface = this;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Maps the int constants to the EglRenderer.ScaleType overload. Any other value is
                // logged and ignored.
                switch (type) {
                    case SCALE_FIT:
                        surface.setScaleType(EglRenderer.ScaleType.SCALE_FIT);
                        break;
                    case SCALE_FILL:
                        surface.setScaleType(EglRenderer.ScaleType.SCALE_FILL);
                        break;
                    default:
                        Log.e(TAG, "invalid scale type " + type + ", ignore");
                }
            }
        });
    }

    @Override
    public void setVolume(final double volume) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setVolume: " + volume);
                // Before start, the volume is stored in the parameters so the client built in
                // start can pick it up.
                if (mStarted.get()) {
                    mWsWebRTCClient.setAudioVolume(volume);
                } else {
                    mWsWebRTCParameters.setDefaultVolume(volume);
                }
            }
        });
    }

    @Override
    public void snapshot(SnapshotCallback callback, float scale) {
        Log.d(TAG, "snapshot scale " + scale);
        // The queued task attaches a one-shot frame listener at this scale, so the bitmap comes
        // from the next rendered frame, not the current one.
        mExecutor.execute(new SnapshotTask(this, callback, scale));
    }

    @Override
    public void start() {
        WsWebRTCSurfaceView self = this;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "start WsWebRTCView 1 " + hashCode());
                if (mStarted.compareAndSet(false, true)) {
                    Log.d(TAG, "start WsWebRTCView 2 " + hashCode());
                    mStartTimes = System.currentTimeMillis();
                    // stop clears the client, so a start after a stop builds a fresh client.
                    // Without a stop in between, the existing client is reused.
                    if (mWsWebRTCClient == null) {
                        mWsWebRTCClient = new WebRtcClient(mWsWebRTCParameters, self, mEglBase, mWsWebrtcObserver, self, mCtx);
                    }
                    mWsWebRTCClient.start();
                    if (mPeriodExecutorService == null) {
                        mPeriodExecutorService = Executors.newScheduledThreadPool(1);
                    }
                    // Watchdog: it fires once after the connect timeout plus 5000 ms. For example,
                    // a 10000 ms timeout gives 15000 ms. If the client reports connected but no
                    // frame has been drawn, it reports an error, which also queues stop.
                    mPeriodExecutorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWsWebRTCClient == null) {
                                        return;
                                    }
                                    WsWebRTCObserver.ConnState state = mWsWebRTCClient.getConnState();
                                    if (state == WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTED && !mFirstFrameRendered) {
                                        mWsWebRTCClient.setConnState(WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTED);
                                        onWsWebrtcError("state:" + state, WsWebRTCInnerObserver.ErrInnerCode.ERR_CODE_WEBRTC_CONN_FAILED);
                                    }
                                }
                            });
                        }

                    }, mWsWebRTCParameters.getConnTimeOutInMs() + 5 * 1000, TimeUnit.MILLISECONDS);
                } else if (mStarted.get()) {
                    // This branch runs when start is called while already started, the resume
                    // after pause: it turns video back on at the client.
                    Log.d(TAG, "resume WsWebRTCView 3");
                    setFpsReduction(Float.POSITIVE_INFINITY);
                    mWsWebRTCClient.enableVideo();
                }
                // In WebRTC's renderer an infinite fps reduction means no frame limiting. This
                // undoes pauseVideo, which limits the frame rate to zero.
                setFpsReduction(Float.POSITIVE_INFINITY);
                Log.d(TAG, "start WsWebRTCView END " + hashCode());
            }
        });
    }

    @Override
    public void stop() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only the call that moves started from true to false does the teardown, so a
                // second stop, or one before any start, does nothing.
                if (mStarted.compareAndSet(true, false)) {
                    if (mPeriodExecutorService != null) {
                        mPeriodExecutorService.shutdownNow();
                        mPeriodExecutorService = null;
                    }
                    Log.d(TAG, "stop WsWebRTCView");
                    // Blanks the last drawn frame so it does not stay on screen after stopping.
                    clearImage();
                    if (mWsWebRTCClient != null) {
                        mWsWebRTCClient.stop();
                        mWsWebRTCClient = null;
                    }
                    Log.d(TAG, "stop WsWebRTCView End");
                }
            }
        });
    }

    @Override
    public void uninitilize() {
        // Without a prior initilize there is no EGL base to release, so the call returns early.
        if (!mInited) {
            Log.w(TAG, "uninitilize: WsWebRTCSurfaceView does't init:" + this.hashCode());
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "uninitilize");
                if (mPeriodExecutorService != null) {
                    mPeriodExecutorService.shutdownNow();
                    mPeriodExecutorService = null;
                }
                // The same teardown as stop, done inline because this task already runs on the
                // executor. A queued stop would run only after the release below.
                if (mStarted.compareAndSet(true, false)) {
                    clearImage();
                    if (mWsWebRTCClient != null) {
                        mWsWebRTCClient.stop();
                        mWsWebRTCClient = null;
                    }
                }
                Log.d(TAG, "releae WsWebRTCView");
                // The renderer is released before the EGL base it was initialized with.
                release();
                mEglBase.release();
                mInited = false;
                // Cleared under the lock with notifyAll so the waiting caller below wakes up.
                synchronized (mLockInited) {
                    mInited = false;
                    mLockInited.notifyAll();
                }
            }
        });

        // The caller blocks until the executor task has cleared mInited. The 100 ms timed wait
        // rechecks the flag even if the notify was missed. An interrupt ends the wait early, so
        // the method can return before release has run.
        synchronized (mLockInited) {
            try {
                while (mInited) {
                    mLockInited.wait(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
