// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): the place of a location message.
package com.tencent.imsdk.v2;

public class V2TIMLocationElem {
    final String desc;
    final double longitude, latitude;

    V2TIMLocationElem(String desc, double longitude, double latitude) {
        this.desc = desc; this.longitude = longitude; this.latitude = latitude;
    }
    public String getDesc() { return desc; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
}
