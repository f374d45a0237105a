/*
 * Connects the real-name screen to its data: fetching and submitting the user's real-name record
 * go through a lazily built model, and the two ID card images go straight to the shared HTTP
 * upload service. Model replies are routed by code: 200 to the matching success callback, 401 to
 * show401, anything else to the failure callback. Uploads run front then back, writing each hosted
 * address onto the record before handing it to the view.
 */
package com.fenlalor.culb.real_name

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.UpLoadModelImp
import com.fenlalor.net.HttpUtils
import io.swagger.client.RealNameAuthVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import java.io.File
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RealNamePresenter(activity: RealNameActivity) :BasePresenter<RealNameView>(activity) {


    //实名认证
    private val mRealNameModel by lazy {
        RealNameModelImp(activity)
    }

    fun getUserRealNameAuth() {
        mRealNameModel.getUserRealNameAuth(object :
            RealNameModel.GetUserRealNameAuthCallBack {
            override fun onComplete(info: BaseVO<RealNameAuthVO>) {
                when {
                    info.code == 200 -> {
                        view?.onUserRealNameAuth(info.data)
                    }
                    info.code == 401 -> {
                        view?.show401()
                    }
                    else -> {
                        // Other codes reuse onError below, which drops the message, so the view
                        // only learns that the fetch failed.
                        onError(info.msg)

                    }
                }
            }

            override fun onError(error: String) {
                view?.onUserRealNameAuthFail()
            }

        })

    }


    fun postUserRealNameAuth(body: RealNameAuthVO) {
        mRealNameModel.postUserRealNameAuth(body, object : RealNameModel.PostUserRealNameAuthCallBack {
            override fun onComplete(info: BaseVO<Any>) {
                when {
                    info.code == 200 -> {
                        view?.onPostSuc()
                    }
                    info.code == 401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(info.msg)

                    }
                }
            }

            override fun onError(error: String) {
                view?.onPostFail()
            }

        })
    }


    /**
     * Wraps the file at path as one form part named file, keyed by the file's own name; the file
     * is read when the request is written, so a missing path surfaces as an upload error.
     */
    private fun create(path: String): MutableList<MultipartBody.Part> {
        val file = File(path)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val requestFile: RequestBody = RequestBody.create(
            MediaType.parse("multipart/octet-stream"),
            file
        )
        builder.addFormDataPart("file", file.name, requestFile)
        return builder.build().parts()
    }

    private val commonModel by lazy {
        UpLoadModelImp(activity)
    }

    /**
     * Nothing is sent until subscribe, and the back request only starts after the front one
     * succeeds.
     */
    fun upLoadFile(dynamic: RealNameAuthVO) {
        val frontUpload = HttpUtils.getInstance()
            .getService(Api::class.java)
            .commonUploadOssImg(
                create(dynamic.frontIdcarBean.filePatch), "image/png"
            )
        val backUpload = HttpUtils.getInstance()
            .getService(Api::class.java)
            .commonUploadOssImg(
                create(dynamic.backIdcarBean.filePatch), "image/png"
            )
        frontUpload.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A non-200 front result ends the chain in onError before the back upload starts.
                if (it.code==200){
                    dynamic.frontIdImg=it.data.osshost+it.data.image

                } else {
                    throw IllegalStateException(it.msg)
                }
            }
            .observeOn(Schedulers.io())
            .flatMap {
                // backUpload has no subscribeOn, so it starts on the io thread picked just above;
                // without that observeOn it would start on the main thread.
                backUpload
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVO<ImageInfo>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseVO<ImageInfo>) {
                    // A non-200 back reply arrives here in onNext, not through onError.
                    if (t.code == 200) {
                        dynamic.backIdImg = t.data.osshost + t.data.image
                        view.onUpLoadSuc(dynamic)
                    } else {
                        view.onUpLoadFail()
                    }
                }

                // Catches the front failure thrown in map and any network or file error from
                // either request.
                override fun onError(e: Throwable) {
                    view.onUpLoadFail()
                }

                override fun onComplete() {

                }

            })

    }

}
