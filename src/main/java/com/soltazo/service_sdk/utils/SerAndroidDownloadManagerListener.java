package com.soltazo.service_sdk.utils;

/** Hears a SerAndroidDownloadManager download, on the main thread. */
public interface SerAndroidDownloadManagerListener {
    void onPrepare();

    void onSuccess(String path);

    void onFailed(Throwable e);
}
