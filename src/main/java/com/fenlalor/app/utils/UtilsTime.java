package com.fenlalor.app.utils;

import java.util.Locale;

/** Countdown text of the order screens. */
public class UtilsTime {
    /** A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour up (3725000 gives "01:02:05"). */
    public static String formatTimeToStr(long millis) {
        long s = Math.max(0, millis / 1000);
        long h = s / 3600, m = s % 3600 / 60, sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%02d:%02d", m, sec);
    }
}
