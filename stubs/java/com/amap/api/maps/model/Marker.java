// Stand-in for the AMap 3D map SDK's Marker: a marker the stand-in AMap keeps, with its options and visibility.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;
    private boolean visible;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
        this.visible = options.isVisible();
    }

    public String getSnippet() { return options.getSnippet(); }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() { map.remove(this); }
}
