/*
 * Receives the STS credential response for a video upload and, only when the response is non-null
 * with code 200, starts the OSS upload as a new Observable built from OssUploadEmitter. Its public
 * fields carry the request context from uploadVideo, and OssUploadEmitter and VideoUploadObserver
 * read them later. Other codes and request errors produce no further action here.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import androidx.annotation.NonNull;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.bean.BaseVoStsVo;

import io.swagger.client.DynamicVO;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StsObserver implements Observer<BaseVoStsVo> {

    public final int index;
    public final DynamicVO dynamicVO;
    public final String filePath;
    /**
     * The video duration passed to uploadVideo, handed to the view with the upload result.
     */
    public final long time;
    /**
     * Its Application is used to get the OSS client instance.
     */
    public final BaseActivity activity;
    public final SendDynamicPresenter presenter;

    public StsObserver(SendDynamicPresenter presenter, BaseActivity activity, String path, int index, DynamicVO dynamicVO, long duration) {
        this.presenter = presenter;
        this.activity = activity;
        this.filePath = path;
        this.index = index;
        this.dynamicVO = dynamicVO;
        this.time = duration;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull BaseVoStsVo baseVoStsVo) {
        // 调用oss的置参初始化方法
        if (baseVoStsVo != null && baseVoStsVo.getCode() == 200) {
            // The upload runs on the io scheduler and its result is delivered on the main thread.
            Observable.create(new OssUploadEmitter(this, baseVoStsVo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // 视频上传
                    .subscribe(new VideoUploadObserver(this));

        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
