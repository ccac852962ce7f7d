/*
 * Preloads a list of raw sounds into a shared music-stream SoundPool and plays each sound once on
 * demand, without waiting for the load to complete. loadVoice must run first. destoy unloads the
 * mapped samples and releases the pool.
 */
package com.solrivex.snugglelive.global;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

public class VoicePlayUtils1
{
	private static boolean isPlayVoice = true;
	
	private static SoundPool pool;
	
	private static HashMap<Integer, Integer> voiceList;
	
	public static void loadVoice(Context context, ArrayList<Integer> list)
	{
		if(pool == null)
		{
			pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 5);
		}
		// Replacing the map on each call forgets the ids from earlier calls, although those
		// samples stay loaded in the pool.
		voiceList = new HashMap<Integer, Integer>();
		for(int raw : list)
		{
			final int sourceid = pool.load(context, raw, 0);
			voiceList.put(raw, sourceid);
		}
	}
	
	public static void playVoice(int raw)
	{
		if(isPlayVoice && voiceList != null && voiceList.containsKey(raw) && pool != null)
		{
			int sourceid = voiceList.get(raw);
			// Full volume, no loop; if the sample is still loading, play returns 0 and nothing
			// sounds.
			pool.play(sourceid, 1, 1, 0, 0, 1);
		}
	}
	
	public static void stopVoice(int raw)
    {
        if (pool != null && voiceList != null)
        {
            if (voiceList.containsKey(raw))
            {
                pool.stop(voiceList.get(raw));
                // After removal, playVoice for this id does nothing until loadVoice maps it again.
                voiceList.remove(raw);
            }
        }
    }
	
	public static void destoy()
    {
        if (pool != null)
        {
            if (pool != null && voiceList != null && voiceList.size() > 0)
            {
                for (int sourceid : voiceList.values())
                {
                    pool.unload(sourceid);
                }
            }
            pool.release();
            pool = null;
        }
    }
	
	public static void isPlayVoice(boolean isPlay)
    {
    	isPlayVoice = isPlay;
    }
}
