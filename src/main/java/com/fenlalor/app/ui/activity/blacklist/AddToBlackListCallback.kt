/*
 * Handles the IM SDK's reply to a block request. On success it asks the activity's presenter to
 * record the block on the server for the given row, then deletes the IM conversation with that
 * user; on failure it only shows a message.
 */
package com.fenlalor.app.ui.activity.blacklist

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.swagger.client.UserBlackVO

class AddToBlackListCallback(val activity: BlackListActivity, val vo: UserBlackVO, val position: Int) :
    V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    override fun onSuccess(v2TIMFriendOperationResults: List<V2TIMFriendOperationResult>?) {
        activity.presenter?.addToBlackList(
            vo.blackUserId.toString(),
            position
        );
        V2TIMManager.getConversationManager()
            .deleteConversation(vo.blackUserId.toString(), null);
    }

    override fun onError(code: Int, desc: String?) {
        activity.showMessage("加入黑名单失败");
    }

}
