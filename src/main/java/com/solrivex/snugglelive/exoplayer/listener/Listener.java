package com.solrivex.snugglelive.exoplayer.listener;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Media source listener that keeps the data type and load duration of the last completed chunk,
 * which BolaTrackSelection reads to score the next track choice.
 */
public class Listener implements MediaSourceEventListener {

    private int dataType;
    /**
     * Zero until the first load completes.
     */
    private long chunkLoadDuration;

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Overwritten by every completed load, not only media chunks. Check getDataType before
        // trusting the duration.
        dataType = mediaLoadData.dataType;
        chunkLoadDuration = loadEventInfo.loadDurationMs;
    }

    /**
     * C.DATA_TYPE_* of the last completed load; 1 is a media chunk.
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * Milliseconds the last completed load took.
     */
    public long getChunkLoadDuration() {
        return chunkLoadDuration;
    }
}
