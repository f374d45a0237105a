/*
 * Drives the create-crew screen: requesting and verifying an SMS code, loading the logged-in
 * user's phone, uploading a head image to OSS and submitting the club request. Each method hands
 * an anonymous callback to a lazily built model or to the API service, then turns the response
 * into calls on the view. A code of 200 means success, and getUserInfo and postCreateClub also
 * send 401 to show401. Any other code goes down the same failure path as a transport error.
 * upLoadFile hands back the request object with headImg filled in, and that object has the type
 * postCreateClub accepts.
 */
package com.fenlalor.culb.create_crew

import app.mine.UserInfoCallback
import app.rx.schedule.AppContext
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.CommunityClubReqVO
import com.fenlalor.net.HttpUtils
import logging.Logger
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *创建crew的逻辑操作类
 */
class CreateCrewPresenter(activity: CreateCrewActivity) : BasePresenter<CreateCrewView>(activity) {

    private val mCreateCrewModel by lazy {
        CreateCrewModelImp(activity)
    }
    private val commonModel: CommonModelImp by lazy {
        CommonModelImp(activity)
    }
    //方法类
    val mMineModelImp: MineModelImp by lazy {
        MineModelImp(activity)
    }

    /**
     * 获取短信验证码的接口
     */
    fun getCode(phone: String) {
        commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
            override fun onCompete(vo: BaseVO<Any>?) {
                // Non-200 codes are routed through onError, so the view gets onGetSmsFail plus the
                // server message, exactly as for a network failure.
                if (vo!!.code == 200) {
                    view?.onGetSmsSuc()
                } else {
                    onError(vo.msg);
                }
            }

            override fun onError(s: String?) {
                view?.onGetSmsFail();
                view?.showMessage(s.toString());
            }
        })
    }

    /**
     * 验证短信验证码是否正确
     */
    fun getCommonSmsVerify(phone: String, code: String) {
        commonModel.getCommonSmsVerify(phone, code, object : CommonModel.CommonSmsVerifyCallBack {
            override fun onComplete(vo: BaseVO<Any>) {
                if (vo!!.code == 200) {
                    view?.onGetSmsVerifySuc()
                } else {
                    // The explicit this makes the call go to this callback's own onError, so a
                    // rejected code reuses the failure path below.
                    this.onError(vo.msg)
                }
            }

            override fun onError(s: String) {
                view?.onGetSmsVerifyFail();
                view?.showMessage(s.orEmpty());
            }
        })
    }

    /*
    * 获取登录手机号
    * */
    fun getUserInfo() {
        mMineModelImp.getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                when {
                    data.code == 200 -> {
                        // Only the tel field of the returned user is passed to the view.
                        view.onGetUserPhone(data.data.tel)
                    }
                    data.code == 401 -> {
                        view?.show401()
                    }
                    else -> {
                        // A 401 goes only to show401, without onGetUserPhoneFail. Other non-200
                        // codes do reach onGetUserPhoneFail, but their message is dropped there.
                        onError(data.msg)
                    }
                }

            }

            override fun onError(error: String) {

                // The error text is not shown to the user. Only the failure callback fires.
                view.onGetUserPhoneFail()
            }
        })
    }

    /**
     * 创建crew
     */
    fun postCreateClub(body: CommunityClubReqVO) {
        mCreateCrewModel.postCreateClub(body, object : CreateCrewModel.CreateClutCallback {
            override fun onComplete(info: BaseVO<Any>) {
                when {
                    info.code == 200 -> {
                        view?.onCreateSuc()
                    }
                    info.code == 401 -> {
                        view?.show401()
                    }
                    else -> {
                        // A non-200, non-401 code shows the server message and then calls
                        // onCreateFail, the same as a request error.
                        onError(info.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
                view.onCreateFail()

            }
        })
    }


    /**
     * 获取OSS临时凭证后上传头像
     */
    fun upLoadFile(url: String, dynamic: CommunityClubReqVO) {
        // The STS credential request runs on the IO scheduler, and results come back on the main
        // thread, so the view callbacks below run on the UI thread.
        HttpUtils.getInstance().getService(Api::class.java).getCommonGetSTS()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseVoStsVo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(baseVoStsVo: BaseVoStsVo) {
                        // The OSS client is initialised with the freshly issued credentials before
                        // any upload is started.
                        OssServiceUtil.getInstance(AppContext.get()).init(baseVoStsVo)
                        val key = baseVoStsVo.data.key;
                        //获取md5
                        val md5 = MD5Utils.getMD5String(url + "Android" + System.currentTimeMillis())
                        //获取扩展名字
                        val extension = SendDynamicPresenter.getFileExtension(url)
                        //获取objectkey
                        val objectKey = "" + key + md5 + "." + extension

                        var imageinfo = ImageInfo()
                        // The stored image path is the object key with a leading slash, and this
                        // is the value later written to headImg.
                        imageinfo.image = "/" + objectKey;
                        OssServiceUtil.getInstance(AppContext.get()).uploadFile(object : OssServiceUtil.UploadFileListener {
                            override fun uploadFailed(s: String?) {
                                Logger.log("uploadFailed = " + s)
                                view.onUpLoadFail()
                            }

                            override fun uploadProgress(s: String?, p1: Long, p2: Long) {
                                Logger.log("uploadProgress path = " + s + "  ,currentSize = " + p1 + "  ,totalSize = " + p2 + "   ,")
                            }

                            override fun uploadSuccess(s: String?) {
                                // headImg is set only after the upload succeeds, so on any failure
                                // the request object is left unchanged.
                                dynamic.headImg = imageinfo.image
                                view.onUpLoadSuc(dynamic)
                            }
                        }, objectKey, url);
                    }

                    // A failure to get credentials is reported through the same onUpLoadFail as a
                    // failed OSS upload.
                    override fun onError(e: Throwable) {
                        view?.onUpLoadFail()


                    }

                    override fun onComplete() {

                    }
                })
    }
}
