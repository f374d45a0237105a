/*
 * Formats an epoch-millisecond time as local "yyyy-MM-dd HH:mm:ss" text.
 */
package com.soltazo.service_sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time text for the chat rows. */
public class SerTimeTool {
    public static String milliseconds2String(long millis) {
        // A new formatter per call means threads share no SimpleDateFormat state. It uses the
        // device time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
