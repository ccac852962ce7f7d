/*
 * Supplies frame-by-frame animation data as arrays of drawable resource ids, and builds an
 * entrance banner animation along with level-based entrance text and asset URLs. Callers ask a
 * method for an id array and play its frames in array order. The colour-game sequence is built by
 * joining a 16-frame start array to a 17-frame end array, each chosen by a colour index. The
 * lucky-win sequence is picked from a set of thresholds on the multiple. The level methods split
 * levels into bands of five that end at 45. The slide animation removes its own view from the
 * hierarchy once it finishes.
 */
package com.solrivex.snugglelive.global;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.bean.CustomInterpolator;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.Objects;

/**
 * All frame tables are instance fields set up when the object is created, and no method here
 * reassigns them, so every instance serves the same sequences.
 */
public class GiftAnmManager {
    /**
     * 24 background frames for the big-win effect, in playback order; the getter returns this
     * array itself rather than a copy.
     */
    int[] luckyBigWinBgEffect = {R.mipmap.lucky_bigwin_bg01, R.mipmap.lucky_bigwin_bg02, R.mipmap.lucky_bigwin_bg03, R.mipmap.lucky_bigwin_bg04, R.mipmap.lucky_bigwin_bg05, R.mipmap.lucky_bigwin_bg06, R.mipmap.lucky_bigwin_bg07, R.mipmap.lucky_bigwin_bg08, R.mipmap.lucky_bigwin_bg09, R.mipmap.lucky_bigwin_bg10, R.mipmap.lucky_bigwin_bg11, R.mipmap.lucky_bigwin_bg12, R.mipmap.lucky_bigwin_bg13, R.mipmap.lucky_bigwin_bg14, R.mipmap.lucky_bigwin_bg15, R.mipmap.lucky_bigwin_bg16, R.mipmap.lucky_bigwin_bg17, R.mipmap.lucky_bigwin_bg18, R.mipmap.lucky_bigwin_bg19, R.mipmap.lucky_bigwin_bg20, R.mipmap.lucky_bigwin_bg21, R.mipmap.lucky_bigwin_bg22, R.mipmap.lucky_bigwin_bg23, R.mipmap.lucky_bigwin_bg24};
    /**
     * Frames for multiples from 100 up to 299; getLuckyBigWinMultipleEffect picks this set and the
     * ones below by threshold.
     */
    int[] luckyBigWin100MultipleEffect = {R.mipmap.lucky_win_100_multiple_01, R.mipmap.lucky_win_100_multiple_02, R.mipmap.lucky_win_100_multiple_03, R.mipmap.lucky_win_100_multiple_04, R.mipmap.lucky_win_100_multiple_05, R.mipmap.lucky_win_100_multiple_06, R.mipmap.lucky_win_100_multiple_07, R.mipmap.lucky_win_100_multiple_08, R.mipmap.lucky_win_100_multiple_09, R.mipmap.lucky_win_100_multiple_10, R.mipmap.lucky_win_100_multiple_11, R.mipmap.lucky_win_100_multiple_12, R.mipmap.lucky_win_100_multiple_13, R.mipmap.lucky_win_100_multiple_14, R.mipmap.lucky_win_100_multiple_15, R.mipmap.lucky_win_100_multiple_16, R.mipmap.lucky_win_100_multiple_17, R.mipmap.lucky_win_100_multiple_18, R.mipmap.lucky_win_100_multiple_19, R.mipmap.lucky_win_100_multiple_20, R.mipmap.lucky_win_100_multiple_21, R.mipmap.lucky_win_100_multiple_22, R.mipmap.lucky_win_100_multiple_23, R.mipmap.lucky_win_100_multiple_24};
    int[] luckyBigWin300MultipleEffect = {R.mipmap.lucky_win_300_multiple_01, R.mipmap.lucky_win_300_multiple_02, R.mipmap.lucky_win_300_multiple_03, R.mipmap.lucky_win_300_multiple_04, R.mipmap.lucky_win_300_multiple_05, R.mipmap.lucky_win_300_multiple_06, R.mipmap.lucky_win_300_multiple_07, R.mipmap.lucky_win_300_multiple_08, R.mipmap.lucky_win_300_multiple_09, R.mipmap.lucky_win_300_multiple_10, R.mipmap.lucky_win_300_multiple_11, R.mipmap.lucky_win_300_multiple_12, R.mipmap.lucky_win_300_multiple_13, R.mipmap.lucky_win_300_multiple_14, R.mipmap.lucky_win_300_multiple_15, R.mipmap.lucky_win_300_multiple_16, R.mipmap.lucky_win_300_multiple_17, R.mipmap.lucky_win_300_multiple_18, R.mipmap.lucky_win_300_multiple_19, R.mipmap.lucky_win_300_multiple_20, R.mipmap.lucky_win_300_multiple_21, R.mipmap.lucky_win_300_multiple_22, R.mipmap.lucky_win_300_multiple_23, R.mipmap.lucky_win_300_multiple_24};
    int[] luckyBigWin500MultipleEffect = {R.mipmap.lucky_win_500_multiple_01, R.mipmap.lucky_win_500_multiple_02, R.mipmap.lucky_win_500_multiple_03, R.mipmap.lucky_win_500_multiple_04, R.mipmap.lucky_win_500_multiple_05, R.mipmap.lucky_win_500_multiple_06, R.mipmap.lucky_win_500_multiple_07, R.mipmap.lucky_win_500_multiple_08, R.mipmap.lucky_win_500_multiple_09, R.mipmap.lucky_win_500_multiple_10, R.mipmap.lucky_win_500_multiple_11, R.mipmap.lucky_win_500_multiple_12, R.mipmap.lucky_win_500_multiple_13, R.mipmap.lucky_win_500_multiple_14, R.mipmap.lucky_win_500_multiple_15, R.mipmap.lucky_win_500_multiple_16, R.mipmap.lucky_win_500_multiple_17, R.mipmap.lucky_win_500_multiple_18, R.mipmap.lucky_win_500_multiple_19, R.mipmap.lucky_win_500_multiple_20, R.mipmap.lucky_win_500_multiple_21, R.mipmap.lucky_win_500_multiple_22, R.mipmap.lucky_win_500_multiple_23, R.mipmap.lucky_win_500_multiple_24};
    int[] luckyBigWin1000MultipleEffect = {R.mipmap.lucky_win_1000_multiple_01, R.mipmap.lucky_win_1000_multiple_02, R.mipmap.lucky_win_1000_multiple_03, R.mipmap.lucky_win_1000_multiple_04, R.mipmap.lucky_win_1000_multiple_05, R.mipmap.lucky_win_1000_multiple_06, R.mipmap.lucky_win_1000_multiple_07, R.mipmap.lucky_win_1000_multiple_08, R.mipmap.lucky_win_1000_multiple_09, R.mipmap.lucky_win_1000_multiple_10, R.mipmap.lucky_win_1000_multiple_11, R.mipmap.lucky_win_1000_multiple_12, R.mipmap.lucky_win_1000_multiple_13, R.mipmap.lucky_win_1000_multiple_14, R.mipmap.lucky_win_1000_multiple_15, R.mipmap.lucky_win_1000_multiple_16, R.mipmap.lucky_win_1000_multiple_17, R.mipmap.lucky_win_1000_multiple_18, R.mipmap.lucky_win_1000_multiple_19, R.mipmap.lucky_win_1000_multiple_20, R.mipmap.lucky_win_1000_multiple_21, R.mipmap.lucky_win_1000_multiple_22, R.mipmap.lucky_win_1000_multiple_23, R.mipmap.lucky_win_1000_multiple_24};
    int[] luckyBigWin1500MultipleEffect = {R.mipmap.lucky_win_1500_multiple_01, R.mipmap.lucky_win_1500_multiple_02, R.mipmap.lucky_win_1500_multiple_03, R.mipmap.lucky_win_1500_multiple_04, R.mipmap.lucky_win_1500_multiple_05, R.mipmap.lucky_win_1500_multiple_06, R.mipmap.lucky_win_1500_multiple_07, R.mipmap.lucky_win_1500_multiple_08, R.mipmap.lucky_win_1500_multiple_09, R.mipmap.lucky_win_1500_multiple_10, R.mipmap.lucky_win_1500_multiple_11, R.mipmap.lucky_win_1500_multiple_12, R.mipmap.lucky_win_1500_multiple_13, R.mipmap.lucky_win_1500_multiple_14, R.mipmap.lucky_win_1500_multiple_15, R.mipmap.lucky_win_1500_multiple_16, R.mipmap.lucky_win_1500_multiple_17, R.mipmap.lucky_win_1500_multiple_18, R.mipmap.lucky_win_1500_multiple_19, R.mipmap.lucky_win_1500_multiple_20, R.mipmap.lucky_win_1500_multiple_21, R.mipmap.lucky_win_1500_multiple_22, R.mipmap.lucky_win_1500_multiple_23, R.mipmap.lucky_win_1500_multiple_24};
    /**
     * Top tier, chosen for any multiple of 2500 or more, however large.
     */
    int[] luckyBigWin2500MultipleEffect = {R.mipmap.lucky_win_2500_multiple_01, R.mipmap.lucky_win_2500_multiple_02, R.mipmap.lucky_win_2500_multiple_03, R.mipmap.lucky_win_2500_multiple_04, R.mipmap.lucky_win_2500_multiple_05, R.mipmap.lucky_win_2500_multiple_06, R.mipmap.lucky_win_2500_multiple_07, R.mipmap.lucky_win_2500_multiple_08, R.mipmap.lucky_win_2500_multiple_09, R.mipmap.lucky_win_2500_multiple_10, R.mipmap.lucky_win_2500_multiple_11, R.mipmap.lucky_win_2500_multiple_12, R.mipmap.lucky_win_2500_multiple_13, R.mipmap.lucky_win_2500_multiple_14, R.mipmap.lucky_win_2500_multiple_15, R.mipmap.lucky_win_2500_multiple_16, R.mipmap.lucky_win_2500_multiple_17, R.mipmap.lucky_win_2500_multiple_18, R.mipmap.lucky_win_2500_multiple_19, R.mipmap.lucky_win_2500_multiple_20, R.mipmap.lucky_win_2500_multiple_21, R.mipmap.lucky_win_2500_multiple_22, R.mipmap.lucky_win_2500_multiple_23, R.mipmap.lucky_win_2500_multiple_24};
    /**
     * The start tables (01 to 16) pair with the end tables (17 to 33) below; getPeryaPlayEffect
     * joins one of each into a single run of 33 frames.
     */
    int[] peryaColorBlueStartEffect = {R.mipmap.perya_color_blue_start_01, R.mipmap.perya_color_blue_start_02, R.mipmap.perya_color_blue_start_03, R.mipmap.perya_color_blue_start_04, R.mipmap.perya_color_blue_start_05, R.mipmap.perya_color_blue_start_06, R.mipmap.perya_color_blue_start_07, R.mipmap.perya_color_blue_start_08, R.mipmap.perya_color_blue_start_09, R.mipmap.perya_color_blue_start_10, R.mipmap.perya_color_blue_start_11, R.mipmap.perya_color_blue_start_12, R.mipmap.perya_color_blue_start_13, R.mipmap.perya_color_blue_start_14, R.mipmap.perya_color_blue_start_15, R.mipmap.perya_color_blue_start_16};
    int[] peryaColorPurpleStartEffect = {R.mipmap.perya_color_purple_start_01, R.mipmap.perya_color_purple_start_02, R.mipmap.perya_color_purple_start_03, R.mipmap.perya_color_purple_start_04, R.mipmap.perya_color_purple_start_05, R.mipmap.perya_color_purple_start_06, R.mipmap.perya_color_purple_start_07, R.mipmap.perya_color_purple_start_08, R.mipmap.perya_color_purple_start_09, R.mipmap.perya_color_purple_start_10, R.mipmap.perya_color_purple_start_11, R.mipmap.perya_color_purple_start_12, R.mipmap.perya_color_purple_start_13, R.mipmap.perya_color_purple_start_14, R.mipmap.perya_color_purple_start_15, R.mipmap.perya_color_purple_start_16};
    int[] peryaColorGreenStartEffect = {R.mipmap.perya_color_green_start_01, R.mipmap.perya_color_green_start_02, R.mipmap.perya_color_green_start_03, R.mipmap.perya_color_green_start_04, R.mipmap.perya_color_green_start_05, R.mipmap.perya_color_green_start_06, R.mipmap.perya_color_green_start_07, R.mipmap.perya_color_green_start_08, R.mipmap.perya_color_green_start_09, R.mipmap.perya_color_green_start_10, R.mipmap.perya_color_green_start_11, R.mipmap.perya_color_green_start_12, R.mipmap.perya_color_green_start_13, R.mipmap.perya_color_green_start_14, R.mipmap.perya_color_green_start_15, R.mipmap.perya_color_green_start_16};
    int[] peryaColorRedStartEffect = {R.mipmap.perya_color_red_start_01, R.mipmap.perya_color_red_start_02, R.mipmap.perya_color_red_start_03, R.mipmap.perya_color_red_start_04, R.mipmap.perya_color_red_start_05, R.mipmap.perya_color_red_start_06, R.mipmap.perya_color_red_start_07, R.mipmap.perya_color_red_start_08, R.mipmap.perya_color_red_start_09, R.mipmap.perya_color_red_start_10, R.mipmap.perya_color_red_start_11, R.mipmap.perya_color_red_start_12, R.mipmap.perya_color_red_start_13, R.mipmap.perya_color_red_start_14, R.mipmap.perya_color_red_start_15, R.mipmap.perya_color_red_start_16};
    int[] peryaColorCyanStartEffect = {R.mipmap.perya_color_cyan_start_01, R.mipmap.perya_color_cyan_start_02, R.mipmap.perya_color_cyan_start_03, R.mipmap.perya_color_cyan_start_04, R.mipmap.perya_color_cyan_start_05, R.mipmap.perya_color_cyan_start_06, R.mipmap.perya_color_cyan_start_07, R.mipmap.perya_color_cyan_start_08, R.mipmap.perya_color_cyan_start_09, R.mipmap.perya_color_cyan_start_10, R.mipmap.perya_color_cyan_start_11, R.mipmap.perya_color_cyan_start_12, R.mipmap.perya_color_cyan_start_13, R.mipmap.perya_color_cyan_start_14, R.mipmap.perya_color_cyan_start_15, R.mipmap.perya_color_cyan_start_16};
    int[] peryaColorYellowStartEffect = {R.mipmap.perya_color_yellow_start_01, R.mipmap.perya_color_yellow_start_02, R.mipmap.perya_color_yellow_start_03, R.mipmap.perya_color_yellow_start_04, R.mipmap.perya_color_yellow_start_05, R.mipmap.perya_color_yellow_start_06, R.mipmap.perya_color_yellow_start_07, R.mipmap.perya_color_yellow_start_08, R.mipmap.perya_color_yellow_start_09, R.mipmap.perya_color_yellow_start_10, R.mipmap.perya_color_yellow_start_11, R.mipmap.perya_color_yellow_start_12, R.mipmap.perya_color_yellow_start_13, R.mipmap.perya_color_yellow_start_14, R.mipmap.perya_color_yellow_start_15, R.mipmap.perya_color_yellow_start_16};
    /**
     * End tables go from frame 17 to frame 33, so there are 17 entries each, against 16 in every
     * start table.
     */
    int[] peryaColorYellowEndEffect = {R.mipmap.perya_color_yellow_end_17, R.mipmap.perya_color_yellow_end_18, R.mipmap.perya_color_yellow_end_19, R.mipmap.perya_color_yellow_end_20, R.mipmap.perya_color_yellow_end_21, R.mipmap.perya_color_yellow_end_22, R.mipmap.perya_color_yellow_end_23, R.mipmap.perya_color_yellow_end_24, R.mipmap.perya_color_yellow_end_25, R.mipmap.perya_color_yellow_end_26, R.mipmap.perya_color_yellow_end_27, R.mipmap.perya_color_yellow_end_28, R.mipmap.perya_color_yellow_end_29, R.mipmap.perya_color_yellow_end_30, R.mipmap.perya_color_yellow_end_31, R.mipmap.perya_color_yellow_end_32, R.mipmap.perya_color_yellow_end_33};
    int[] peryaColorCyanEndEffect = {R.mipmap.perya_color_cyan_end_17, R.mipmap.perya_color_cyan_end_18, R.mipmap.perya_color_cyan_end_19, R.mipmap.perya_color_cyan_end_20, R.mipmap.perya_color_cyan_end_21, R.mipmap.perya_color_cyan_end_22, R.mipmap.perya_color_cyan_end_23, R.mipmap.perya_color_cyan_end_24, R.mipmap.perya_color_cyan_end_25, R.mipmap.perya_color_cyan_end_26, R.mipmap.perya_color_cyan_end_27, R.mipmap.perya_color_cyan_end_28, R.mipmap.perya_color_cyan_end_29, R.mipmap.perya_color_cyan_end_30, R.mipmap.perya_color_cyan_end_31, R.mipmap.perya_color_cyan_end_32, R.mipmap.perya_color_cyan_end_33};
    int[] peryaColorRedEndEffect = {R.mipmap.perya_color_red_end_17, R.mipmap.perya_color_red_end_18, R.mipmap.perya_color_red_end_19, R.mipmap.perya_color_red_end_20, R.mipmap.perya_color_red_end_21, R.mipmap.perya_color_red_end_22, R.mipmap.perya_color_red_end_23, R.mipmap.perya_color_red_end_24, R.mipmap.perya_color_red_end_25, R.mipmap.perya_color_red_end_26, R.mipmap.perya_color_red_end_27, R.mipmap.perya_color_red_end_28, R.mipmap.perya_color_red_end_29, R.mipmap.perya_color_red_end_30, R.mipmap.perya_color_red_end_31, R.mipmap.perya_color_red_end_32, R.mipmap.perya_color_red_end_33};
    int[] peryaColorGreenEndEffect = {R.mipmap.perya_color_green_end_17, R.mipmap.perya_color_green_end_18, R.mipmap.perya_color_green_end_19, R.mipmap.perya_color_green_end_20, R.mipmap.perya_color_green_end_21, R.mipmap.perya_color_green_end_22, R.mipmap.perya_color_green_end_23, R.mipmap.perya_color_green_end_24, R.mipmap.perya_color_green_end_25, R.mipmap.perya_color_green_end_26, R.mipmap.perya_color_green_end_27, R.mipmap.perya_color_green_end_28, R.mipmap.perya_color_green_end_29, R.mipmap.perya_color_green_end_30, R.mipmap.perya_color_green_end_31, R.mipmap.perya_color_green_end_32, R.mipmap.perya_color_green_end_33};
    int[] peryaColorBlueEndEffect = {R.mipmap.perya_color_blue_end_17, R.mipmap.perya_color_blue_end_18, R.mipmap.perya_color_blue_end_19, R.mipmap.perya_color_blue_end_20, R.mipmap.perya_color_blue_end_21, R.mipmap.perya_color_blue_end_22, R.mipmap.perya_color_blue_end_23, R.mipmap.perya_color_blue_end_24, R.mipmap.perya_color_blue_end_25, R.mipmap.perya_color_blue_end_26, R.mipmap.perya_color_blue_end_27, R.mipmap.perya_color_blue_end_28, R.mipmap.perya_color_blue_end_29, R.mipmap.perya_color_blue_end_30, R.mipmap.perya_color_blue_end_31, R.mipmap.perya_color_blue_end_32, R.mipmap.perya_color_blue_end_33};
    int[] peryaColorPurpleEndEffect = {R.mipmap.perya_color_purple_end_17, R.mipmap.perya_color_purple_end_18, R.mipmap.perya_color_purple_end_19, R.mipmap.perya_color_purple_end_20, R.mipmap.perya_color_purple_end_21, R.mipmap.perya_color_purple_end_22, R.mipmap.perya_color_purple_end_23, R.mipmap.perya_color_purple_end_24, R.mipmap.perya_color_purple_end_25, R.mipmap.perya_color_purple_end_26, R.mipmap.perya_color_purple_end_27, R.mipmap.perya_color_purple_end_28, R.mipmap.perya_color_purple_end_29, R.mipmap.perya_color_purple_end_30, R.mipmap.perya_color_purple_end_31, R.mipmap.perya_color_purple_end_32, R.mipmap.perya_color_purple_end_33};

