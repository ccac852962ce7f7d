package com.solrivex.snugglelive.exoplayer.trackselector;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.FixedTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.solrivex.snugglelive.exoplayer.listener.Listener;
import com.solrivex.snugglelive.utils.MyLog;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Track selection that picks a quality using a buffer-based (BOLA-style) score.
 */
public class BolaTrackSelection extends BaseTrackSelection {

    public static final String TAG = "BolaTrackSelection";

    public static final int QOE_UNKNOWN = 0;
    public static final int QOE_LINEAR = 1;
    public static final int QOE_LOG = 2;
    public static final int QOE_HD = 3;
    /**
     * Default minimum duration of media that needs to be available for a downstream chunk to be
     * switched to one of higher quality.
     */
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10_000;
    /**
     * Default minimum duration of media that needs to be available for a downstream chunk to be
     * discarded if it's of lower quality.
     */
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25_000;
    /**
     * Default maximum duration of buffered media for the selected track to switch to one of lower
     * quality.
     */
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25_000;
    /**
     * Default bandwidth fraction.
     */
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.7f;
    /**
     * Default fraction of the buffered duration to the live edge for avoiding rebuffering when the
     * playback position is {@link #DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS} to the live edge.
     */
    public static final float DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE = 0.75f;
    /**
     * Default minimum interval between selection reevaluation while the media chunk is being loaded.
     */
    public static final long DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUTATION_MS = 2000;

    /**
     * The minimum buffer in seconds. It is the base of the buffer floor and of the gammaP ratio.
     */
    private static final double MINIMUM_BUFFER_S = 10;
    private static final double MINIMUM_BUFFER_PER_BITRATE_LEVEL_S = 2;
    /**
     * The reward charged per second of download delay.
     */
    private static final double REBUF_PENALTY = 4.3;
    private static final double SMOOTH_PENALTY = 1;
    private static final double DEFAULT_STABLE_BUFFER_TIME = 12.0;
    /**
     * The divisor used for millisecond and thousand conversions in the reward.
     */
    private static final double M_IN_K = 1000.0;

    private interface BandwidthProvider {
        long getAllocatedBandwidth();
    }

    private Double[] VIDEO_BIT_RATE;
    private Double[] UTILITIES;

    private static final class DefaultBandwidthProvider implements BandwidthProvider {

        private final BandwidthMeter bandwidthMeter;
        private final float bandwidthFraction;
        private final long reservedBandwidth;

        private long[][] allocationCheckpoints;

        /**
         * @param bandwidthMeter     The bandwidth meter from which to obtain bandwidth estimates.
         * @param bandwidthFraction  The fraction of the available bandwidth that the selection should
         *                           consider available for use. Setting to a value less than 1 is recommended to account
         *                           for inaccuracies in the bandwidth estimator.
         * @param reservedBandwidth  The reserved bandwidth, which shouldn't be considered available for
         *                           use, in bits per second.
         */
        DefaultBandwidthProvider(
                BandwidthMeter bandwidthMeter, float bandwidthFraction, long reservedBandwidth) {
            this.bandwidthMeter = bandwidthMeter;
            this.bandwidthFraction = bandwidthFraction;
            this.reservedBandwidth = reservedBandwidth;
        }

        /**
         * Correct for any errors in the bandwidth estimation, allowing for fluctuations in
         * measurement, and report a usable bandwidth value.
         *
         * @return An bandwidth estimate corrected for any errors and appropriate for subsequent
         * creation of an exoplayer track selection.
         */
        @Override
        public long getAllocatedBandwidth() {
            // Example: an estimate of 2,000,000 bps at fraction 0.7 with 128,000 reserved gives
            // 1,400,000 - 128,000 = 1,272,000. The result is floored at 0 when the reserve exceeds
            // the scaled estimate.
            long totalBandwidth = Math.max(0L,
                    (long) (bandwidthMeter.getBitrateEstimate() * bandwidthFraction) - reservedBandwidth);
            if (allocationCheckpoints == null) {
                return totalBandwidth;
            }
            // The search stops at the second-to-last checkpoint as the lower end. A bandwidth
            // above the last checkpoint therefore extrapolates along the final segment instead of
            // being capped.
            int nextIndex = 1;
            while (nextIndex < allocationCheckpoints.length - 1
                    && allocationCheckpoints[nextIndex][0] < totalBandwidth) {
                nextIndex++;
            }
            long[] previous = allocationCheckpoints[nextIndex - 1];
            long[] next = allocationCheckpoints[nextIndex];
            // This is linear interpolation between the two surrounding checkpoints. Example:
            // between [364,000, 300,000] and [814,000, 750,000], a bandwidth of 589,000 lies
            // halfway and yields 525,000.
            float fractionBetweenCheckpoints =
                    (float) (totalBandwidth - previous[0]) / (next[0] - previous[0]);
            return previous[1] + (long) (fractionBetweenCheckpoints * (next[1] - previous[1]));
        }

        void experimental_setBandwidthAllocationCheckpoints(long[][] allocationCheckpoints) {
            // Fewer than two checkpoints would leave nothing to interpolate between.
            Assertions.checkArgument(allocationCheckpoints.length >= 2);
            this.allocationCheckpoints = allocationCheckpoints;
        }
    }

