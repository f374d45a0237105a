/*
 * Runs the publish flow for a personal dynamic: it checks text for sensitive words, submits the
 * dynamic, loads user info, and uploads a video or a list of images to OSS before passing the
 * resulting paths to the view. Each upload takes two steps. First an STS credential request goes
 * through the HTTP service. On a 200 reply the OSS helper is set up with those credentials, and
 * each file is stored under the STS key plus an MD5 hash plus the file's extension. Results arrive
 * on the main thread in nested observer and listener classes that hold the presenter and report
 * through its view.
 */
package com.fenlalor.community.ui.activity.sendpersonaldynamic

import android.app.Application
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.DynamicModel
import com.fenlalor.app.ui.activity.senddynamic.DynamicModelImp
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.OssUpLoadVideoBean
import com.fenlalor.net.BaseBoolean
import com.fenlalor.net.CommonApi
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.LoadingDialog
import com.fenlalor.net.ReqVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo
import app.rx.schedule.StringUtils
import app.mine.UserInfoCallback
import app.dynamic2.PersonalDynamicView
import app.dynamic2.SendDynamicModule
import logging.Logger as LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity is passed to the base presenter and is also captured by the two lazy models below,
 * so both models are built from the same activity.
 */
class SendPresonalDynamicPresenter constructor(activity: SendPresonalDynamicActivity) :
    BasePresenter<PersonalDynamicView>(
        activity
    ) {

    /**
     * VideoUploadObserver reads this field through getLoadingDialog and dismisses the dialog only
     * when it is non-null and showing.
     */
    private var loadingDialog: LoadingDialog? = null

    fun getLoadingDialog(): LoadingDialog? {
        return loadingDialog
    }

    /**
     * Built from the constructor's activity on the first getUserModel call and reused after that.
     */
    private val userModelLazy: Lazy<SendDynamicModule> =
        lazy { SendDynamicModule(activity) }

    /**
     * Built on the first getModel call, which is the first submitDynamic, and reused for later
     * submissions.
     */
    private val modelLazy: Lazy<DynamicModelImp> =
        lazy { DynamicModelImp(activity) }

    fun getModel(): DynamicModelImp {
        return modelLazy.value
    }

    fun getUserModel(): SendDynamicModule {
        return userModelLazy.value
    }

    /**
     * The request runs on the io scheduler and its reply is handled on the main thread, so the
     * view calls below happen on the UI thread.
     */
    fun checkSensitiveWord(vo: ReqVO) {
        HttpUtils.getInstance().getService(CommonApi::class.java)
            .postCommonSensitiveWordCheck(vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseBoolean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseBoolean) {
                    // A 200 reply turns the publish control on or off from the boolean data, 401
                    // goes to show401, and any other code shows the server message.
                    if (t.code == 200) {
                        view.setPublishEnabled(t.isData)
                    } else if (t.code == 401) {
                        view.show401()
                    } else {
                        view.showMessage(t.msg)

                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}

            })
    }

    /**
     * A server rejection and a model-side failure both end in the callback's onError, so the view
     * sees onPublishFail and then the message either way.
     */
    fun submitDynamic(vo: DynamicVO) {
        var model = getModel()
        model.postDynamic2(vo, object : DynamicModel.DynamicCallback {
            override fun onComplete(data: BaseVO<Any?>) {
                if (data.code == 200) {
                    view.onPublishSuccess()
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    // Calls the anonymous callback's own onError, not the view's, so a rejected
                    // post also triggers onPublishFail.
                    onError(data.msg)

                }
            }

            override fun onError(error: String) {
                view.onPublishFail()
                view.showMessage(error)
            }

        })
    }

    /**
     * Gets STS credentials first, then StsVideoUploadObserver does the upload. position, dynamic
     * and duration are carried unchanged to showVideoDynamic.
     */
    fun uploadVideo(
        filepath: String, position: Int, dynamic: DynamicVO,
        duration: Long, sendDynamicActivity: BaseActivity<*, *>
    ) {
        HttpUtils.getInstance().getService(Api::class.java)
            .getCommonGetSTS()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StsVideoUploadObserver(
                    sendDynamicActivity, filepath, this, position, dynamic, duration
                )
            )

    }


    /**
     * Holds the upload arguments across two async hops: the STS reply, then the OSS put result.
     */
    private class StsVideoUploadObserver(
        private val activity: BaseActivity<*, *>,
        private val filepath: String,
        private val presenter: SendPresonalDynamicPresenter,
        private val position: Int,
        private val dynamic: DynamicVO,
        private val duration: Long
    ) : Observer<BaseVoStsVo> {
        /**
         * The create block runs when subscribed, which is on the main thread because this observer
         * is fed through observeOn(mainThread). The emitter goes into the OSS callback, so the
         * inner Observable emits only when the put reports back.
         */
        override fun onNext(t: BaseVoStsVo) {
            if (t.code == 200) {
                // Only a 200 STS reply starts the upload. Any other code starts no upload and
                // reports nothing to the view.
                Observable.create<OssUpLoadVideoBean> { emitter ->
                    uploadVideoToOss(
                        activity,
                        t,
                        filepath,
                        emitter
                    )
                }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                    VideoUploadObserver(
                        presenter,
                        position,
                        dynamic,
                        duration
                    )
                )
            }

        }

        /**
         * Turns the emitted upload bean into a VideoInfo for the view and first dismisses the
         * presenter's loading dialog if it is showing.
         */
        private class VideoUploadObserver(
            private val presenter: SendPresonalDynamicPresenter,
            private val position: Int,
            private val dynamic: DynamicVO,
            private val duration: Long
        ) : Observer<OssUpLoadVideoBean> {
            override fun onNext(ossUpLoadVideoBean: OssUpLoadVideoBean) {

                if (presenter.getLoadingDialog() != null && presenter.getLoadingDialog()!!.isShowing) {
                    presenter.getLoadingDialog()!!.dismiss()
                }
                Log.e("onNext", "ossUpLoadVideoBean = $ossUpLoadVideoBean")
                val info = VideoInfo()
                // path holds the STS key and fileName holds hash.extension, so this equals "/"
                // plus the OSS object name. With key k/ and fileName h.mp4 it gives /k/h.mp4.
                info.video = "/" + ossUpLoadVideoBean.path + ossUpLoadVideoBean.fileName
                presenter.view.showVideoDynamic(info, position, dynamic, duration)
            }

            override fun onError(e: Throwable) {
                // Errors here come from onFailure in uploadVideoToOss and carry the message built
                // there.
                presenter.view.showToast(e.message!!)

            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        }

        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Reached when the STS request itself fails. It shows the error text and hides the load
         * layout.
         */
        override fun onError(e: Throwable) {
            presenter.view?.showToast(e.message.toString())
            presenter.view?.hideLoadLayout()
        }


        /**
         * Sets up the shared OSS helper with the STS reply, builds a unique object name, and
         * starts the put. The emitter gets one onNext on success or one onError on failure.
         */
        private fun uploadVideoToOss(
            sendDynamicActivity: BaseActivity<*, *>,
            t: BaseVoStsVo,
            file: String,
            emitter: ObservableEmitter<OssUpLoadVideoBean>
        ) {
            OssServiceUtil.getInstance(sendDynamicActivity.application).init(t)
            val key = t.data.key
            // Mixing the current time into the hash gives the same file a different object name
            // each time it is uploaded.
            val md5 = MD5Utils.getMD5String(file + "Android" + System.currentTimeMillis())
            val extension = SendDynamicPresenter.getFileExtension(file)
            // Object name: STS key prefix + unique hash + original extension
            var putObjectName = key + md5 + "." + extension
            // With key k/, hash h and extension mp4, the object is stored as k/h.mp4.
            OssServiceUtil.getInstance(sendDynamicActivity.application)
                .asyncPutImage(
                    putObjectName,
                    file,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            LogUtils.log("onSuccess $request")
                            LogUtils.log("onSuccess $result")
                            // host comes from the STS data, path is the key and fileName is
                            // hash.extension, so path plus fileName rebuilds putObjectName.
                            val bean = OssUpLoadVideoBean()
                            bean.host = t.data.host
                            bean.fileName = "$md5.$extension"
                            bean.path = key
                            emitter.onNext(bean)

                        }

                        // The message starts with the client exception's text. A null exception
                        // appends the text "null" through StringBuilder.append.
                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // Request exception
                            val stringBuilder = StringBuilder()
                            // Local exception, such as a network exception
                            clientExcepion?.printStackTrace()

                            stringBuilder.append(clientExcepion)

                            // With no service exception, only the client part is reported.
                            if (serviceException == null) {
                                emitter.onError(Throwable(stringBuilder.toString()))
                                return
                            }
                            // Service exception
                            Log.e("ErrorCode", serviceException.errorCode)
                            Log.e("RequestId", serviceException.requestId)
                            Log.e("HostId", serviceException.hostId)
                            Log.e("RawMessage", serviceException.rawMessage)
                            // Labels and values are joined with no separators, giving for example
                            // ErrorCodeXRequestIdY.
                            stringBuilder.append("ErrorCode")
                                .append(serviceException.errorCode)
                                .append("RequestId")
                                .append(serviceException.requestId)
                                .append("HostId")
                                .append(serviceException.hostId)
                                .append("RawMessage")
                                .append(serviceException.rawMessage)
                            emitter.onError(Throwable(stringBuilder.toString()))
                        }
                    })

        }


    }

    /**
     * The list is sized to the media count and filled by StsImageUploadObserver before any file is
     * sent.
     */
    fun uploadImages(
        list: List<LocalMedia>,
        dynamic: DynamicVO,
        application: Application
    ) {
        val imageInfos = ArrayList<ImageInfo>(list.size)
        HttpUtils.getInstance().getService(Api::class.java)
            .getCommonGetSTS()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StsImageUploadObserver(application, list, imageInfos, this, dynamic))
    }


    /**
     * Turns one STS reply into one batch upload for every selected media item, then hands the
     * prepared ImageInfo list to the view.
     */
    private class StsImageUploadObserver(
        private val application: Application,
        private val mediaList: List<LocalMedia>,
        private val imageInfos: ArrayList<ImageInfo>,
        private val presenter: SendPresonalDynamicPresenter,
        private val dynamic: DynamicVO
    ) :
        Observer<BaseVoStsVo> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: BaseVoStsVo) {
            // A non-200 STS code goes through this observer's onError, so the user sees "STS
            // request code" plus the code, and the load layout is hidden.
            if (t.code != 200) {
                onError(Throwable("STS request code ${t.code}"))
                return
            }
            OssServiceUtil.getInstance(
                application
            ).init(t)
            val listpath = ArrayList<String>()
            val listName = ArrayList<String>()
            // For each media item the path, the object name and an ImageInfo are added at the same
            // index. This keeps listpath, listName and imageInfos in the order of mediaList.
            mediaList.forEach { media ->
                val file: String
                // Prefer the Android Q path when one is set
                if (StringUtils.isNotEmpty(media.androidQToPath)) {
                    file = media.androidQToPath
                } else {
                    file = media.realPath
                }
                val key = t.data.key
                // The same key, hash and extension scheme as the video upload, with the hash
                // computed separately for each file.
                val md5 = MD5Utils.getMD5String(file + "Android" + System.currentTimeMillis())
                val extension = SendDynamicPresenter.getFileExtension(file)
                var putObjectName = key + md5 + "." + extension
                listpath.add(file)
                listName.add(putObjectName)
                val element = ImageInfo()
                // The view receives "/" plus the object name, matching the form used for video
                // paths.
                element.image = "/" + putObjectName
                element.width = media.width.toString()
                element.height = media.height.toString()
                imageInfos.add(
                    element
                )
            }
            LogUtils.log("listpath = $listpath")
            LogUtils.log("listName = $listName")
            // uploadFiles receives names and local paths whose indices match, as built in the loop
            // above.
            OssServiceUtil.getInstance(application).uploadFiles(
                ImageUploadListener(imageInfos, presenter, dynamic),
                listName,
                listpath
            )

        }

        override fun onError(e: Throwable) {
            presenter.view?.showToast(e.message.toString())
            presenter.view?.hideLoadLayout()
        }

        override fun onComplete() {

        }

        /**
         * Reports the batch result to the view. The image list it shows was fixed before the
         * upload started.
         */
        private class ImageUploadListener(
            private val imageInfos: ArrayList<ImageInfo>, private val presenter: SendPresonalDynamicPresenter,
            private val dynamic: DynamicVO
        ) :
            OssServiceUtil.MultiUploadFileListener {
            /**
             * On failure the view shows the message as a toast and then gets hideLoadLayout.
             */
            override fun uploadFailed(string: String?) {
                LogUtils.log("uploadFailed = $string")
                presenter.view.showToast(string.toString())

                presenter.view?.hideLoadLayout()
            }

            override fun uploadProgress(path: String?, currentSize: Long, totalSize: Long) {
                LogUtils.log("uploadProgress path = $path  ,currentSize = $currentSize  ,totalSize = $totalSize   ,")

            }

            /**
             * urlList is only logged. The view gets the ImageInfo list built from the object names
             * in StsImageUploadObserver.
             */
            override fun uploadSuccess(urlList: MutableList<String>?) {
                LogUtils.log("uploadSuccess = $urlList")
                LogUtils.log("uploadSuccess = $imageInfos")
                presenter.view?.showDynamicImages(imageInfos, dynamic)
            }
        }
    }


    /**
     * Follows the same 200/401/other pattern as submitDynamic, but other codes only reach
     * onUserInfoFail, so the server message is not shown.
     */
    fun getUserInfo() {
        getUserModel().getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view.onUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)

                }
            }

            override fun onError(error: String) {
                view.onUserInfoFail()

            }

        })

    }


    /**
     * Takes the Application from the activity and passes it to uploadImages, which uses it to get
     * the OSS helper.
     */
    fun uploadImagesFromActivity(
        list: List<LocalMedia>,
        dynamic: DynamicVO,
        sendDynamicActivity: BaseActivity<*, *>
    ) {
        val application = sendDynamicActivity.application
        uploadImages(list, dynamic, application)
    }


}
