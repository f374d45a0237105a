/*
 * Fetches two things for the chat screen and passes each to ChatView: the peer's base profile and
 * a partner's service list. Each reply's code decides the outcome: 200 shows the data, 401 on the
 * profile calls show401, and other codes and transport errors go to the fail callbacks.
 */
package com.fenlalor.app.chat

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.ui.activity.training.PartnerInfoModel
import com.fenlalor.app.ui.activity.training.PartnerModelImpl
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * Loads the chat peer's profile (user/info/base/other) and a partner's services (partner/service/select).
 */
class ChatPresenter(activity: ChatActivity) : BasePresenter<ChatView>(activity) {
    /**
     * Both models are created on first use, so a caller that asks for only one never builds the
     * other.
     */
    private val userModel by lazy { CommonUserModelImp(activity) }
    private val partnerModel by lazy { PartnerModelImpl(activity) }

    fun getUserInfo(userId: Int) {
        userModel.getUserInfoBaseOther(userId, object : CommonUserModel.CommonUserCallBack {
            override fun onComplete(vo: BaseVO<UserVO>) {
                // Any code other than 200 or 401 is sent through onError, so it ends in
                // onUserInfoFail and vo.msg is never shown.
                when (vo.code) {
                    200 -> view.onUserInfoSuc(vo.data)
                    401 -> view.show401()
                    else -> onError(vo.msg)
                }
            }

            override fun onError(erroMsg: String) {
                view.onUserInfoFail()
            }
        })
    }

    fun getPartnerServiceSelect(userId: Int) {
        partnerModel.loadServiceList(userId, object : PartnerInfoModel.ServiceListCallback {
            override fun onComplete(t: BaseVO<List<PartnerServiceVO>>) {
                // A 200 reply with no data shows an empty list rather than failing.
                if (t.code == 200) view.onGetPartnerServiceSuc(t.data ?: emptyList()) else onError(t.msg)
            }

            override fun onError(msg: String) {
                view.onGetPartnerServiceFail()
            }
        })
    }
}
