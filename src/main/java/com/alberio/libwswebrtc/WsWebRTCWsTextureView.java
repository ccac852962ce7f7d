/*
 * Video view that plays a WebRTC stream through a WebRtcClient and reports renderer and connection
 * events to a wrapped observer. initilize creates the EGL context and hooks the renderer
 * callbacks; start builds and starts the client and arms a one-shot no-first-frame check; stop and
 * uninitilize tear it down. Most public calls and all renderer callbacks are queued on the
 * single-thread mExecutor, so the client, flags and parameters are read and changed in submission
 * order on one thread. initilize must come before start, and before start volume and mute are only
 * stored in the parameters.
 */
package com.alberio.libwswebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.alberio.libwswebrtc.client.BaseRenderView;
import com.alberio.libwswebrtc.client.WebRtcClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;

public class WsWebRTCWsTextureView extends BaseRenderView
        implements WsWebRTCView, WsWebRTCInnerObserver {

    private final static String TAG = "WsWebRTCWsTextureView";
    private WsWebRTCParameters mWsWebRTCParameters;
    private WebRtcClient mWsWebRTCClient;
    private ObserverDelegate mWsWebrtcObserver;
    private EglBase mEglBase;
    public final Object mLock = new Object();
    /**
     * Wall-clock time of the latest fresh start, from which the first-frame delay is measured.
     */
    private long mStartTimestampInMs = 0;
    private long mFirstFrameRenderDelay = 0;
    /**
     * Set when the renderer reports a first frame; the delayed check armed in start reads it to
     * decide whether to raise an error.
     */
    private boolean mFirstFrameRendered = false;
    /**
     * Timer created lazily on the first start and reused after that; its only task forwards work
     * back to mExecutor.
     */
    private ScheduledExecutorService mPeriodStatsCheck;
    /**
     * True between a fresh start and the next stop or uninitilize; compareAndSet in those methods
     * makes each transition take effect once.
     */
    private AtomicBoolean mStarted = new AtomicBoolean(false);
    /**
     * Blocks a second initilize or uninitilize; the executor clears it under mLockInited so
     * uninitilize can wait for the teardown.
     */
    private boolean mInited = false;
    private Object mLockInited = new Object();

    /**
     * Single worker thread that serialises the view's state changes, running tasks in the order
     * they were submitted.
     */
    final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private Context mCtx;


    public WsWebRTCWsTextureView(Context context) {
        super(context);
        mCtx = context;

    }

    public WsWebRTCWsTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;

    }

    @Override
    public void initilize(WsWebRTCParameters parameters, WsWebRTCObserver wsWebRTCObserver) {
        if (mInited) {
            Log.w(TAG, "initilize: WsWebRTCWsTextureView has inited:" + hashCode());
            return;
        }

        Log.d(TAG, "initilize: ");
        mWsWebrtcObserver = new ObserverDelegate(wsWebRTCObserver);
        mWsWebRTCParameters = parameters;
        // The renderer reports its first frame once per init, so the no-frame check starts over.
        mFirstFrameRendered = false;


        // A fresh EGL context per init; uninitilize releases it after the renderer.
        mEglBase = EglBase.create();
        // Each renderer callback re-posts its work to mExecutor, so client state is only touched
        // on that thread.
        super.init(mEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {

            @Override
            public void onFirstFrameRendered() {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFirstFrameRendered");
                        // stop nulls the client, so a first frame arriving after stop is ignored.
                        if (mWsWebRTCClient == null) {
                            return;
                        }
                        mWsWebRTCClient.setConnState(WsWebRTCObserver.ConnState.STATE_FIRST_FRAME_RENDERED);
                        mFirstFrameRendered = true;
                        // Example: a start at 10000 ms and a first frame at 10850 ms give a delay
                        // of 850 ms.
                        mFirstFrameRenderDelay = System.currentTimeMillis() - mStartTimestampInMs;
                        mWsWebRTCClient.reportCatonDelay(mFirstFrameRenderDelay);
                        mWsWebrtcObserver.onFirstFrameRendered();
                    }
                });
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Resolution changes seen before start or after stop are not reported.
                        if (!mStarted.get()) {
                            return;
                        }
                        mWsWebrtcObserver.onResolutionRatioChanged(videoWidth, videoHeight);
                    }
                });
            }

            @Override
            public void onStats(int framesAccum, int framesDrop, float fps, long videoStartTimeMs, long width) {
                mExecutor.execute(() -> {
                    // Read once into a local so the null check and the call use the same client.
                    WebRtcClient client = mWsWebRTCClient;
                    if (client != null) {
                        client.reportRenderStats(framesAccum, framesDrop, fps, videoStartTimeMs, width);
                    }
                });
            }
        });
        super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        mInited = true;
    }

    @Override
    public void mute(boolean mute) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mute: " + mute);
                // With no client yet, mute is stored as a default volume of 0 in the parameters
                // the client is later built from; unmuting before start leaves the stored volume
                // as it was.
                if (!mStarted.get()) {
                    if (mute) {
                        mWsWebRTCParameters.setDefaultVolume(0.0);
                    }
                    return;
                }
                // Mute maps to volume 0 and unmute to 1, replacing any earlier setVolume value.
                mWsWebRTCClient.setAudioVolume(mute ? 0 : 1);
            }
        });

    }

    @Override
    public void onWsWebrtcError(String error, ErrInnerCode errCode) {
        // stop is only queued, so it runs after work already on the executor, while the observer
        // is told at once on the calling thread, with every inner code reported as a disconnect.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
        mWsWebrtcObserver.onWsWebrtcError(error, WsWebRTCObserver.ErrCode.ERR_CODE_WEBRTC_DISCONN);
    }

    @Override
    public void pause() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "pause WsWebRTCView");
                // Video is disabled on the client only while started, but pauseVideo runs either
                // way.
                if (mStarted.get()) {
                    mWsWebRTCClient.disableVideo();
                }
                pauseVideo();
            }
        });

    }

    @Override
    public void setScaleType(int scaleType) {
        // Calling through this reference selects the EglRenderer.ScaleType overload instead of
        // this int method.
        WsWebRTCWsTextureView view = this;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                switch (scaleType) {
                    case SCALE_FIT:
                        view.setScaleType(EglRenderer.ScaleType.SCALE_FIT);
                        break;

                    case SCALE_FILL:
                        view.setScaleType(EglRenderer.ScaleType.SCALE_FILL);
                        break;

                    // Unknown values are only logged, and the scaling stays unchanged.
                    default:
                        Log.e(TAG, "unkown scale type " + scaleType);
                }
            }
        });

    }

    @Override
    public void setVolume(double volume) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setVolume: " + volume);
                // Before start, the volume is kept in the parameters and applied only when the
                // client is built from them.
                if (!mStarted.get()) {
                    mWsWebRTCParameters.setDefaultVolume(volume);
                    return;
                }
                mWsWebRTCClient.setAudioVolume(volume);
            }
        });
    }

    @Override
    public void snapshot(WsWebRTCView.SnapshotCallback callback, float scale) {
        SnapshotTask task = new SnapshotTask(this, scale, callback);
        // The snapshot is requested from the executor, after any start or stop already queued.
        mExecutor.execute(task);
    }

    @Override
    public void start() {
        WsWebRTCWsTextureView self = this;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only the first start after construction or a stop builds and starts the client;
                // a start while already running acts as a resume.
                if (mStarted.compareAndSet(false, true)) {
                    Log.d(TAG, "start WsWebRTCView");
                    mStartTimestampInMs = System.currentTimeMillis();
                    // stop and uninitilize null the client, so each fresh start builds a new one
                    // from the current parameters.
                    if (mWsWebRTCClient == null) {
                        mWsWebRTCClient = new WebRtcClient(mWsWebRTCParameters,
                                self,
                                mEglBase,
                                mWsWebrtcObserver,
                                self,
                                mCtx);
                    }

                    mWsWebRTCClient.start();
                    if (mPeriodStatsCheck == null) {
                        mPeriodStatsCheck = Executors.newScheduledThreadPool(1);
                    }
                    // Report an error if the connection is up but no frame was rendered in time
                    mPeriodStatsCheck.schedule(new Runnable() {

                        @Override
                        public void run() {
                            // Hops back to mExecutor to read the client and flag on the same
                            // thread as everything else; with a 10000 ms connect timeout this runs
                            // 15000 ms after start.
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWsWebRTCClient == null) {
                                        return;
                                    }
                                    WsWebRTCObserver.ConnState state = mWsWebRTCClient.getConnState();

                                    // Fires only when connected without a rendered frame; any
                                    // other state, including still connecting, raises nothing.
                                    if ((state == WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTED) && (!mFirstFrameRendered)) {
                                        mWsWebRTCClient.setConnState(WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTED);
                                        // onWsWebrtcError queues a stop and reports the failure to
                                        // the observer.
                                        onWsWebrtcError("no first render state:" + state, ErrInnerCode.ERR_CODE_WEBRTC_CONN_FAILED);
                                    }
                                }
                            });
                        }
                    }, mWsWebRTCParameters.getConnTimeOutInMs() + 5000, TimeUnit.MILLISECONDS);
                } else {
                    // Reached when the view is already started, so this start resumes video paused
                    // by pause.
                    if (mStarted.get()) {
                        Log.d(TAG, "resume WsWebRTCView");
                        setFpsReduction(Float.POSITIVE_INFINITY);
                        mWsWebRTCClient.enableVideo();
                    }
                }
                // Runs on every start, both fresh and resumed.
                setFpsReduction(Float.POSITIVE_INFINITY);
                return;
            }
        });
    }


    @Override
    public void stop() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A stop while not started does nothing, so repeated stops are harmless.
                if (mStarted.compareAndSet(true, false)) {
                    Log.d(TAG, "stop WsWebRTCView");
                    // The displayed image is cleared before the client is stopped and dropped.
                    clearImage();
                    if (mWsWebRTCClient != null) {
                        mWsWebRTCClient.stop();
                        mWsWebRTCClient = null;
                    }
                }
            }
        });
    }

    @Override
    public void uninitilize() {

        if (!mInited) {
            Log.w(TAG, "uninitilize: WsWebRTCView does't init:" + hashCode());
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // shutdownNow cancels a pending no-first-frame check so it cannot fire after the
                // release below.
                if (mPeriodStatsCheck != null) {
                    mPeriodStatsCheck.shutdownNow();
                    mPeriodStatsCheck = null;
                }

                if (mStarted.compareAndSet(true, false)) {
                    clearImage();
                    if (mWsWebRTCClient != null) {
                        mWsWebRTCClient.stop();
                        mWsWebRTCClient = null;
                    }
                }

                Log.d(TAG, "releae WsWebRTCView");
                // The view's renderer is released before the EGL context it was initialised with.
                release();
                mEglBase.release();

                // Clearing the flag under the lock and notifying wakes the caller blocked at the
                // end of uninitilize.
                synchronized (mLockInited) {
                    mInited = false;
                    mLockInited.notifyAll();
                }
            }
        });

        // Wait until the executor has released the renderer
        synchronized (mLockInited) {
            try {
                // Waits in 100 ms steps until the executor clears the flag; an interrupt ends the
                // wait early and returns while teardown may still be running.
                while (mInited) {
                    mLockInited.wait(TimeUnit.MILLISECONDS.toMillis(100));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "releae WsWebRTCView End");
    }
}
