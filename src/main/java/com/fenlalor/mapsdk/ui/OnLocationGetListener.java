/*
 * Callbacks for location and reverse-geocode outcomes; the requestCode overloads carry a caller's
 * code, the others serve uncoded requests, and the error methods signal failures.
 */
package com.fenlalor.mapsdk.ui;

import com.amap.api.services.core.AMapException;

public interface OnLocationGetListener {

    void onLocationGet(PositionEntity position);
    
    void onLocationGet(PositionEntity position, int requestCode);

    void onLocationGetError();

    void onRegecodeGet(PositionEntity position);

    void onRegecodeGet(PositionEntity position, int requestCode);

    void onRegecodeGetError();
}
