/*
 * Wraps the app's AliyunUploadFile uploader and passes every argument through unchanged. It turns
 * each object key the uploader returns into a full address. Success and failure are then relayed
 * to the caller's view through a Handler on the main looper. Each UploadFile call builds its own
 * inner listener, so calls share only the view and the Handler.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlalor.app.utils.AliyunUploadFile;
import com.soltazo.service_sdk.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The app's AliyunUploadFile for the chat: the view hears, on the main thread, the uploads' public addresses. */
public class SerAliyunUploadFile {
    private final AliyunUploadView view;
    /**
     * Bound to the main looper, so posted view calls run on the UI thread whatever thread the
     * uploader reports from.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface AliyunUploadView {
        void UploadSuccess(List<String> data);

        void UploadVideoSuccess(String data);

        void Uploaddefeated(String msg);
    }

    public SerAliyunUploadFile(AliyunUploadView view) { this.view = view; }

    public void UploadFile(Context context, String keyId, String keySecret, String token, String endpoint, String bucket,
                           List<LocalMedia> list, String dir, boolean isVideo, int type) {
        // The prefix comes from the oss_endpoint string resource, not the endpoint argument. For
        // example, resource "E", bucket "B" and key "d/1.jpg" give "E/B/d/1.jpg".
        String base = context.getString(R.string.oss_endpoint) + "/" + bucket + "/"; // where AliyunUploadFile puts them
        new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
            @Override
            public void UploadSuccess(List<String> keys) {
                List<String> urls = new ArrayList<>();
                // Keys map one to one and in order to addresses. An empty key list reaches the
                // view as an empty list.
                for (String key : keys) urls.add(base + key);
                // The list is built before posting, so the view receives a finished list.
                main.post(() -> view.UploadSuccess(urls));
            }

            @Override
            public void UploadVideoSuccess(String key) { main.post(() -> view.UploadVideoSuccess(base + key)); }

            @Override
            public void Uploaddefeated(String info) { main.post(() -> view.Uploaddefeated(info)); }
        }).UploadFile(context, keyId, keySecret, token, endpoint, bucket, list, dir, isVideo, type);
    }
}
