/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): the host has no Weibo app, so a share goes nowhere and its result is a cancel. */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override public void registerApp(Context c, AuthInfo authInfo) { }

            @Override public void setLoggerEnable(boolean enable) { }

            @Override public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) { }

            @Override public void doResultIntent(Intent data, WbShareCallback callback) { callback.onCancel(); }
        };
    }
}