    /**
     * bitrates[i] must be in ascending order for each adaptive selection. Each selection gets
     * numSwitchPoints + 3 rows of [total bandwidth, own allocation]. Row 0 stays [0, 0], row 1
     * holds every selection at its lowest bitrate, and each middle row raises one selection by one
     * step. The last row doubles the one before it.
     */
    private static long[][][] getAllocationCheckpoints(long[][] bitrates) {
        double[][] logBitrates = getLogArrayValues(bitrates);
        double[][] switchPoints = getSwitchPoints(logBitrates);
        int numSwitchPoints = countArrayElements(switchPoints);

        long[][][] allocationCheckpoints =
                new long[bitrates.length][numSwitchPoints + 3][2];
        int[] brIndex = new int[logBitrates.length];
        setCheckpointValues(allocationCheckpoints, 1, bitrates, brIndex);
        // Each pass raises the selection whose next switch point is lowest; strict "<" keeps the
        // earlier selection on a tie. There are exactly numSwitchPoints passes, equal to the total
        // number of possible raises, so no brIndex ever passes the end of its row.
        for (int i = 2; i < allocationCheckpoints[0].length - 1; i++) {
            double minSwitchPoint = Double.MAX_VALUE;
            int flow = 0;
            for (int j = 0; j < logBitrates.length; j++) {
                if (brIndex[j] + 1 != logBitrates[j].length) {
                    double switchPoint = switchPoints[j][brIndex[j]];
                    if (switchPoint < minSwitchPoint) {
                        minSwitchPoint = switchPoint;
                        flow = j;
                    }
                }
            }
            brIndex[flow]++;
            setCheckpointValues(allocationCheckpoints, i, bitrates, brIndex);
        }

        // Doubling both columns continues the last segment proportionally, so interpolation above
        // the top real checkpoint keeps each selection's share.
        for (long[][] checkpoint : allocationCheckpoints) {
            long[] last = checkpoint[allocationCheckpoints[0].length - 1];
            long[] previous = checkpoint[allocationCheckpoints[0].length - 2];
            last[0] = 2 * previous[0];
            last[1] = 2 * previous[1];
        }

        return allocationCheckpoints;
    }

    private static double[][] getLogArrayValues(long[][] bitrates) {
        double[][] logBitrates = new double[bitrates.length][];
        for (int i = 0; i < bitrates.length; i++) {
            logBitrates[i] = new double[bitrates[i].length];
            for (int j = 0; j < bitrates[i].length; j++) {
                // An unknown bitrate counts as log 0 instead of log(-1).
                logBitrates[i][j] =
                        bitrates[i][j] == Format.NO_VALUE ? 0 : Math.log(bitrates[i][j]);
            }
        }
        return logBitrates;
    }

    /**
     * A switch point is where the midpoint of two neighbouring log bitrates falls on the 0..1 span
     * from the lowest to the highest log bitrate. For two formats the midpoint is always 0.5. A
     * selection with one format gets no switch points.
     */
    private static double[][] getSwitchPoints(double[][] logBitrates) {
        double[][] switchPoints = new double[logBitrates.length][];
        for (int i = 0; i < logBitrates.length; i++) {
            switchPoints[i] = new double[logBitrates[i].length - 1];
            if (switchPoints[i].length == 0) {
                continue;
            }

            double bitrateDiff = logBitrates[i][logBitrates[i].length - 1] - logBitrates[i][0];
            for (int j = 0; j < logBitrates[i].length - 1; j++) {
                double utilityDiff = (logBitrates[i][j] + logBitrates[i][j + 1]) / 2 - logBitrates[i][0];
                // When the first and last log bitrates are equal, the span is zero and every
                // switch point is set to 1 rather than dividing by zero.
                switchPoints[i][j] = bitrateDiff == 0 ? 1 : utilityDiff / bitrateDiff;
            }
        }
        return switchPoints;
    }

    private static int countArrayElements(double[][] array) {
        int elementCount = 0;
        for (double[] a : array) {
            elementCount += a.length;
        }
        return elementCount;
    }

    /**
     * Every selection receives the same column 0, the sum of all their current bitrates, and its
     * own bitrate in column 1. Example: 300,000 video + 64,000 audio gives [364,000, 300,000] and
     * [364,000, 64,000].
     */
    private static void setCheckpointValues(long[][][] checkpoints, int checkpointIndex,
                                            long[][] bitrates, int[] brIndex) {
        long lambda = 0;
        for (int i = 0; i < checkpoints.length; i++) {
            checkpoints[i][checkpointIndex][1] = bitrates[i][brIndex[i]];
            lambda += checkpoints[i][checkpointIndex][1];
        }
        for (int i = 0; i < checkpoints.length; i++) {
            checkpoints[i][checkpointIndex][0] = lambda;
        }
    }

    private final int qoeType = QOE_LINEAR;
    private double totalQoe = 0;
    private double totalBitrate = 0;
    private String video_name;
    private final BandwidthProvider bandwidthProvider;
    private final long minDurationForQualityIncreaseUs;
    private final long maxDurationForQualityDecreaseUs;
    private final long minDurationToRetainAfterDiscardUs;
    private final float bufferedFractionToLiveEdgeForQualityIncrease;
    private final long minTimeBetweenBufferReevaluationMs;
    private final Clock clock;
    private final TextView infoText;
    private final String initialText;
    private int chunkProcessedCount;
    private long previousSelectTimeMs;
    private int previousBitrate;
    private float playbackSpeed;
    private int selectedIndex;
    private int reason;
    private long lastBufferEvaluationMs;

    /**
     * One reward is added per scored chunk, in order.
     */
    private ArrayList<Double> qoe;

    private long previousBufferedDuration;

