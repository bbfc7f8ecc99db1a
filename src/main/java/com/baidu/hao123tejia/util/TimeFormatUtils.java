package com.baidu.hao123tejia.util;

/**
 * Formats the hour, minute and second cells of a countdown.
 */
public class TimeFormatUtils {

    /** Two digits: zero-padded, negative values as 00, at most 99. */
    public static String format(int value) {
        // Clamped first: -3 gives "00", 7 gives "07", 120 gives "99".
        value = Math.max(0, Math.min(value, 99));
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
