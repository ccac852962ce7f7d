/*
 * Maps a level, in bands five levels wide, to a badge image resource and to a colour resource.
 */
package com.solrivex.snugglelive.global;

import com.solrivex.snugglelive.R;

public class LvColorUtils {

    /**
     * Each band of five levels picks the next badge. For example, level 23 falls in 20 to 24 and
     * returns anchor_level_5.
     */
    public static int getAnchorLevelTitle (int level){
        // 主播数据 5 10 15 20 25 30 35 40 45 50
        if (level < 5){
            return R.mipmap.anchor_level_1;
        }else if (level < 10) {
            return R.mipmap.anchor_level_2;
        }else if (level < 15) {
            return R.mipmap.anchor_level_3;
        }else if (level < 20) {
            return R.mipmap.anchor_level_4;
        }else if (level < 25) {
            return R.mipmap.anchor_level_5;
        }else if (level < 30) {
            return R.mipmap.anchor_level_6;
        }else if (level < 35) {
            return R.mipmap.anchor_level_7;
        }else if (level < 40) {
            return R.mipmap.anchor_level_8;
        }else if (level < 45) {
            return R.mipmap.anchor_level_9;
        }else if (level < 50) {
            return R.mipmap.anchor_level_10;
        }else if (level >= 100) {
            return R.mipmap.anchor_level_10;
        }
        return R.mipmap.anchor_level_1;
    }

    /**
     * Colour names do not follow the band limits. For example, level 12 falls in 10 to 14 and
     * returns lv_20.
     */
    public static int getLvColor(int level){
        if (level < 5){
            return R.color.lv_5;
        }else if (level < 10) {
            return R.color.lv_10;
        }else if (level < 15) {
            return R.color.lv_20;
        }else if (level < 20) {
            return R.color.lv_30;
        }else if (level < 25) {
            return R.color.lv_40;
        }else if (level < 30) {
            return R.color.lv_50;
        }else if (level < 35) {
            return R.color.lv_60;
        }else if (level < 40) {
            return R.color.lv_70;
        }else if (level < 45) {
            return R.color.lv_80;
        }else if (level >= 45) {
            return R.color.lv_100;
        }
        return R.color.lv_1;
    }
}