    public GiftAnmManager(Context context) {
    }

    /**
     * Joins two arrays into a new one, keeping order: every element of array1 comes first, then
     * every element of array2, so the inputs are left untouched.
     */
    public static int[] concatenateArrays(int[] array1, int[] array2) {
        // A null input gives a null result instead of an exception, and callers that pass through
        // a null colour lookup receive null too.
        if (array1 == null || array2 == null) {
            return null;
        }
        // Either input may be empty; two empty inputs give an empty, non-null array.
        int[] result = new int[array1.length + array2.length];
        for (int i = 0; i < array1.length; i++) {
            result[i] = array1[i];
        }
        // Each element of array2 is shifted by array1.length, so with 16 start frames the first
        // end frame lands at index 16.
        for (int i2 = 0; i2 < array2.length; i2++) {
            result[array1.length + i2] = array2[i2];
        }
        return result;
    }

    /**
     * Example: startColorIndex 1 and endColorIndex 3 give the 16 yellow start frames followed by
     * the 17 red end frames, 33 ids in total. If either index is outside 0 to 5, the result is
     * null.
     */
    public int[] getPeryaPlayEffect(int startColorIndex, int endColorIndex) {
        return concatenateArrays(getPeryaColorStartEffect(startColorIndex), getPeryaColorEndEffect(endColorIndex));
    }