    private OutputStreamWriter outputStreamWriter;
    private Listener listener;

    public BolaTrackSelection(String video_name,
                              TextView infoText,
                              OutputStreamWriter outputStreamWriter,
                              Listener listener,
                              TrackGroup group,
                              int[] tracks,
                              BandwidthMeter bandwidthMeter) {
        this(
                video_name,
                infoText,
                outputStreamWriter,
                listener,
                group,
                tracks,
                bandwidthMeter,
                /* reservedBandwidth= */ 0,
                DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                DEFAULT_BANDWIDTH_FRACTION,
                DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUTATION_MS,
                Clock.DEFAULT);
    }

    /**
     * @param video_name                                     Video Name info
     * @param outputStreamWriter                             OutputStreamWriter
     * @param group                                          The {@link TrackGroup}.
     * @param tracks                                         The indices of the selected tracks within the {@link TrackGroup}. Must not be
     *                                                       empty. May be in any order.
     * @param bandwidthMeter                                 Provides an estimate of the currently available bandwidth.
     * @param reservedBandwidth                              The reserved bandwidth, which shouldn't be considered available for use, in bits per second.
     * @param minDurationForQualityIncreaseMs                The minimum duration of buffered data required for the selected track to switch to
     *                                                       one of higher quality.
     * @param maxDurationForQualityDecreaseMs                The maximum duration of buffered data required for the selected track to switch to
     *                                                       one of lower quality.
     * @param minDurationToRetainAfterDiscardMs              When a track selection results in discarding buffered data, the minimum duration
     *                                                       of buffered data that should be retained.
     * @param bandwidthFraction                              The fraction of the available bandwidth that the selection should consider
     *                                                       available for use. Setting to a value less than 1 is recommended to account for
     *                                                       inaccuracies in the bandwidth estimator.
     * @param bufferedFractionToLiveEdgeForQualityIncrease   For live streaming, the fraction of
     *                                                       the duration from current playback position to the live edge that has to be buffered before
     *                                                       the player is allowed to pick a higher quality track.
     * @param minTimeBetweenBufferReevaluationMs             The minimum time between two consecutive buffer evaluation.
     * @param clock                                          Monotonically increasing clock.
     */
    public BolaTrackSelection(
            String video_name,
            TextView infoText,
            OutputStreamWriter outputStreamWriter,
            Listener listener,
            TrackGroup group,
            int[] tracks,
            BandwidthMeter bandwidthMeter,
            long reservedBandwidth,
            long minDurationForQualityIncreaseMs,
            long maxDurationForQualityDecreaseMs,
            long minDurationToRetainAfterDiscardMs,
            float bandwidthFraction,
            float bufferedFractionToLiveEdgeForQualityIncrease,
            long minTimeBetweenBufferReevaluationMs,
            Clock clock) {
        this(
                video_name,
                infoText,
                outputStreamWriter,
                listener,
                group,
                tracks,
                new DefaultBandwidthProvider(bandwidthMeter, bandwidthFraction, reservedBandwidth),
                minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs,
                bufferedFractionToLiveEdgeForQualityIncrease,
                minTimeBetweenBufferReevaluationMs,
                clock);
    }

    private BolaTrackSelection(
            String video_name,
            TextView infoText,
            OutputStreamWriter outputStreamWriter,
            Listener listener,
            TrackGroup group,
            int[] tracks,
            BandwidthProvider bandwidthProvider,
            long minDurationForQualityIncreaseMs,
            long maxDurationForQualityDecreaseMs,
            long minDurationToRetainAfterDiscardMs,
            float bufferedFractionToLiveEdgeForQualityIncrease,
            long minTimeBetweenBufferReevaluationMs,
            Clock clock) {
        super(group, tracks);
        {
            this.video_name = video_name;
            this.infoText = infoText;
            this.outputStreamWriter = outputStreamWriter;
            this.listener = listener;
            // infoText must be non-null here. Its text at this moment is the base that every QoE
            // summary is written onto.
            this.initialText = infoText.getText().toString();
            this.bandwidthProvider = bandwidthProvider;
            // Durations are kept in microseconds. Example: 25,000 ms becomes 25,000,000 us.
            this.minDurationForQualityIncreaseUs = 1000L * minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseUs = 1000L * maxDurationForQualityDecreaseMs;
            this.minDurationToRetainAfterDiscardUs = 1000L * minDurationToRetainAfterDiscardMs;
            this.bufferedFractionToLiveEdgeForQualityIncrease =
                    bufferedFractionToLiveEdgeForQualityIncrease;
            this.minTimeBetweenBufferReevaluationMs = minTimeBetweenBufferReevaluationMs;
            this.clock = clock;
            // Normal speed until onPlaybackSpeed reports otherwise. It scales every playout-time
            // and bitrate comparison.
            playbackSpeed = 1f;
            reason = C.SELECTION_REASON_UNKNOWN;
            lastBufferEvaluationMs = C.TIME_UNSET;

            // The entries rise with their index, and UTILITIES holds their natural logs, about
            // 5.70 and 6.62. The scoring and the track-index mapping depend on this order and on
            // the length 2.
            VIDEO_BIT_RATE = new Double[]{300.0, 750.0};
            UTILITIES = new Double[VIDEO_BIT_RATE.length];
            for (int i = 0; i < VIDEO_BIT_RATE.length; ++i) {
                UTILITIES[i] = Math.log(VIDEO_BIT_RATE[i]);
            }
            previousBufferedDuration = 0;

            this.previousSelectTimeMs = clock.elapsedRealtime();
            this.previousBitrate = 0;

            qoe = new ArrayList<>();
            this.chunkProcessedCount = 0;
        }

    }

