/*
 * Requests the user behavior state for DiscoverFragment and dispatches on the response code: 200
 * passes the data to showUserBehaviorState, 401 calls show401, and anything else shows the
 * behavior error.
 */
package com.fenlalor.app.ui.fragment.discover

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.base.BaseVO
import userbehavior.UserBehaviorView

class DiscoverPresenter(view: DiscoverFragment) : BasePresenter<UserBehaviorView>(view) {
    /**
     * Created on first use, from the fragment passed to the constructor.
     */
    val commonModel: CommonModelImp by lazy {
        CommonModelImp(view)
    }

    fun loadUserBehaviorState() {

        commonModel.getUserBehaviorStateDynamic(object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onComplete(vo: BaseVO<UserBehaviorStateVO>) {
               if (vo!!.code == 200) {
                   view.showUserBehaviorState(vo.data)
               }else if (vo.code == 401) {
                   view.show401()
               } else {
                   onError(vo.msg)
               }
            }

            // The message s is ignored, so every failure looks the same to the view.
            override fun onError(s: String) {
                view.showBehaviorError()
            }

        })
    }
}
