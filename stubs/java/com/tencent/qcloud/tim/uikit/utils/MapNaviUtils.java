// Stand-in for Tencent's TUIKit (not served): hands a route to the AMap (Gaode) app when it is installed.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Opens an AMap route-plan URI in the AMap app, omitting the start when both its coordinates are
 * 0.
 */
public class MapNaviUtils {
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isGdMapInstalled() {
        try {
            TUIKit.getAppContext().getPackageManager().getPackageInfo(PN_GAODE_MAP, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context c, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + c.getPackageName()
                + (sLat == 0 && sLon == 0 ? "" : "&slat=" + sLat + "&slon=" + sLon + "&sname=" + Uri.encode(sName))
                + "&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + Uri.encode(dName) + "&dev=0&t=0");
        Intent i = new Intent(Intent.ACTION_VIEW, uri).setPackage(PN_GAODE_MAP);
        if (!(c instanceof android.app.Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }
}
