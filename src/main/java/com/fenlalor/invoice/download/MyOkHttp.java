/*
 * Keeps one process-wide OkHttpClient, created by whichever constructor runs first, plus a Handler
 * on the main looper. download() hands this instance to a DownloadBuilder, and cancel() stops
 * queued and running calls whose request tag equals the given tag.
 */
package com.fenlalor.invoice.download;

import android.os.Handler;
import android.os.Looper;

import request.DownloadBuilder;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class MyOkHttp {

    private static OkHttpClient mOkHttpClient;
    public static Handler mHandler;

    static {
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public MyOkHttp() {
        this(null);
    }

    public void cancel(Object tag) {
        Dispatcher dispatcher = mOkHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            // tag must be non-null because equals is called on it.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    /**
     * Double-checked locking lets only the first construction set the client; a client passed to
     * any later constructor is ignored.
     */
    public MyOkHttp(OkHttpClient myOkHttpClient) {
        if (mOkHttpClient == null) {
            synchronized (MyOkHttp.class) {
                if (mOkHttpClient == null) {
                    if (myOkHttpClient == null) {
                        mOkHttpClient = new OkHttpClient();
                    } else {
                        mOkHttpClient = myOkHttpClient;
                    }
                }
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
