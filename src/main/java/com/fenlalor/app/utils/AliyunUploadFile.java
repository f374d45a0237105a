/*
 * Uploads a list of picked media files to Aliyun OSS one at a time and reports the result to an
 * AliyunUploadView. UploadFile builds an STS-authenticated client and starts next, which uploads
 * the item at the index equal to the number of keys collected so far. Each success callback adds
 * that key and calls next again, so the uploads run strictly in order. The chain ends in a single
 * success report once every item has a key, or stops at the first failure.
 */
package com.fenlalor.app.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenlalor.app.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Uploads picked media to OSS with STS credentials, one after another; the view hears the object keys (or the failure). */
public class AliyunUploadFile {
    private final AliyunUploadView view;

    public AliyunUploadFile(AliyunUploadView view) {
        this.view = view;
    }

    /** dir prefixes the object keys; a video upload (isVideo) reports its single key through UploadVideoSuccess.
     *  The client puts them on the setting oss_endpoint (its path leads the bucket), not on the endpoint named here. */
    public void UploadFile(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint,
                           String bucket, List<LocalMedia> media, String dir, boolean isVideo, int type) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setCustomPathPrefixEnable(true);
        OSSClient client = new OSSClient(context.getApplicationContext(), context.getString(R.string.oss_endpoint), new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
        // The media list is copied so the caller cannot shift indexes while callbacks are pending;
        // the shared keys list holds both the progress and the result.
        next(client, bucket, new ArrayList<>(media), dir, isVideo, new ArrayList<>());
    }

    private void next(OSSClient client, String bucket, List<LocalMedia> media, String dir, boolean isVideo, List<String> keys) {
        // An empty non-video list ends here at once and reports an empty key list.
        if (keys.size() == media.size()) {
            if (isVideo) view.UploadVideoSuccess(keys.get(0));
            else view.UploadSuccess(keys);
            return;
        }
        LocalMedia m = media.get(keys.size());
        // The compressed file wins when there is one, then the real path, then the plain path.
        String path = m.isCompressed() ? m.getCompressPath() : m.getRealPath() != null ? m.getRealPath() : m.getPath();
        // Only a dot after the last slash counts as an extension: "/a/b.jpg" gives
        // dir+uuid+".jpg", while "/a.d/clip" gives dir+uuid. dir is joined as given, so any
        // separator must already be part of it.
        String key = dir + UUID.randomUUID() + (path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "");
        client.asyncPutObject(new PutObjectRequest(bucket, key, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key is recorded only after the put succeeds, so each item gets a key only
                // once its upload is done.
                keys.add(key);
                next(client, bucket, media, dir, isVideo, keys);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException ce, ServiceException se) {
                // The server's raw message is preferred, then the client error, then a fixed
                // fallback text. Items after the failed one are not tried, and the keys already
                // uploaded are not reported.
                view.Uploaddefeated(se != null ? se.getRawMessage() : ce != null ? ce.getMessage() : "上传失败");
            }
        });
    }

    public interface AliyunUploadView {
        void UploadSuccess(List<String> ObjectKey);

        void UploadVideoSuccess(String ObjectKey);

        void Uploaddefeated(String info);
    }
}
