// Stand-in for the AMap search SDK's PoiResult: the page of places a PoiSearch stand-in found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public final class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) { this.pois = pois; }

    public final ArrayList<PoiItem> getPois() { return pois; }
}
