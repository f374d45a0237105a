package com.fenlalor.app.update;

import java.io.File;

/** Progress of the apk download (DownloadIntentService), told on the main thread. */
public interface OnDownloadListener {
    void start();

    /** progress out of max (max is 100: a percentage). */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);

    void cancel();
}
