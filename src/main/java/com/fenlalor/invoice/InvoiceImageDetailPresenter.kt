/*
 * Handles the network side of an invoice image screen: uploading a chosen image and sending a
 * reopen request, with each outcome reported to ImageUploadView. upLoadFile wraps the file at a
 * path as a one-part multipart form, sends it on an IO thread and delivers the reply on the main
 * thread. postOrderAddRopen goes through a lazily built SignActiviteDetailsModelImp and treats
 * code 200 as success. In both flows, any other code is handled the same way as a failed call.
 */
package com.fenlalor.invoice

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ReopenBody
import com.fenlalor.culb.signdetail.SignActiviteDetailsModel
import com.fenlalor.culb.signdetail.SignActiviteDetailsModelImp
import com.fenlalor.net.HttpUtils
import invoice.ImageUploadView
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import java.io.File
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InvoiceImageDetailPresenter(activity: InvoiceImageDetailActivity) :
    BasePresenter<ImageUploadView>(activity) {

    val model by lazy {
        SignActiviteDetailsModelImp(activity)
    }

    /**
     * The result holds a single form part named "file" that carries the file's own name. A null
     * path makes File throw NullPointerException before any request is built.
     */
    fun create(path: String?): List<MultipartBody.Part> {
        val file = File(path)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("multipart/octet-stream"),
            file
        )
        builder.addFormDataPart("file", file.name, body)
        return builder.build().parts()
    }

    fun postOrderAddRopen(body: ReopenBody) {
        model.postOrderAddRopen(body, object : SignActiviteDetailsModel.CallBack {
            override fun onComplete(info: BaseVO<Any>) {
                if(info.code==200){
                    view?.showMessage("重开成功")
                    view?.onSuc()
                }else{
                    // A non-200 reply goes through the callback's own error handler, so the view
                    // gets both the message and onFail.
                    onErrpr(info.msg)
                }
            }

            override fun onErrpr(error: String) {
                view?.showMessage(error)
                view?.onFail()
            }
        })
    }


    /**
     * 图片上传到OSS
     * */
    fun upLoadFile(url: String, index: Int) {
        // The "image/png" type is sent whatever the file's type. A non-200 code and a transport
        // error both end in onUpLoadFail, which carries no index.
        HttpUtils.getInstance().getService(Api::class.java)
            .commonUploadOssImg(create(url), "image/png")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVO<ImageInfo>> {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable is handed to BasePresenter through addSubscription as soon as
                    // the subscription starts.
                    addSubscription(d)
                }

                override fun onNext(t: BaseVO<ImageInfo>) {
                    if(t.code==200){
                        // Passes back the caller's index so the view can tell which image
                        // finished.
                        view.onUpLoadSuc(t.data, index)
                    }else{
                        view.onUpLoadFail()
                    }
                }

                override fun onError(e: Throwable) {
                    view.onUpLoadFail()
                }

                override fun onComplete() {}
            })
    }

}
