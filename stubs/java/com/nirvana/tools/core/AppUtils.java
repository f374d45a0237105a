// Stand-in for Aliyun number-auth's com.nirvana.tools.core (not served): app facts.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context c) { return c.getPackageName(); }
}
