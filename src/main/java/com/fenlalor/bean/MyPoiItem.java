/*
 * Serializable place-search result holding a title, a snippet, a selection flag and an AMap
 * LatLonPoint coordinate. All four are set through the one constructor and can be changed
 * afterwards through setters or the public fields.
 */
package com.fenlalor.bean;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/**
 * 地点搜索信息
 */
public class MyPoiItem implements Serializable {
    public String title;
    public String snippet;
    public boolean selector;
    /**
     * Java serialization writes this field too, which succeeds only if the LatLonPoint object is
     * itself Serializable or the field is null.
     */
    public LatLonPoint latLonPoint;

    /**
     * No no-arg constructor exists, so every instance needs all four values, and selector takes
     * the value given here rather than a default.
     */
    public MyPoiItem(String title, String snippet, boolean selector, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.selector = selector;
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
