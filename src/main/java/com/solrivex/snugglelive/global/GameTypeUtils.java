package com.solrivex.snugglelive.global;

import android.content.Context;

import com.solrivex.snugglelive.R;

/**
 * Display names of the room games, by the extension key the server uses.
 */
public class GameTypeUtils {

    /**
     * The game's name, or the key itself for an unknown game.
     */
    public static String getGameNameByKey(Context context, Object key) {
        // String.valueOf turns a null key into "null", which then comes back as the name.
        String name = String.valueOf(key);
        // The match is exact and case-sensitive, so "golden flower" falls through to the default.
        switch (name) {
            case "Golden Flower":
                return context.getString(R.string.game_name_teen_patti);
            case "Roulette":
                return context.getString(R.string.game_name_roulette);
            case "Perya Color":
                return context.getString(R.string.game_name_perya);
            default:
                return name;
        }
    }
}
