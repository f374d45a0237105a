/*
 * Sets up Umeng analytics for a given context. It initializes the SDK with the phone device type,
 * turns off its uncaught-exception capture, enables process events and selects manual legacy page
 * collection.
 */
package com.fenlalor.app.um;

import android.content.Context;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.fenlalor.app.application.MyApplication;

public class UmInitConfig {
    private Handler handler;
    private static final String TAG = MyApplication.class.getName();
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    public void UMinit(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // With capture turned off, this SDK does not report uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

}
