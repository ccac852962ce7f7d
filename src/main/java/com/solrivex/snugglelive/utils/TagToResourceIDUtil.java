/*
 * Maps a tag key string to the resource id of its selected-state mipmap image. A null key or an
 * unknown key gives 0. The second method ignores its argument and always returns 0.
 */
package com.solrivex.snugglelive.utils;

import com.solrivex.snugglelive.R;

public class TagToResourceIDUtil {
    public static int TagToResourceID(String tag) {
        // This guard is needed because a switch on a null String throws a NullPointerException.
        if (tag == null) {
            return 0;
        }

        // Keys are matched exactly with String.equals, so a key that differs in case or has extra
        // whitespace falls through to the 0 result.
        switch (tag) {
            case "tag_hot_body":
                return R.mipmap.tag_hot_body_selected;
            case "tag_budding":
                return R.mipmap.tag_budding_selected;
            case "tag_dirty_thoughts":
                return R.mipmap.tag_dirty_thoughts_selected;
            case "tag_awkward_chat":
                return R.mipmap.tag_awkward_chat_selected;
            case "tag_sexy_temptation":
                return R.mipmap.tag_sexy_temptation_selected;
            case "tag_cold_attitude":
                return R.mipmap.tag_cold_attitude_selected;
            case "tag_love_chatting":
                return R.mipmap.tag_love_chatting_selected;
            case "tag_campus_goddess":
                return R.mipmap.tag_campus_goddess_selected;
            case "tag_uniform_royal_sister":
                return R.mipmap.tag_uniform_royal_sister_selected;
            case "tag_deceptive_photo":
                return R.mipmap.tag_deceptive_photo_selected;
            case "tag_soft_voice":
                return R.mipmap.tag_soft_voice_selected;
            case "tag_cheat_gift":
                return R.mipmap.tag_cheat_gift_selected;
            case "tag_little_loli":
                return R.mipmap.tag_little_loli_selected;
            case "tag_other_platforms":
                return R.mipmap.tag_other_platforms_selected;
        }
        // Android never assigns 0 as a resource id, so callers can test for 0 to mean "no image".
        return 0;
    }

    public static int TagToShownStringID(String tag) {
        return 0;
    }
}