    /**
     * Sets checkpoints to determine the allocation a bitrate will be given during adaptive
     * selection. When a bitrate is between two checkpoints, linear interpolation is used.
     *
     * @param allocationCheckpoints List of checkpoints. Each element must be a long[2], with [0]
     *                              containing the bitrate and [1] containing the allocation it should be given. There
     *                              must be at least 2 allocation checkpoints, with the first being 0 and the largest being
     *                              no less than the maximum possible network bandwidth.
     */
    public void experimental_setBandwidthAllocationCheckpoints(long[][] allocationCheckpoints) {
        ((DefaultBandwidthProvider) bandwidthProvider)
                .experimental_setBandwidthAllocationCheckpoints(allocationCheckpoints);
    }

    @Override
    public void enable() {
        // Only the queue re-evaluation timer is reset. The selected index and reason carry over.
        lastBufferEvaluationMs = C.TIME_UNSET;
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void updateSelectedTrack(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends MediaChunk> queue,
            MediaChunkIterator[] mediaChunkIterators
    ) {
        MyLog.e(TAG,"getDataType:"+listener.getDataType());
        // This happens once per instance, because reason never returns to UNKNOWN, not even in
        // enable(). The first call picks track index length - 1 and returns before any scoring or
        // QoE accounting.
        if(reason==C.SELECTION_REASON_UNKNOWN){
            reason = C.SELECTION_REASON_INITIAL;
            selectedIndex = VIDEO_BIT_RATE.length-1;
            return;
        }
        MyLog.e(TAG,"getDataType:"+listener.getDataType());
        // Scoring, the QoE totals, the text view and the log file are updated only when the
        // listener reports a media chunk. Any other value leaves the selection as it is.
        if(listener.getDataType()!=C.DATA_TYPE_MEDIA){
            return;
        }
        long chunk_duration = listener.getChunkLoadDuration();
        // This is read before the new decision below, so it is the quality in force since the
        // previous call. It indexes VIDEO_BIT_RATE, with the same quality/index mapping as the
        // decision below (VIDEO_BIT_RATE.length - 1 - index).
        int neededQuality = VIDEO_BIT_RATE.length - selectedIndex - 1;

        // Calculate Decision
        double bufferTimeDouble = (double) bufferedDurationUs / C.MICROS_PER_SECOND;
        // This is 10 + 2 * 2 = 14 s. The buffer level used for gammaP is floored there.
        double minBufferLevelS = MINIMUM_BUFFER_S + MINIMUM_BUFFER_PER_BITRATE_LEVEL_S * VIDEO_BIT_RATE.length;
        double bufferLevelS = Math.max(bufferTimeDouble, minBufferLevelS);

        int maximumUtilityIndex = 0;
        for (int i = 0; i < UTILITIES.length; ++i) {
            if (UTILITIES[i] > UTILITIES[maximumUtilityIndex]) {
                maximumUtilityIndex = i;
            }
        }
        // If no utility exceeds the first one, nothing is scored and the current index stands.
        // This also keeps gammaP from being built on the lowest entry.
        if (maximumUtilityIndex == 0) {
            return;
        }
        // With UTILITIES rising, the top entry is ln(750) ≈ 6.62. bufferLevelS is never below 14,
        // so the divisor bufferLevelS / 10 - 1 is at least 0.4 and never zero. At 14 s, gammaP =
        // (6.62 - 1) / 0.4 ≈ 14.05.
        double gammaP = (UTILITIES[maximumUtilityIndex] - 1) / (bufferLevelS / MINIMUM_BUFFER_S - 1);
        // VP = 10 / gammaP, so VP * (U + gammaP) equals 10 * U / gammaP + 10. At gammaP ≈ 14.05
        // that is about 14.06 for the 300 entry and 14.71 for the 750 entry.
        double VP = MINIMUM_BUFFER_S / gammaP;
        // A failed write is caught per block so that a broken log stream never stops the
        // selection.
        try {
            if (outputStreamWriter != null) {
                outputStreamWriter.write("-----Chunk: " + chunkProcessedCount + "-----\n");
                outputStreamWriter.write("Buffered duration: " + bufferTimeDouble);
                outputStreamWriter.write(" gp: " + gammaP + " vp: " + VP + "\n");
                outputStreamWriter.write("Scores: ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Double score = Double.NaN;
        int qualityDecision = -1;
        for (int quality = 0; quality < VIDEO_BIT_RATE.length; ++quality) {
            // The score subtracts the raw buffered seconds, not the clamped bufferLevelS, and
            // divides by the entry's bitrate. With 5 s buffered and gammaP ≈ 14.05, the scores are
            // (14.06 - 5) / 300 ≈ 0.030 and (14.71 - 5) / 750 ≈ 0.013, so quality 0 wins.
            double newScore = (VP * (UTILITIES[quality] + gammaP) - bufferTimeDouble);
            newScore /= VIDEO_BIT_RATE[quality];
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.write(newScore + " ");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The first pass always takes the score because it starts as NaN. On a tie, ">=" lets
            // the later, higher-bitrate quality win.
            if (score.isNaN() || (newScore >= score)) {
                score = newScore;
                qualityDecision = quality;
            }
        }
        System.out.println("Selected quality " + qualityDecision);


        // VIDEO_BIT_RATE rises with its index, while track indices run the other way. So quality q
        // maps to track index VIDEO_BIT_RATE.length - 1 - q. The reason is only changed when the
        // index actually moves.
        if(selectedIndex!=VIDEO_BIT_RATE.length -1 - qualityDecision){
            selectedIndex = VIDEO_BIT_RATE.length -1 - qualityDecision;
            reason = C.SELECTION_REASON_ADAPTIVE;
        }


        // previousBufferedDuration is in microseconds, and / 1000 brings it to milliseconds for
        // comparison with chunk_duration. The result is then divided by 1000 again into seconds
        // and floored at 0. Example: 3000 - 1,000,000 / 1000 = 2000, giving 2.0 s.
        double totalDownloadDelay = Math.max(chunk_duration - (previousBufferedDuration / M_IN_K), 0) / M_IN_K;
        // Reward is bitrate / 1000, minus 4.3 per second of delay, minus the bitrate jump / 1000.
        // Example: moving from 300 to 750 with a 2 s delay gives 0.75 - 8.6 - 0.45 = -8.3.
        double reward = (VIDEO_BIT_RATE[neededQuality] / M_IN_K - REBUF_PENALTY * totalDownloadDelay -
                SMOOTH_PENALTY * (Math.abs(VIDEO_BIT_RATE[neededQuality] - VIDEO_BIT_RATE[previousBitrate])) / M_IN_K);
        System.out.println("reward: " + reward);
        qoe.add(reward);
        totalQoe += reward;
        // This accumulates the bitrate just chosen, while the reward above uses the previously
        // chosen one.
        totalBitrate += VIDEO_BIT_RATE[qualityDecision];
        // initialText was captured once at construction, so each call replaces the summary instead
        // of appending to it.
        String newText = initialText + "\nQoe: " + totalQoe + "\nBitrate: " + totalBitrate;
        infoText.post(() -> infoText.setText(newText));

        // This stores a VIDEO_BIT_RATE index, not a bitrate. It starts at 0, so the first
        // smoothness penalty is measured against the lowest entry.
        this.previousBitrate = neededQuality;
        this.previousBufferedDuration = bufferedDurationUs;
        try {
            if (this.outputStreamWriter != null) {
                this.outputStreamWriter.write("\n Selected quality: " + qualityDecision + " Value: " + VIDEO_BIT_RATE[qualityDecision] + "\n");
                this.outputStreamWriter.write("Total Qoe: " + totalQoe + "\n");
                this.outputStreamWriter.write("Total Bitrate: " + totalBitrate + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        chunkProcessedCount = chunkProcessedCount + 1;
    }

    @SuppressLint("LongLogTag")
    @Override
    public int getSelectedIndex() {

        MyLog.e(TAG,"getSelectedIndex:"+selectedIndex);

        return selectedIndex;
    }

    @SuppressLint("LongLogTag")
    @Override
    public int getSelectionReason() {
        MyLog.e(TAG,"getSelectionReason");
        return reason;
    }

    @SuppressLint("LongLogTag")
    @Override
    public Object getSelectionData() {

        return null;
    }

    @SuppressLint("LongLogTag")
    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        MyLog.e(TAG,"evaluateQueueSize:"+playbackPositionUs);

        long nowMs = clock.elapsedRealtime();
        // Between evaluations the queue size is returned unchanged, so nothing is discarded.
        if (!shouldEvaluateQueueSize(nowMs)) {
            return queue.size();
        }
        // The time is recorded before the empty check, so an empty queue still counts as an
        // evaluation.
        lastBufferEvaluationMs = nowMs;

        if (queue.isEmpty()) {
            return 0;
        }

        int queueSize = queue.size();
        MediaChunk lastChunk = queue.get(queueSize - 1);
        // If even the last queued chunk starts within the retained duration, nothing may be
        // discarded and the whole queue is kept. Playout duration is media duration divided by
        // speed, so at 2x a 50 s gap counts as 25 s.
        long playoutBufferedDurationBeforeLastChunkUs =
                Util.getPlayoutDurationForMediaDuration(
                        lastChunk.startTimeUs - playbackPositionUs, playbackSpeed);
        long minDurationToRetainAfterDiscardUs = getMinDurationToRetainAfterDiscardUs();
        if (playoutBufferedDurationBeforeLastChunkUs < minDurationToRetainAfterDiscardUs) {
            return queueSize;
        }

        Format idealFormat = getFormat(selectedIndex);
        // If the chunks contain video, discard from the first SD chunk beyond
        // minDurationToRetainAfterDiscardUs whose resolution and bitrate are both lower than the
        // selected track.
        for (int i = 0; i < queueSize; i++) {
            MediaChunk chunk = queue.get(i);
            Format format = chunk.trackFormat;
            long mediaDurationBeforeThisChunkUs = chunk.startTimeUs - playbackPositionUs;
            long playoutDurationBeforeThisChunkUs =
                    Util.getPlayoutDurationForMediaDuration(mediaDurationBeforeThisChunkUs, playbackSpeed);
            // The discard point is the first chunk at least the retained playout time ahead whose
            // format has a lower bitrate than the selected one. Its size must also be known and
            // below 1280x720, and its height lower than the selected format's. The return value is
            // the number of chunks to keep.
            if (playoutDurationBeforeThisChunkUs >= minDurationToRetainAfterDiscardUs
                    && format.bitrate < idealFormat.bitrate
                    && format.height != Format.NO_VALUE
                    && format.height < 720
                    && format.width != Format.NO_VALUE
                    && format.width < 1280
                    && format.height < idealFormat.height) {
                return i;
            }
        }

        return queueSize;
    }

    @SuppressLint("LongLogTag")
    protected boolean canSelectFormat(Format format, int trackBitrate, float playbackSpeed,
                                      long effectiveBitrate) {
        MyLog.e(TAG,"canSelectFormat:"+effectiveBitrate);


        // The track's bitrate is scaled by speed before the comparison. Example: 1,000,000 bps at
        // 1.5x needs an effective 1,500,000.
        return Math.round(trackBitrate * playbackSpeed) <= effectiveBitrate;
    }

    /**
     * Called from {@link #evaluateQueueSize(long, List)}. Returns whether an evaluation should be
     * performed.
     *
     * <p>The default implementation uses {@link #minTimeBetweenBufferReevaluationMs}.
     *
     * @param nowMs The current value of {@link Clock#elapsedRealtime()}.
     * @return Whether an evaluation should be performed.
     */
    protected boolean shouldEvaluateQueueSize(long nowMs) {
        // TIME_UNSET, set at construction and in enable(), forces the first evaluation. After
        // that, a new one waits at least minTimeBetweenBufferReevaluationMs.
        return lastBufferEvaluationMs == C.TIME_UNSET
                || nowMs - lastBufferEvaluationMs >= minTimeBetweenBufferReevaluationMs;
    }

    /**
     * Called from {@link #evaluateQueueSize(long, List)}. Returns a minimum duration of media that
     * must be retained at the end of the queue when discarding.
     *
     * <p>The default implementation returns {@link #minDurationToRetainAfterDiscardUs}.
     *
     * @return The minimum duration of media that must be retained at the end of the queue.
     */
    protected long getMinDurationToRetainAfterDiscardUs() {
        return minDurationToRetainAfterDiscardUs;
    }

    /**
     * Returns the index of the first non-excluded format whose bitrate fits the allocated
     * bandwidth, or the last non-excluded format if none fits.
     *
     * @param nowMs The current time in the timebase of {@link Clock#elapsedRealtime()}, or {@link
     *     Long#MIN_VALUE} to ignore exclusions.
     * @return The index of the selected format in this selection.
     */
    private int determineIdealSelectedIndex(long nowMs) {
        // Formats are expected in descending bitrate order. The first one that fits wins; if none
        // fits, the last allowed one is returned, which is the lowest bitrate. Long.MIN_VALUE
        // skips the exclusion check.
        long effectiveBitrate = bandwidthProvider.getAllocatedBandwidth();
        int lowestBitrateAllowedIndex = 0;
        for (int i = 0; i < length; i++) {
            if (nowMs == Long.MIN_VALUE || !isTrackExcluded(i, nowMs)) {
                Format format = getFormat(i);
                if (canSelectFormat(format, format.bitrate, playbackSpeed, effectiveBitrate)) {
                    return i;
                }
                lowestBitrateAllowedIndex = i;
            }
        }
        return lowestBitrateAllowedIndex;
    }

    /**
     * Returns the minimum buffered duration needed for a quality increase, scaled by
     * {@link #bufferedFractionToLiveEdgeForQualityIncrease} when the buffered duration is known and
     * not longer than {@link #minDurationForQualityIncreaseUs}.
     *
     * @param bufferedDurationUs The duration of the media currently buffered.
     * @return The minimum duration for quality increase in microseconds.
     */
    private long minDurationForQualityIncreaseUs(long bufferedDurationUs) {
        // Example: with 8 s buffered and a 10 s threshold, the required duration shrinks to 8 *
        // 0.75 = 6 s. With an unset or longer buffer, the full 10 s applies.
        boolean isBufferedDurationValid = bufferedDurationUs != C.TIME_UNSET;
        boolean isBufferTooShortToGuaranteeNoRebuffering =
                isBufferedDurationValid && bufferedDurationUs <= minDurationForQualityIncreaseUs;
        return isBufferTooShortToGuaranteeNoRebuffering
                ? (long) (bufferedDurationUs * bufferedFractionToLiveEdgeForQualityIncrease)
                : minDurationForQualityIncreaseUs;
    }

    /**
     * This walks the iterator to its end to count the remaining chunks. It then resets the
     * iterator and advances once, leaving it on its first chunk rather than where it started.
     */
    private int evaluateTotalChunks(MediaChunkIterator mediaChunkIterator) {
        int chunkCount = 0;
        while (!mediaChunkIterator.isEnded()) {
            chunkCount = chunkCount + 1;
            mediaChunkIterator.next();
        }
        mediaChunkIterator.reset();
        mediaChunkIterator.next();
        return chunkCount;
    }

    /**
     * Factory for {@link BolaTrackSelection} instances.
     */
    public static class Factory implements ExoTrackSelection.Factory {

        private String video_name;
        private TextView infoText;
        private OutputStreamWriter outputStreamWriter;
        private Listener listener;

        private final BandwidthMeter bandwidthMeter;
        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityDecreaseMs;
        private final int minDurationToRetainAfterDiscardMs;
        private final float bandwidthFraction;

        private final float bufferedFractionToLiveEdgeForQualityIncrease;
        private final long minTimeBetweenBufferReevaluationMs;
        private final Clock clock;

        public Factory(String video_name, TextView infoText, OutputStreamWriter outputStreamWriter, Listener listener) {
            this(
                    video_name,
                    infoText,
                    outputStreamWriter,
                    listener,
                    DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                    DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                    DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                    DEFAULT_BANDWIDTH_FRACTION,
                    DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                    DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUTATION_MS,
                    Clock.DEFAULT);
        }

        @Deprecated
        public Factory(String video_name, TextView infoText, OutputStreamWriter outputStreamWriter, Listener listener, BandwidthMeter bandwidthMeter) {
            this(
                    video_name,
                    infoText,
                    outputStreamWriter,
                    listener,
                    bandwidthMeter,
                    DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                    DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                    DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                    DEFAULT_BANDWIDTH_FRACTION,
                    DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                    DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUTATION_MS,
                    Clock.DEFAULT);
        }

        public Factory(String video_name,
                       TextView infoText,
                       OutputStreamWriter outputStreamWriter,
                       Listener listener,
                       int minDurationForQualityIncreaseMs,
                       int maxDurationForQualityDecreaseMs,
                       int minDurationToRetainAfterDiscardMs,
                       float bandwidthFraction) {
            this(
                    video_name,
                    infoText,
                    outputStreamWriter,
                    listener,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bandwidthFraction,
                    DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                    DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUTATION_MS,
                    Clock.DEFAULT);
        }

        @Deprecated
        public Factory(String video_name,
                       TextView infoText,
                       OutputStreamWriter outputStreamWriter,
                       Listener listener,
                       BandwidthMeter bandwidthMeter,
                       int minDurationForQualityIncreaseMs,
                       int maxDurationForQualityDecreaseMs,
                       int minDurationToRetainAfterDiscardMs,
                       float bandwidthFraction) {
            this(
                    video_name,
                    infoText,
                    outputStreamWriter,
                    listener,
                    bandwidthMeter,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bandwidthFraction,
                    DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                    DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUTATION_MS,
                    Clock.DEFAULT);
        }

        /**
         * @param video_name                                     Video Name
         * @param infoText                                       view text
         * @param outputStreamWriter                             OutputStreamWriter
         * @param listener                                       Listener. It has chunk load information.
         * @param minDurationForQualityIncreaseMs                The minimum duration of buffered data required for the selected track to switch
         *                                                       to one of higher quality.
         * @param maxDurationForQualityDecreaseMs                The maximum duration of buffered data required for the selected track to switch
         *                                                       to one of lower quality.
         * @param minDurationToRetainAfterDiscardMs              When a track selection results in discarding buffered data, the minimum duration
         *                                                       of buffered data that should be retained.
         * @param bandwidthFraction                              The fraction of the available bandwidth that the selection should consider
         *                                                       available for use. Setting to a value less than 1 is recommended to account for
         *                                                       inaccuracies in the bandwidth estimator.
         * @param bufferedFractionToLiveEdgeForQualityIncrease   For live streaming, the fraction
         *                                                       of the duration from current playback position to the live edge that has to be buffered
         *                                                       before the player is allowed to pick a higher quality track.
         * @param minTimeBetweenBufferReevaluationMs             The minimum time between two
         *                                                       consecutive buffer evaluation.
         * @param clock                                          Monotonically increasing clock. Use {@link Clock#DEFAULT} unless a custom clock
         *                                                       is required.
         */
        public Factory(String video_name,
                       TextView infoText,
                       OutputStreamWriter outputStreamWriter,
                       Listener listener,
                       int minDurationForQualityIncreaseMs,
                       int maxDurationForQualityDecreaseMs,
                       int minDurationToRetainAfterDiscardMs,
                       float bandwidthFraction,
                       float bufferedFractionToLiveEdgeForQualityIncrease,
                       long minTimeBetweenBufferReevaluationMs,
                       Clock clock) {
            this(
                    video_name,
                    infoText,
                    outputStreamWriter,
                    listener,
                    /* bandwidthMeter= */ null,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bandwidthFraction,
                    bufferedFractionToLiveEdgeForQualityIncrease,
                    minTimeBetweenBufferReevaluationMs,
                    clock);
        }

        /**
         * @param video_name                                     Video Name info
         * @param infoText                                       view text
         * @param outputStreamWriter                             OutputStreamWriter
         * @param listener                                       Listener. It has chunk load information.
         * @param bandwidthMeter                                 Provides an estimate of the currently available bandwidth. May be null to use
         *                                                       the meter passed to {@link #createTrackSelections}.
         * @param minDurationForQualityIncreaseMs                The minimum duration of buffered data required for the selected track to switch
         *                                                       to one of higher quality.
         * @param maxDurationForQualityDecreaseMs                The maximum duration of buffered data required for the selected track to switch
         *                                                       to one of lower quality.
         * @param minDurationToRetainAfterDiscardMs              When a track selection results in discarding buffered data, the minimum duration
         *                                                       of buffered data that should be retained.
         * @param bandwidthFraction                              The fraction of the available bandwidth that the selection should consider
         *                                                       available for use. Setting to a value less than 1 is recommended to account for
         *                                                       inaccuracies in the bandwidth estimator.
         * @param bufferedFractionToLiveEdgeForQualityIncrease   For live streaming, the fraction
         *                                                       of the duration from current playback position to the live edge that has to be buffered
         *                                                       before the player is allowed to pick a higher quality track.
         * @param minTimeBetweenBufferReevaluationMs             The minimum time between two
         *                                                       consecutive buffer evaluation.
         * @param clock                                          Monotonically increasing clock. Use {@link Clock#DEFAULT} unless a custom clock
         *                                                       is required.
         */
        @Deprecated
        public Factory(String video_name,
                       TextView infoText,
                       OutputStreamWriter outputStreamWriter,
                       Listener listener,
                       BandwidthMeter bandwidthMeter,
                       int minDurationForQualityIncreaseMs,
                       int maxDurationForQualityDecreaseMs,
                       int minDurationToRetainAfterDiscardMs,
                       float bandwidthFraction,
                       float bufferedFractionToLiveEdgeForQualityIncrease,
                       long minTimeBetweenBufferReevaluationMs,
                       Clock clock) {
            this.video_name = video_name;
            this.infoText = infoText;
            this.outputStreamWriter = outputStreamWriter;
            this.listener = listener;
            this.bandwidthMeter = bandwidthMeter;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFractionToLiveEdgeForQualityIncrease =
         bufferedFractionToLiveEdgeForQualityIncrease;
            // The factory stores these settings and passes them unchanged to each selection it
            // creates. Durations stay in milliseconds until the selection converts them.
            this.minTimeBetweenBufferReevaluationMs = minTimeBetweenBufferReevaluationMs;
            this.clock = clock;

            MyLog.e(TAG,"Factory created");

        }

        @SuppressLint("LongLogTag")
        @Override
        public final ExoTrackSelection[] createTrackSelections(Definition[] definitions,
                                                               BandwidthMeter bandwidthMeter,
                                                               MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            MyLog.e(TAG,"createTrackSelections:"+definitions.length);

            // A meter given to the factory takes precedence over the one the player passes in.
            BandwidthMeter meter = this.bandwidthMeter != null ? this.bandwidthMeter : bandwidthMeter;
            ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];

            int totalFixedBandwidth = 0;
            // Fixed selections are made first so that their summed known bitrates can be reserved
            // out of each adaptive selection's bandwidth. Formats with an unknown bitrate add
            // nothing to the reserve.
            for (int i = 0; i < definitions.length; i++) {
                Definition definition = definitions[i];
                if (definition != null && definition.tracks.length == 1) {
                    // Make fixed selections first to know their total bandwidth.
                    selections[i] = new FixedTrackSelection(definition.group, definition.tracks[0], definition.type);
                    Format format = definition.group.getFormat(definition.tracks[0]);
                    if (format.bitrate != Format.NO_VALUE) {
                        totalFixedBandwidth += format.bitrate;
                    }
                }
            }
            List<BolaTrackSelection> adaptiveSelections = new ArrayList<>();
            for (int i = 0; i < definitions.length; i++) {
                Definition definition = definitions[i];

                if(definition != null){
                    MyLog.e(TAG,"i:"+i+">>"+"definition.tracks.length"+definition.tracks.length);
                }
                if (definition != null && definition.tracks.length > 1) {
                    BolaTrackSelection adaptiveSelection =
                            createAdaptiveTrackSelection(video_name,
                                    infoText,
                                    outputStreamWriter,
                                    listener,
                                    definition.group,
                                    meter,
                                    definition.tracks,
                                    totalFixedBandwidth);
                    adaptiveSelections.add(adaptiveSelection);
                    selections[i] = adaptiveSelection;
                }
            }

            // Checkpoints are only needed when several adaptive selections share the bandwidth. A
            // single one keeps the plain fraction-minus-reserve estimate.
            if (adaptiveSelections.size() > 1) {
                // If there are multiple adaptive selections, calculate a set of allocation checkpoints which
                // can be used to limit the allocation each track selection can use during an adaptive
                // selection.
                long[][] bitrates = new long[adaptiveSelections.size()][];
                // Formats are read from the end, so each row rises from the lowest bitrate.
                // getAllocationCheckpoints relies on this order.
                for (int i = 0; i < adaptiveSelections.size(); i++) {
                    BolaTrackSelection adaptiveSelection = adaptiveSelections.get(i);
                    bitrates[i] = new long[adaptiveSelection.length()];
                    for (int j = 0; j < adaptiveSelection.length(); j++) {
                        bitrates[i][j] = adaptiveSelection
                                .getFormat(adaptiveSelection.length() - j - 1)
                                .bitrate;
                    }
                }
                long[][][] allocationCheckpoints = getAllocationCheckpoints(bitrates);
                for (int i = 0; i < adaptiveSelections.size(); i++) {
                    adaptiveSelections.get(i).experimental_setBandwidthAllocationCheckpoints(
                            allocationCheckpoints[i]);
                }
            }

            MyLog.e(TAG,"adaptiveSelections.size():"+adaptiveSelections.size());
            return selections;
        }

        protected BolaTrackSelection createAdaptiveTrackSelection(String video_name,
                                                                  TextView infoText,
                                                                  OutputStreamWriter outputStreamWriter,
                                                                  Listener listener,
                                                                  TrackGroup group,
                                                                  BandwidthMeter bandwidthMeter,
                                                                  int[] tracks,
                                                                  int totalFixedTrackBandwidth) {
            MyLog.e(TAG,"createAdaptiveTrackSelection");
            // The reserved bandwidth is the total of the fixed selections, so each adaptive
            // selection sees only what remains.
            return new BolaTrackSelection(
                    video_name,
                    infoText,
                    outputStreamWriter,
                    listener,
                    group,
                    tracks,
                    new DefaultBandwidthProvider(bandwidthMeter, bandwidthFraction,
                            totalFixedTrackBandwidth),
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bufferedFractionToLiveEdgeForQualityIncrease,
                    minTimeBetweenBufferReevaluationMs,
                    clock);
        }
    }
}
