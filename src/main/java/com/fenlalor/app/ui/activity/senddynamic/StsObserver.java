package com.fenlalor.app.ui.activity.senddynamic;

import androidx.annotation.NonNull;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.bean.BaseVoStsVo;

import io.swagger.client.DynamicVO;

import kc.g_2;
import kc.l_2;

/**
 * Holds the arguments of one video upload for the chain OssUploadEmitter → OssUploadCallback →
 * VideoUploadObserver.
 */
public class StsObserver implements l_2<BaseVoStsVo> {

    public final int index;
    public final DynamicVO dynamicVO;
    public final String filePath;
    public final long time;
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
    public void onSubscribe(@NonNull oc.b_2 d) {

    }

    @Override
    public void onNext(@NonNull BaseVoStsVo baseVoStsVo) {
        // 调用oss的置参初始化方法
        if (baseVoStsVo != null && baseVoStsVo.getCode() == 200) {
            // The upload runs inside OssUploadEmitter, and its single result goes to
            // VideoUploadObserver.
            g_2.n(new OssUploadEmitter(this, baseVoStsVo))
                    .M(ed.a_2.b())
                    .A(nc.a_2.a())
                    // 视频上传
                    .b(new VideoUploadObserver(this));

        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
