// Stand-in for the in-house com.base.baselibrary (not in the tree): a stack of open activities.
package com.base.baselibrary.rxkit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import java.util.Stack;

public class RxActivityTool {
    private static final Stack<Activity> stack = new Stack<>();

    public static void addActivity(Activity a) { stack.add(a); }

    public static void finishActivity(Activity a) {
        stack.remove(a);
        if (!a.isFinishing()) a.finish();
    }

    /** Whether an activity of that class is in one of this app's task stacks. */
    public static boolean isExistActivity(Context c, String pkg, String cls) {
        ComponentName name = new ComponentName(pkg, cls);
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask t : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo i = t.getTaskInfo();
            if (name.equals(i.baseActivity) || name.equals(i.topActivity)) return true;
        }
        for (Activity a : stack) if (a.getComponentName().equals(name)) return true;
        return false;
    }
}
