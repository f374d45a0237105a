package com.fenlalor.app.chat

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO

/**
 * What ChatActivity shows: the peer user's profile and, for a partner, the services offered above the chat.
 */
interface ChatView : BaseView {
    fun onUserInfoSuc(userVO: UserVO?)
    fun onUserInfoFail()
    fun onGetPartnerServiceSuc(users: List<@JvmSuppressWildcards PartnerServiceVO>)
    fun onGetPartnerServiceFail()
}
