/*
 * Declares follow and unfollow calls by user id. Each call has its own callback interface, which
 * carries either an error string or a BaseVO of untyped data.
 */
package com.fenlalor.app.model

import io.swagger.client.base.BaseVO

interface FollowModel {

    fun deleteUserFollowUser(userId: Int, callback: DeleteUserFollowUser)

    fun postUserFollowUser(userId: Int, callback: PostUserFollowUser)


    interface PostUserFollowUser {
        fun onError(s: String?)
        fun onComplete(vo: BaseVO<Any>)
    }

    interface DeleteUserFollowUser {
        fun onError(s: String?)
        fun onComplete(vo: BaseVO<Any>)
    }

}
