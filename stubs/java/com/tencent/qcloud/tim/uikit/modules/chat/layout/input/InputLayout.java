// Stand-in for Tencent's TUIKit (not served): the chat input bar, a text field and a send button. Sending checks
// the text first: blank text is refused with a toast and nothing is sent; otherwise a text message goes to the
// message handler and the field is cleared.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText input;
    private final Button send;
    private MessageHandler messageHandler;

    public InputLayout(Context context) { this(context, null); }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setHint("说点什么...");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(v -> sendText());
    }

    public void setMessageHandler(MessageHandler handler) { this.messageHandler = handler; }

    public EditText getInputText() { return input; }

    public Button getSendButton() { return send; }

    /** Puts text at the cursor (a face or a quick phrase). */
    public void appendText(String text) { input.getText().insert(input.getSelectionStart(), text); }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtil.toastShortMessage("不能发送空白消息");
            return;
        }
        if (messageHandler != null) {
            messageHandler.sendMessage(new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text)));
        }
        input.setText("");
    }
}
