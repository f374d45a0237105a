/*
 * Uploads the report's chosen images to OSS and then submits the report, reporting each outcome to
 * the ImageListView. uploadImages first fetches an STS credential, initialises OssServiceUtil with
 * it, derives an object name for each file and uploads the batch. On success it gives the names to
 * the view's showImages, which builds the request and calls submitReport. submitReport goes
 * through ReportModule and maps the reply code to the view's success, 401 or failure callbacks.
 */
package com.fenlalor.app.ui.activity.report

import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.net.HttpUtils

import app.report.ImageListView
import app.report.ReportCallback
import app.report.ReportModule

import app.rx.schedule.AppContext
import app.rx.schedule.StringUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.swagger.client.ReportReqVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportPresenter(activity: ReportActivity) : BasePresenter<ImageListView>(activity) {

    /**
     * Created on first use, with the activity passed to the constructor.
     */
    val model: ReportModule by lazy {
        ReportModule(activity)
    }

    fun submitReport(body: ReportReqVO) {
        model.submitReport(body, object : ReportCallback {
            override fun onComplete(vo: BaseVO<Any>?) {
                // 200 means success, 401 goes to the view's show401, and any other code is treated
                // as an error carrying the server's msg.
                if (vo!!.code == 200) {
                  view?.hideImagesLoading()
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(errMsg: String?) {
                // Shows the view's failure text, then the error text, or an empty string when it
                // is null.
                view?.showImagesLoading()
                view?.showMessage(errMsg.orEmpty())
            }

        })
    }

    fun uploadImages(list: List<LocalMedia>){
        // Filled in the same order as localPaths and iamgeNames, so index i refers to the same
        // file in all three lists.
        val imageInfos = java.util.ArrayList<ImageInfo>(list.size)
        val observable = HttpUtils.getInstance().getService(Api::class.java).getCommonGetSTS()
        // The STS request runs on the io scheduler and its result arrives on the main thread, so
        // OSS initialisation and name building happen there.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVoStsVo> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(baseVoStsVo: BaseVoStsVo) {
                    // A non-200 STS reply goes to onError, which only signals the empty state;
                    // nothing is uploaded.
                    if (baseVoStsVo.code != 200) {
                        onError(Throwable(baseVoStsVo.msg))
                        return
                    }
                    // 初始化sts认证
                    OssServiceUtil.getInstance(AppContext.getContext()).init(baseVoStsVo)

                    val localPaths = java.util.ArrayList<String>()
                    val iamgeNames = java.util.ArrayList<String>()

                    for(localMedia in list) {
                        // Prefers the Android Q path when it is set, otherwise the real file path.
                        val path: String = if (StringUtils.isNotEmpty(localMedia.androidQToPath)) {
                            localMedia.androidQToPath
                        } else {
                            localMedia.realPath
                        }

                        val key = baseVoStsVo.data.key
                        // Hashing the path together with the current time gives each submission
                        // fresh object names, so re-sending the same file does not reuse an
                        // earlier name.
                        val information = MD5Utils.getMD5String(path + "Android"
                                + System.currentTimeMillis())

                        //图片Name
                        val item_pic_key = SendDynamicPresenter.getFileExtension(path)
                        // Name = key + hash + "." + extension; e.g. key "k/", hash "ab12" and a
                        // .jpg file give "k/ab12.jpg", stored for the report as "/k/ab12.jpg".
                        val iamgeName = key + information + "." + item_pic_key
                        localPaths.add(path)
                        iamgeNames.add(iamgeName)

                        imageInfos.add(ImageInfo().apply {
                            image = "/$iamgeName"
                        })

                    }
                    val listener = object : OssServiceUtil.MultiUploadFileListener {
                        override fun uploadSuccess(objectNameList: MutableList<String>?) {
                            // Sends the locally built names rather than objectNameList, so the
                            // report lists the names chosen above.
                            view?.showImages(imageInfos)
                        }

                        override fun uploadFailed(clientExcepion: String?) {
                            // Upload failure only notifies the view; no report is submitted.
                            view?.showImagesEmpty()
                        }

                        override fun uploadProgress(fileName: String?, uploadBytes: Long, totalBytes: Long) {

                        }

                    }
                    OssServiceUtil.getInstance(AppContext.getContext()).uploadFiles(listener,iamgeNames,localPaths)


                }

                override fun onError(e: Throwable) {
                    view?.showImagesEmpty()
                }

                override fun onComplete() {
                }
            })
    }


}
