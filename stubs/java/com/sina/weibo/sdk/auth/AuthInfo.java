/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): the app's key, redirect page and scopes. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
