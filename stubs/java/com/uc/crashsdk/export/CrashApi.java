// Stand-in for the UC crash SDK of Umeng APM (com.umeng.umsdk:apm; it needs its native libcrashsdk): keeps the
// custom info that crash reports would carry. No crash is collected on the host.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {
    private static final CrashApi instance = new CrashApi();
    private final Bundle customInfo = new Bundle();

    public static CrashApi getInstance() {
        return instance;
    }

    public void updateCustomInfo(Bundle info) {
        customInfo.putAll(info);
    }
}
