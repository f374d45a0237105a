// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): makes and sends C2C messages of the
// logged-in user, reads a chat's history and marks it read. A message to a user who has blacklisted the sender
// is refused.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps sent C2C messages in V2TIMManager's shared message list under the V2TIMManager class lock,
 * and answers history and read-marking from that list; in this stub, callbacks run on the caller's
 * thread before the method returns, unlike the SDK, whose results arrive later.
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager instance = new V2TIMMessageManager();
    static final int ERR_BLOCKED = 20007, ERR_INVALID = 6017;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener l) { listeners.remove(l); }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
        m.locationElem = new V2TIMLocationElem(desc, longitude, latitude);
        return m;
    }

    /** Sends a C2C message to receiver (group chats are not kept here); returns its id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // In this stub, groupID, priority, onlineUserOnly and offlinePushInfo are ignored and
        // onProgress is never called, while the SDK sends to a group when groupID is set.
        String me = V2TIMManager.user(callback, null);
        if (me == null) return null;
        if (receiver == null || receiver.isEmpty() || message.msgID != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            callback.onError(ERR_INVALID, "invalid receiver or message");
            return null;
        }
        synchronized (V2TIMManager.class) {
            message.sender = me;
            message.receiver = receiver;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.seq = ++V2TIMManager.seq;
            message.msgID = me + "-" + message.seq;
            if (V2TIMManager.set(V2TIMManager.blacks, receiver).contains(me)) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            } else {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                V2TIMManager.messages.add(message);
            }
        }
        if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
            callback.onError(ERR_BLOCKED, "blocked by the receiver");
            return message.msgID;
        }
        callback.onSuccess(message);
        if (receiver.equals(me)) for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
        return message.msgID;
    }

    /** Up to count messages with userID before lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.user(callback, null);
        if (me == null) return;
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (V2TIMManager.class) {
            for (int i = V2TIMManager.messages.size() - 1; i >= 0 && list.size() < count; i--) {
                V2TIMMessage m = V2TIMManager.messages.get(i);
                if (lastMsg != null && m.seq >= lastMsg.seq) continue;
                if (V2TIMConversationManager.between(m, me, userID)) list.add(m);
            }
        }
        callback.onSuccess(list);
    }

    /** Marks every message userID sent to the logged-in user as read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String me = V2TIMManager.user(null, callback);
        if (me == null) return;
        synchronized (V2TIMManager.class) {
            for (V2TIMMessage m : V2TIMManager.messages) if (me.equals(m.receiver) && userID.equals(m.sender)) m.peerRead = true;
        }
        if (callback != null) callback.onSuccess();
    }
}
