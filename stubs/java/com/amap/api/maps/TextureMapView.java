// Stand-in for the AMap 3D map SDK's TextureMapView (the served view needs its native renderer): the MapView
// stand-in under this name, owning one AMap with the lifecycle calls the app forwards.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) { super(context); }

    public TextureMapView(Context context, AttributeSet attrs) { super(context, attrs); }
}
