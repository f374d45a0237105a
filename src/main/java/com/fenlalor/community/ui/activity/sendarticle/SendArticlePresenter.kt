/*
 * Uploads either one video or a batch of local images to OSS object storage and reports each
 * outcome to the article preview view. For a video, uploadVideo shows a shared loading dialog and
 * requests STS credentials. StsUploadCallback then runs the OSS put inside an Observable, and
 * VideoUploadObserver turns the stored object path into a VideoInfo. For images, uploadImages
 * keeps images that already have info or a URL as they are and sends the local media to OSS with
 * credentials from the upload model. ImagesUploadListener shows the preview once the batch
 * succeeds. The success and failure handlers of both paths end by calling showDraftSaved, and the
 * failure handlers also hide the publishing state and show a message.
 */
package com.fenlalor.community.ui.activity.sendarticle

import android.util.Log
import app.rx.schedule.AppContext
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import article.ArticlePreviewView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.UpLoadModel
import com.fenlalor.app.model.UpLoadModelImp
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.MyUploadVO
import com.fenlalor.bean.OssUpLoadVideoBean
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.LoadingDialog
import io.swagger.client.CommunityVo
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import logging.Logger as LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendArticlePresenter(activity: SendArticleActivity) :
    BasePresenter<ArticlePreviewView>(activity) {
    /**
     * Built lazily, so it is only created the first time uploadImages finds local media to upload.
     */
    private val upload by lazy { UpLoadModelImp(activity) }

    /**
     * Shared by uploadVideo and the video observers, which dismiss it on success or error; it is
     * created once and then reused.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * index and time are not used here; they are passed unchanged to showVideoPreview once the
     * upload finishes.
     */
    fun uploadVideo(filepath: String, index: Int, time: Long, sendDynamicActivity: BaseActivity<*, *>) {
        view?.clearPreview()
        // The dialog is tied to the activity given on the first call; later calls reuse it even if
        // they pass a different activity.
        if (loadingDialog == null) loadingDialog = LoadingDialog(sendDynamicActivity)
        loadingDialog?.show()
        // The credential request runs on the io scheduler, and its result is delivered on the main
        // thread to StsUploadCallback.
        HttpUtils.getInstance()
            .getService(Api::class.java)
            .getCommonGetSTS()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StsUploadCallback(sendDynamicActivity, filepath, this, index, time))
    }
    
    /**
     * Receives the STS credential response and carries the upload arguments along to the OSS step
     * and its observer.
     */
    class StsUploadCallback(
        val activity: BaseActivity<*, *>,
        val filepath: String,
        val presenter: SendArticlePresenter,
        val index: Int,
        val time: Long
    ) : Observer<BaseVoStsVo> {
        companion object {
            /**
             * Called from inside Observable.create on an io thread; it forwards the OSS callback
             * result to the emitter as one onNext on success or onError on failure.
             */
            fun uploadToOss(
                activity: BaseActivity<*, *>,
                baseVoStsVo: BaseVoStsVo,
                filepath: String,
                emit: ObservableEmitter<OssUpLoadVideoBean>
            ) {
                // The OSS client is initialised with the fresh credentials before the put, so each
                // upload uses the token from this response.
                OssServiceUtil.getInstance(activity.application).init(baseVoStsVo)
                val key = baseVoStsVo.data.key
                // Hashing the path together with the current milliseconds gives repeated uploads
                // of the same file distinct object names.
                val str = MD5Utils.getMD5String(filepath + "Android" + System.currentTimeMillis())
                val fileExtension = SendDynamicPresenter.getFileExtension(filepath)
                // The object name is the key prefix followed by the hash and extension; with key
                // "v/" and extension "mp4" it is "v/<hash>.mp4".
                val fileName = "" + key + str + "." + fileExtension
                OssServiceUtil.getInstance(activity.application)
                    .asyncPutImage(
                        fileName,
                        filepath,
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(
                                request: PutObjectRequest?,
                                result: PutObjectResult?
                            ) {
                                val ossUpLoadVideoBean = OssUpLoadVideoBean()
                                ossUpLoadVideoBean.host = baseVoStsVo.data.host
                                // Only hash and extension are stored here; the key goes into path,
                                // and VideoUploadObserver joins the two again.
                                ossUpLoadVideoBean.fileName = "$str.$fileExtension"
                                ossUpLoadVideoBean.path = key
                                emit.onNext(ossUpLoadVideoBean)
                            }

                            override fun onFailure(
                                request: PutObjectRequest?,
                                clientExcepion: ClientException?,
                                serviceException: ServiceException?
                            ) { // 请求异常
                                // Collects whatever details exist from the client and service
                                // exceptions; if both are null the error message is empty.
                                val b = StringBuilder()
                                if (clientExcepion != null) {
                                clientExcepion.printStackTrace()
                                b.append(clientExcepion)
                                }
                                // 服务异常
                                if (serviceException != null) {
                                val errorCode = serviceException.errorCode
                                val requestId = serviceException.requestId
                                val hostId = serviceException.hostId
                                val rawMessage = serviceException.rawMessage
                                Log.e("ErrorCode", errorCode)
                                Log.e("RequestId", requestId)
                                Log.e("HostId", hostId)
                                Log.e("RawMessage", rawMessage)
                                b.append("ErrorCode")
                                    .append(errorCode)
                                    .append("RequestId").append(requestId).append("HostId").append(hostId)
                                    .append("RawMessage")
                                    .append(rawMessage)
                                }
                                // This error reaches VideoUploadObserver.onError, which dismisses
                                // the dialog and reports the message.
                                emit.onError(Throwable(b.toString()))
                            }
                        })
            }
        }

        override fun onNext(baseVoStsVo: BaseVoStsVo) {
            // Only code 200 counts as granted credentials; any other code is routed to this
            // observer's own onError.
            if (baseVoStsVo.code==200) {
                Observable.create<OssUpLoadVideoBean> {
                    uploadToOss(activity, baseVoStsVo, filepath, emit = it)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VideoUploadObserver(presenter, index, time))
            } else {
                // String interpolation turns a null msg into the text "null".
                onError(Throwable("${baseVoStsVo.msg}"))
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Handles both a failed credential request and a non-200 response, so the dialog is closed
         * and the draft state restored in either case.
         */
        override fun onError(e: Throwable) {
            presenter.loadingDialog?.run {
                if (isShowing) dismiss()
            }
            presenter.view?.hidePublishing()
            presenter.view?.showMessage("${e.message}")
            presenter.view?.showDraftSaved()
        }

        override fun onComplete() {
        }

        //上传到oss
        class VideoUploadObserver(
            val presenter: SendArticlePresenter,
            val index: Int, val time: Long
        ) : Observer<OssUpLoadVideoBean> {

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(ossUpLoadVideoBean: OssUpLoadVideoBean) {
                presenter.loadingDialog?.run {
                    if (isShowing) dismiss()
                }
                Log.e("onNext", "ossUpLoadVideoBean = $ossUpLoadVideoBean")
                // Rebuilds the full object name with a leading slash: path "v/" and fileName
                // "h.mp4" give "/v/h.mp4".
                val s = "/" + ossUpLoadVideoBean.path + ossUpLoadVideoBean.fileName
                val videoInfo = VideoInfo()
                videoInfo.video = s
                // The !! throws if the view is gone by the time the upload completes.
                presenter.view!!.showVideoPreview(videoInfo, index, time)
                presenter.view?.showDraftSaved()
            }

            /**
             * Errors from the OSS put arrive here with the text built in uploadToOss.
             */
            override fun onError(e: Throwable) {
                presenter.view!!.showMessage(e.message.orEmpty())
                presenter.loadingDialog?.run {
                    if (isShowing) dismiss()
                }
                presenter.view!!.hidePublishing()
                presenter.view?.showDraftSaved()
            }

            override fun onComplete() {}

        }
    }

    /**
     * Each item is used in this order: its existing imageInfo, else its localMedia for upload,
     * else its url wrapped in a new ImageInfo.
     */
    fun uploadImages(
        list: List<MyUploadVO>,
        communityVo: CommunityVo?,
        sendDynamicActivity: BaseActivity<*, *>,
        index: Int
    ) {
        view?.clearPreview()
        // Items that need no upload go in first and uploaded images are appended afterwards, so
        // with mixed input the preview order can differ from the order of list.
        val infoShow: ArrayList<ImageInfo> = ArrayList(list.size)
        var img: ArrayList<LocalMedia> = ArrayList(0)
        for (s in list) {
            if (s.imageInfo != null) infoShow.add(s.imageInfo)
            else if (s.localMedia != null) img.add(s.localMedia)
            else infoShow.add(ImageInfo().apply {
                image = s.url
            })
        }
        // With no local media there is nothing to upload, so the preview is shown at once from the
        // existing entries.
        if (ListUtils.isNotEmpty(img)){
            upload.getCommonSts(object : UpLoadModel.CommonStsCallBack {
                override fun onComplete(vo: BaseVoStsVo?) {
                    //上传到OSS
                    if (vo == null) { //服务器错误
                        view?.hidePublishing()
                        view?.showMessage("服务器错误")
                        view?.showDraftSaved()
                        return
                    }
                    if (vo!!.code == 200) { //获取sts授权码成功
                        // The application context from AppContext is used here instead of the
                        // activity, unlike the video path.
                        OssServiceUtil.getInstance(AppContext.get()).init(vo)
                        val listPath = ArrayList<String?>()
                        val listName = ArrayList<String?>()
                        for (media in img) {
                            var filepath: String
                            // Prefers androidQToPath when it is not empty and falls back to
                            // realPath otherwise.
                            if (StringUtils.isNotEmpty(media!!.androidQToPath)) {
                                filepath = media!!.androidQToPath
                            } else {
                                filepath = media!!.realPath
                            }

                            val key = vo!!.data.key
                            val str =
                                MD5Utils.getMD5String(filepath + "Android" + System.currentTimeMillis())
                            val fileExtension = SendDynamicPresenter.getFileExtension(filepath)
                            val fileName = "" + key + str + "." + fileExtension
                            listPath.add(filepath)
                            listName.add(fileName)
                            // Entries are added before the upload runs, with image set to "/" plus
                            // the full object name including the key; they are only shown once
                            // uploadSuccess is called.
                            infoShow.add(ImageInfo().apply {
                                this.osshost = vo.data.host
                                width = media.width.toString()
                                height = media.height.toString()
                                image ="/$fileName"
                            })
                        }

                        LogUtils.debug("listpath = $listPath")
                        LogUtils.debug("listName = $listName")
                        // listName and listPath are filled in the same loop, so the name at each
                        // index belongs to the file path at that index.
                        OssServiceUtil.getInstance(AppContext.get())
                            .uploadFiles(ImagesUploadListener(infoShow, this@SendArticlePresenter, communityVo,index), listName, listPath)
                    } else { //获取sts授权码失败
                        // A non-200 response reuses this callback's onError with the server
                        // message.
                        onError(vo.msg)
                    }
                }

                override fun onError(s: String?) {
                    view?.hidePublishing()
                    view?.showMessage(s.orEmpty())
                    view?.showDraftSaved()
                }
            })
        }else{
            view?.showArticlePreview(infoShow, communityVo, index)
            view?.showDraftSaved()
        }
    }
    /**
     * Holds the list already filled by uploadImages, so a successful upload only has to show it.
     */
    class ImagesUploadListener( private val infoShow: ArrayList<ImageInfo> ,private val presenter: SendArticlePresenter, val communityVo: CommunityVo?,val index: Int) :
        OssServiceUtil.MultiUploadFileListener {
        override fun uploadFailed(message: String?) {
            LogUtils.debug("uploadFailed = $message")
            presenter.view?.hidePublishing()
            presenter.view?.showMessage("$message")
            presenter.view?.showDraftSaved()
        }

        /**
         * Progress is only logged; the view is not updated.
         */
        override fun uploadProgress(path: String?, currentSize: Long, totalSize: Long) {
            LogUtils.debug("uploadProgress path = $path  ,currentSize = $currentSize  ,totalSize = $totalSize   ,")
        }

        /**
         * The names passed in are only logged, and the preview uses the prebuilt infoShow list.
         */
        override fun uploadSuccess(listName: List<String?>?) {
            LogUtils.debug("uploadSuccess = $listName")
            LogUtils.debug("uploadSuccess = $infoShow")
            presenter.view?.showArticlePreview(infoShow, communityVo, index)
            presenter.view?.showDraftSaved()
        }
    }

}
