/*
 * Sends a friend request to the user with the given id through the Tencent IM SDK and, once it
 * succeeds, opens a one-to-one chat with that user. On success, the friend list is loaded on a
 * ThreadHelper worker. assembleFriendListData then looks for the new friend in that list, builds a
 * ChatInfo and starts ChatActivity. A failed request or list load is only logged or shown as a
 * toast, so the chat opens only when the target user turns up in the fetched friend list.
 */
package com.fenlalor.app.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.fenlalor.app.chat.ChatActivity

import java.io.Serializable
import java.util.ArrayList

/**
 * @name :ToChat
 **/
fun addFriend(
    context: Context,
    id: Int,
    partner: Boolean
) {
    // IM user IDs are strings, so the numeric id is turned into text; the request carries empty
    // wording and the literal source "android".
    val v2TIMFriendAddApplication = V2TIMFriendAddApplication(id.toString())
    v2TIMFriendAddApplication.addWording = ""
    v2TIMFriendAddApplication.addSource = "android"
    // The call is asynchronous and returns nothing, so the success callback is the only route that
    // leads on to the chat screen.
    V2TIMManager.getFriendshipManager()
        .addFriend(
            v2TIMFriendAddApplication,
            object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                // On failure the error is only logged, twice, and no chat is opened and no message
                // is shown to the user.
                override fun onError(code: Int, desc: String) {
                    Log.e("添加好友 失败", "addFriend err code = $code, desc = $desc")
                    Log.e(
                        "添加好友  失败",
                        "Error code = $code, desc = $desc"
                    )
                }

                override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult) {
                    Log.i("添加好友", "addFriend success")
                    // The friend list fetch is handed to ThreadHelper's executor rather than being
                    // run directly inside the add-friend callback.
                    ThreadHelper.INST.execute(object : Runnable {
                        override fun run() {
                            V2TIMManager.getFriendshipManager()
                                .getFriendList(object :
                                    V2TIMValueCallback<List<V2TIMFriendInfo?>?> {
                                    override fun onError(code: Int, desc: String) {
                                        TUIKitLog.e(
                                            "获取好友列表",
                                            "loadFriendListDataAsync err code:$code, desc:$desc"
                                        )
                                        ToastUtil.toastShortMessage("loadFriendList error code = $code, desc = $desc")
                                    }

                                    // A null list becomes an empty one, which then matches nobody,
                                    // so no chat is opened.
                                    override fun onSuccess(v2TIMFriendInfos: List<V2TIMFriendInfo?>?) {
                                        val infos =
                                            v2TIMFriendInfos ?: ArrayList()
                                        TUIKitLog.i(
                                            "获取好友列表",
                                            "loadFriendListDataAsync->getFriendList:" + infos.size
                                        )
                                        // The original id and partner flag are passed through
                                        // unchanged so the chat screen gets the same values
                                        // addFriend received.
                                        assembleFriendListData(
                                            context,
                                            infos as List<V2TIMFriendInfo>,
                                            id,
                                            partner
                                        )
                                    }
                                })
                        }
                    })
                }
            })
}

/**
 * Scans the friends for the one whose userID equals id and opens a C2C chat with them. The loop
 * never breaks, so if several entries match, the last one wins.
 */
fun assembleFriendListData(
    context: Context,
    v2TIMFriendInfos: List<V2TIMFriendInfo>,
    id: Int,
    partner: Boolean
) {
    var mSelectedItem: ContactItemBean? = null
    for (v2TIMFriendInfo in v2TIMFriendInfos) {
        // The match is done on the id's string form, so id 42 matches userID "42".
        if (v2TIMFriendInfo?.userID.equals(id.toString())) {
            val contactItemBean = ContactItemBean()
            contactItemBean.covertTIMFriend(v2TIMFriendInfo)
            mSelectedItem = contactItemBean
        }
    }
    // If no friend matched, the function returns without starting anything.
    if (mSelectedItem != null) {
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C //单聊
        chatInfo.id = mSelectedItem.id
        // The chat title falls back from remark to nickname to id: with an empty remark and the
        // nickname "Ann", the title is "Ann".
        var chatName = mSelectedItem.id
        if (!TextUtils.isEmpty(mSelectedItem.remark)) {
            chatName = mSelectedItem.remark
        } else if (!TextUtils.isEmpty(mSelectedItem.nickname)) {
            chatName = mSelectedItem.nickname
        }
        chatInfo.chatName = chatName
        // The extra keys "chatInfo", "isPartner" and "userid" are the names any reader of this
        // intent has to use.
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo as Serializable?)
        intent.putExtra("isPartner", partner)
        intent.putExtra("userid", id)
        // NEW_TASK is needed because the context may not be an Activity, and Android refuses to
        // start an activity from a non-Activity context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
