package com.solrivex.snugglelive.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for coin amounts.
 */
public class CommonUtil {

    /**
     * Amounts under 10000 as they are; larger ones in units of 万 (10000) with at most the given
     * decimals, cut off rather than rounded: 123456 with 2 gives "12.34万".
     */
    public static String MoneyToshortString(long money, int decimals) {
        // Math.abs shortens large negative gaps too: -20000 gives "-2万".
        if (Math.abs(money) < 10000) {
            return String.valueOf(money);
        }
        // Dividing by 10000 always terminates, so divide without a scale cannot throw.
        BigDecimal wan = BigDecimal.valueOf(money).divide(BigDecimal.valueOf(10000))
                .setScale(decimals, RoundingMode.DOWN).stripTrailingZeros();
        return wan.toPlainString() + "万";
    }

    /**
     * A ranking amount or gap to the rank above, shortened like MoneyToshortString with one
     * decimal.
     */
    public static String GiftRandkingIntervalToString(long interval) {
        return MoneyToshortString(interval, 1);
    }
}
