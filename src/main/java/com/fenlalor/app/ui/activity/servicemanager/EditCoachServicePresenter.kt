/*
 * Drives the coach service editing screen: it loads one teaching SKU, saves edits through
 * CoachServiceModule and uploads service images to OSS. Server replies are routed by code: 200
 * goes to the view's success callback, 401 to show401, and anything else to the callback's
 * onError, which shows the message. For images, uploadImages separates already hosted items from
 * local media and fetches STS credentials. It hands them to StsUploadObserver, which builds object
 * keys and starts the upload, and UploadListener then reports the combined list. The two lists
 * created in uploadImages are shared and filled by both nested classes until onGetUploadList
 * receives mUploadList.
 */
package com.fenlalor.app.ui.activity.servicemanager

import android.app.Application

import app.coachservice.CoachServiceModule
import app.coachservice.CoachServiceView
import app.coachservice.CoachSkuCallback
import app.coachservice.CoachSkuSaveCallback

import logging.Logger

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.MyUploadVO
import com.fenlalor.net.HttpUtils

import io.swagger.client.PartnerServiceTeachSkuAndImgVO
import io.swagger.client.PartnerServiceTeachSkuRelAndImgReqVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
class EditCoachServicePresenter(activity: EditCoachServiceActivity) :
    BasePresenter<CoachServiceView>(activity) {
    /**
     * The module is built on the first use of model, not when the presenter is constructed.
     */
    private val modelLazy = lazy {
        CoachServiceModule(activity)
    }

    val model by modelLazy

    fun loadTeachService(teachServiceId: String) {
        model.loadCoachSku(teachServiceId,
            object : CoachSkuCallback {
                override fun onComplete(info: BaseVO<PartnerServiceTeachSkuAndImgVO>) {
                    if (200 == info.code) {
                        view?.onGetSku(info.data)
                    } else if (401 == info.code) {
                        view?.show401()
                    } else {
                        onError(info.msg)
                    }
                }

                override fun onError(error: String) {
                    // Load failures call onSaveSkuFail as well as showing the message; save
                    // failures below only show the message.
                    view?.showMessage(error)
                    view?.onSaveSkuFail()
                }

            })
    }

    fun saveTeachSku(
        partnerServiceTeachSkuRelAndImgReqVO: PartnerServiceTeachSkuRelAndImgReqVO,
        position: Int,
        subPosition: Int
    ) {
        Logger.log(partnerServiceTeachSkuRelAndImgReqVO.toString())
        model.saveCoachSku(
            partnerServiceTeachSkuRelAndImgReqVO,
            object : CoachSkuSaveCallback {
                override fun onComplete(data: BaseVO<Any>) {
                    if (200 == data.code) {
                        // The request, position and subPosition are passed back to the view
                        // unchanged.
                        view?.onSaveSkuSuccess(partnerServiceTeachSkuRelAndImgReqVO, position, subPosition)
                    } else if (401 == data.code) {
                        view?.show401()
                    } else {
                        onError(data.msg)
                    }
                }

                override fun onError(error: String) {
                    view?.showMessage(error)
                }

            })

    }

    fun uploadImages(list1: List<MyUploadVO>, application: Application) {
        // Collects an ImageInfo for each newly uploaded file; the observer and listener below fill
        // it.
        val list = ArrayList<ImageInfo>(list1.size)
        val mUploadList: ArrayList<MyUploadVO> = arrayListOf()
        val localMedias = arrayListOf<LocalMedia>()
        // Items with a localMedia still need uploading; the rest are kept as they are, and they
        // stay ahead of new uploads in mUploadList.
        list1.forEach { myUploadVO ->
            if (myUploadVO.localMedia != null) {
                localMedias.add(myUploadVO.localMedia)
            } else {
                mUploadList.add(myUploadVO)
            }
        }


        if (ListUtils.isNotEmpty(localMedias)) {
            //如果上传的是本地文件
            // 先请求阿里云sts，然后上传
            HttpUtils.getInstance().getService(Api::class.java)
                .getCommonGetSTS().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StsUploadObserver(application, localMedias, list, mUploadList, this)
                )
        } else {
            // With nothing local to upload, the hosted items are returned at once and no STS
            // request is made.
            view?.onGetUploadList(mUploadList)
        }

    }

    /**
     * Receives the STS reply on the main thread and carries the shared lists on to UploadListener.
     */
    class StsUploadObserver(
        private val application: Application,
        private val localMedias: ArrayList<LocalMedia>,
        private val list: ArrayList<ImageInfo>,
        private val mUploadList: ArrayList<MyUploadVO>,
        private val presenter: EditCoachServicePresenter
    ) : Observer<BaseVoStsVo> {
        override fun onSubscribe(d: Disposable) {

        }


        override fun onNext(baseVoStsVo: BaseVoStsVo) {
            // A non-200 STS reply calls this observer's own onError directly, which shows msg and
            // hides loading, so no upload starts.
            if (baseVoStsVo.code != 200) {
                onError(Throwable(baseVoStsVo.msg))
                return
            }
            // The OSS client is set up with these STS credentials before uploadFiles is called
            // below.
            OssServiceUtil.getInstance(application).init(baseVoStsVo)
            val objectKeys: ArrayList<String> = arrayListOf()
            val uploadFilePath: ArrayList<String> = arrayListOf()

            localMedias.forEach { localMedia ->
                val realPath =
                    if (StringUtils.isNotEmpty(localMedia.realPath)) localMedia.realPath else ""
                //组装oss地址，key + md5(路径+Android+时间戳) + 后缀

                val userId = baseVoStsVo.data.key
                // The key is the STS data key, then an MD5 of path plus "Android" plus current
                // millis, then a dot and the extension from getFileExtension. The timestamp gives
                // repeated uploads of the same path different keys.
                val objectKey = ("" + userId + MD5Utils.getMD5String(
                    realPath + "Android" + System.currentTimeMillis()
                ) + "." + SendDynamicPresenter.getFileExtension(
                    realPath
                ))

                // objectKeys and uploadFilePath stay index-aligned, one entry per local media; an
                // empty realPath is still added.
                objectKeys.add(objectKey)
                uploadFilePath.add(realPath)

                // The image path is recorded from the object key with a leading "/" before any
                // upload has finished.
                list.add(ImageInfo().apply {
                    image = "/" + objectKey
                })
            }

            Logger.log("listpath = $uploadFilePath")
            Logger.log("listName = $objectKeys")

            OssServiceUtil.getInstance(application).uploadFiles(
                UploadListener(list, mUploadList, presenter),
                objectKeys, uploadFilePath
            )
        }

        override fun onError(e: Throwable) {
            Logger.log("getCommonGetSTS error = $e")
            // Falls back to the throwable's string when it has no message, then hides loading.
            presenter.view?.showMessage(e.message ?: e.toString())
            presenter.view?.hideLoading()
        }

        override fun onComplete() {

        }

        class UploadListener(
            private val list: ArrayList<ImageInfo>,
            private val mUploadList: ArrayList<MyUploadVO>,
            private val presenter: EditCoachServicePresenter
        ) : OssServiceUtil.MultiUploadFileListener {
            /**
             * A failure only hides loading; unlike the STS error path, no message is shown.
             */
            override fun uploadFailed(msg: String?) {
                Logger.log("uploadFailed = $msg")
                presenter.view?.hideLoading()
            }

            override fun uploadProgress(
                path: String?,
                currentSize: Long,
                totalSize: Long
            ) {
                Logger.log("uploadProgress path = $path  ,currentSize = $currentSize  ,totalSize = $totalSize   ,")
            }

            override fun uploadSuccess(resultPaths: List<String>?) {
                Logger.log("uploadSuccess = $resultPaths")
                Logger.log("uploadSuccess = $list")

                // resultPaths only decides whether to report. The URLs come from list, which was
                // built from object keys in onNext. With null or empty resultPaths, nothing is
                // reported to the view.
                if (ListUtils.isNotEmpty(resultPaths)) {
                    list.forEach { imageInfo ->
                        mUploadList.add(MyUploadVO().apply {
                            // Each new entry is appended after the already hosted items in
                            // mUploadList.
                            url = imageInfo.image
                        })
                    }
                    presenter.view?.onGetUploadList(mUploadList)

                }
            }
        }

    }

}
