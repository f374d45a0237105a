/*
 * Runs the partner-data screen's server work: uploading an image, loading the review list, loading
 * the partner's own info and saving changes to it. Each request goes through FileUploadApi or
 * PartnerRepository, and its callback sorts the BaseVO result by code. Code 200 passes the data to
 * the view's success method, 401 calls show401, and any other code ends in the matching fail
 * method plus the server message. An update always triggers a fresh loadPartnerInfo, so the view
 * only receives partner data from that load.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.bean.ReviewVO;

import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;
import io.swagger.client.base.ImageInfo;

import contract.PartnerView;

import java.io.File;
import java.util.List;

import upload.FileUploadApi;
import upload.FileUploadApiImpl;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartnerDataPresenter extends BasePresenter<PartnerView> {

    /**
     * Built from the activity in the constructor; it sends multipart uploads.
     */
    public FileUploadApi fileApi;
    /**
     * Source of the review list and partner info, and the target for partner updates.
     */
    public PartnerRepository repository;

    public PartnerDataPresenter(PartnerDataActivity activity) {
        super(activity);
        fileApi = new FileUploadApiImpl(activity);
        repository = new PartnerRepositoryImpl(activity);
    }

    public void uploadImage(String imagePath) {
        File file = new File(imagePath);
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part body is the file at imagePath, typed multipart/form-data, under the form field
        // "file" with the file's own name.
        RequestBody photo_l = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), photo_l);
        // Only the built parts are handed to the upload API; the content type "image/png" is
        // passed separately.
        List<MultipartBody.Part> parts = builder.build().parts();
        fileApi.uploadFile(parts, "image/png", new FileUploadApi.UploadCallback() {
            @Override
            public void onComplete(BaseVO<ImageInfo> result) {
                if (result.getCode() == 200) {
                    getView().onUploadImageSuccess(result.getData());
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    // This calls the callback's own onError, so a code other than 200 or 401
                    // reaches the view as onUploadImageFail followed by the server message.
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                getView().onUploadImageFail();
                getView().showMessage(err);
            }
        });
    }

    /**
     * Sorts the review-list result by code the same way as uploadImage; on failure the view gets
     * onReviewFail and then the message.
     */
    public void loadReviews() {
        repository.getCheckList(new PartnerRepository.ReviewCallback() {
            @Override
            public void onSuccess(BaseVO<ReviewVO> result) {
                if (result.getCode() == 200) {
                    getView().onReviewSuccess(result.getData());
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                getView().onReviewFail();
                getView().showMessage(err);
            }
        });
    }

    public void loadPartnerInfo() {
        repository.getPartnerInfo(new PartnerRepository.PartnerInfoCallback() {
            @Override
            public void onSuccess(BaseVO<PartnerVO> result) {
                if (result.getCode() == 200) {
                    getView().onPartnerInfoSuccess(result.getData());
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    // Unlike the other loads, a bad code calls the fail method and shows the
                    // message directly rather than going through onError; the visible effect is
                    // the same.
                    getView().onPartnerInfoFail();
                    getView().showMessage(result.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                getView().onPartnerInfoFail();
                getView().showMessage(err);
            }
        });
    }

    /**
     * On success the partner info is loaded again, so the view shows what the server now holds.
     * The result body is not checked. A failed update shows the error message and loads the
     * partner info again.
     */
    public void updatePartner(PartnerVO info) {
        repository.updatePartnerInfo(info, new PartnerRepository.UpdateCallback() {
            @Override
            public void onSuccess(BaseVO<Object> result) {
                loadPartnerInfo();
            }

            @Override
            public void onError(String err) {
                getView().showMessage(err);
                loadPartnerInfo();
            }
        });
    }
}
