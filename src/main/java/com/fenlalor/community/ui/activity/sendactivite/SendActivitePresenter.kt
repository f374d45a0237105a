/*
 * Backs the screen for publishing a community activity by turning model and network results into
 * view calls. It loads the fee-type and activity-type lists and wraps each entry in a bean for
 * display. It checks text for sensitive words and publishes the request. For uploads, it fetches
 * STS credentials, initialises the OSS helper with them and names each file; when all uploads
 * succeed it hands the view a list of image infos. It also requests and verifies SMS codes. The
 * three models are created lazily and bound to the activity given to the constructor.
 */
package com.fenlalor.community.ui.activity.sendactivite

import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.oss.OssServiceUtil
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicPresenter
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.CommunityActivityReqVO
import com.fenlalor.bean.MyPayTypeBean
import com.fenlalor.bean.MyTypeBean
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import com.fenlalor.net.BaseBoolean
import com.fenlalor.net.CommonApi
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.ReqVO
import io.reactivex.disposables.Disposable
import io.swagger.client.ActiviteType
import io.swagger.client.ActivitefeeType
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import mvp.SendActiviteCallback
import mvp.SendActiviteModel
import contract.SendActiviteView
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import app.rx.schedule.AppContext
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class SendActivitePresenter constructor(activiteActivity: SendActiviteActivity) : BasePresenter<SendActiviteView>(activiteActivity)
{
    /**
     * Each model is built on first access only. mClubModel serves the type lists, commonModel the
     * SMS calls and mSendActiviteModel the publish call.
     */
    val mSendActiviteModel: SendActiviteModel by lazy { SendActiviteModel(activiteActivity) }
    val commonModel: CommonModelImp by lazy { CommonModelImp(activiteActivity) }
    val mClubModel: ClubModelImp by lazy { ClubModelImp(activiteActivity) }

    /**
     * A null response goes to onError with the fixed fallback message. A 200 response with items
     * maps each ActivitefeeType to a MyPayTypeBean in server order, so three fee types give three
     * beans passed to showPayTypes. A 200 response whose data ListUtils does not accept as
     * non-empty only hides loading, so the view gets no list. Code 401 calls show401, and any
     * other code shows the server msg.
     */
    fun loadActivityFeeTypes()
    {
        mClubModel.getCommunityActivitefeeType(object : ClubModel.ActiviteFeeTypeCallBack
        {
            override fun onComplete(vo: BaseVO<MutableList<ActivitefeeType>>?)
            {
                when
                {
                    vo == null -> onError("\u670d\u52a1\u5668\u9519\u8bef")
                    vo.code == 200 ->
                    {
                        if (ListUtils.isNotEmpty(vo.data))
                        {
                            // The list is pre-sized to the number of returned entries, because the
                            // mapping is one bean per entry.
                            val mList = ArrayList<MyPayTypeBean>(vo.data.size)
                            vo.data.forEach {
                                val aFeeType = MyPayTypeBean()
                                aFeeType.activitefeeType = it
                                mList.add(aFeeType)
                            }
                            view.showPayTypes(mList)
                        }
                        else
                        {
                            view.hideLoading()
                        }
                    }
                    vo.code == 401 ->
                    {
                        view.show401()
                    }
                    else ->
                    {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?)
            {
                // A null message becomes an empty string. Every failure path in this callback ends
                // by hiding the loading state.
                view.showMessage(s.orEmpty());
                view.hideLoading()
            }

        })
    }

    /**
     * Handles results the same way as loadActivityFeeTypes, but wraps each ActiviteType in a
     * MyTypeBean and delivers the list through showActiviteTypes.
     */
    fun loadActivityTypes()
    {
        mClubModel.getCommunityActiviteType(object : ClubModel.ActiviteTypeCallBack
        {
            override fun onComplete(vo: BaseVO<MutableList<ActiviteType>>?)
            {
                when
                {
                    vo == null -> onError("\u670d\u52a1\u5668\u9519\u8bef")
                    vo.code == 200 ->
                    {
                        if (ListUtils.isNotEmpty(vo.data))
                        {
                            val mList = ArrayList<MyTypeBean>(vo.data.size)
                            vo.data.forEach {
                                val aType = MyTypeBean()
                                aType.activiteType = it
                                mList.add(aType)
                            }
                            view.showActiviteTypes(mList)
                        }
                        else
                        {
                            view.hideLoading()
                        }
                    }
                    vo.code == 401 ->
                    {
                        view.show401()
                    }
                    else ->
                    {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?)
            {
                view.showMessage(s.orEmpty())
                view.hideLoading()
            }

        })
    }

    fun checkSensitiveWord(req: ReqVO, position: Int)
    {
        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription is registered with addSubscription in onSubscribe. position is passed
        // through unchanged so the view can tell which input the result belongs to.
        HttpUtils.getInstance()
                .getService(CommonApi::class.java)
                .postCommonSensitiveWordCheck(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseBoolean>
                {
                    override fun onNext(t: BaseBoolean)
                    {
                        // Any code other than 200 produces no callback to the view. Request errors
                        // are reported in onError.
                        if (t.code == 200)
                        {
                            // isData set to true means the text was flagged, so the dialog is
                            // shown; false means the check passed.
                            if (t.isData)
                            {
                                view.showSensitiveDialog(position)
                            }
                            else
                            {
                                view.onSensitiveCheckPassed(position)
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable)
                    {
                        addSubscription(d)
                    }

                    override fun onComplete()
                    {
                    }

                    // Transport failures hide loading and show the exception message, or the
                    // fallback text when the exception has none.
                    override fun onError(e: Throwable)
                    {
                        view?.hideLoading()
                        view?.showMessage(e.message ?: "\u670d\u52a1\u5668\u9519\u8bef")
                    }

                })
    }

    /**
     * Code 200 passes info.data to showPublishSuccess and 401 calls show401. Any other code routes
     * the server msg through onError, which reports it with showSensitiveWord rather than
     * showMessage.
     */
    fun sendActivite(dynamic: CommunityActivityReqVO)
    {
        mSendActiviteModel.postActivite(dynamic, object : SendActiviteCallback
        {
            override fun onComplete(info: BaseVO<String>)
            {
                when
                {
                    info.code == 200 ->
                    {
                        view?.let {
                            info.data.let { it1 ->
                                view.showPublishSuccess(it1)
                            }
                        }
                    }
                    info.code == 401 ->
                    {
                        view?.show401()
                    }
                    else ->
                    {
                        val msg = info.msg
                        onError(msg)
                    }
                }
            }

            override fun onError(error: String)
            {
                view?.showSensitiveWord(error)
            }
        })
    }

    /**
     * Fetches STS credentials, then uploads the selected media to OSS.
     */
    fun uploadImages(list: List<LocalMedia>, dynamic: CommunityActivityReqVO, sendDynamicActivity: BaseActivity<*, *>, position: Int)
    {
        // This list is filled by StsUploadObserver in the same order as list. The same instance is
        // later handed to onImagesUploaded.
        val imageInfos = ArrayList<ImageInfo>(list.size)
        HttpUtils.getInstance().getService(Api::class.java).getCommonGetSTS()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StsUploadObserver(list, imageInfos, this, dynamic, position))
    }

    /**
     * Receives the STS response, starts the multi-file OSS upload and reports back through
     * presenter.view. It is a nested class rather than an inner one, so it reaches the presenter
     * only through the field passed in.
     */
    class StsUploadObserver(
        private val mediaList: List<LocalMedia>,
        private val imageInfos: ArrayList<ImageInfo>,
        private val presenter: SendActivitePresenter,
        private val dynamic: CommunityActivityReqVO,
        private val position: Int
    ) : Observer<BaseVoStsVo>
    {
        override fun onSubscribe(d: Disposable)
        {

        }

        override fun onNext(t: BaseVoStsVo)
        {
            // A non-200 STS response is sent to onError with the server msg. The return stops OSS
            // initialisation and the upload.
            if (t.code != 200)
            {
                onError(Throwable(t.msg))
                return
            }
            // The singleton is initialised with these credentials before uploadFiles is called on
            // the same instance further down.
            OssServiceUtil.getInstance(AppContext.get())
                    .init(t)
            val listpath = ArrayList<String>()
            val listName = ArrayList<String>()
            mediaList.forEach {
                // androidQToPath is preferred when it is not empty; otherwise realPath is used.
                val path = if (StringUtils.isNotEmpty(it.androidQToPath))
                    it.androidQToPath
                else
                    it.realPath

                val key = t.data.key
                // Object name: STS key prefix + MD5 of path and time, keeping the file extension
                val md5 = MD5Utils.getMD5String(
                        path + "Android" + System.currentTimeMillis())
                val extension = SendDynamicPresenter.getFileExtension(path)
                // For example, key "u/", an MD5 of "abc" and extension "jpg" give the object name
                // "u/abc.jpg". The ImageInfo then stores "/u/abc.jpg", with a leading slash.
                val newPath = "$key$md5.$extension"
                // listpath and listName are parallel lists: the local file at index i is uploaded
                // under the object name at index i. imageInfos follows the same order.
                listpath.add(path)
                listName.add(newPath)
                imageInfos.add(ImageInfo().apply {
                    setImage("/$newPath")
                    // The dimensions are taken from LocalMedia and stored as strings.
                    setWidth(it.width.toString())
                    setHeight(it.height.toString())
                })
            }
            Logger.log("listpath = $listpath")
            Logger.log("listName = $listName")
            // The listener receives the same imageInfos list that was just filled, together with
            // the original request and position.
            OssServiceUtil.getInstance(AppContext.get()).uploadFiles(UploadListener(imageInfos, presenter, dynamic, position), listName, listpath)
        }

        /**
         * Runs for Rx errors and is also called directly from onNext for non-200 STS codes. In
         * both cases it hides loading and shows the message or the fallback text.
         */
        override fun onError(e: Throwable)
        {
            presenter.view?.hideLoading()
            presenter.view?.showMessage(e.message ?: "\u670d\u52a1\u5668\u9519\u8bef")
        }

        override fun onComplete()
        {

        }

        class UploadListener(private val imageInfos: ArrayList<ImageInfo>,
                             private val presenter: SendActivitePresenter,
            private val dynamic: CommunityActivityReqVO,
            private val position: Int) : OssServiceUtil.MultiUploadFileListener
        {
            // The uploaded list is only logged. The view receives the image infos built before the
            // upload, so it gets the object names computed above and not anything from the OSS
            // result.
            override fun uploadSuccess(list: MutableList<String>?)
            {
                Logger.log("uploadSuccess = $list")
                Logger.log("uploadSuccess = $imageInfos")
                presenter.view?.onImagesUploaded(imageInfos, dynamic, position)
            }

            // Only logs progress: s is the path, l the current size and l1 the total size.
            override fun uploadProgress(s: String?, l: Long, l1: Long)
            {
                Logger.log("uploadProgress path = $s" +
                        "  ,currentSize = $l" +
                        "  ,totalSize = $l1" + "   ,")
            }

            override fun uploadFailed(s: String?)
            {
                Logger.log("uploadFailed = $s")
                // The failure text is logged only; the view is told through onLoadFail, without
                // the message.
                presenter.view?.onLoadFail()
            }

        }

    }


    /**
     * Code 200 calls onGetCodeSuc. Other codes call onGetCodeFail and then show the server msg.
     * Request errors only show their message, without onGetCodeFail.
     */
    fun getCode(phone: String)
    {
        commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack
        {
            override fun onCompete(vo: BaseVO<Any>?)
            {
                if (vo!!.code == 200)
                {
                    view?.onGetCodeSuc()
                }
                else
                {
                    view?.onGetCodeFail()
                    view?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String?)
            {
                view?.showMessage(s.orEmpty())
            }
        })
    }

    /**
     * Code 200 calls onGetSmsVerifySuc. Other codes pass the server msg to onError, so server
     * rejections and request errors both call onGetSmsVerifyFail and then show the message.
     */
    fun getCommonSmsVerify(phone: String, code: String)
    {
        commonModel.getCommonSmsVerify(phone, code, object : CommonModel.CommonSmsVerifyCallBack
        {
            override fun onComplete(vo: BaseVO<Any>)
            {
                if (vo!!.code == 200)
                {
                    view?.onGetSmsVerifySuc()
                }
                else
                {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String)
            {
                view?.onGetSmsVerifyFail()
                view?.showMessage(s.orEmpty())
            }

        })
    }


}
