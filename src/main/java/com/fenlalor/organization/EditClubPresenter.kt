/*
 * Presenter for the club-edit screen that passes SMS code requests, code checks, user info lookups
 * and club updates to model objects, then maps each result code onto a callback of the attached
 * view. Code 200 goes to a success callback, 401 to show401 where handled, and any other code is
 * sent back through the callback's own onError so that failures share one path. Image upload is a
 * chain: upLoadFile fetches credentials, UploadStsObserver initialises OssServiceUtil and starts
 * the upload, and OssUploadListener stores the image path on the request before returning it to
 * the view. The view is read when each callback runs and may be null.
 */
package com.fenlalor.organization

import app.mine.UserInfoCallback
import app.rx.schedule.AppContext
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.CommunityClubReqVO
import com.fenlalor.culb.create_crew.CreateCrewModel
import com.fenlalor.culb.create_crew.CreateCrewModelImp
import com.fenlalor.culb.create_crew.MineModelImp
import com.fenlalor.net.HttpUtils
import logging.Logger
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import partner.ClubCreateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditClubPresenter(activity: EditClubActivity) : BasePresenter<ClubCreateView>(activity) {

    /**
     * Each model is built on first use with the activity.
     */
    val commonModel by lazy { CommonModelImp(activity) }

    val mMineModelImp by lazy { MineModelImp(activity) }

    val mCreateCrewModel by lazy { CreateCrewModelImp(activity) }


    /**
     * 获取验证码
     */
    fun getCode(phone: String) {
        commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
            override fun onCompete(vo: BaseVO<Any>?) {
                if (vo!!.code == 200) {
                    val view = view
                    if (null != view) {
                        view!!.onGetSmsSuc()
                    }
                } else {
                    // Non-200 codes reuse onError, so the view gets onGetSmsFail followed by the
                    // message.
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                var view = view
                if (null != view) {
                    view!!.onGetSmsFail()
                }
                view = getView()
                if (null != view) {
                    // The string template turns a null message into the text "null".
                    view!!.showMessage("$s")
                }
            }

        })
    }

    /**
     * 验证验证码
     */
    fun getCommonSmsVerify(phone: String, code: String) {
        commonModel.getCommonSmsVerify(phone, code, object : CommonModel.CommonSmsVerifyCallBack {
            override fun onComplete(vo: BaseVO<Any>) {
                if (vo!!.code == 200) {
                    val view = view
                    if (null != view) {
                        view!!.onGetSmsVerifySuc()
                    }
                } else {
                    // A non-200 code gives the same fail callback and message as a transport
                    // error.
                    onError(vo.msg)
                }
            }

            override fun onError(s: String) {
                var view: BaseView? = view
                if (null != view) {
                    (view as ClubCreateView).onGetSmsVerifyFail()
                }
                view = getView()
                if (null != view) {
                    view!!.showMessage(s.orEmpty())
                }
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        mMineModelImp.getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.showUserInfo(data.data)
                } else if (data.code == 401) {
                    val view = view
                    if (view != null) {
                        view!!.show401()
                    }
                } else {
                    onError(data.msg)
                }
            }

            // Errors only trigger onGetUserPhoneFail, and no message is shown.
            override fun onError(error: String) {
                view?.onGetUserPhoneFail()
            }

        })
    }

    fun postCreateClub(body: CommunityClubReqVO) {
        // The body is sent as an update, and success is reported through onCreateSuc.
        mCreateCrewModel.postClubUpdata(body, object : CreateCrewModel.CreateClutCallback {
            override fun onComplete(info: BaseVO<Any>) {
                if (info.code == 200) {
                    val view = view
                    if (null != view) {
                        view!!.onCreateSuc()
                    }
                } else if (info.code == 401) {
                    val view = view
                    if (view != null) {
                        view!!.show401()
                    }
                } else {
                    // Non-200 and non-401 codes end up in showMessage followed by onCreateFail.
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onCreateFail()
            }
        })
    }


    /**
     * The credential call runs on an io thread and delivers its result on the main thread, so the
     * observer callbacks can touch the view. The dynamic argument stays unchanged until the upload
     * succeeds.
     */
    fun upLoadFile(url: String, dynamic: CommunityClubReqVO) {
        HttpUtils.getInstance().getService(Api::class.java)
            .getCommonGetSTS()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadStsObserver(url, dynamic, this))
    }

    /**
     * Holds the presenter only to reach its current view.
     */
    class UploadStsObserver(private val url: String, private val dynamic: CommunityClubReqVO, private val p: EditClubPresenter) : Observer<BaseVoStsVo> {
        override fun onError(e: Throwable) {
            p.view?.onUpLoadFail()
        }

        override fun onNext(baseVoStsVo: BaseVoStsVo) {
            OssServiceUtil.getInstance(AppContext.getContext()).init(baseVoStsVo)


            val key = baseVoStsVo.data.key
            // The current time is hashed in with the path, so uploading the same file twice gives
            // different names.
            val fileMD5 = MD5Utils.getMD5String(url + "Android" + System.currentTimeMillis())
            val fileExtension = SendDynamicPresenter.getFileExtension(url)
            // The object path is the returned key prefix, then the hash, a dot and the extension.
            // For example, extension "png" gives a path ending in "<hash>.png".
            val filePath = "" + key + fileMD5 + "." + fileExtension
            val info = ImageInfo()
            // The stored image path is the object path with a leading slash.
            info.image = "/" + filePath
            OssServiceUtil.getInstance(AppContext.getContext()).uploadFile(OssUploadListener(dynamic, info, p), filePath, url)
        }

        /**
         * Nothing happens here, because the upload result arrives through OssUploadListener.
         */
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {

        }

        class OssUploadListener(private val vo: CommunityClubReqVO, private val info: ImageInfo, private val p: EditClubPresenter) : OssServiceUtil.UploadFileListener {

            /**
             * The url argument is only logged. headImg takes the slash-prefixed path built before
             * the upload.
             */
            override fun uploadSuccess(url: String) {
                Logger.log("uploadSuccess = $url")
                Logger.log("uploadSuccess = $url")
                vo.headImg = info.image
                p.view?.onUpLoadSuc(vo)
            }

            override fun uploadProgress(uid: String, currentSize: Long, totalSize: Long) {
                Logger.log("uploadProgress path = $uid  ,currentSize = $currentSize  ,totalSize = $totalSize   ,")
            }

            /**
             * The view is told the upload failed, with no message.
             */
            override fun uploadFailed(url: String) {
                Logger.log("uploadFailed = $url")
                p.view?.onUpLoadFail()
            }
        }
    }
}
