/*
 * Fetches operate types, paged partner lists and the field/partner tree through PracticeModule and
 * CommonModelImp, and hands each result to PracticeView. Replies with code 200 are delivered, and
 * code 401 calls show401 on the view. In getFieldPartnerTree and PartnerCallback, other codes go
 * to a message or error path. In loadOperates, other codes and failed requests make no view call.
 * Both models are lazy and are first built on the first request that uses them.
 */
package com.fenlalor.app.ui.fragment.practice

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO
import practice.partner.OperateListCallback
import practice.partner.PartnerListCallback
import practice.partner.PracticeModule
import practice.partner.PracticeView
import java.util.HashMap

/**
 * @desc   : 滑雪技能广场
 */

class PracticePresenter(fragment: PracticeFragment) :
    BasePresenter<PracticeView>(fragment) {

    /**
     * Built lazily from the constructor's fragment on the first loadOperates or loadPartners call.
     */
    private val model: PracticeModule by lazy {
        PracticeModule(fragment)
    }

    val commonModel: CommonModelImp by lazy {
        CommonModelImp(fragment)
    }


    /**
     * 获取类型接口
     */
    fun loadOperates(fieldId: Int?) {
        model.getOperate2(fieldId, object : OperateListCallback {
            override fun onComplete(data: BaseVO<List<OperateVO>>) {
                if (data.code == 200) {
                    view?.onGetOperateSuc(data.getData())
                } else if (data.code == 401) {
                    view.show401()
                }
            }

            override fun onError(error: String) {
            }
        })
    }

    /**
     * 获取技能列表
     */
    fun loadPartners(
        page: Int,
        pageSize: Int,
        filedId: Int?,
        sex: Int?,
        loc: String?,
        appointment: Int?,
        sexre: Int?,
        operateid: Int?,
        region: HashMap<String, String>?
    ) {
        // A new PartnerCallback per call keeps the requested page, so the reply can tell the first
        // page from later ones.
        model.getPartnerList(
            page,
            pageSize,
            filedId,
            sex,
            loc,
            appointment,
            operateid,
            region,
            PartnerCallback(page, this)
        )
    }

    /**
     * 获取当前运动
     */
    fun getFieldPartnerTree() {
        commonModel.getFieldPartnerTree(object : CommonModel.GetFieldPartnerTreeCallBack {
            override fun onComplete(vo: BaseVO<BaseField>) {
                // 200 passes the tree's field to the view, 401 calls show401, and any other code
                // shows the server msg.
                if (vo!!.code == 200) {
                    this@PracticePresenter.view?.onGetFieldPartnerTree(vo.data.field)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    view?.showMessage(vo.msg)
                }
            }

            override fun onError(s: String) {
                // orEmpty turns a null message into an empty string before it is shown.
                view?.showMessage(s.orEmpty())
            }
        })
    }

    /**
     * @Desc   : 获取陪练列表回调
     */
    class PartnerCallback(private val page: Int, private val presenter: PracticePresenter) :
        PartnerListCallback {
        /**
         * Page 1 results go to onGetPartnerListMoreSuc and later pages to onGetPartnerListSuc. A
         * code other than 200 or 401 reuses onError with the server msg.
         */
        override fun onComplete(data: BaseVO<List<PartnerVO>>) {
            if (data.code == 200) {
                if (page == 1) {
                    presenter.view?.onGetPartnerListMoreSuc(data.getData())
                } else {
                    presenter.view?.onGetPartnerListSuc(data.getData())
                }
            } else if (data.code == 401) {
                presenter.view.show401()
            } else {
                onError(data.msg)
            }
        }

        /**
         * Page 1 calls onGetFieldPartnerTreeFail and later pages call onGetOperateFail; the
         * message is shown in both cases.
         */
        override fun onError(error: String) {
            if (page == 1) {
                presenter.view?.onGetFieldPartnerTreeFail()
            } else {
                presenter.view?.onGetOperateFail()
            }
            presenter.view?.showMessage(error)
        }
    }
}
