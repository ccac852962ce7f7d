/*
 * Collects WebRTC receive statistics into a WsWebRTCPortalReport, which callers read as copies.
 * processRtcStats turns each RTCStatsReport into a StatsSnapshot. The first snapshot after
 * construction or reset only serves as a baseline. Later snapshots fill the report with cumulative
 * counters, rates measured against the previous snapshot and averages measured against the first.
 * processLegacyStats adds delay figures from the legacy StatsReport format to the newest snapshot
 * and to the report, and the setters write single timing fields. The report object's lock guards
 * its fields and the tracker's lock guards the snapshots; when both are held, the tracker lock is
 * taken first.
 */
package com.alberio.libwswebrtc.client;

import android.util.Log;

import com.alberio.libwswebrtc.WsWebRTCPortalReport;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.webrtc.Logging;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.StatsReport;

public class StatsTracker {

    /**
     * Every read and write of this report happens inside synchronized (report).
     */
    private final WsWebRTCPortalReport report = new WsWebRTCPortalReport();
    /**
     * Previous sample, used for per-interval rates. It is also the target that processLegacyStats
     * writes to.
     */
    private StatsSnapshot lastSnapshot;
    /**
     * Sample that per-session averages are measured from.
     */
    private StatsSnapshot firstSnapshot;

    /**
     * Time of the first snapshot ever stored, or -1 before one. reset does not clear it, so play
     * time keeps counting from that sample across reconnects.
     */
    long firstTimestampUs = -1;

    public void setConnectTimeMs(long connectTimeMs) {
        synchronized (report) {
            report.mConnectTimeMs = connectTimeMs;
        }
    }
    public void setSDPUseTimeMs(long SDPUseTimeMs) {
        synchronized (report) {
            report.mSDPUseTimeMs = SDPUseTimeMs;
        }
    }
    public void setFirstAudioPacketDelayMs(long FirstAudioPacketDelayMs) {
        synchronized (report) {
            report.mFirstAudioPacketDelayMs = FirstAudioPacketDelayMs;
        }
    }
    public void setFirstVideoPacketDelayMs(long FirstVideoPacketDelayMs) {
        synchronized (report) {
            report.mFirstVideoPacketDelayMs = FirstVideoPacketDelayMs;
        }
    }
    public void setFirstFrameRenderDelayMs(long FirstFrameRenderDelayMs) {
        synchronized (report) {
            report.mFirstFrameRenderDelayMs = FirstFrameRenderDelayMs;
        }
    }
    public void setVideoRenderStats(int width, int height, float fps, long received, long dropped) {
        synchronized (report) {
            report.mVideoRenderFps = fps;
            report.mVideoRenderReceived = received;
            report.mVideoRenderDropped = dropped;
        }
    }

    /**
     * Builds a new report from the current one while holding its lock, so the fields returned were
     * all read at one moment.
     */
    public WsWebRTCPortalReport getReportCopy() {
        synchronized (report) {
            return new WsWebRTCPortalReport(report);
        }
    }

    public long getVideoRenderReceived() {
        synchronized (report) {
            return report.mVideoRenderReceived;
        }
    }

    public long getAudioPacketsReceived() {
        synchronized (report) {
            return report.mAudioPacketsReceived;
        }
    }

    /**
     * The names WebRtcClient and SdpResponseHandler call; each one does the same as the method it
     * hands on to.
     */
    public void setSdpUseTimeMs(long sdpUseTimeMs) {
        setSDPUseTimeMs(sdpUseTimeMs);
    }

    /**
     * The views report the delay from start to the first rendered frame through this.
     */
    public void updateCatonDelay(long delayMs) {
        setFirstFrameRenderDelayMs(delayMs);
    }

    public void updateRenderStats(int width, int height, float fps, long received, long dropped) {
        setVideoRenderStats(width, height, fps, received, dropped);
    }

    public WsWebRTCPortalReport getReport() {
        return getReportCopy();
    }

    /**
     * A reconnect starts a new peer connection whose counters start again from 0.
     */
    public void onReconnect() {
        reset();
    }

    public void updateStats(RTCStatsReport report) {
        processRtcStats(report);
    }

    public void updateLegacyStats(StatsReport[] reports) {
        processLegacyStats(reports);
    }

    /**
     * After this, the next processRtcStats call becomes both the new first and last snapshot and
     * fills no report fields. The report keeps its previous values until they are overwritten.
     */
    public void reset() {
        synchronized (this) {
            lastSnapshot = null;
            firstSnapshot = null;
        }
    }

