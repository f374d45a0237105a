/*
 * Connects the sign-up activity detail screen to its data sources. Each public method starts one
 * request through a lazily built model or the Api service, then passes the result to
 * SignActiviteDetailsView callbacks. Code 200 counts as success. Other codes go to a failure
 * callback, usually after a message is shown. The register list uses the page number to choose
 * between first-page and load-more callbacks. The only state the calls share is the lazily built
 * models.
 */
package com.fenlalor.culb.signdetail

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ReopenBody
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import com.fenlalor.net.HttpUtils
import community.CommunityActivityCallback
import community.CommunityActivityModule
import logging.Logger
import io.swagger.client.CommunityActivityVO
import io.swagger.client.UserBaseVO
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

class SignActiviteDetailsPresenter(activity: SignActiviteDetailsActivity) : BasePresenter<SignActiviteDetailsView>(activity) {

    /**
     * Each model is built with the activity the first time it is used, not when the presenter is
     * constructed.
     */
    val mClubModel: ClubModelImp by lazy {
        ClubModelImp(activity)
    }
    private val mActiviteDetailsModel : CommunityActivityModule by lazy {
        CommunityActivityModule(activity)
    }
    val model: SignActiviteDetailsModelImp by lazy {
        SignActiviteDetailsModelImp(activity)
    }
    /**
     * The count is always reported. An error, a null response or any code other than 200 all
     * report 0, so the view never waits without a value.
     */
    fun getActiviteRegisterCount(id: String){
        mClubModel.getActiviteRegisterCount(id, object : ClubModel.ActiviteRegisterCountback {
            override fun onError(s: String?) {
                getView().showMessage(s.orEmpty())
                getView()?.ongetCount(0)
            }

            override fun onComplete(vo: BaseVO<Int>?) {
                if (vo == null) {
                    getView()?.ongetCount(0)
                } else {
                    if (vo.code == 200) {
                        getView()?.ongetCount(vo.data)
                    }else{
                        getView()?.ongetCount(0)
                    }
                }
            }
        })
    }
    /**
     * Page 1 selects the first-list callbacks and any other page selects the more-list ones. For
     * example, a successful page 2 response calls onGetMoreListSuc.
     */
    fun getActiviteRegisterList(id: String, page: Int, size: Int) {
        mClubModel.getActiviteRegisterList(id, page, size, object : ClubModel.ActiviteRegisterListback {
            override fun onError(s: String?) {
                getView().showMessage(s.orEmpty())
                if (page == 1) {
                    getView().onGetFristListFail()
                } else {
                    getView().onGetMoreListFail()
                }
            }

            override fun onComplete(vo: BaseVO<MutableList<UserBaseVO>>?) {
                if (vo == null) {
                    // A null response is sent through onError, so the view shows a message and
                    // gets the fail callback that matches this page.
                    onError("服务器错误")
                    return
                }
                if (vo.code == 200) {
                    if (page == 1) {
                        getView().onGetFristListSuc(vo.data)
                    } else {
                        getView().onGetMoreListSuc(vo.data)
                    }
                } else if(vo.code != 401){
                    onError(vo.msg)
                }
            }
        })
    }
    fun getCommunityActivite(id: String) {
        mActiviteDetailsModel.getCommunityActivity(id, object : CommunityActivityCallback {
            override fun onError(error: String) {
                getView().showMessage(error)
                getView().onActiviteDetailFail()
            }
            // Unlike the list request, a 401 here calls show401 instead of the failure path.
            override fun onComplete(info: BaseVO<CommunityActivityVO>) {
                if (info.code == 200) {
                    Logger.log(info.data.toString())
                    getView().onActiviteDetailSuc(info.data)
                } else if (info.code == 401) {
                    getView().show401()
                } else {
                    onError(info.msg)
                }
            }
        })
    }
    fun postOrderAddRopen(body: ReopenBody) {
        // Any non-200 code reuses the error callback with the server message. The view then gets
        // showMessage followed by onFail.
        model.postOrderAddRopen(body, object : SignActiviteDetailsModel.CallBack {
            override fun onErrpr(error: String) {
                getView()?.showMessage(error)
                getView()?.onFail()
            }

            override fun onComplete(info: BaseVO<Any>) {
                if (info.code == 200) {
                    getView()?.showMessage("开票成功")
                    getView()?.onSuc()
                } else {
                    onErrpr(info.msg)
                }
            }
        })
    }
    /**
     * Wraps the file at path as one form-data part named "file". It builds a one-part multipart
     * body only to return its list of parts.
     */
    private fun create(path: String): List<MultipartBody.Part> {
        val file = File(path)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val body = RequestBody.create(MediaType.parse("multipart/octet-stream"), file)
        builder.addFormDataPart("file", file.name, body)
        val parts = builder.build().parts()
        return parts
    }
    /**
     * The upload runs on the io scheduler and delivers results on the main thread. Position is
     * passed back unchanged, so the view can match the image to the slot that started the upload.
     * A thrown error and a non-200 code both end in onUpLoadFail.
     */
    fun upLoadFile(url: String, position: Int) {
       val service= HttpUtils.getInstance().getService(Api::class.java)
        service.commonUploadOssImg(create(url),"image/png")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVO<ImageInfo>> {
                    override fun onError(e: Throwable) {
                        getView().onUpLoadFail()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registers the Disposable with BasePresenter through addSubscription.
                        addSubscription(d)
                    }

                    override fun onNext(t: BaseVO<ImageInfo>) {
                        if (t.code==200){
                            getView().onUpLoadSuc(t.data,position)
                        }else{
                            getView().onUpLoadFail()
                        }
                    }

                    // Results are fully handled in onNext and onError.
                    override fun onComplete() {

                    }

                })
    }
}
