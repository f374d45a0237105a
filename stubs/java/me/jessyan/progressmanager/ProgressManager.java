/* Stand-in for ProgressManager (me.jessyan, not on Maven Central): no progress listeners are registered, the builder is returned as is. */
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() { return INSTANCE; }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) { return builder; }
}
