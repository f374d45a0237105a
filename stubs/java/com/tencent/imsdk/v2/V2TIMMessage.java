// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): one C2C message; who it is from and to, its one element, and whether its receiver read it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1, V2TIM_ELEM_TYPE_IMAGE = 3, V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_MSG_STATUS_SENDING = 1, V2TIM_MSG_STATUS_SEND_SUCC = 2, V2TIM_MSG_STATUS_SEND_FAIL = 3;
    final int elemType;
    V2TIMTextElem textElem;
    V2TIMImageElem imageElem;
    V2TIMLocationElem locationElem;
    String msgID, sender, receiver;
    long timestamp, seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean peerRead;

    V2TIMMessage(int elemType) { this.elemType = elemType; }

    public int getElemType() { return elemType; }
    public V2TIMTextElem getTextElem() { return textElem; }
    public V2TIMImageElem getImageElem() { return imageElem; }
    public V2TIMLocationElem getLocationElem() { return locationElem; }
    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    /** The other user of the C2C chat, as seen by the logged-in user. */
    public String getUserID() { return isSelf() ? receiver : sender; }
    public boolean isSelf() { return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser()); }
    public String getNickName() { return V2TIMManager.profile(sender).getNickname(); }
    public String getFaceUrl() { return V2TIMManager.profile(sender).getFaceUrl(); }
    public long getTimestamp() { return timestamp; }
    public int getStatus() { return status; }
    public boolean isPeerRead() { return peerRead; }
}
