// Stand-in for the AMap location SDK's AMapLocationClient (the served client reads the phone's GPS, Wi-Fi and cell
// radios through AMap's servers): it answers each startLocation on the main thread with the device's position, which
// the host sets with setDeviceLocation. Without the location permission the answer is error 12 (as the SDK's),
// without a position set, error 13 (no fix). A once-only client stops after its answer.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation device;
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /** The position the device reports from now on (null: it has none). */
    public static void setDeviceLocation(AMapLocation location) { device = location; }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}

    public static void updatePrivacyAgree(Context context, boolean isAgree) {}

    public AMapLocationClient(Context context) throws Exception { this.context = context.getApplicationContext(); }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { if (option != null) this.option = option; }

    public boolean isStarted() { return started; }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            AMapLocation answer;
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                answer = new AMapLocation("");
                answer.setErrorCode(12);
                answer.setErrorInfo("缺少定位权限");
            } else if (device == null) {
                answer = new AMapLocation("");
                answer.setErrorCode(13);
                answer.setErrorInfo("定位失败");
            } else {
                answer = device.clone();
            }
            if (option.isOnceLocation()) started = false;
            if (listener != null) listener.onLocationChanged(answer);
        });
    }

    public void stopLocation() { started = false; }

    public void onDestroy() { started = false; listener = null; }
}
