// Stand-in for Tencent's TUIKit (not served): IM session events, overridden by the app.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
    public void onForceOffline() { }

    public void onUserSigExpired() { }
}
