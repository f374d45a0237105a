/*
 * IntentService runs onHandleIntent on a worker thread, so the download blocks there while each
 * listener call is posted to the main thread through tell. The listener hears start, then
 * downloading after each chunk, then done or error. installApk runs right after done is posted.
 */
package com.fenlalor.app.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk at extra "download_url" into the app's files as "download_file", telling AppUpdateConfig's
 * listener its progress in percent, then opens the installer on it.
 */
public class DownloadIntentService extends IntentService {
    /**
     * Bound to the main looper so that listener calls made from the worker thread run on the UI
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The listener is read once per intent; if it is null, no callbacks are made and the
        // download still proceeds.
        OnDownloadListener listener = AppUpdateConfig.getInstance(this).onDownloadListener;
        File apk = new File(getExternalFilesDir(null), intent.getStringExtra("download_file"));
        tell(listener, l -> l.start());
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(intent.getStringExtra("download_url")).openConnection();
            // The content length is -1 when the server doesn't send one, and then every percent
            // stays 0.
            long total = conn.getContentLengthLong(), read = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    read += n;
                    // Long arithmetic keeps read * 100 from overflowing; for example, 4,000,000 of
                    // 8,000,000 bytes gives 50.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // percent is a fresh local on each pass, so each posted lambda carries its own
                    // value.
                    tell(listener, l -> l.downloading(100, percent));
                }
            }
            tell(listener, l -> l.done(apk));
            ApkUtil.installApk(this, apk);
        } catch (Exception e) {
            // Any exception, from the URL, the connection or the file, goes to error, and the
            // installer is not opened.
            tell(listener, l -> l.error(e));
        }
    }

    private void tell(OnDownloadListener listener, java.util.function.Consumer<OnDownloadListener> call) {
        // Only posts; the call runs later on the main thread, after this method may have moved on.
        if (listener != null) main.post(() -> call.accept(listener));
    }
}
