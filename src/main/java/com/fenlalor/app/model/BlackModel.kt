/*
 * Declares the block-list operations: fetch a page of blocked users, add one by id and remove one
 * by id. Results arrive through the nested callbacks, each with a completion and an error method.
 */
package com.fenlalor.app.model

import io.swagger.client.UserBlackVO
import io.swagger.client.base.BaseVO

interface BlackModel {
    interface BlackListCallBack {
        fun onComplete(vo: BaseVO<List<UserBlackVO>>)
        fun onError(message: String)
    }
    /**
     * Add and delete share this callback, so its type alone does not tell a handler which call
     * finished.
     */
    interface AddDeleteCallBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }
    fun userBlackList(pageNum: Int, pageSize: Int, back: BlackListCallBack)
    fun userAddBlackList(blackId: String, back: AddDeleteCallBack)
    fun userDeleteBlackList(blackId: String, back: AddDeleteCallBack)
}
