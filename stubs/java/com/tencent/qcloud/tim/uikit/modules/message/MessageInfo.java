// Stand-in for Tencent's TUIKit (not served): one message as the chat list shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) { this.timMessage = timMessage; }
    public V2TIMMessage getTimMessage() { return timMessage; }
}
