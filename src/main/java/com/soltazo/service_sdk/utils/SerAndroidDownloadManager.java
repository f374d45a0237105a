/*
 * Downloads one URL with the app's MyOkHttp client into the app-specific Movies directory, naming
 * the file after the URL's last path segment. download() first posts onPrepare on MyOkHttp's
 * handler, then enqueues the request. That request's callbacks report the saved file's absolute
 * path, or the failure wrapped in an IOException. The listener field is read when each callback
 * runs, so it may be set or replaced after download() starts.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.fenlalor.invoice.download.MyOkHttp;

import java.io.File;
import java.io.IOException;

import callback.DownloadHandler;

/** Downloads one address (the app's MyOkHttp download) into the app's movies folder; the listener (set before or after download()) hears the file's path. */
public class SerAndroidDownloadManager {
    private final Context context;
    private final String url;
    private SerAndroidDownloadManagerListener listener;

    public SerAndroidDownloadManager(Context context, String url) {
        // Holds the application context, so no screen's context is kept for the whole download.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void setListener(SerAndroidDownloadManagerListener listener) { this.listener = listener; }

    public void download() {
        MyOkHttp.mHandler.post(() -> { if (listener != null) listener.onPrepare(); });
        // For example, ".../v/a.mp4" saves as a.mp4. A URL with no path segment gets a null
        // segment, which String.valueOf turns into the file name "null".
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), String.valueOf(Uri.parse(url).getLastPathSegment()));
        new MyOkHttp().download().url(url).filePath(file.getPath()).enqueue(new DownloadHandler() {
            @Override
            public void onFailure(String msg) { if (listener != null) listener.onFailed(new IOException(msg)); }

            @Override
            public void onFinish(File response) { if (listener != null) listener.onSuccess(response.getAbsolutePath()); }

            @Override
            public void onProgress(long num, long total) {}
        });
    }
}
