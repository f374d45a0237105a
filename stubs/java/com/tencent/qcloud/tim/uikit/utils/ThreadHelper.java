// Stand-in for Tencent's TUIKit (not served): runs work on a background thread pool.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    public static final ThreadHelper INST = new ThreadHelper();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void execute(Runnable r) { pool.execute(r); }
}