    public void processRtcStats(RTCStatsReport report) {
        StatsSnapshot currentSnapshot = new StatsSnapshot();
        // The double timestamp is cut to whole microseconds.
        currentSnapshot.timestampUs = (long) report.getTimestampUs();

        for (Map.Entry<String, RTCStats> entry : report.getStatsMap().entrySet()) {
            Map<String, Object> stats = entry.getValue().getMembers();
            String type = entry.getValue().getType();
            // An entry without "kind" gives null here. equalsIgnoreCase(null) is false, so only
            // the candidate-pair branch can match such an entry.
            String mediaType = (String) stats.get("kind");

            if ("inbound-rtp".equalsIgnoreCase(type) && "video".equalsIgnoreCase(mediaType)) {
                // Each member must be boxed as the type named in its cast, or the cast throws and
                // the whole sample is lost.
                if (stats.get("packetsReceived") != null) currentSnapshot.videoPacketsReceived = (long) stats.get("packetsReceived");
                if (stats.get("packetsLost") != null) currentSnapshot.videoPacketsLost = (int) stats.get("packetsLost");
                // Here bytesReceived is expected as a BigInteger and narrowed to long.
                if (stats.get("bytesReceived") != null) currentSnapshot.videoBytesReceived = ((BigInteger) stats.get("bytesReceived")).longValue();
                if (stats.get("nackCount") != null) currentSnapshot.videoNacksCount = (long) stats.get("nackCount");
            }

            if ("inbound-rtp".equalsIgnoreCase(type) && "audio".equalsIgnoreCase(mediaType)) {
                if (stats.get("packetsReceived") != null) currentSnapshot.audioPacketsReceived = (long) stats.get("packetsReceived");
                if (stats.get("packetsLost") != null) currentSnapshot.audioPacketsLost = (int) stats.get("packetsLost");
                if (stats.get("bytesReceived") != null) currentSnapshot.audioBytesReceived = ((BigInteger) stats.get("bytesReceived")).longValue();
                if (stats.get("nackCount") != null) currentSnapshot.audioNacksCount = (long) stats.get("nackCount");
            }

            // The "track" entries supply frame size, frame counters and freeze durations, which
            // are in seconds.
            if ("track".equalsIgnoreCase(type) && "video".equalsIgnoreCase(mediaType)) {
                if (stats.get("frameWidth") != null) currentSnapshot.frameWidth = (long) stats.get("frameWidth");
                if (stats.get("frameHeight") != null) currentSnapshot.frameHeight = (long) stats.get("frameHeight");
                if (stats.get("framesReceived") != null) currentSnapshot.framesReceived = (long) stats.get("framesReceived");
                if (stats.get("framesDecoded") != null) currentSnapshot.framesDecoded = (long) stats.get("framesDecoded");
                if (stats.get("framesDropped") != null) currentSnapshot.framesDropped = (long) stats.get("framesDropped");
                // read but not stored
                if (stats.get("decodeTimeMs") != null)  ((Long) stats.get("decodeTimeMs")).longValue();
                if (stats.get("freezeCount") != null)   ((Long) stats.get("freezeCount")).longValue();
                if (stats.get("totalFreezesDuration") != null) currentSnapshot.totalFreezesDuration = (double) stats.get("totalFreezesDuration");
                if (stats.get("totalFramesDuration") != null)  currentSnapshot.totalFramesDuration = (double) stats.get("totalFramesDuration");
            }

            if ("candidate-pair".equalsIgnoreCase(type)) {
                // The round-trip time comes in seconds and is stored in whole milliseconds. For
                // example, 0.025 becomes 25.
                if (stats.get("currentRoundTripTime") != null) currentSnapshot.roundTripTimeMs = (long)((double) stats.get("currentRoundTripTime") * 1000);
                // read but not stored
                if (stats.get("totalRoundTripTime") != null) ((Double) stats.get("totalRoundTripTime")).doubleValue();
                if (stats.get("responsesReceived") != null) ((BigInteger) stats.get("responsesReceived")).longValue();
            }
        }

        synchronized (this) {
            // Only the first sample after construction or reset sets the baseline for averages.
            if (firstSnapshot == null) {
                firstSnapshot = currentSnapshot;
                if (firstTimestampUs == -1) {
                    firstTimestampUs = currentSnapshot.timestampUs;
                }
            }

            // With no previous sample there is no interval to compute rates over, so the first
            // sample is only stored.
            if (lastSnapshot == null) {
                lastSnapshot = currentSnapshot;
                return;
            }

            synchronized (this.report) {

                // Cumulative counters are copied as they stand, with values below zero shown as 0.
                this.report.mFramesReceived = nonNegativeLong(currentSnapshot.framesReceived);
                this.report.mFramesDecoded = nonNegativeLong(currentSnapshot.framesDecoded);
                this.report.mFramesDropped = nonNegativeLong(currentSnapshot.framesDropped);

                this.report.mVideoPacketsLost = nonNegativeInt(currentSnapshot.videoPacketsLost);
                this.report.mVideoPacketsReceived = nonNegativeLong(currentSnapshot.videoPacketsReceived);
                this.report.mAudioPacketsLost = nonNegativeInt(currentSnapshot.audioPacketsLost);
                this.report.mAudioPacketsReceived = nonNegativeLong(currentSnapshot.audioPacketsReceived);

                this.report.mFrameWidth = nonNegativeLong(currentSnapshot.frameWidth);
                this.report.mFrameHeight = nonNegativeLong(currentSnapshot.frameHeight);
                this.report.mAudioBytesReceived = nonNegativeLong(currentSnapshot.audioBytesReceived);
                this.report.mVideoBytesReceived = nonNegativeLong(currentSnapshot.videoBytesReceived);

                // Rates need a non-zero interval. Without this check the decode-fps division would
                // be by zero seconds.
                if (currentSnapshot.timestampUs != lastSnapshot.timestampUs) {
                    this.report.mVideoDecodeFps = StatsSnapshot.computeVideoDecodeFps(lastSnapshot, currentSnapshot);
                    this.report.mVideoBitrate = StatsSnapshot.computeVideoBitrate(lastSnapshot, currentSnapshot);
                    this.report.mAudioBitrate = StatsSnapshot.computeAudioBitrate(lastSnapshot, currentSnapshot);
                }

                // Averages over the whole session since the first snapshot.
                if (currentSnapshot.timestampUs != firstSnapshot.timestampUs) {
                    this.report.mVideoDecoderAvgFps = StatsSnapshot.computeVideoDecodeFps(firstSnapshot, currentSnapshot);
                    this.report.mAverageBitRate = StatsSnapshot.computeVideoBitrate(firstSnapshot, currentSnapshot);
                }

                // Freeze time goes from seconds to milliseconds. With 0.5 s frozen out of 10.0 s
                // of frames, the rate is 0.05. When no frame duration is known, the rate keeps its
                // previous value.
                this.report.mTotalFrozenTimeMs = (long) (currentSnapshot.totalFreezesDuration * 1000);
                if (currentSnapshot.totalFramesDuration != 0)
                    this.report.mFrozenRate = (float) (currentSnapshot.totalFreezesDuration / currentSnapshot.totalFramesDuration);

                this.report.mRTT = nonNegativeLong(currentSnapshot.roundTripTimeMs);

                this.report.mVideoNacksSent = nonNegativeLong(currentSnapshot.videoNacksCount);
                this.report.mAudioNacksSent = nonNegativeLong(currentSnapshot.audioNacksCount);

                // For example, a sample 5,000,000 us after the first gives 5000 + 1 = 5001 ms.
                this.report.mPlayTimeMs = (currentSnapshot.timestampUs - firstTimestampUs) / 1000 + 1;

            }


            // The current sample becomes the start of the next rate interval.
            lastSnapshot = currentSnapshot;
        }
    }

