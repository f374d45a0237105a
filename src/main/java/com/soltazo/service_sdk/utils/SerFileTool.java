package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** File helpers. */
public class SerFileTool {
    /** Makes a downloaded video known to the gallery. */
    public static void saveVideo(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/*"}, null);
    }
}
