/*
 * Turns coordinates into an address through AMap's asynchronous reverse geocoding. Each search
 * builds a query with a 50-metre radius, records its requestCode in mRequestCodes and sends it.
 * onRegeocodeSearched later takes the code back out by the query the result carries and reports a
 * PositionEntity to the single OnLocationGetListener, where a code of -1 selects the overload
 * without requestCode. The listener must be set before results arrive, or they are dropped.
 */
package com.fenlalor.mapsdk.ui;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.HashMap;
import java.util.Map;

/**
 *  逆地理编码
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {
    private GeocodeSearch mGeocodeSearch;
    private OnLocationGetListener mOnLocationGetListener;

    /**
     * Hold the coordinates of the most recent search; results are stamped with the point and
     * requestCode of the query they answer.
     */
    private double latitude;
    private double longitude;

    /**
     * Maps each pending query to its caller's code; entries leave the map only when a non-null
     * result for that query comes back.
     */
    private final Map<RegeocodeQuery, Integer> mRequestCodes = new HashMap<>();

    private static final float SEARCH_RADIUS = 50;

    /**
     * Code of the latest search, used as the fallback when a result's query is not found in
     * mRequestCodes.
     */
    public int requestCode = -1; //action标识，区分

    public RegeocodeTask(Context context) {
        // If the search client cannot be created, the listener is never registered and no result
        // callbacks arrive.
        try {
            mGeocodeSearch = new GeocodeSearch(context);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }



    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the search SDK's success code; any other code, or a null result or address, is
        // reported through onRegecodeGetError. Without a listener nothing is called.
        Integer code = result != null ? mRequestCodes.remove(result.getRegeocodeQuery()) : null;
        // Example: search(30.5, 114.3, 7) stores 7, so its result reaches onRegecodeGet(position,
        // 7); the plain search stores -1, giving onRegecodeGet(position).
        int replyCode = code != null ? code : requestCode;
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            if (mOnLocationGetListener != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String addressName = regeocodeAddress.getFormatAddress();

                PositionEntity position = new PositionEntity();
                position.address = addressName;
                // Coordinates come from the query point, that is, what was searched, not from the
                // returned address.
                LatLonPoint point = result.getRegeocodeQuery().getPoint();
                position.latitue = point.getLatitude();
                position.longitude = point.getLongitude();
                position.city = regeocodeAddress.getCity();
                position.adAddress = addressName;
                // address, adAddress and snippet all end up holding the same formatted address.
                position.snippet = regeocodeAddress.getFormatAddress();
                position.township = regeocodeAddress.getTownship();
                if(replyCode==-1){
                    mOnLocationGetListener.onRegecodeGet(position);
                }else{
                    mOnLocationGetListener.onRegecodeGet(position, replyCode);
                }
            }
        } else if (mOnLocationGetListener != null) {
            mOnLocationGetListener.onRegecodeGetError();
        }
    }


    public void search(double latitue, double longitude) {
        this.latitude = latitue;
        this.longitude = longitude;
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitue, longitude), SEARCH_RADIUS, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mRequestCodes.put(query, -1);
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

        // Set after sending so the fallback code matches this latest request.
        requestCode = -1;
    }
    
    public void search(double latitue, double longitude, int requestCode) {
        this.latitude = latitue;
        this.longitude = longitude;
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitue, longitude), SEARCH_RADIUS, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mRequestCodes.put(query, requestCode);
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

        this.requestCode = requestCode;
        
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        this.mOnLocationGetListener = listener;
    }
}
