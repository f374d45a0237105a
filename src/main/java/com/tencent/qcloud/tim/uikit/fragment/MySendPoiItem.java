/*
 * Plain holder for a chosen place: its name, address snippet, city and coordinates. It is filled
 * from an AMap PoiItem and posted on the "select_location" event.
 */
package com.tencent.qcloud.tim.uikit.fragment;

import com.amap.api.services.core.LatLonPoint;

/**
 * A place picked in SelectLocationActivity, posted on the "select_location" event.
 */
public class MySendPoiItem {
    /**
     * Shown as the row heading in the picker list.
     */
    private String title;
    private String snippet;
    /**
     * Taken from the POI's city name.
     */
    private String city;
    private LatLonPoint latLonPoint;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public void setLatLonPoint(LatLonPoint latLonPoint) { this.latLonPoint = latLonPoint; }
}
