/*
 * Debounces clicks per view id with one static map of last click times shared by all callers, and
 * reports a click within 2000 ms of the previous one on that id as too fast.
 */
package com.fenlalor.app.ui.activity.chat;

import java.util.HashMap;

public class ClickUtils {

    /**
     * 上次执行点击操作的时间
     */
    private static final HashMap<Integer, Long> sLastClickTimeMap = new HashMap<>();
    /**
     * 点击的最小时间间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    public static void clear() {
        sLastClickTimeMap.clear();
    }

    private static Long getLastClickTime(int viewId) {
        Long lastClickTime = sLastClickTimeMap.get(viewId);
        if (lastClickTime == null) {
            lastClickTime = 0L;
        }
        return lastClickTime;
    }

    /**
     * 判断是否点击的太快
     */
    public static boolean isFastClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = (currentTime - getLastClickTime(viewId)) < MIN_CLICK_DELAY_TIME;
        // The time is stored even for a fast click, so taps 1500 ms apart after the first keep
        // being reported as fast.
        sLastClickTimeMap.put(viewId, currentTime);
        return isFastClick;
    }
}
