// Stand-in for Tencent's TUIKit (not served): who a chat is with, passed to the chat screen as a Serializable.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;
    private boolean partner;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public boolean isPartner() { return partner; }
    public void setPartner(boolean partner) { this.partner = partner; }

    @Override
    public String toString() { return "ChatInfo{type=" + type + ", id=" + id + ", chatName=" + chatName + ", partner=" + partner + "}"; }
}
