package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Uploads the chosen pictures or a video to Aliyun OSS with STS keys; the view hears the public addresses. */
public class SerAliyunUploadFile {
    private final AliyunUploadView view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface AliyunUploadView {
        void UploadSuccess(List<String> data);

        void UploadVideoSuccess(String data);

        void Uploaddefeated(String msg);
    }

    public SerAliyunUploadFile(AliyunUploadView view) { this.view = view; }

    /** Each file goes to bucket under dir (a random name, its own extension), one after another. */
    public void UploadFile(Context context, String keyId, String keySecret, String token, String endpoint, String bucket,
                           List<LocalMedia> list, String dir, boolean isVideo, int type) {
        OSSClient client = new OSSClient(context.getApplicationContext(), endpoint, new OSSStsTokenCredentialProvider(keyId, keySecret, token));
        next(client, Uri.parse(endpoint).getHost(), bucket, dir, list, isVideo, 0, new ArrayList<>());
    }

    private void next(OSSClient client, String host, String bucket, String dir, List<LocalMedia> list, boolean isVideo, int i, List<String> done) {
        if (i >= list.size()) {
            main.post(() -> { if (isVideo) view.UploadVideoSuccess(done.get(0)); else view.UploadSuccess(done); });
            return;
        }
        LocalMedia m = list.get(i);
        String path = TextUtils.isEmpty(m.getCompressPath()) ? m.getPath() : m.getCompressPath();
        String name = dir + UUID.randomUUID().toString().replace("-", "") + (path.contains(".") ? path.substring(path.lastIndexOf('.')) : "");
        client.asyncPutObject(new PutObjectRequest(bucket, name, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                done.add("https://" + bucket + "." + host + "/" + name);
                next(client, host, bucket, dir, list, isVideo, i + 1, done);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException ce, ServiceException se) {
                String msg = se != null ? se.getRawMessage() : ce != null ? ce.getMessage() : "上传失败";
                main.post(() -> view.Uploaddefeated(msg));
            }
        });
    }
}
