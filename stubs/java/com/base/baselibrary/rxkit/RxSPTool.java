// Stand-in for the in-house com.base.baselibrary (not in the tree): strings kept in the app's SharedPreferences.
package com.base.baselibrary.rxkit;

import android.content.Context;

public class RxSPTool {
    private static android.content.SharedPreferences sp(Context c) {
        return c.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(Context c, String key, String value) { sp(c).edit().putString(key, value).apply(); }

    public static String getString(Context c, String key) { return sp(c).getString(key, ""); }
}