    /**
     * Values of zero and below become 0.
     */
    private int nonNegativeInt(int signal) { return signal > 0 ? signal : 0; }
    private long nonNegativeLong(long signal) { return signal > 0 ? signal : 0; }

    /**
     * Writes into lastSnapshot and does nothing until processRtcStats has stored a snapshot since
     * construction or reset. These values live in that snapshot object only until the next
     * processRtcStats call replaces it.
     */
    public void processLegacyStats(StatsReport[] reports) {
        // Does nothing until processRtcStats has stored a snapshot.
        if (lastSnapshot == null) return;
        for (StatsReport report : reports) {
            if (report.type.equals("ssrc")) {
                //Хранилки
                String reportType = "";
                String trackType = "";

                // trackType is set only once the "mediaType" value has been seen. Values listed
                // before it in the same report are not matched to video or audio.
                for (StatsReport.Value value : report.values) {
                    if (value.name.equals("mediaType"))
                        trackType = value.value;

                    if (trackType.equals("video")) {
                        // Long.parseLong throws on a non-numeric value, which ends the whole call.
                        if (value.name.equals("googTargetDelayMs"))     { lastSnapshot.videoTargetDelayMs   = Long.parseLong(value.value); }
                        if (value.name.equals("googJitterBufferMs"))    { lastSnapshot.videoJitterBufferMs  = Long.parseLong(value.value); }
                        if (value.name.equals("googMaxDecodeMs"))       { lastSnapshot.videoMaxDecodeMs     = Long.parseLong(value.value); }
                        if (value.name.equals("googRenderDelayMs"))     { lastSnapshot.videoRenderDelayMs   = Long.parseLong(value.value); }
                        if (value.name.equals("googSeiDiff"))           { lastSnapshot.seiDiffMs = Long.parseLong(value.value); Log.d("WsWebRTCStatsController", "googSeiDiff " + lastSnapshot.seiDiffMs); }
                    }
                    if (trackType.equals("audio")) {
                        if (value.name.equals("googCurrentDelayMs"))    { lastSnapshot.audioCurrentDelayMs  = Long.parseLong(value.value); }
                        if (value.name.equals("googJitterBufferMs"))    { lastSnapshot.audioJitterBufferMs  = Long.parseLong(value.value); }
                    }

                    // Joins every value's text into one string for the log line below.
                    reportType += value.toString();
                }

                Logging.d("WsWebRTCStatsController", "PortalReport " + trackType + "->" + reportType);

            }

            // Runs for every report in the array, ssrc or not. After the loop, the report holds
            // the delays last written to lastSnapshot, including those set by earlier calls.
            synchronized (this.report) {

                this.report.mVideoDelayMs               = lastSnapshot.videoTargetDelayMs;
                this.report.mVideoJitterBufferDelayMs   = lastSnapshot.videoJitterBufferMs;
                this.report.mAudioDelayMs               = lastSnapshot.audioCurrentDelayMs;
                this.report.mAudioJitterBufferDelayMs   = lastSnapshot.audioJitterBufferMs;

                this.report.mSeiDiff = lastSnapshot.seiDiffMs;
            }
        }
    }

