// Stand-in for Tencent's TUIKit (not served): the app context, IM event listeners and logout. The IM session
// itself is the IM stand-in's (V2TIMManager): logout and unInit end it.
package com.tencent.qcloud.tim.uikit;

import android.app.ActivityThread;
import android.content.Context;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static final List<IMEventListener> listeners = new ArrayList<>();

    public static Context getAppContext() { return ActivityThread.currentApplication(); }

    public static void addIMEventListener(IMEventListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public static void removeIMEventListener(IMEventListener l) { listeners.remove(l); }

    /** Tells the listeners the user was signed in elsewhere (what the IM service reports). */
    public static void forceOffline() { for (IMEventListener l : new ArrayList<>(listeners)) l.onForceOffline(); }

    public static void logout(IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout(null);
        if (callBack != null) callBack.onSuccess(null);
    }

    public static void unInit() {
        listeners.clear();
        V2TIMManager.getInstance().logout(null);
    }
}
