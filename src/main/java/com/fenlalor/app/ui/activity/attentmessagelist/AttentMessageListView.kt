/*
 * View callbacks for a message-user list, reporting first-page and load-more loads, deletions and
 * read-state changes by position, and user-info lookups.
 */
package com.fenlalor.app.ui.activity.attentmessagelist

import com.fenlalor.app.base.BaseView

import io.swagger.client.MessageUserVO
import io.swagger.client.UserVO

interface AttentMessageListView : BaseView {
    fun onMessageuserFilstFail()
    fun onMessageuserFilstSuc(data: List<MessageUserVO>)
    fun onMessageuserMoreFail()
    fun onMessageuserMoreSuc(data: List<MessageUserVO>)
    fun onMessageDeleteFail()
    fun onMessageDeleteSuc(position: Int)
    fun MessageUesrReadTpyeFail()
    fun MessageUesrReadTpyeSuc(position: Int)
    fun onGetUserInfoFail()
    /**
     * typesub is passed back alongside the fetched user.
     */
    fun onGetUserInfoSuc(data: UserVO, typesub: Int)
}
