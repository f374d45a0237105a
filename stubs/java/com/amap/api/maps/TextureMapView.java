// Stand-in for the AMap 3D map SDK's TextureMapView (the served view needs its native renderer): as MapView, a
// plain view that owns one AMap keeping the markers and camera, with the lifecycle calls the app forwards.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    public TextureMapView(Context context) { super(context); }

    public TextureMapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {}

    public void onDestroy() { map.clear(); }
}
