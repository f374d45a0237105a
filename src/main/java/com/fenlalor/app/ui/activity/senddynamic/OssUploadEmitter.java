/*
 * Subscribe logic for the OSS video upload, started from StsObserver once STS credentials arrive.
 * It configures the shared OSS client with those credentials, builds a unique object name, and
 * starts an asynchronous put of the file at observer.filePath. OssUploadCallback then pushes the
 * result to this subscription's emitter, so nothing is emitted here directly.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.fenlalor.app.oss.OssServiceUtil;
import com.fenlalor.bean.BaseVoStsVo;
import com.fenlalor.bean.OssUpLoadVideoBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public class OssUploadEmitter implements ObservableOnSubscribe<OssUpLoadVideoBean> {


    public final StsObserver observer;
    public final BaseVoStsVo stsVo;

    public OssUploadEmitter(StsObserver observer, BaseVoStsVo stsVo) {
        this.observer = observer;
        this.stsVo = stsVo;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<OssUpLoadVideoBean> emitter) throws Exception {
        // The client must be configured with the fresh STS data before the put below uses it.
        OssServiceUtil.getInstance(observer.activity.getApplication()).init(stsVo);
        String key = stsVo.getData().getKey();
        // Mixing the current milliseconds into the hash means uploading the same file twice gives
        // two different object names.
        String fileMd5 = MD5Utils.getMD5String(observer.filePath + "Android" + System.currentTimeMillis());
        // For example, "/sdcard/a.mp4" gives "mp4".
        String fileExtension = SendDynamicPresenter.getFileExtension(observer.filePath);
        // The object name is the key prefix, the hash, a dot and the extension. With key "v/",
        // hash "ab12" and "mp4" it is "v/ab12.mp4".
        String ossVideo = key + fileMd5 + "." + fileExtension;
        OssServiceUtil.getInstance(observer.activity.getApplication()).asyncPutImage(ossVideo, observer.filePath, new OssUploadCallback(this, fileMd5, fileExtension, key, emitter));
    }
}
