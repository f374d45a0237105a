/*
 * Holds one shared, lazily created instance that callers fill through chained setters.
 * UpdateDialog and DownloadIntentService read its package-private fields directly.
 */
package com.fenlalor.app.update;

import android.content.Context;

/** The pending update: forced or not, apk url, notes, version name and who hears the download's progress. */
public class AppUpdateConfig {
    private static AppUpdateConfig instance;
    /**
     * Package-private so that UpdateDialog can read forcedUpgrade and the texts, and
     * DownloadIntentService can read the listener.
     */
    boolean forcedUpgrade;
    String appDownloadUrl, appExplain, apkVersionName;
    OnDownloadListener onDownloadListener;

    /**
     * The context argument is not used. synchronized stops two first callers from creating two
     * instances.
     */
    public static synchronized AppUpdateConfig getInstance(Context context) {
        if (instance == null) instance = new AppUpdateConfig();
        return instance;
    }

    /**
     * Each setter returns this, so a whole config can be filled in one chain.
     */
    public AppUpdateConfig setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public AppUpdateConfig setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
        return this;
    }

    public AppUpdateConfig setAppExplain(String appExplain) {
        this.appExplain = appExplain;
        return this;
    }

    public AppUpdateConfig setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public AppUpdateConfig setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }
}
