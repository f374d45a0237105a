// Stand-in for Tencent's TUIKit (not served): what an offline IM push carries: action 1 opens the chat with
// the sender, action 2 is an audio/video call.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public static final int REDIRECT_ACTION_CHAT = 1, REDIRECT_ACTION_CALL = 2;
    public int version = 1;
    public int chatType = 1;
    public int action = REDIRECT_ACTION_CHAT;
    public String sender = "";
    public String nickname = "";
    public String content = "";

    @Override
    public String toString() {
        return "OfflineMessageBean{action=" + action + ", chatType=" + chatType + ", sender=" + sender + ", nickname=" + nickname + "}";
    }
}
