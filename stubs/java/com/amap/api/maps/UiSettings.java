// Stand-in for the AMap 3D map SDK's UiSettings: the map controls' switches, kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, compass, myLocationButton;

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }

    public boolean isCompassEnabled() { return compass; }

    public void setCompassEnabled(boolean on) { compass = on; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }

    public void setAllGesturesEnabled(boolean on) {}
}