    /**
     * Maps colour index 0 to 5 to the purple, yellow, cyan, red, green and blue start tables, in
     * that order; getPeryaColorEndEffect uses the same index order, so one index picks the same
     * colour in both.
     */
    public int[] getPeryaColorStartEffect(int colorIndex) {
        switch (colorIndex) {
            case 0:
                return this.peryaColorPurpleStartEffect;
            case 1:
                return this.peryaColorYellowStartEffect;
            case 2:
                return this.peryaColorCyanStartEffect;
            case 3:
                return this.peryaColorRedStartEffect;
            case 4:
                return this.peryaColorGreenStartEffect;
            case 5:
                return this.peryaColorBlueStartEffect;
            // Any index outside 0 to 5, negatives included, yields null rather than an exception.
            default:
                return null;
        }
    }

    public int[] getPeryaColorEndEffect(int colorIndex) {
        switch (colorIndex) {
            case 0:
                return this.peryaColorPurpleEndEffect;
            case 1:
                return this.peryaColorYellowEndEffect;
            case 2:
                return this.peryaColorCyanEndEffect;
            case 3:
                return this.peryaColorRedEndEffect;
            case 4:
                return this.peryaColorGreenEndEffect;
            case 5:
                return this.peryaColorBlueEndEffect;
            // As with the start lookup, an index out of range gives null, and concatenateArrays
            // then turns the whole play effect into null.
            default:
                return null;
        }
    }

