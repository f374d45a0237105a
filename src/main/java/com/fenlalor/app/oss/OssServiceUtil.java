/*
 * Uploads local files as objects through one shared OSS client. init must run first: it reads the
 * STS reply's host, splits it into endpoint and bucket, and builds the client that the upload
 * methods use. uploadFile sends one file and reports progress, success or failure to a listener.
 * uploadFiles chains uploadFile through the private next, so each file starts only after the one
 * before it succeeded.
 */
package com.fenlalor.app.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenlalor.bean.BaseVoStsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads files to object storage with the Aliyun OSS client. init() takes the common/getSTS reply: its host
 * (scheme://host[:port]/bucket/) names the endpoint and the bucket; object names start with its key.
 */
public class OssServiceUtil {
    private static OssServiceUtil instance;
    private final Context context;
    private OSSClient client;
    private String bucket;

    /**
     * Keeps the application context, so the singleton does not hold on to the activity that first
     * asked for it.
     */
    private OssServiceUtil(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized OssServiceUtil getInstance(Context context) {
        if (instance == null) instance = new OssServiceUtil(context);
        return instance;
    }

    public void init(BaseVoStsVo sts) {
        Uri host = Uri.parse(sts.getData().getHost());
        // The first path segment is the bucket: a host whose path is /b/ gives bucket b, and a
        // host with no path gives an empty bucket.
        bucket = host.getPathSegments().isEmpty() ? "" : host.getPathSegments().get(0);
        // Keeps only the scheme and authority (host and port) and drops the path, so the bucket is
        // not part of the endpoint.
        String endpoint = host.getScheme() + "://" + host.getAuthority();
        ClientConfiguration conf = new ClientConfiguration();
        // Path-style access puts the bucket in the request path, which matches the host's form
        // rather than a bucket subdomain.
        conf.setPathStyleAccessEnable(true);
        client = new OSSClient(context, endpoint, new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) { return ""; } // the STS reply carries no signing keys
        }, conf);
    }

    /**
     * A plain upload: the caller's callback gets the raw OSS result, and no progress is reported.
     */
    public void asyncPutImage(String objectName, String localPath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        client.asyncPutObject(new PutObjectRequest(bucket, objectName, localPath), callback);
    }

    /** One file; the listener hears the object name on success. */
    public void uploadFile(final UploadFileListener listener, final String objectName, String localPath) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectName, localPath);
        // Progress is forwarded under the object name, not the local path.
        request.setProgressCallback((req, current, total) -> listener.uploadProgress(objectName, current, total));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) { listener.uploadSuccess(objectName); }

            @Override
            public void onFailure(PutObjectRequest req, ClientException ce, ServiceException se) { listener.uploadFailed(message(ce, se)); }
        });
    }

    /** The files one after another (names and paths are parallel lists); success once all are stored. */
    public void uploadFiles(MultiUploadFileListener listener, List<String> objectNames, List<String> localPaths) {
        next(listener, objectNames, localPaths, 0, new ArrayList<>());
    }

    private void next(MultiUploadFileListener listener, List<String> names, List<String> paths, int i, List<String> done) {
        // Once i passes the last index every file is stored, and done holds the names in upload
        // order. For example, three names upload at i = 0, 1 and 2, then report success at i = 3
        // with all three. An empty names list succeeds at once with an empty list.
        if (i >= names.size()) { listener.uploadSuccess(done); return; }
        uploadFile(new UploadFileListener() {
            @Override
            public void uploadSuccess(String name) { done.add(name); next(listener, names, paths, i + 1, done); }

            @Override
            public void uploadFailed(String msg) { listener.uploadFailed(msg); }

            @Override
            public void uploadProgress(String name, long current, long total) { listener.uploadProgress(paths.get(i), current, total); }
        }, names.get(i), paths.get(i));
    }

    private static String message(ClientException ce, ServiceException se) {
        // The server's raw message wins over the client exception's message; when both are null, a
        // fixed text is used.
        return se != null ? se.getRawMessage() : ce != null ? ce.getMessage() : "上传失败";
    }

    public interface UploadFileListener {
        void uploadSuccess(String path);
        void uploadFailed(String msg);
        void uploadProgress(String path, long currentSize, long totalSize);
    }

    public interface MultiUploadFileListener {
        void uploadSuccess(List<String> objectNames);
        void uploadFailed(String msg);
        void uploadProgress(String path, long currentSize, long totalSize);
    }
}
