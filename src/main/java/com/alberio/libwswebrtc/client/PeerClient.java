/*
 * Drives one receive-only session through a listener. connect() builds an SDP offer, and
 * setRemoteDescription() notes which media the answer lists and then reports ICE and connection
 * states in order. After that, a repeating task on the single executor counts one audio packet and
 * one video frame per tick and pushes frames to the sink. getStats() and getLegacyStats() turn
 * those counts into reports. prepare() must run before the answer arrives, and close() ends both
 * the task and the executor.
 */
package com.alberio.libwswebrtc.client;

import android.content.Context;

import com.alberio.libwswebrtc.WsWebRTCParameters;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * One receive-only peer connection over the org.webrtc stand-in: makes the offer, takes the answer,
 * then hands the stand-in's blank frames to the video sink and reports what arrived as stats.
 */
public class PeerClient {
    private static final String TAG = "PeerClient";
    /**
     * Each media tick brings one audio packet and one video frame of the answered media.
     */
    private static final long TICK_MS = 50;
    /**
     * These dimensions are used both for the frames handed to the sink and for the frame size
     * reported in the stats.
     */
    private static final int FRAME_WIDTH = 360;
    private static final int FRAME_HEIGHT = 640;

    private final PeerClientListener listener;
    private final WsWebRTCParameters parameters;
    /**
     * Created by prepare() and cleared by close(); the state callbacks and the media ticks both
     * run on this one thread.
     */
    private ScheduledExecutorService executor;
    /**
     * Non-null only while ticks are scheduled; the null check in setRemoteDescription keeps a
     * second answer from starting a second task.
     */
    private ScheduledFuture<?> mediaFuture;
    private VideoSink videoSink;
    private boolean videoEnabled = true;
    /**
     * Set from the answer's text; while false, the ticks count nothing for that medium and
     * getStats leaves its entry out.
     */
    private boolean hasAudio;
    private boolean hasVideo;
    /**
     * Reset to zero by connect(); a count of zero on a tick is what marks that tick as the first
     * packet of a medium.
     */
    private long audioPacketsReceived;
    private long videoFramesReceived;

    public interface PeerClientListener {
        void onOfferCreated(String sdp);

        void onIceCandidate(String sdpMid, String sdp, int sdpMLineIndex);

        void onIceConnectionChange(PeerConnection.IceConnectionState state);

        void onConnectionChange(PeerConnection.PeerConnectionState state);

        void onFirstPacketReceived(MediaStreamTrack.MediaType type);

        void onNotifyCaton(PeerConnection.VideoCatonStatus status);

        void onSEIReceived(ByteBuffer data);

        void onAudioAmplitude(int amplitude);
    }

    /**
     * The stand-in decodes nothing, so the context and EGL context are not needed.
     */
    public PeerClient(Context context, EglBase eglBase, PeerClientListener listener, WsWebRTCParameters parameters) {
        this.listener = listener;
        this.parameters = parameters;
    }

    /**
     * This is idempotent; once close() has run, prepare() must be called again, or later answers
     * are ignored.
     */
    public synchronized void prepare() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    /**
     * Drops the media of an earlier connection and makes a new offer, which the listener posts to
     * the pull URL.
     */
    public void connect() {
        String offer;
        // The reset and the new offer happen under the lock so a tick already running sees either
        // the old or the new state, never a mix; the listener is called after the lock is
        // released.
        synchronized (this) {
            stopMedia();
            hasAudio = false;
            hasVideo = false;
            audioPacketsReceived = 0;
            videoFramesReceived = 0;
            offer = createOffer();
        }
        Logging.d(TAG, "offer created");
        listener.onOfferCreated(offer);
    }

