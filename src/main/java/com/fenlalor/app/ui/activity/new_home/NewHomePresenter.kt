/*
 * Fetches home-screen data through four lazily created models and forwards the results to the
 * attached ChannelHomeView: operate slots, banners, partner pages, channels and the field filter
 * tree. Each load method hands its model a callback, either anonymous or a named class. The
 * callback checks the response code and sends code 200 data to the view's success method. Code
 * 401, where it is handled, goes to show401, and anything else goes to the callback's own onError.
 * Every view call goes through view?, so results that arrive after the view is detached are
 * dropped.
 */
package com.fenlalor.app.ui.activity.new_home

import banner.BannerModel
import banner.BannerModelImp
import app.channel.view.ChannelHomeView
import channel.ChannelModel
import channel.ChannelModelImp
import channel.OperateCallback
import channel.PartnerCallback
import channel.PartnerListModel
import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.bean.ChannelInfoVO
import io.swagger.client.BannerVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

class NewHomePresenter(activity: NewHomeActivity) : BasePresenter<ChannelHomeView>(activity) {

    /**
     * Each model is built on first use with the activity, so a model that no method calls is never
     * created.
     */
    val model: BannerModel by lazy { BannerModelImp(activity) }
    val channelModel: ChannelModel by lazy { ChannelModelImp(activity) }
    val partnerListModel: PartnerListModel by lazy { PartnerListModel(activity) }
    val commonModel: CommonModelImp by lazy { CommonModelImp(activity) }

    /**
     * 获取运营位数据
     */
    fun loadOperates() {
        partnerListModel.loadOperates(object : OperateCallback {
            override fun onComplete(vo: BaseVO<List<OperateVO>>?) {
                // A null response is dropped with no view call. A non-200 code, 401 included, goes
                // to onError and appears as a notice.
                if (vo == null) return
                if (vo.code == 200) {
                    view?.showOperates(vo.data)
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.showNotice(s)
            }
        })
    }

    /**
     * 获取首页Banner数据
     */
    fun loadBanners() {
        // Unlike loadOperates, this callback handles 401 separately. Any failure reaches the view
        // only as onGetBannerFail, without the message.
        model.loadBanners("12", object : BannerModel.BannerCallback {
            override fun onComplete(vo: BaseVO<List<BannerVO>>) {
                if (vo.code == 200) {
                    view?.showBanners(vo.data)
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.onGetBannerFail()
            }
        })
    }

    /**
     * 获取教练列表数据
     */
    fun loadPartners(page: Int, fieldId: Int, params: HashMap<String, Any?>?) {
        // A new callback object carries the requested page, so the response can be routed by page
        // number.
        partnerListModel.loadPartners(page, fieldId, params, PartnerListCallback(page, this))
    }


    class PartnerListCallback(val page: Int, val presenter: NewHomePresenter) : PartnerCallback {

        override fun onComplete(vo: BaseVO<List<PartnerVO>>?) {
            if (vo == null) return
            if (vo.code == 200) {
                // Page 1 results go to showFieldPartners and any other page goes to showPartners;
                // for example, page 2 calls showPartners.
                if (page == 1) {
                    presenter.view?.showFieldPartners(vo.data)
                } else {
                    presenter.view?.showPartners(vo.data)
                }
            } else if (vo.code == 401) {
                presenter.view?.show401()
            } else {
                onError(vo.msg)
            }
        }

        override fun onError(s: String?) {
            // Failures are split by page in the same way, and the message, when present, is also
            // shown.
            if (page == 1) {
                presenter.view?.onGetPartnerFail()
            } else {
                presenter.view?.onGetOperateFail()
            }
            if (s != null) presenter.view?.showMessage(s)
        }
    }

    /**
     * 获取频道列表
     */
    fun getChannelList() {
        channelModel.loadChannels(object : ChannelModel.ChannelCallback {
            override fun onComplete(vo: BaseVO<List<ChannelInfoVO>>?) {
                // A null response is turned into a failure so the view still gets
                // onGetChannelFail; onError does not use the message it is given.
                if (vo == null) {
                    onError("")
                    return
                }
                if (vo.code == 200) {
                    view?.onGetChannelSuc(vo.data)
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.onGetChannelFail()
            }
        })

    }

    //获取筛选条件
    fun getFieldPartnerTree() {
        commonModel.getFieldPartnerTree(object : CommonModel.GetFieldPartnerTreeCallBack {
            override fun onComplete(baseBaseVO: BaseVO<BaseField>) {
                // Codes other than 200 and 401 show the server message directly instead of going
                // through onError.
                if (baseBaseVO.code == 200) {
                    view?.onGetFieldPartnerTree(baseBaseVO.data.field)
                } else if (baseBaseVO.code == 401) {
                    view?.show401()
                } else {
                    view?.showMessage(baseBaseVO.msg)
                }

            }

            override fun onError(s: String) {
                view?.showMessage(s.orEmpty())
            }
        })
    }
}
