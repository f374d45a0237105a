/*
 * Detects screenshots by observing the external images collection. On any change it asks the media
 * store for the newest image by date added and passes its path to the listener when the path
 * contains "screenshot" in any case. startListen registers one observer and stopListen removes it.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/** Watches the media store for new screenshots and hands each one's path to the listener. */
public class ScreenShotListenManager {
    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * Instances are created only through newInstance.
     */
    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start does not register a second observer.
        if (observer != null) return;
        // The observer's handler is on the main looper, so onChange and the listener run on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestImage();
                // The listener is read when a change arrives, so it may be set before or after
                // startListen.
                if (path != null && path.toLowerCase().contains("screenshot") && listener != null) listener.onShot(path);
            }
        };
        // Descendants are included, so inserts under individual image URIs also trigger onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        // Calling stop twice, or before start, does nothing.
        if (observer != null) context.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private String latestImage() {
        // The cursor is closed on return; a null cursor or an empty result yields null.
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
