/*
 * Handles Xiaomi push callbacks. A clicked notification with an "ext" extra opens ChatActivity and
 * passes that value on. A registration result records the regId and hands it to ThirdPushTokenMgr,
 * which then sends it on to TIM. The other callbacks only log or call the superclass.
 */
package com.fenlalor.app.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.fenlalor.app.application.MyApplication;
import com.fenlalor.app.chat.ChatActivity;

import java.util.List;

public class XiaomiMsgReceiver extends PushMessageReceiver {
    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    private String mRegId;//设备token

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        //点击事件处理 跳转到聊天界面进行
        Log.d(TAG, "onNotificationMessageClicked miPushMessage " + message.toString());
        // If the extras have no "ext" key, this is null, and TextUtils.isEmpty treats null and ""
        // the same, so the method returns without opening the chat.
        String ext = message.getExtra().get("ext");
        if (TextUtils.isEmpty(ext)) {
            Log.w(TAG, "onNotificationMessageClicked: no extra data found");
            return;
        }

        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
        intent.putExtra("ext", ext);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.instance().startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();//获取方法名
        List<String> arguments = message.getCommandArguments();
        // For the register command the first argument carries the regId; it is null when there are
        // no arguments.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        Log.d(TAG, "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        // A result code of 0 means success. On failure mRegId keeps its earlier value, which is
        // null on a new receiver, and that value is still passed on below.
        if ("register".equals(command) && message.getResultCode() == 0L) {//请求注册 且成功
            mRegId = cmdArg1;
        }

        Log.d(TAG, "regId: " + mRegId);
        // The token must be stored before setPushTokenToTIM sends it.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
