package com.fenlalor.baseutils;

import android.app.ActivityThread;
import android.content.Context;

/** The running application, for code that has no Context at hand. */
public class ContextUtil {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
