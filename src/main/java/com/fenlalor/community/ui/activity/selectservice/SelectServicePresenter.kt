/*
 * Fetches the service list for a user through PartnerModelImpl and routes the reply to the view. A
 * 200 code passes the data to showServiceList, and a 401 calls show401. A null reply or any other
 * code goes to onError, which ignores its message and calls showEmptyState.
 */
package com.fenlalor.community.ui.activity.selectservice

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.training.PartnerInfoModel
import com.fenlalor.app.ui.activity.training.PartnerModelImpl
import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO
import la.SelectServiceView

class SelectServicePresenter(activity: SelectServiceActivity) : BasePresenter<SelectServiceView>(activity) {
    /**
     * Built on first use from the same activity that serves as the view.
     */
    val mTrainingModelImp by lazy { PartnerModelImpl(activity) }


    /**
     * 服务列表
     */
    fun getPartnerServiceSelect(userId: Int) {
        mTrainingModelImp.loadServiceList(userId, object : PartnerInfoModel.ServiceListCallback {
            override fun onComplete(info: BaseVO<MutableList<PartnerServiceVO>>?) {
                if (null == info) {
                    // The message is dropped because onError below only calls showEmptyState.
                    onError("服务器错误")
                    return
                }

                if (info.code == 200) {
                    // The data is passed on as-is, and the activity copies it into its own list.
                    view.showServiceList(info.data)
                } else if (info.code == 401) {
                    view.show401()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(msg: String?) {
                view.showEmptyState()
            }
        })
    }
}
