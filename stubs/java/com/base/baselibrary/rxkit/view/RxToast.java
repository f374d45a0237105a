// Stand-in for the in-house com.base.baselibrary (not in the tree): shows a short Toast on the main thread.
package com.base.baselibrary.rxkit.view;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class RxToast {
    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show());
    }
}
