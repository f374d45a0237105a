/*
 * Chat message row for location messages. It shows a map with gestures and zoom controls turned
 * off and a pin at the message coordinates, with the title and description from the location text.
 * Tapping the row opens DaoHangActivity with the coordinates. The base holder calls
 * getVariableLayout for the layout, initVariableViews to find the views and layoutVariableViews
 * for each message. The map view's lifecycle is driven from here: onCreate runs on every bind, and
 * onDestroy has to be called by the owner.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.fragment.DaoHangActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLocationHolder extends MessageContentHolder {
    public MessageLocationHolder(View itemView) {
        super(itemView);
    }

    public TextureMapView item_map;
    public TextView locationTitle,lcationDesc;

    public LinearLayout forward_msg_layout;
    @Override
    public int getVariableLayout() {
        return R.layout.location_msg_holder;
    }

    @Override
    public void initVariableViews() {
        locationTitle = (TextView) rootView.findViewById(R.id.locationTitle);
        lcationDesc = (TextView) rootView.findViewById(R.id.lcationDesc);
        item_map = (TextureMapView) rootView.findViewById(R.id.item_map);
        forward_msg_layout = (LinearLayout) rootView.findViewById(R.id.forward_msg_layout);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgContentFrame.setBackground(null);
        // Runs before the type check, so the map view is set up even when the message turns out
        // not to be a location.
        item_map.onCreate(null);
        V2TIMMessage message = msg.getTimMessage();
        // Other element types return here, leaving the labels and click listener as they were.
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION){
            return;
        }

        V2TIMLocationElem locationElem = message.getLocationElem();
        final double longitude = locationElem.getLongitude();
        final double latitude = locationElem.getLatitude();
        AMap aMap = item_map.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//禁用放大缩小控件
        uiSettings.setAllGesturesEnabled(false);//禁止移动和放大缩小
        //添加图钉
        addMarker(item_map.getMap(),new LatLng(latitude,longitude));
        String desc = locationElem.getDesc();
        // The "<loction>" marker separates title and address, so "A<loction>B" gives the title A
        // and the address B. The -1 limit keeps a trailing empty part, so "A<loction>" still has a
        // splits[1] equal to "". Without the marker, both labels show the whole desc.
        if (desc.contains("<loction>")){
            String [] splits = desc.split("<loction>", -1);
            locationTitle.setText(splits[0]);
            lcationDesc.setText(splits[1]);
        }else {
            locationTitle.setText(desc);
            lcationDesc.setText(desc);
        }

        forward_msg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added below.
                Intent intent = new Intent(TUIKit.getAppContext(), DaoHangActivity.class);
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                intent.putExtra("desc",desc);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intent);
            }
        });
    }

    /**
     * Adds a pin with the custom location icon at the given point and moves the camera straight
     * there at zoom level 18.
     */
    public void addMarker(AMap mAMap,LatLng locationMarker){
        Marker marker = mAMap.addMarker(new MarkerOptions().
                position(locationMarker).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_v1_location_in_map)));

        marker.setVisible(true);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationMarker,18));
    }

    /**
     * Releases the map view; the owner of this holder has to call it.
     */
    public void onDestroy(){
        item_map.onDestroy();
    }
}
