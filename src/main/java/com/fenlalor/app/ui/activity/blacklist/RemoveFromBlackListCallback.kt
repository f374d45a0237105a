/*
 * Handles the IM SDK's reply to an unblock request. On success it asks the activity's presenter to
 * update the server for the same row, leaving the IM conversation untouched; on failure it shows a
 * message.
 */
package com.fenlalor.app.ui.activity.blacklist

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.swagger.client.UserBlackVO

class RemoveFromBlackListCallback(
    val activity: BlackListActivity,
    val vo: UserBlackVO,
    val position: Int
) :
    V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    override fun onSuccess(v2TIMFriendOperationResults: List<V2TIMFriendOperationResult>?) {
        activity.presenter?.removeFromBlackList(
            vo.blackUserId.toString(),
            position
        );
    }

    override fun onError(code: Int, desc: String?) {
        activity.showMessage("加入黑名单失败");
    }

}
