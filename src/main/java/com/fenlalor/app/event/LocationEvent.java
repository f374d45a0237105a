package com.fenlalor.app.event;

/** A place picked on the field selector ("select_field"): latitude, longitude and its name. */
public class LocationEvent {
    private final double lat;
    private final double lng;
    private final String name;

    public LocationEvent(double lat, double lng, String name) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
    }

    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public String getName() { return name; }
}
