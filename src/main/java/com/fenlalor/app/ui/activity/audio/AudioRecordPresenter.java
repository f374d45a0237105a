/*
 * Uploads a recorded audio file in two stages: it first asks the upload model for temporary
 * storage credentials, then hands the file to the OssServiceUtil instance under a newly built
 * object key. On success the key goes back to AudioRecordView inside an UploadVO. A non-200
 * credential response, a failed credential request and a failed upload all end the same way, with
 * onReset and then showMessage.
 */
package com.fenlalor.app.ui.activity.audio;

import app.rx.schedule.AppContext;

import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.UpLoadModel;
import com.fenlalor.app.model.UpLoadModelImp;
import com.fenlalor.app.oss.OssServiceUtil;
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter;
import com.fenlalor.bean.BaseVoStsVo;

import io.swagger.client.UploadVO;

import java.io.File;


public class AudioRecordPresenter extends BasePresenter<AudioRecordView> {

    /**
     * Built from the activity in the constructor; in this class it serves only the credential
     * request in uploadAudio.
     */
    public final UpLoadModel uploadModel;

    public AudioRecordPresenter(AudioRecordActivity view) {
        super(view);
        uploadModel = new UpLoadModelImp(view);
    }

    public void uploadAudio(final File file) {
        uploadModel.getCommonSts(new UpLoadModel.CommonStsCallBack() {
            @Override
            public void onComplete(BaseVoStsVo entity) {
                // Only a 200 response goes on to the upload; another code resets the view and shows
                // the server's message, as a failed upload does.
                if (entity.getCode() == 200) {
                    // init runs with this response before uploadFile is called on the instance
                    // obtained the same way below.
                    OssServiceUtil.getInstance(AppContext.getContext()).init(entity);
                    // The object key is the prefix from the credential response, then an MD5 of
                    // the absolute path, the text "Android" and the current time in milliseconds,
                    // then a dot and whatever SendDynamicPresenter.getFileExtension returns for
                    // the path. The timestamp in the hash means a second upload of the same path,
                    // made in a later millisecond, gets a different key. With prefix P and
                    // extension aac, the key is P, then the hash, then ".aac".
                    String afterUrl = entity.getData().getKey() +
                            MD5Utils.getMD5String(file.getAbsolutePath() + "Android" + System.currentTimeMillis()) + "." + SendDynamicPresenter.getFileExtension(file.getAbsolutePath());
                    OssServiceUtil.getInstance(AppContext.getContext()).uploadFile(new OssServiceUtil.UploadFileListener() {
                        @Override
                        public void uploadSuccess(String path) {
                            UploadVO uploadVO = new UploadVO();
                            // The view receives the key built above with a leading slash, not the
                            // path passed to this callback.
                            uploadVO.setAfterUrl("/" + afterUrl);
                            getView().onUploadSuccess(uploadVO);
                        }

                        @Override
                        public void uploadFailed(String msg) {
                            getView().onReset();
                            getView().showMessage(msg);
                        }

                        @Override
                        public void uploadProgress(String key, long uploadedSize, long totalSize) {

                        }

                    }, afterUrl, file.getAbsolutePath());
                } else {
                    getView().onReset();
                    getView().showMessage(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().onReset();
                getView().showMessage(msg);
            }
        });
    }
}
