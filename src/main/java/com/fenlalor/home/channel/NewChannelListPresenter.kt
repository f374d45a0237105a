/*
 * Loads the data behind the channel list screen: filter conditions, the field tree used to pick
 * partner fields, and paged partner channel lists. Each comes from its own model call with its own
 * anonymous callback. A 200 code is mapped to a success method on the view, and other codes go to
 * failure handling. Each model is built lazily from the activity the first time it is used.
 */
package com.fenlalor.home.channel

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.OperateModelImp
import com.fenlalor.app.model.PartnerModel
import com.fenlalor.app.model.PartnerModelImp
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO
import java.util.HashMap

class NewChannelListPresenter(activity: NewChannelListActivity) : BasePresenter<NewChannelListView>(activity) {
    private val commonModel: CommonModelImp by lazy { CommonModelImp(activity) }
    private val partnerModel: PartnerModelImp by lazy { PartnerModelImp(activity) }
    private val operateModel: OperateModelImp by lazy { OperateModelImp(activity) }

    fun getCondition() {
        partnerModel.getPartnerHomeSearch(1, object : PartnerModel.PartnerSearchCallBack {
            override fun onComplete(info: BaseVO<List<PageScreeningVO>>) {
                // Any non-200 code is sent to this callback's onError. That method ignores the
                // message and only calls onGetConditionFail, so the view gets no error text.
                if (info.code == 200) {
                    this@NewChannelListPresenter.view.onGetConditionSuc(info.data)
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                this@NewChannelListPresenter.view.onGetConditionFail()
            }
        })
    }

    fun getFieldPartnerTree() {
        commonModel.getFieldPartnerTree(object : CommonModel.GetFieldPartnerTreeCallBack {
            override fun onComplete(vo: BaseVO<BaseField>) {
                // Code 401 gets its own branch that calls show401. Any other non-200 code shows
                // the server's message instead.
                if (vo!!.code == 200) {
                    // Only the field list inside BaseField is passed to the view.
                    view?.onGetFieldPartnerTree(vo.data.field)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    view?.showMessage(vo.msg)
                }
            }

            // A failed request is reported as a plain message here, since the view has no separate
            // failure callback for the field tree.
            override fun onError(s: String) {
                view?.showMessage(s.orEmpty())
            }
        })
    }

    fun getpartnerList(map: HashMap<String, String>, page: Int, pageSize: Int) {
        partnerModel.getPartnerChannelListV3(map, page, pageSize, object : PartnerModel.PartnerListCallBack {
            override fun onComplete(info: BaseVO<List<PartnerVO>>) {
                // The page number picks the callback. For example, page 2 with code 200 calls
                // onGetPartnerMoreListSuc, while page 1 with any other code ends in
                // onGetPartnerFristListFail.
                if (info.code == 200) {
                    if (page == 1) {
                        this@NewChannelListPresenter.view.onGetPartnerFristListSuc(info.data)
                    } else {
                        this@NewChannelListPresenter.view.onGetPartnerMoreListSuc(info.data)
                    }
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                if (page == 1) {
                    this@NewChannelListPresenter.view.onGetPartnerFristListFail()
                } else {
                    this@NewChannelListPresenter.view.onGetPartnerMoreListFail()
                }
            }
        })
    }


}
