/*
 * Callback that receives the raw AMap location whenever LocationTask gets a successful fix.
 */
package com.fenlalor.mapsdk.ui;

import com.amap.api.location.AMapLocation;

/**
 * 高德地图定位监听器
 */
public interface MyLocationListener {

    void onMyLocationchanle(AMapLocation aMapLocation) ;

}
