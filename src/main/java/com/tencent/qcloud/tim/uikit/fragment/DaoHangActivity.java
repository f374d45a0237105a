/*
 * Shows a destination passed in the intent on an AMap map and can hand navigation off to the Gaode
 * Maps app. onCreate styles the system bars, then runs initView, initMap, initData and initEvent
 * in that order, since the later steps use the views found first. When the map reports it has
 * loaded, the activity registers itself and the map with the LocationTask singleton, asks for one
 * location fix, centers on the destination and drops a marker. Each fix delivered to
 * onMyLocationchanle stores the user's position, which becomes the start point for navigation.
 * onDestroy clears both registrations from the singleton.
 */
package com.tencent.qcloud.tim.uikit.fragment;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.MapNaviUtils;
import com.fenlalor.mapsdk.ui.LocationTask;
import com.fenlalor.mapsdk.ui.MyLocationListener;

public class DaoHangActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, MyLocationListener {
    public MapView mapView;
    public ImageView backImg;
    public AMap aMap;
    public TextView locationTitle, locationSp;
    public ImageView toDaohang, startlocation;
    /**
     * Destination coordinates from the intent extras; 0 when an extra is absent.
     */
    public double longitude;
    public double latitude;

    /**
     * Intent text that may hold a title and a subtitle joined by the marker "<loction>".
     */
    public String desc;
    private Marker mPositionMark;
    private LatLng mStartPosition;
    private UiSettings mUiSettings;
    /**
     * User's position from the last successful fix. It stays 0 until onMyLocationchanle succeeds,
     * so navigation started before then passes 0,0 as the start.
     */
    public double mlongitude;
    public double mlatitude;

    private void initData() {
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        desc = getIntent().getStringExtra("desc");
        if (desc.contains("<loction>")) {
            // "Park<loction>North Gate" gives the title "Park" and the subtitle "North Gate".
            // Without the marker, both labels show the whole text.
            String[] ss = desc.split("<loction>");
            locationTitle.setText(ss[0]);
            locationSp.setText(ss[1]);
        } else {
            locationTitle.setText(desc);
            locationSp.setText(desc);
        }
    }


    private void initEvent() {
        toDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is handed off only when the Gaode app is installed; otherwise a toast
                // asks the user to install it.
                if (MapNaviUtils.isGdMapInstalled()) {
                    String endPoiName = "";
                    if (desc.contains("<loction>")) {
                        String[] ss = desc.split("<loction>");
                        // The place name sent for navigation is the subtitle part, or the whole
                        // desc when there is no marker.
                        endPoiName = ss[1];
                    } else {
                        endPoiName = desc;
                    }
                    // The start is the current fix with an empty name, and the end is the
                    // destination. Latitude comes before longitude in each pair.
                    MapNaviUtils.openGaoDeNavi(DaoHangActivity.this, mlatitude, mlongitude, "", latitude, longitude, endPoiName);
                } else {
                    Toast.makeText(DaoHangActivity.this, "请安装高德地图后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        startlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result arrives through onMyLocationchanle only after onMapLoaded has
                // registered this activity as the listener.
                LocationTask.getInstance(getApplicationContext()).startSingleLocate();
            }
        });
        locationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping either label re-centers the map on the destination at zoom 16.
                mStartPosition = new LatLng(latitude, longitude);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mStartPosition, 16);
                aMap.animateCamera(update);
            }
        });
        locationSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStartPosition = new LatLng(latitude, longitude);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mStartPosition, 16);
                aMap.animateCamera(update);
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        // The saved state is forwarded to the MapView before the map is fetched and configured.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        mUiSettings = aMap.getUiSettings();
        // The built-in zoom, compass and my-location controls are off. Location comes from
        // LocationTask instead.
        mUiSettings.setZoomControlsEnabled(false);//屏蔽缩放控件
        mUiSettings.setCompassEnabled(false);//指南针
        mUiSettings.setMyLocationButtonEnabled(false);//屏蔽定位按钮
        aMap.setMyLocationEnabled(false);//定位

    }


    private void initView() {
        backImg = findViewById(R.id.backImg);
        mapView = (MapView) findViewById(R.id.map);
        locationTitle = findViewById(R.id.locationTitle);
        locationSp = findViewById(R.id.locationSp);
        toDaohang = findViewById(R.id.toDaohang);
        startlocation = findViewById(R.id.startlocation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 21 and later, this paints both system bars white and asks for dark icons on them.
        // It runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daohang);
        initView();

        initMap(savedInstanceState);

        initData();

        initEvent();

    }


    @Override
    public void onDestroy() {
        // Clearing the listener and map means the singleton keeps no reference to this activity or
        // its map after it is destroyed.
        LocationTask.getInstance(getApplicationContext()).setLocationListener(null);
        LocationTask.getInstance(getApplicationContext()).setAmap(null);
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapLoaded() {
        // Registration waits for the map to load, so incoming fixes animate a map that is ready.
        LocationTask.getInstance(getApplicationContext()).setAmap(aMap);
        LocationTask.getInstance(getApplicationContext()).setLocationListener(this);
        LocationTask.getInstance(getApplicationContext()).startSingleLocate();

        mStartPosition = new LatLng(latitude, longitude);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mStartPosition, 16);
        aMap.animateCamera(update);


        MarkerOptions markerOptions4 = new MarkerOptions();
        markerOptions4.position(mStartPosition);
        // The anchor (0.5, 1) puts the icon's bottom-center on the point, so the pin's tip marks
        // the destination.
        markerOptions4.anchor(0.5f, 1.0f);
        markerOptions4.draggable(false);
        markerOptions4.setFlat(true);
        // 绑定Marker图标.
        markerOptions4.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_v1_location_in_map)));
        mPositionMark = aMap.addMarker(markerOptions4);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved state comes back through onCreate into initMap, which hands it to the
        // MapView.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onMyLocationchanle(AMapLocation amapLocation) {
        // An error code of 0 means the fix succeeded. The camera then moves to the user, replacing
        // the destination view set in onMapLoaded.
        if (amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            mlongitude = amapLocation.getLongitude();
            mlatitude = amapLocation.getLatitude();
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 16);
            aMap.animateCamera(update);
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            Log.e("AmapError", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

}
