package com.solrivex.snugglelive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks resident ID card numbers: 18 digits (the last may be X) ending in the ISO 7064 check
 * character, or the older 15 digits; both must hold a real birth date.
 */
public class IdcardValidator {
    /**
     * Weight for each of the first 17 digits. checkCode multiplies each digit by its weight and
     * adds them up.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, so there is one entry for each remainder 0 to 10.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Only length 15 takes the old-format path. Every other length goes to the 18-digit check,
        // which fails unless the length is exactly 18.
        if (idcard.length() == 15) {
            return isValidate15Idcard(idcard);
        }
        return isValidate18Idcard(idcard);
    }

    private boolean isValidate18Idcard(String idcard) {
        if (idcard.length() != 18 || !isDigits(idcard.substring(0, 17))) {
            return false;
        }
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        if (!isDate(idcard.substring(6, 14))) {
            return false;
        }
        // A lowercase x is upper-cased first, so it matches the 'X' check character.
        return Character.toUpperCase(idcard.charAt(17)) == checkCode(idcard.substring(0, 17));
    }

    private boolean isValidate15Idcard(String idcard) {
        // The old format holds a two-digit birth year, read here as 19yy.
        return isDigits(idcard) && isDate("19" + idcard.substring(6, 12));
    }

    /**
     * Widens a 15-digit number to 18: the birth year gets "19" in front and the check character
     * is appended. Returns null for anything that is not a valid 15-digit number.
     */
    public String convertIdcarBy15bit(String idcard) {
        if (idcard == null || idcard.length() != 15 || !isValidate15Idcard(idcard)) {
            return null;
        }
        // "19" goes in front of the two-digit year, giving the 17 digits that checkCode needs.
        String body = idcard.substring(0, 6) + "19" + idcard.substring(6);
        return body + checkCode(body);
    }

    private char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Callers pass at least 17 characters and have already checked that they are digits.
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        // An empty string does not count as digits.
        return !s.isEmpty();
    }

    /**
     * yyyyMMdd naming a real day, not in the future.
     */
    private boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects days like 19990230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
