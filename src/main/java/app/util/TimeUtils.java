/*
 * Turns a count of seconds into clock text, using mm:ss under an hour and hh:mm:ss from an hour
 * on. padTwoDigits adds a leading zero to single digits. Zero or negative input gives "00:00", and
 * anything over 99 hours gives "99:59:59".
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class TimeUtils {
    // 将秒数格式化为 mm:ss 或 hh:mm:ss
    @NotNull
    public static final String formatDuration(long seconds) {
        if (seconds <= 0L) {
            return "00:00";
        }
        try {
            int s = (int)seconds;
            int m = s / 60;
            // Under an hour, 125 seconds gives m=2 and sec=5, so the result is "02:05".
            if (m < 60) {
                int sec = s % 60;
                return padTwoDigits(m) + ":" + padTwoDigits(sec);
            }
            // At an hour or more, 3725 seconds gives m=62, hh=1, mins=2 and secs=3725-3600-120=5,
            // so the result is "01:02:05".
            if (m < 3600) {
                int hh = m / 60;
                int mins = m % 60;
                int secs = (int)(seconds - hh * 3600 - mins * 60);
                return padTwoDigits(hh) + ":" + padTwoDigits(mins) + ":" + padTwoDigits(secs);
            }
            int hh = m / 60;
            // This branch starts at m=3600, or hh=60, so 60 to 99 hours are still printed in full
            // and only 100 hours or more are capped.
            if (hh > 99) {
                return "99:59:59";
            }
            int mins = m % 60;
            int secs = (int)(seconds - hh * 3600 - mins * 60);
            return padTwoDigits(hh) + ":" + padTwoDigits(mins) + ":" + padTwoDigits(secs);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "--:--:--";
        }
    }

    @NotNull
    public static final String padTwoDigits(int i) {
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more are returned
        // unchanged, and 100 stays three digits.
        if (i >= 0 && 9 >= i) {
            return "0" + i;
        }
        return "" + i;
    }
}
