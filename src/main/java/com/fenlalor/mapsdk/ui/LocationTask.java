/*
 * Wraps one process-wide AMap location client and, optionally, a map's my-location layer.
 * getInstance builds the single instance, whose constructor configures a single-shot,
 * high-accuracy, address-returning client and leaves it stopped until startSingleLocate or
 * startLoacate begins a request. Each fix arrives in onLocationChanged, which turns a success into
 * a PositionEntity for the OnLocationGetListener and passes the raw fix to the MyLocationListener,
 * and reports failures as errors. setAmap styles a map's location marker, and onDestroy releases
 * the client so the next getInstance starts afresh.
 */
package com.fenlalor.mapsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.fenlalor.mapsdk.R;
import com.fenlalor.net.MMKVUtlis;

public class LocationTask implements OnLocationGetListener, AMapLocationListener {

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile LocationTask mLocationTask = null;
    private final Context mContext;

    /**
     * Only one listener is kept; because the instance is shared, each set call replaces whatever
     * an earlier caller registered.
     */
    private OnLocationGetListener mOnLocationGetlisGetListener;

    private final RegeocodeTask mRegecodeTask;

    private MyLocationListener locationListener;

    /**
     * Created on the first setAmap and reused afterwards, so a later map gets the same style
     * object styled again.
     */
    public MyLocationStyle myLocationStyle;
    private AMap amap;

    private LocationTask(Context context) {
        mRegecodeTask = new RegeocodeTask(context);
        mRegecodeTask.setOnLocationGetListener(this);
        mContext = context;
        // Runs last because initLocation builds the client from mContext, which must already be
        // set.
        initLocation();
    }

    /**
     * Double-checked locking: only the first call builds the instance, so the context passed by
     * later calls is ignored until onDestroy clears the field.
     */
    public static LocationTask getInstance(Context context) {
        if (mLocationTask == null) {
            synchronized (LocationTask.class) {
                if (mLocationTask == null) {
                    mLocationTask = new LocationTask(context);
                }
            }
        }

        return mLocationTask;
    }

    public void setOnLocationGetListener(OnLocationGetListener locationGetListener) {
        this.mOnLocationGetlisGetListener = locationGetListener;
    }

    /**
     * 高德地图的用处,初始化地图模块
     */
    public void setAmap(AMap amap) {
        this.amap = amap;
        initAmap();
    }

    private void initAmap() {
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        }
        //设置定位图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));
        //设置定位蓝点精度圆圈边框线的颜色
        myLocationStyle.strokeColor(Color.parseColor("#171795E0"));
        //设置定位蓝点精度圆圈填充颜色的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#171795E0"));
        //设置定位蓝点精度圆圈的边框宽度方法。
        myLocationStyle.strokeWidth(1);

        if (amap != null) {
            //将自定义的 myLocationStyle 对象添加到地图上
            amap.setMyLocationStyle(myLocationStyle);
            //设置定位蓝点随设备方向旋转，且不移动到地图中心
            amap.setMyLocationStyle(myLocationStyle.myLocationType(
                    MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER));
            //显示定位层并且可以触发定位
            amap.setMyLocationEnabled(true);
        }
    }

    //声明mlocationClient对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位客户端并设置参数
     */
    private void initLocation() {
        //初始化client
        if (mlocationClient == null) {
            // If constructing the client throws, it stays null: no listener or options are
            // attached, and both start methods return without doing anything.
            try {
                mlocationClient = new AMapLocationClient(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The option object exists even without a client; its single-shot flags set below are
        // cleared by startLoacate, and nothing here or in startSingleLocate sets them back.
        if (mLocationOption == null) {
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位监听
        if (mlocationClient != null) {
            mlocationClient.setLocationListener(this);
        }
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置返回最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(2000);
        //缓存定位结果
        mLocationOption.setLocationCacheEnable(true);

        //给定位客户端对象设置定位参数
        if (mlocationClient != null) {
            mlocationClient.setLocationOption(mLocationOption);

            //停止定位
            mlocationClient.stopLocation();
        }
    }

    //开启连续定位
    public void startLoacate() {
        // Returns silently when the client could not be created in initLocation.
        if (mlocationClient == null) return;
        //关闭单次定位
        mLocationOption.setOnceLocation(false);
        //不再只返回最近精度最高的结果
        mLocationOption.setOnceLocationLatest(false);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // Stopping first means an already running client is restarted under the options just set.
        mlocationClient.stopLocation();
        mlocationClient.startLocation();
    }

    /**
     * Starts with whatever options are current: before startLoacate this is one high-accuracy fix,
     * after it the request is continuous.
     */
    public void startSingleLocate() {
        if (mlocationClient == null) return;
        // A running client is stopped first so the start begins a fresh request.
        if (mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationGet(PositionEntity positionEntity) {

    }

    @Override
    public void onLocationGet(PositionEntity position, int requestCode) {

    }

    @Override
    public void onLocationGetError() {

    }

    @Override
    public void onRegecodeGet(PositionEntity position) {

    }

    @Override
    public void onRegecodeGet(PositionEntity position, int requestCode) {

    }

    @Override
    public void onRegecodeGetError() {

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            Log.e("amapLocation", "amapLocation != null , errorCode = " + amapLocation.getErrorCode());
            // An error code of 0 is the location SDK's success; any other code goes to the error
            // branch.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                {
                    // Only latitude, longitude, city and, when non-empty, address are filled; the
                    // other fields stay null.
                    PositionEntity positionEntity = new PositionEntity();
                    //定位成功回调信息，设置相关消息
                    positionEntity.latitue = amapLocation.getLatitude();
                    positionEntity.longitude = amapLocation.getLongitude();
                    positionEntity.city = amapLocation.getCity();
                    // The city is cached under location_city only when non-empty, so an empty
                    // result keeps the last cached city.
                    if (!TextUtils.isEmpty(amapLocation.getCity())) MMKVUtlis.getInstance().put("location_city", amapLocation.getCity()); // the city pickers' 当前定位城市
                    if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                        positionEntity.address = amapLocation.getAddress();
                    }

                    // The position listener is told first, then the MyLocationListener receives
                    // the raw AMapLocation; each is skipped when unset.
                    if (mOnLocationGetlisGetListener != null) {
                        mOnLocationGetlisGetListener.onLocationGet(positionEntity);                // 不需要解析地址
                    }
                    if (locationListener != null) {
                        locationListener.onMyLocationchanle(amapLocation);
                    }

                }


            } else {
                //定位失败，回调错误并输出错误码和错误信息
                if (mOnLocationGetlisGetListener != null) {
                    // On failure only the position listener hears of it; the MyLocationListener
                    // gets nothing.
                    mOnLocationGetlisGetListener.onLocationGetError();
                }
                Log.e("amapLocation", "amapLocation != null , errorCode = " + amapLocation.getErrorCode() + " , message = " + amapLocation.getErrorInfo());
            }
        } else {
            if (mOnLocationGetlisGetListener != null) {
                mOnLocationGetlisGetListener.onLocationGetError();
            }
            Log.e("amapLocation", "amapLocation == null , ");
        }

    }

    /**
     * The singleton field is cleared here, so getInstance creates a new instance afterwards.
     */
    public void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        synchronized (LocationTask.class) {
            // The identity check stops a stale instance's onDestroy from clearing a newer
            // singleton created after it.
            if (mLocationTask == this) {
                mLocationTask = null;
            }
        }
    }

    public void setLocationListener(MyLocationListener locationListener) {
        this.locationListener = locationListener;
    }
}