    public int getGiftVoice(String giftName) {
        Objects.requireNonNull(giftName);
        return 0;
    }

    /**
     * Like the other getters here, this returns the stored array itself, so writing into the
     * result changes what later callers get.
     */
    public int[] getLuckyBigWin100MultipleEffect() {
        return this.luckyBigWin100MultipleEffect;
    }

    public int[] getLuckyBigWin300MultipleEffect() {
        return this.luckyBigWin300MultipleEffect;
    }

    public int[] getLuckyBigWin500MultipleEffect() {
        return this.luckyBigWin500MultipleEffect;
    }

    public int[] getLuckyBigWin1000MultipleEffect() {
        return this.luckyBigWin1000MultipleEffect;
    }

    public int[] getLuckyBigWinBgEffect() {
        return this.luckyBigWinBgEffect;
    }

    /**
     * Thresholds are tested from highest to lowest, so the first one met wins. For example, 700
     * fails 2500, 1500 and 1000, then meets 500 and gets the 500 table; exactly 1500 gets the 1500
     * table.
     */
    public int[] getLuckyBigWinMultipleEffect(int multiple) {
        if (multiple >= 2500) {
            return this.luckyBigWin2500MultipleEffect;
        }
        if (multiple >= 1500) {
            return this.luckyBigWin1500MultipleEffect;
        }
        if (multiple >= 1000) {
            return this.luckyBigWin1000MultipleEffect;
        }
        if (multiple >= 500) {
            return this.luckyBigWin500MultipleEffect;
        }
        if (multiple >= 300) {
            return this.luckyBigWin300MultipleEffect;
        }
        if (multiple >= 100) {
            return this.luckyBigWin100MultipleEffect;
        }
        // Multiples under 100, including zero and negatives, have no effect and give null, so
        // callers must check for it before playing.
        return null;
    }

