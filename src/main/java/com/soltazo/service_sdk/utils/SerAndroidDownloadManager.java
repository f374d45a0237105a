package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads one address into the app's movies folder; the listener (set before or after download()) hears the file's path. */
public class SerAndroidDownloadManager {
    private final Context context;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SerAndroidDownloadManagerListener listener;

    public SerAndroidDownloadManager(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void setListener(SerAndroidDownloadManagerListener listener) { this.listener = listener; }

    public void download() {
        main.post(() -> { if (listener != null) listener.onPrepare(); });
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), String.valueOf(Uri.parse(url).getLastPathSegment()));
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { failed(e); }

            @Override
            public void onResponse(Call call, Response response) {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    main.post(() -> { if (listener != null) listener.onSuccess(file.getAbsolutePath()); });
                } catch (IOException e) {
                    failed(e);
                }
            }
        });
    }

    private void failed(Throwable e) {
        main.post(() -> { if (listener != null) listener.onFailed(e); });
    }
}
