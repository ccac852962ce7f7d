package com.solrivex.snugglelive.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and durations as the app shows them. The server's time stamps are in seconds.
 */
public class TimeUtils {
    /**
     * Created eagerly; the class keeps no state of its own.
     */
    private static final TimeUtils instance = new TimeUtils();

    public static TimeUtils getInstance() {
        return instance;
    }

    /**
     * Now, in seconds.
     */
    public long getNowStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Now, in milliseconds.
     */
    public long getNowTimestamp() {
        return System.currentTimeMillis();
    }

    private static String format(String pattern, long seconds) {
        // Seconds become milliseconds for Date. The device's default time zone and locale shape
        // the text.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public String stampToDateStr(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public String stampToTimeStr(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public String stampToDateCallRecordsStr(long seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    public String stamptoTimeHMS(long seconds) {
        return format("HH:mm:ss", seconds);
    }

    /**
     * A past time as "just now", minutes, hours or days ago, then its date.
     */
    public static String getPastTime(long seconds) {
        // A time stamp in the future gives a negative difference, so it shows as "just now".
        long past = System.currentTimeMillis() / 1000 - seconds;
        if (past < 60) {
            return "just now";
        } else if (past < 3600) {
            return past / 60 + " min ago";
        } else if (past < 24 * 3600) {
            return past / 3600 + " h ago";
        } else if (past < 30 * 24 * 3600L) {
            return past / (24 * 3600) + " days ago";
        }
        return format("yyyy-MM-dd", seconds);
    }

    /**
     * A call's length in seconds as mm:ss, or h:mm:ss from an hour on.
     */
    public String getCallDuration(long seconds) {
        // 125 s gives "02:05". From an hour on, the int form is used: 3725 gives "1:02:05".
        return seconds >= 3600 ? secToHMSTime((int) seconds)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String secToHMSTime(int seconds) {
        // Hours are neither padded nor capped: 90000 gives "25:00:00".
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A VIP duration in seconds as days, or hours when under a day.
     */
    public String getVIPTime(long seconds) {
        // Both branches round down: 86399 s shows "23 hours", and 172799 s shows "1 days".
        if (seconds < 24 * 3600) {
            return seconds / 3600 + " hours";
        }
        return seconds / (24 * 3600) + " days";
    }

    /**
     * What is left of a VIP membership that ends at the given time stamp.
     */
    public String getVIPRemainingTime(long expireAt) {
        long remaining = expireAt - getNowStamp();
        // An expired membership shows "0 hours" instead of a negative count.
        return getVIPTime(Math.max(remaining, 0));
    }
}
