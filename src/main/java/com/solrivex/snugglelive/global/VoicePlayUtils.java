/*
 * Plays short raw-resource sounds through one shared SoundPool on the system stream, and creates
 * the pool lazily on the first play. The sample id of each resource is cached in voiceList so
 * later plays reuse it. A first play, or a play that fails, starts an asynchronous load, and its
 * completion callback then starts playback. The latest stream id for each resource is kept so it
 * can be stopped later.
 */
package com.solrivex.snugglelive.global;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class VoicePlayUtils
{
    /**
     * Global switch: while false, every playVoice call returns before the pool is touched.
     */
    private static boolean isPlayVoice = true;

    private static SoundPool pool;

    /**
     * Maps raw resource id to the sample id that load returned; created on the first play and
     * cleared by destoy.
     */
    private static HashMap<Integer, Integer> voiceList;

    /** Maps raw resource id to the stream id of its latest playback. */
    private static HashMap<Integer, Integer> streamList = new HashMap<>();

    /** Maps sample id of a pending load to the loop count requested for it. */
    private static HashMap<Integer, Integer> loadCycle = new HashMap<>();

    public static void playVoice(Context context, int raw)
    {
        playVoice(context, raw, 0);
    }

    /**
     * cycle is SoundPool's loop count: 0 plays once, 2 plays three times, -1 loops until stopped.
     */
    public static void playVoice(Context context, final int raw, final int cycle)
    {
        if (!isPlayVoice)
            return;

        if (pool == null)
        {
            pool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 5);
        }

        if (voiceList == null)
        {
            voiceList = new HashMap<>();
        }

        if (voiceList.containsKey(raw) && pool != null)
        {
            int sourceid = voiceList.get(raw);
            // play returns 0 when the sample is not ready yet, so a zero result falls through to a
            // fresh load that overwrites the cached sample id.
            int playstatus = pool.play(sourceid, 1, 1, 0, cycle, 1);
            if (playstatus != 0)
            {
                streamList.put(raw, playstatus);
                return;
            }
        }

        // not loaded yet or playback failed: load it and play once loading completes
        final int sourceid = pool.load(context, raw, 0);
        voiceList.put(raw, sourceid);
        // The loop count is keyed by the new sample id because only one listener is kept and each
        // load replaces it; the callback recovers the count from here.
        loadCycle.put(sourceid, cycle);
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {
                if (pool == null)
                    return;

                // Removing the entry means each completed load plays at most once, and a failed
                // load (nonzero status) is ignored.
                Integer loop = loadCycle.remove(sampleId);
                if (status != 0 || loop == null)
                    return;

                int streamid = pool.play(sampleId, 1, 1, 0, loop, 1);
                // Reverse lookup from sample id to raw id, so that stopVoice can find this stream.
                for (Map.Entry<Integer, Integer> entry : voiceList.entrySet())
                {
                    if (entry.getValue() == sampleId)
                        streamList.put(entry.getKey(), streamid);
                }
            }
        });

    }

    public static void stopVoice(int raw)
    {
        if (pool != null && voiceList != null)
        {
            if (streamList.containsKey(raw))
            {
                pool.stop(streamList.get(raw));
            }
        }
    }
    
    public static void stopAllVoice()
    {
        if (pool != null && voiceList != null)
    	{
    		// Stops only the most recent stream of each resource, not earlier ones still playing.
    		for (int streamid : streamList.values()) 
    		{
				pool.stop(streamid);
			}
    	}
    }

    public static void destoy()
    {
        if (pool != null)
        {
            if (voiceList != null && voiceList.size() > 0)
            {
                for (int sourceid : voiceList.values())
                {
                    pool.unload(sourceid);
                }
            }
            pool.release();
            pool = null;
            if (voiceList != null)
                voiceList.clear();
            streamList.clear();
            loadCycle.clear();
        }
    }
    
    public static void isPlayVoice(boolean isPlay)
    {
    	isPlayVoice = isPlay;
    }
}
