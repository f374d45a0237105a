// Stand-in for the AMap 3D map SDK's MapsInitializer (the served 3dmap 8.0.0 lacks the privacy calls):
// it records whether the privacy notice was shown and agreed to, which the map SDK needs before it starts, and
// passes both on to the served search and location SDKs (GeocodeSearch and AMapLocationClient refuse to start
// before them), as the combined SDK does.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean privacyShown, privacyContained, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(context, isContains, isShow);
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(context, isAgree);
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }
}
