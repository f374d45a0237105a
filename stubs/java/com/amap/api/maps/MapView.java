// Stand-in for the AMap 3D map SDK's MapView (the served view needs its native renderer): a plain view that owns
// one AMap keeping the markers and camera, with the lifecycle calls the app forwards.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() { map.clear(); }

    public void onSaveInstanceState(Bundle outState) {}
}
