/*
 * Uploads the activity's picked media as images, then sends the feedback, and reports each outcome
 * back through the ImageSelectView methods. uploadImages uploads every file and, only if all
 * responses have code 200, hands the collected ImageInfo list to onGetImageList. The activity then
 * calls submitFeedback, which maps the response code to success, a 401 prompt or an error.
 */
package com.fenlalor.app.ui.activity.feed

import app.rx.schedule.IoMainSchedulerTransformer
import app.rx.schedule.StringUtils

import com.luck.picture.lib.entity.LocalMedia
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.net.HttpUtils

import io.swagger.client.FeedbackVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import feedback.FeedbackModel
import app.image.ImageSelectView
import feedback.ResponseCallback

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
class FeedPresenter(activity: FeedActivity): BasePresenter<ImageSelectView>(activity) {

    /**
     * Built on first use, so the model exists only once a feedback is submitted.
     */
    private val model: FeedbackModel by lazy { FeedbackModel(activity) }

    fun submitFeedback(feedBackVO: FeedbackVO) {

        model.submit(feedBackVO, object : ResponseCallback{
            override fun onError(msg: String?) {
                view?.showEmpty()
                view?.showMessage(msg.orEmpty())
            }

            override fun onComplete(t: BaseVO<Any>?) {
                // Any code other than 200 or 401 goes through onError, which shows the failure
                // toast and then the server message.
                when(t!!.code) {
                    200 -> {
                        view?.onRefreshComplete()
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(t.msg)
                    }
                }
            }
        })
    }

    /**
     * Each file is sent as a single-part form under the field "file". androidQToPath is used when
     * it is non-empty; otherwise realPath is used.
     */
    fun uploadImages(list: List<LocalMedia>) {
        var puts: MutableList<Observable<BaseVO<ImageInfo>>?> = arrayListOf()
        for(media in list) {
            val path = if(StringUtils.isNotEmpty(media.androidQToPath)) media.androidQToPath else media.realPath
            val file: File = File(path)

            val mf = MultipartBody.Builder().setType(MultipartBody.FORM)
            val requestBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            mf.addFormDataPart("file", file.name, requestBody)
            val parts = mf.build().parts()
            val service = HttpUtils.getInstance().getService<Api>(Api::class.java)
            puts.add(service.commonUploadOssImg(parts, "image/png"))
        }
        // Filled from merged streams, so entries arrive in completion order rather than selection
        // order.
        val correctPartList: ArrayList<ImageInfo> = ArrayList(list.size)
        val ref = Ref.ObjectRef<Disposable>()
        // Set by any non-200 response. The stream still runs to completion, but no feedback is
        // then submitted. For three images where one returns 500, two entries are kept, one
        // message is shown, and onComplete only hides loading.
        var failed = false


        // With an empty list, merge completes at once, so onGetImageList receives an empty list.
        Observable.merge(puts)
            .compose(IoMainSchedulerTransformer())
            .subscribe(object : Observer<BaseVO<ImageInfo>> {
                override fun onSubscribe(disposable: Disposable) {
                    ref.element = disposable
                }

                // A transport error ends the merged stream here, so onComplete never runs and
                // nothing is submitted.
                override fun onError(e: Throwable) {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    if (failed) view?.hideLoading() else view?.onGetImageList(correctPartList)
                }

                override fun onNext(obj: BaseVO<ImageInfo>) {
                    if (obj.code == 200) {
                        correctPartList.add(obj.data)
                    } else if (obj.code == 401) {
                       failed = true
                       view?.show401()
                    } else {
                        failed = true
                        view?.showMessage(obj.msg.orEmpty())
                    }
                }
            })
        // RxJava calls onSubscribe during subscribe, so ref.element is already set when it is
        // registered here.
        addSubscription(ref.element)
    }
}