    public int[] getGiftAnimRes(String giftName) {
        Objects.requireNonNull(giftName);
        return null;
    }

    public int[] getDjglResByLevel(int level) {
        return null;
    }

    /**
     * Returns an unstarted set; the caller starts it. When it ends, the listener detaches
     * mGiftAnimRootView, so the same view cannot be run through a second set.
     */
    public AnimatorSet getAnimByLevel(int level, Activity mContext, final View mGiftAnimRootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The width in pixels of the activity window's default display; it sets both the centre
        // stop and the final off-screen position.
        int screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // The banner's width is taken from the dp180 dimension resource, not measured from the
        // view, so the path assumes the view has that width.
        int viewWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp180);
        // The integer sum is negated and then halved with truncation toward zero. For example, a
        // screen 1080 wide and a view 540 wide give -(1620)/2 = -810.
        int centerPosition = -(screenWidth + viewWidth) / 2;
        // Slide in to the centre, hold there, then slide out to the left.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGiftAnimRootView, "translationX", 0.0f, centerPosition, centerPosition, -screenWidth - viewWidth);
        // There are four keyframes, so the interpolated fraction reaches the centre at one third
        // and leaves it at two thirds. The end value, -screenWidth - viewWidth, moves the view a
        // full screen plus its own width to the left of its start.
        animatorSet.playTogether(objectAnimator);
        // The duration is set on the set, so it overrides any duration on the single child
        // animator and gives one 4000 ms run.
        animatorSet.setDuration(4000L);
        // The listener is added before the set is returned, so the detach step runs whenever the
        // caller's animation completes.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view reference is captured from the final parameter; this check keeps the
                // detach from running on a null view.
                if (mGiftAnimRootView != null) {
                    ((ViewGroup) mGiftAnimRootView.getParent().getParent()).removeView(mGiftAnimRootView);
                    // The container the view is removed from is its parent's parent, so this
                    // relies on the view sitting two levels below that ViewGroup.
                    MyLog.e("GiftAnimManager", "onAnimationEnd");
                }
            }
        });
        // The custom interpolator reshapes the time fraction for the whole set, so the time
        // actually spent on each leg depends on that class rather than falling evenly into thirds.
        animatorSet.setInterpolator(new CustomInterpolator());
        return animatorSet;
    }

    /**
     * Levels below 5 give the empty string and build no URL.
     */
    public String getDjglSvgaUrl(int level) {
        if (level < 5) {
            return "";
        }
        // Integer division puts each run of five levels on one asset: levels 20 to 24 give index
        // 4, which formats as "mount/mount_04.svga".
        int mountIndex = level / 5;
        // The index is capped at 9, so level 45 and every level above it share the last asset. For
        // example, level 60 gives 12, which is cut to 9.
        if (mountIndex > 9) {
            mountIndex = 9;
        }
        // The path is the configured CDN base value, then "app-builtin/assets/", then the mount
        // file name with its index padded to two digits.
        return String.format("%smount/mount_%02d.svga", Settings.CDN_URL.getValue(Application.getContext()) + "app-builtin/assets/", Integer.valueOf(mountIndex));
    }

    public String getDjglConent(int level) {
        // Picks one fixed phrase for each five-level band, using the same bands as getDjglSvgaUrl:
        // 5 to 9, 10 to 14, and so on up to 45 and above, with a plain phrase below 5. Checks run
        // from the top band down, so level 27 fails 45 through 30 and matches the 25 branch.
        return level >= 45 ? "乘坐私人飞机大驾光临" : level >= 40 ? "驾驶着幻影车皇大驾光临" : level >= 35 ? "骑着蓝色鲸鱼大驾光临" : level >= 30 ? "踏着七彩祥云大驾光临" : level >= 25 ? "变成时空天使大驾光临" : level >= 20 ? "骑着独角兽大驾光临" : level >= 15 ? "开着变形金刚大驾光临" : level >= 10 ? "开着机器人大驾光临" : level >= 5 ? "在天使环的护佑下大驾光临" : "大驾光临";
    }
}
