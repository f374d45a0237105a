// Stand-in for Tencent's TUIKit (not served): the face panel's page of collected stickers; it keeps the chat's
// message handler that a chosen sticker would be sent through. Shows an empty page here.
package com.tencent.qcloud.tim.uikit.fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class ShouChangFragment extends BaseInputFragment {
    InputLayout.MessageHandler messageHandler;

    public static ShouChangFragment Instance(InputLayout.MessageHandler messageHandler) {
        ShouChangFragment f = new ShouChangFragment();
        f.messageHandler = messageHandler;
        return f;
    }
}
