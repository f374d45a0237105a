/*
 * Shows an invoice image from the "invoice" extra and lets the user either download it or upload a
 * replacement, depending on whether a UserBaseVO arrived in the "userinfo" extra. The upload path
 * runs from the picker result to the presenter upload, then to onUpLoadSuc, which sends a
 * ReopenBody with the user's order number, and finally to onSuc, which reloads the image and posts
 * a bus event. The download path saves the same URL into the external cache directory through
 * MyOkHttp. rl_progress is the shared busy overlay: it is shown when work starts and hidden by
 * onSuc, onFail and both download outcomes, while iv_photo's tag carries the uploaded ImageInfo
 * from onUpLoadSuc to onSuc.
 */
package com.fenlalor.invoice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.rx.schedule.ListUtils;
import app.rx.schedule.StringUtils;

import invoice.ImageUploadView;

import callback.DownloadHandler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.app.utils.MyGlideEngine;
import com.fenlalor.bean.ReopenBody;
import com.fenlalor.invoice.download.MyOkHttp;

import com.luck.picture.lib.config.PictureMimeType;

import io.swagger.client.UserBaseVO;
import io.swagger.client.base.ImageInfo;

import java.io.File;
import java.util.List;


import statusbar.StatusBarUtils;

import permission.Permissions;

import com.luck.picture.lib.PictureSelector;

public class InvoiceImageDetailActivity extends BaseActivity<ImageUploadView, InvoiceImageDetailPresenter> implements ImageUploadView {

    public View v_statusBar;
    public RelativeLayout rl_header;
    public ImageView iv_close;
    public TextView titleTxt;
    public RelativeLayout rl_container;
    public ImageView iv_photo;
    public TextView tv_download;
    /**
     * Non-null only when the starter passed a UserBaseVO; it switches the screen into upload mode
     * and supplies the order number for the reopen request.
     */
    public UserBaseVO userInfo;
    public TextView tv_upload;
    public RelativeLayout rl_progress;
    /**
     * Holds the "invoice" extra, used both as the displayed image and as the download source whose
     * last path segment names the saved file.
     */
    public String pdfUrl;

    @Override
    @Nullable
    public InvoiceImageDetailPresenter createPresenter() {
        // The activity passes itself as the presenter's view, so presenter results come back
        // through the ImageUploadView callbacks below.
        return new InvoiceImageDetailPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_image_detail;
    }

