// Stand-in for Tencent's TUIKit (not served): shows a Toast on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    private static void show(String msg, int length) {
        Context context = TUIKit.getAppContext(); // taken on the caller's thread, while the app is there
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, length).show());
    }

    public static void toastShortMessage(String msg) { show(msg, Toast.LENGTH_SHORT); }

    public static void toastLongMessage(String msg) { show(msg, Toast.LENGTH_LONG); }
}