    /**
     * Takes the answer: the media it lists start to arrive once the connection reports CONNECTED.
     */
    public synchronized void setRemoteDescription(String sdp) {
        // An answer that arrives before prepare() or after close() is dropped without any
        // callback.
        if (executor == null) {
            return;
        }
        // A plain substring test: an answer containing only "m=video", for example, leaves audio
        // uncounted and absent from the stats.
        hasAudio = sdp.contains("m=audio");
        hasVideo = sdp.contains("m=video");
        // Posted to the executor, so the four state callbacks reach the listener in this order on
        // the executor thread, not on the caller's thread.
        executor.execute(() -> {
            listener.onIceConnectionChange(PeerConnection.IceConnectionState.CHECKING);
            listener.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
            listener.onIceConnectionChange(PeerConnection.IceConnectionState.COMPLETED);
            listener.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTED);
            synchronized (PeerClient.this) {
                // executor is checked again under the lock because close() may have run between
                // posting this task and running it.
                if (executor != null && mediaFuture == null) {
                    // The first tick runs at once, and then one every 50 ms, which is 20 per
                    // second; after one second each counter is about 20.
                    mediaFuture = executor.scheduleAtFixedRate(this::receiveMedia, 0, TICK_MS, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    public synchronized void close() {
        // The ticks are stopped before the executor is shut down; shutdownNow also interrupts a
        // state task that is still queued.
        stopMedia();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized void setVideoSink(VideoSink sink) {
        this.videoSink = sink;
    }

    /**
     * Video frames go to the sink only while enabled; they are still counted as received.
     */
    public synchronized void setVideoEnabled(boolean enable) {
        this.videoEnabled = enable;
    }

    public void setVolume(double volume) {
        Logging.d(TAG, "setVolume " + volume);
    }

    public void getStats(RTCStatsCollectorCallback callback) {
        // RTCStats timestamps are in microseconds, so milliseconds are multiplied by 1000, with
        // millisecond precision.
        long timestampUs = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new HashMap<>();
        synchronized (this) {
            if (hasAudio) {
                Map<String, Object> members = new HashMap<>();
                members.put("kind", "audio");
                members.put("packetsReceived", audioPacketsReceived);
                stats.put("inbound-rtp-audio", new RTCStats(timestampUs, "inbound-rtp", "inbound-rtp-audio", members));
            }
            if (hasVideo) {
                Map<String, Object> members = new HashMap<>();
                members.put("kind", "video");
                members.put("packetsReceived", videoFramesReceived);
                stats.put("inbound-rtp-video", new RTCStats(timestampUs, "inbound-rtp", "inbound-rtp-video", members));

                Map<String, Object> track = new HashMap<>();
                track.put("kind", "video");
                // Stored as long, like the counters, so every numeric member has the same boxed
                // type.
                track.put("frameWidth", (long) FRAME_WIDTH);
                track.put("frameHeight", (long) FRAME_HEIGHT);
                track.put("framesReceived", videoFramesReceived);
                // Decoded is reported as equal to received, because each tick counts one frame as
                // both.
                track.put("framesDecoded", videoFramesReceived);
                stats.put("track-video", new RTCStats(timestampUs, "track", "track-video", track));
            }
        }
        // The callback runs on the caller's thread after the lock is released, so it may call back
        // into this object.
        callback.onStatsDelivered(new RTCStatsReport(timestampUs, stats));
    }

    public void getLegacyStats(StatsObserver observer, MediaStreamTrack track) {
        long timestampMs = System.currentTimeMillis();
        StatsReport[] reports;
        synchronized (this) {
            // The array is sized to the media present: 0, 1 or 2. With an audio-only answer, for
            // example, the length is 1 and the audio report is at index 0.
            reports = new StatsReport[(hasAudio ? 1 : 0) + (hasVideo ? 1 : 0)];
            int i = 0;
            if (hasAudio) {
                reports[i++] = new StatsReport("ssrc-audio", "ssrc", timestampMs,
                        new StatsReport.Value[]{new StatsReport.Value("mediaType", "audio")});
            }
            if (hasVideo) {
                // No increment is needed here, since video is always the last entry.
                reports[i] = new StatsReport("ssrc-video", "ssrc", timestampMs,
                        new StatsReport.Value[]{new StatsReport.Value("mediaType", "video")});
            }
        }
        observer.onComplete(reports);
    }

    private void stopMedia() {
        if (mediaFuture != null) {
            // cancel(false) lets a tick that is already running finish, so a frame may still reach
            // the sink just after stopMedia.
            mediaFuture.cancel(false);
            mediaFuture = null;
        }
    }

    private void receiveMedia() {
        boolean firstAudio = false;
        boolean firstVideo = false;
        VideoSink sink = null;
        // The counters are updated and the sink is captured under the lock; the listener and the
        // sink are then called outside it, so they cannot block connect() or close().
        synchronized (this) {
            if (hasAudio) {
                firstAudio = audioPacketsReceived == 0;
                audioPacketsReceived++;
            }
            if (hasVideo) {
                firstVideo = videoFramesReceived == 0;
                videoFramesReceived++;
                if (videoEnabled) {
                    sink = videoSink;
                }
            }
        }
        // At most one first-packet callback per medium per connection, since the counter only
        // passes through zero once after each reset.
        if (firstAudio) {
            listener.onFirstPacketReceived(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO);
        }
        if (firstVideo) {
            listener.onFirstPacketReceived(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO);
        }
        // When video is disabled or no sink is set, the frame is counted but no VideoFrame is
        // created.
        if (sink != null) {
            sink.onFrame(new VideoFrame(FRAME_WIDTH, FRAME_HEIGHT, 0, System.nanoTime()));
        }
    }

    /**
     * A receive-only offer for one audio and one video stream, with the audio codec of
     * getAudioFormat().
     */
    private String createOffer() {
        String audioCodec;
        // Any format other than the two AAC values falls back to Opus at 48 kHz stereo.
        switch (parameters.getAudioFormat()) {
            case WsWebRTCParameters.AAC_LATM:
                audioCodec = "MP4A-LATM/44100/2";
                break;
            case WsWebRTCParameters.AAC_ADTS:
                audioCodec = "MP4A-ADTS/44100/2";
                break;
            default:
                audioCodec = "opus/48000/2";
        }
        // Both m-lines are always offered, with mid 0 for audio and mid 1 for video, bundled
        // together; the answer then decides which media the ticks count.
        return "v=0\r\n"
                + "o=- " + System.currentTimeMillis() + " 2 IN IP4 127.0.0.1\r\n"
                + "s=-\r\n"
                + "t=0 0\r\n"
                + "a=group:BUNDLE 0 1\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
                + "c=IN IP4 0.0.0.0\r\n"
                + "a=mid:0\r\n"
                + "a=recvonly\r\n"
                + "a=rtpmap:111 " + audioCodec + "\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n"
                + "c=IN IP4 0.0.0.0\r\n"
                + "a=mid:1\r\n"
                + "a=recvonly\r\n"
                + "a=rtpmap:96 H264/90000\r\n";
    }
}