    @Override
    public void initView() {
        v_statusBar = findViewById(R.id.v_statusBar);
        // The header and title ids come from the UI kit module's resources, not this module's R.
        rl_header = findViewById(com.tencent.qcloud.tim.uikit.R.id.relativeLayout2);
        iv_close = findViewById(R.id.iv_close);
        titleTxt = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);
        rl_container = findViewById(R.id.rl_container);
        iv_photo = findViewById(R.id.iv_photo);
        tv_download = findViewById(R.id.tv_download);
        tv_upload = findViewById(R.id.tv_upload);
        rl_progress = findViewById(R.id.rl_progress);
        // Sizes the placeholder view to the status bar height so the header sits below the system
        // bar.
        v_statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        rl_progress.setVisibility(View.GONE);
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        pdfUrl = getIntent().getStringExtra("invoice");
        if (StringUtils.isNotEmpty(pdfUrl)) {
            ImageLoader.getInstance().showImage(this, pdfUrl, iv_photo, 1); // whole, not cropped
        }
        Object o = getIntent().getSerializableExtra("userinfo");
        if (o != null && o instanceof UserBaseVO) {
            userInfo = (UserBaseVO) o;
        }
        // Exactly one of the two buttons is visible: upload when user info is present, download
        // otherwise.
        if (userInfo != null) {
            tv_upload.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.GONE);
        } else {
            tv_download.setVisibility(View.VISIBLE);
            tv_upload.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-image gallery with the camera available and cropping and compression
                // off; the pick comes back in onActivityResult under request code 188.
                PictureSelector.create(InvoiceImageDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(MyGlideEngine.createGlideEngine())
                        .isWeChatStyle(true)
                        .isUseCustomCamera(false)
                        .isPageStrategy(true)
                        .isWithVideoImage(false)
                        .isMaxSelectEnabledMask(false)
                        .setCustomCameraFeatures(259)
                        .setCaptureLoadingColor(getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.app_color_blue))
                        .maxSelectNum(1).minSelectNum(0)
                        .imageSpanCount(4)
                        .filterMaxFileSize(1024 * 100)
                        .isReturnEmpty(false)
                        .isAndroidQTransform(true)
                        .setRequestedOrientation(-1)
                        .isOriginalImageControl(true)
                        .isDisplayOriginalSize(true)
                        .isEditorImage(false)
                        .selectionMode(1)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isEnablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .setCameraImageFormat(".jpeg")
                        .isEnableCrop(false)
                        .isCompress(false)
                        .synOrAsy(false)
                        .videoMaxSecond(60)
                        .recordVideoSecond(10)
                        .cutOutQuality(90).minimumCompressSize(100)
                        .forResult(188);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static startDownload helper, which only calls downloadPdf on
                // this activity.
                startDownload(InvoiceImageDetailActivity.this);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data there is nothing to read, whatever the request code.
        if (data == null) {
            return;
        }
        if (requestCode == 188) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (ListUtils.isEmpty(localMediaList)) {
                return;
            }
            LocalMedia localMedia = localMediaList.get(0);
            //开始上传文件
            rl_progress.setVisibility(View.VISIBLE);
            // The overlay is shown before the upload starts and is hidden by onSuc or onFail.
            getPresenter().upLoadFile(localMedia.getRealPath(), 1);
        }

    }


    @Override
    public void onUpLoadSuc(@Nullable ImageInfo imageInfo, int currentfiletype) {
        //上传一个图片
        if (imageInfo != null) {
            // The tag keeps the uploaded ImageInfo so that onSuc, which runs after the reopen
            // request succeeds, can read it back.
            iv_photo.setTag(imageInfo);
            ReopenBody reopenBody = new ReopenBody();
            reopenBody.setImageInfo(imageInfo);
            // userInfo is dereferenced without a check; the upload that leads here starts from the
            // upload button, which initData shows only when userInfo is set.
            reopenBody.setOrderNO(userInfo.getOrderNO());
            getPresenter().postOrderAddRopen(reopenBody);
        }
    }

    @Override
    public void onUpLoadFail() {

    }


    @Override
    public void onSuc() {
        //提交重开发票之后服务器
        Object o = iv_photo.getTag();
        ImageInfo imageInfo = null;
        if (o != null && o instanceof ImageInfo) {
            imageInfo = (ImageInfo) o;
        }
        if (imageInfo != null) {
            String image = imageInfo.getImage();
            if (image.startsWith("http")) {
                image = imageInfo.getImage();
            } else {
                image = imageInfo.getOsshost() + imageInfo.getImage();
            }
            ImageLoader.getInstance().showImage(this, image, iv_photo, 1);
        }
        // Posts "1" under this bus key so observers of it elsewhere can react; it fires even when
        // no ImageInfo was found.
        LiveEventBus.get("chongkaitupianfapiao").post("1");
        rl_progress.setVisibility(View.GONE);
    }

    @Override
    public void onFail() {
        // Ends the upload flow by hiding the overlay shown in onActivityResult.
        rl_progress.setVisibility(View.GONE);
    }

    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE})
    public final void downloadPdf() {
        // An empty URL only shows a toast and returns before the overlay is shown.
        if (TextUtils.isEmpty(pdfUrl)) {
            Toast.makeText(InvoiceImageDetailActivity.this, "填写PDF地址", Toast.LENGTH_SHORT).show();
            return;
        }
        rl_progress.setVisibility(View.VISIBLE);

        String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
        // 保存路径
        File outputFile = new File(getExternalCacheDir(), fileName);
        // A new MyOkHttp reuses the static client created by the first instance, and the outcome
        // arrives through the DownloadHandler below.
        new MyOkHttp().download()
                .url(pdfUrl)
                .filePath(outputFile.getAbsolutePath())
                .tag(pdfUrl)
                .enqueue(new DownloadHandler() {
                    @Override
                    public void onFailure(String msg) {
                        // Both outcomes hide the overlay; failure shows the message as a short
                        // toast.
                        Toast.makeText(getActivityContext(InvoiceImageDetailActivity.this), msg, Toast.LENGTH_SHORT).show();
                        getProgressLayout(InvoiceImageDetailActivity.this).setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish(File response) {
                        // Success reports the saved file's absolute path in a long toast.
                        ToastUtil.toastLongMessage("已保存至" + response.getAbsolutePath());
                        getProgressLayout(InvoiceImageDetailActivity.this).setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(long num, long total) {
                    }
                });

    }


    /**
     * This and the two static helpers below only forward to the given activity's members.
     */
    public static void startDownload(InvoiceImageDetailActivity activity) {
        activity.downloadPdf();
    }


    public static RelativeLayout getProgressLayout(InvoiceImageDetailActivity activity) {
        return activity.rl_progress;
    }


    public static Context getActivityContext(InvoiceImageDetailActivity activity) {
        return activity.getMContext();
    }


}
