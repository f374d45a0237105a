// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): a C2C conversation of the logged-in user with one other user, computed from the messages.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1, V2TIM_GROUP = 2;
    final String userID;
    final int unreadCount;
    final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, int unreadCount, V2TIMMessage lastMessage) {
        this.userID = userID; this.unreadCount = unreadCount; this.lastMessage = lastMessage;
    }
    public int getType() { return V2TIM_C2C; }
    public String getConversationID() { return "c2c_" + userID; }
    public String getUserID() { return userID; }
    public String getShowName() { return V2TIMManager.profile(userID).getNickname(); }
    public String getFaceUrl() { return V2TIMManager.profile(userID).getFaceUrl(); }
    public int getUnreadCount() { return unreadCount; }
    public V2TIMMessage getLastMessage() { return lastMessage; }
}
