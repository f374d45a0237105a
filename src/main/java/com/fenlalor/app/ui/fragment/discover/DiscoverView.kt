/*
 * Screen callbacks for the latest user behavior state request: one gets the data on success, the
 * other is called on failure.
 */
package com.fenlalor.app.ui.fragment.discover

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO

interface DiscoverView : BaseView {
    //最新状态
    fun onUserBehaviorStateDynamicSuc(data: UserBehaviorStateVO)
    fun onUserBehaviorStateDynamicFail()
}
