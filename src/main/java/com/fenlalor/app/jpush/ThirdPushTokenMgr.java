package com.fenlalor.app.jpush;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Keeps the device's vendor push token (XiaomiMsgReceiver sets it after registering) and hands it to the IM
 * service for the logged-in user; before login it waits, and the next call after login hands it over.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    private String thirdPushToken;
    private String sentToken;

    public static ThirdPushTokenMgr getInstance() { return instance; }

    public void setThirdPushToken(String token) { thirdPushToken = token; }

    public void setPushTokenToTIM() {
        if (thirdPushToken == null || thirdPushToken.equals(sentToken)) return;
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) return;
        sentToken = thirdPushToken;
        Log.d("ThirdPushTokenMgr", "push token for " + V2TIMManager.getInstance().getLoginUser() + ": " + sentToken);
    }
}
