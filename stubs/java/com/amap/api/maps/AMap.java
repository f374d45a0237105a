// Stand-in for the AMap 3D map SDK's AMap (the served one draws through a native renderer): it keeps the markers the
// app adds, hands marker taps (performMarkerClick, what a tap on a marker does) to the app's listener, tells the
// camera listener when a move ends and the loaded listener once the map is up.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapTouchListener { void onTouch(MotionEvent event); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener { void onMapLoaded(); }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraListener;

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setOnMapTouchListener(OnMapTouchListener l) {}

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListener = l; }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        if (l != null) new Handler(Looper.getMainLooper()).post(l::onMapLoaded);
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {}

    public void setMyLocationEnabled(boolean enabled) {}

    public void setMyLocationStyle(MyLocationStyle style) {}

    public void animateCamera(CameraUpdate update) {
        CameraPosition camera = new CameraPosition(update.target, update.zoom, 0, 0);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** Moves the camera at once; the map has no animation to skip. */
    public void moveCamera(CameraUpdate update) { animateCamera(update); }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map (this stand-in has no viewport: every marker counts as on screen). */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public void clear() { markers.clear(); }

    /** Removes every marker; the flag keeps the my-location dot, which this stand-in does not draw. */
    public void clear(boolean keepMyLocation) { markers.clear(); }

    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
