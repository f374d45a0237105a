/*
 * Loads data for the training screen and routes each server reply to the fragment. Each load
 * method sends one request through a lazily built model and reacts in its callback: code 200 hands
 * the payload to a fragment method, code 401 calls show401 on the view, and other codes fall back
 * in a way that differs per method. The fragment reference is assigned in init and is the only
 * argument passed to all three models.
 */
package com.fenlalor.app.ui.fragment.training

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import io.swagger.client.BannerVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import training.TrainingActivityView

class TrainingPresenter(view: TrainingFragment) : BasePresenter<TrainingActivityView>(view) {

    /**
     * Lazy, so the lambda reads fragment only on first use, which comes after init has assigned
     * it.
     */
    private val trainingModel: TrainingModel by lazy {
        TrainingModelImp(fragment)
    }

    val commonModel: CommonModelImp by lazy {
        CommonModelImp(fragment)
    }
    val commonUserModel: CommonUserModelImp by lazy {
        CommonUserModelImp(fragment)
    }
    var fragment: TrainingFragment
        private set

    init {
        this.fragment = view
    }

    /**
     * Public read-only access to the private lazy model; the first read builds it.
     */
    val trainingModel2: TrainingModel
        get() = this.trainingModel

    //获取头部数据
    fun loadBanners() {
        // Any code other than 200 or 401 is passed to this callback's own onError, so server
        // rejections and failed requests both end in onLoadEmpty.
        trainingModel2.getBanners("12", object : TrainingModel.OperateListCallBack {
            override fun onComplete(vo: BaseVO<List<BannerVO>>?) {
                if (vo!!.code == 200) {
                    fragment.showBanners(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                fragment.onLoadEmpty()
            }
        })
    }

    fun loadPartners() {
        // Unlike loadBanners, an unexpected code reloads the tabs instead of reporting anything.
        trainingModel2.getPartnerServiceType(object : TrainingModel.GetPartnerServiceTypeCallBack {
            override fun onComplete(vo: BaseVO<List<PartnerServiceVO>>?) {
                if (vo!!.code == 200) {
                    fragment.onPartnersLoaded(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    fragment.reloadTabs()
                }
            }

            override fun onError(s: String?) {
                // A null message from a failed request becomes an empty string before it is shown.
                fragment.showMessage(s.orEmpty())
            }
        })
    }

    // 加载用户信息
    fun loadUserInfo(id: Int) {
        // Only codes 200 and 401 get a reaction; any other code and any failed request leave the
        // screen unchanged.
        commonUserModel.getUserInfoBaseOther(id, object : CommonUserModel.CommonUserCallBack {
            override fun onComplete(vo: BaseVO<UserVO>?) {
                if (vo!!.code == 200) {
                    fragment.onUserInfoLoaded(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                }
            }

            override fun onError(s: String?) {
            }
        })
    }

    fun getFieldPartnerTree() {
        commonModel.getFieldPartnerTree(object : CommonModel.GetFieldPartnerTreeCallBack {
            override fun onComplete(vo: BaseVO<BaseField>) {
                if (vo!!.code == 200) {
                    // Only the field part of the returned BaseField reaches the fragment.
                    fragment.onGetFieldPartnerTree(vo.data.field)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    // Routed through onError, so the server's msg is shown the same way as a
                    // request failure.
                    onError(vo.msg)
                }
            }

            override fun onError(s: String) {
                fragment.showMessage(s.orEmpty())
            }
        })
    }

}