    /**
     * One sample of receive counters. Most fields are filled by processRtcStats, and the legacy
     * delay fields by processLegacyStats.
     */
    public static class StatsSnapshot {
        long timestampUs;

        long videoPacketsReceived;
        int videoPacketsLost;
        long videoBytesReceived;

        long frameWidth;
        long frameHeight;
        long framesReceived;
        long framesDecoded;
        long framesDropped;
        double totalFreezesDuration;
        double totalFramesDuration;

        long videoTargetDelayMs;
        long videoJitterBufferMs;
        long videoMaxDecodeMs;
        long videoRenderDelayMs;

        long videoNacksCount;

        long seiDiffMs;

        long audioPacketsReceived;
        int audioPacketsLost;
        long audioBytesReceived;
        long audioCurrentDelayMs;
        long audioJitterBufferMs;

        long audioNacksCount;

        long roundTripTimeMs;

        /**
         * Bits per second over the interval. For example, 125,000 bytes over 1,000,000 us gives
         * 125,000 * 8 * 1,000,000 / 1,000,000 = 1,000,000. Equal timestamps return 0.
         */
        public static long computeAudioBitrate(StatsSnapshot prevStats, StatsSnapshot stats) {
            long nowUs = stats.timestampUs;
            long thenUs = prevStats.timestampUs;
            if (nowUs == thenUs) return 0;

            long bytesNow = stats.audioBytesReceived;
            long bytesThen = prevStats.audioBytesReceived;
            long bytesDiff = bytesNow - bytesThen;
            long bitsPerSecond = bytesDiff * 8 * TimeUnit.SECONDS.toMicros(1);
            long microsDiff = nowUs - thenUs;
            return bitsPerSecond / microsDiff;
        }

        /**
         * For example, 60 more decoded frames over 2,000,000 us is 2.0 s, giving 30 fps. This
         * method relies on the caller to pass samples with different timestamps.
         */
        public static float computeVideoDecodeFps(StatsSnapshot prevStats, StatsSnapshot stats) {
            long microsDiff = stats.timestampUs - prevStats.timestampUs;
            float elapsedSecs = microsDiff / (float) TimeUnit.SECONDS.toMicros(1);
            return (stats.framesDecoded - prevStats.framesDecoded) / elapsedSecs;
        }

        /**
         * Same calculation as the audio bitrate, using video bytes. For example, 250,000 bytes
         * over 500,000 us gives 4,000,000 bits per second.
         */
        public static long computeVideoBitrate(StatsSnapshot prevStats, StatsSnapshot stats) {
            long nowUs = stats.timestampUs;
            long thenUs = prevStats.timestampUs;
            if (nowUs == thenUs) return 0;

            long bytesNow = stats.videoBytesReceived;
            long bytesThen = prevStats.videoBytesReceived;
            long bytesDiff = bytesNow - bytesThen;
            long bitsPerSecond = bytesDiff * 8 * TimeUnit.SECONDS.toMicros(1);
            long microsDiff = nowUs - thenUs;
            return bitsPerSecond / microsDiff;
        }
    }
}
