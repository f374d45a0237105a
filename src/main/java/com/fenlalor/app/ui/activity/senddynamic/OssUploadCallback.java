/*
 * Receives the OSS SDK's completion for a single put request and turns it into events on the Rx
 * emitter that OssUploadEmitter was given. On success it emits one OssUpLoadVideoBean: the host
 * from the STS response, the file name built from the md5 and extension, and the key prefix as its
 * path. On failure it emits a single onError whose message combines the client and service
 * exception details.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.fenlalor.bean.OssUpLoadVideoBean;

import io.reactivex.ObservableEmitter;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssUploadCallback implements com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Held so onSuccess can read the host from the STS response it carries.
     */
    public final OssUploadEmitter uploadEmitter;
    public final String md5String;
    public final String extension;
    /**
     * The object path prefix from the STS response. VideoUploadObserver later puts it in front of
     * the file name.
     */
    public final String key;
    public final ObservableEmitter<OssUpLoadVideoBean> emitter;


    public OssUploadCallback(OssUploadEmitter uploadEmitter, String fileMd5, String fileExtension, String key, ObservableEmitter<OssUpLoadVideoBean> emitter) {
        this.uploadEmitter = uploadEmitter;

        this.md5String = fileMd5;
        this.extension = fileExtension;
        this.key = key;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Both exceptions can be non-null. The builder is shared, so the error message then
        // contains both, and onError is called only once.
        StringBuilder builder = new StringBuilder();
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
            // Appends the client exception's toString as the message text.
            builder.append(clientException);
            // With a service exception also present, the error is emitted in the block below
            // instead, so onError runs once.
            if (serviceException == null) {
                emitter.onError(new Throwable(builder.toString()));
            }
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            // The labels and values are joined with no separators. For example, code X and request
            // id Y give "ErrorCodeXRequestIdY" followed by the host and raw message.
            builder.append("ErrorCode").append(serviceException.getErrorCode())
                    .append("RequestId").append(serviceException.getRequestId())
                    .append("HostId").append(serviceException.getHostId())
                    .append("RawMessage").append(serviceException.getRawMessage());

            emitter.onError(new Throwable(builder.toString()));
        }

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // 上传成功
        OssUpLoadVideoBean ossUpLoadVideoBean = new OssUpLoadVideoBean();
        // Reads the host from the same STS data that OssUploadEmitter used to configure the
        // client.
        ossUpLoadVideoBean.setHost(uploadEmitter.stsVo.getData().getHost());
        // With md5 "ab12" and extension "mp4" the name is "ab12.mp4". Put after the key, this
        // matches the object name the upload used.
        ossUpLoadVideoBean.setFileName(md5String + "." + extension);
        ossUpLoadVideoBean.setPath(key);
        // 发送上传结果
        emitter.onNext(ossUpLoadVideoBean);
    }
}
