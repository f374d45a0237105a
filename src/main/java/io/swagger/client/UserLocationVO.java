/*
 * A serializable latitude and longitude pair held as boxed Doubles, so either may be null when
 * unset.
 */
package io.swagger.client;

import java.io.Serializable;

public class UserLocationVO implements Serializable {
    private Double lat;
    private Double lng;

    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
}
