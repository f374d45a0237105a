/*
 * Final step of the video upload chain: receives the OssUpLoadVideoBean emitted by
 * OssUploadCallback and reports to the view through the presenter reached via StsObserver. On
 * success and on error it dismisses the presenter's loading dialog if it is showing. On success it
 * builds a VideoInfo and passes it on with the original index, DynamicVO and duration.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fenlalor.bean.OssUpLoadVideoBean;

import io.swagger.client.base.VideoInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoUploadObserver implements Observer<OssUpLoadVideoBean> {
    public final StsObserver observer;

    public VideoUploadObserver(StsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull OssUpLoadVideoBean ossUpLoadVideoBean) {
        // 关闭弹窗
        if (observer.presenter.loadingDialog != null && observer.presenter.loadingDialog.isShowing()) {
            // Dismissed before the view callback so the dialog is gone whatever the view does
            // next.
            observer.presenter.loadingDialog.dismiss();
        }
        if (ossUpLoadVideoBean != null) {
            Log.e("onNext", "ossUpLoadVideoBean = " + ossUpLoadVideoBean);
            // 组装VideoInfo
            VideoInfo videoInfo = new VideoInfo();
            // The video path is a slash, the key prefix and the file name. With path "v/" and name
            // "ab12.mp4" it is "/v/ab12.mp4".
            videoInfo.setVideo("/"+ ossUpLoadVideoBean.getPath() + ossUpLoadVideoBean.getFileName());

            // Hands back the index, DynamicVO and duration stored in StsObserver.
            observer.presenter.getView().onVideoUploadSuccess(videoInfo, observer.index, observer.dynamicVO, observer.time);
        }

    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Shows the message built by OssUploadCallback, or the exception's message for other
        // failures.
        observer.presenter.getView().showMessage(e.getMessage());
        // 关闭弹窗
        if (observer.presenter.loadingDialog != null && observer.presenter.loadingDialog.isShowing()) {
            observer.presenter.loadingDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {

    }
}
