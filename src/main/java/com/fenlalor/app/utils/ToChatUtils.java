/*
 * Opens a one-to-one IM chat with a user. It first sends a friend request, then checks the fetched
 * friend list for that user. The public addFriend starts the chain: the request, a friend-list
 * fetch on a ThreadHelper worker, then a scan on the UI thread. If the user is missing, the
 * private twin addFriendang repeats the request and fetch, and its scan shows a blacklist message
 * instead of retrying. The shared listener gets toChatSuccess when the flow ends, whether by
 * opening the chat, by an SDK error or by that message.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.fenlalor.app.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class ToChatUtils {
    /**
     * This field is nullable. Every callback checks it for null before calling it, so leaving it
     * unset is allowed.
     */
    ToChatListener listener;

    /**
     * This second attempt is reached only from assembleFriendListData when the user is absent. It
     * hands the list to assembleFriendListDataang, so the chain stops after two tries instead of
     * looping.
     */
    private void addFriendang(Context context, int userId,boolean isPartner) {
        if (userId == 0 || userId == -1 || context == null) {
            return;
        }

        // The SDK takes user IDs as strings, so the int is converted by concatenation; for
        // example, 1024 becomes "1024".
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId + "");
        application.setAddWording("");
        application.setAddSource("android");

        // The operation result is not inspected. Any onSuccess moves on to the list fetch, and
        // whether the user is a friend is decided by the list alone.
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                ThreadHelper.INST.execute(new Runnable() {
                    @Override
                    public void run() {
                        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendInfo> imFriendInfos) {
                                // A null list is treated as empty, so the scan finds no match and
                                // ends with the blacklist message.
                                if (imFriendInfos == null) {
                                    imFriendInfos = new ArrayList<>(0);
                                }
                                TUIKitLog.i("获取好友列表", "loadFriendListDataAsync->getFriendList:" + imFriendInfos.size());
                                assembleFriendListDataang(context,imFriendInfos,userId,isPartner);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // After an SDK error the listener is still notified, so callers
                                // learn that the flow has ended, not that it succeeded.
                                ToastUtil.toastShortMessage("loadFriendList error code = " + code + ", desc = " + desc);
                                if (listener != null){
                                    listener.toChatSuccess();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("addFriend error code = " + code + ", desc = " + desc);
                if (listener != null){
                    listener.toChatSuccess();
                }
            }
        });
    }

    // 在好友列表中查找目标用户，找到则进入单聊，否则提示已拉黑
    final void assembleFriendListDataang(Context context,List<V2TIMFriendInfo> v2TIMFriendInfos,int userId,boolean isPartner) {
        // The work is posted to the UI thread because it shows toasts and starts an activity,
        // while it is called from inside an SDK callback.
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContactItemBean contact = null;
                // The loop does not break, so if the list has several entries with the same ID,
                // the last one wins.
                for (V2TIMFriendInfo info : v2TIMFriendInfos) {
                    if (info.getUserID().equals(userId + "")){
                        contact = new ContactItemBean();
                        contact.covertTIMFriend(info);
                    }
                }
                if (contact != null) {
                    // The listener is notified before the chat activity is started.
                    if (listener != null){
                        listener.toChatSuccess();
                    }
                    final ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(contact.getId());
                    // The title falls back from remark to nickname to the raw ID. An empty remark
                    // with a nickname "N" gives "N", and with both empty the title is the ID.
                    String chatName = contact.getId();
                    if (!TextUtils.isEmpty(contact.getRemark())) {
                        chatName = contact.getRemark();
                    } else if (!TextUtils.isEmpty(contact.getNickname())) {
                        chatName = contact.getNickname();
                    }
                    chatInfo.setChatName(chatName);
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("isPartner",isPartner);
                    intent.putExtra("userid",userId);
                    // NEW_TASK lets a context that is not an Activity, such as the application,
                    // start ChatActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    if (listener != null){
                        listener.toChatSuccess();
                    }
                    // Since the user is still missing after a second request, the failure is
                    // reported as the current user having blacklisted them.
                    ToastUtil.toastShortMessage("您已把对方加入黑名单");
                }
            }
        });
    }

    /**
     * This is the entry point. The listener is read when the callbacks fire, so setListener must
     * be called before they arrive to observe the end of the flow.
     */
    public void addFriend(Context context, int userId,boolean isPartner) {
        // IDs 0 and -1 and a null context return at once, without calling the listener.
        if (userId == 0 || userId == -1 || context == null) {
            return;
        }

        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId + "");
        application.setAddWording("");
        application.setAddSource("android");

        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                ThreadHelper.INST.execute(new Runnable() {
                    @Override
                    public void run() {
                        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendInfo> imFriendInfos) {
                                if (imFriendInfos == null) {
                                    imFriendInfos = new ArrayList<>(0);
                                }
                                TUIKitLog.i("获取好友列表", "loadFriendListDataAsync->getFriendList:" + imFriendInfos.size());
                                // Unlike addFriendang, this path hands the list to
                                // assembleFriendListData, which may trigger a single retry.
                                assembleFriendListData(context,imFriendInfos,userId,isPartner);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessage("loadFriendList error code = " + code + ", desc = " + desc);
                                if (listener != null){
                                    listener.toChatSuccess();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("addFriend error code = " + code + ", desc = " + desc);
                if (listener != null){
                    listener.toChatSuccess();
                }
            }
        });
    }
    // 在好友列表中查找目标用户，找到则进入单聊，否则再次添加好友
    final void assembleFriendListData(Context context,List<V2TIMFriendInfo> v2TIMFriendInfos,int userId,boolean isPartner) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContactItemBean contact = null;
                // The match compares string IDs, just as in assembleFriendListDataang.
                for (V2TIMFriendInfo info : v2TIMFriendInfos) {
                    if (info.getUserID().equals(userId + "")){
                        contact = new ContactItemBean();
                        contact.covertTIMFriend(info);
                    }
                }
                if (contact != null) {
                    if (listener != null){
                        listener.toChatSuccess();
                    }
                    final ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(contact.getId());
                    String chatName = contact.getId();
                    if (!TextUtils.isEmpty(contact.getRemark())) {
                        chatName = contact.getRemark();
                    } else if (!TextUtils.isEmpty(contact.getNickname())) {
                        chatName = contact.getNickname();
                    }
                    chatInfo.setChatName(chatName);
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("isPartner",isPartner);
                    intent.putExtra("userid",userId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    // The user is not in the list after the first request, so the code tries once
                    // more through addFriendang; its scan ends with a message rather than another
                    // retry.
                    addFriendang(context,userId,isPartner);
                }
            }
        });
    }

    public ToChatListener getListener() {
        return listener;
    }

    /**
     * This replaces any earlier listener, and passing null turns off notifications.
     */
    public void setListener(ToChatListener listener) {
        this.listener = listener;
    }
}
