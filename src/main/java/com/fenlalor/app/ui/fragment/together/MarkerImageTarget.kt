/*
 * Turns a loaded avatar bitmap into a map marker. It shows the bitmap in the given image view,
 * then adds a marker to the activity's map at the user's coordinates, with that bitmap as the
 * marker's icon.
 */
package com.fenlalor.app.ui.fragment.together

import android.graphics.Bitmap
import android.widget.ImageView

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject

import io.swagger.client.UserVO

class MarkerImageTarget(private val image: ImageView, private val vo: UserVO, private val activity: TogetherActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        image.setImageBitmap(resource)
        val markerOption = MarkerOptions()
        markerOption.position(LatLng(vo.lat.toDouble(), vo.lng.toDouble()))
        // The snippet stores the id, partner flag and avatar URL as JSON. TogetherActivity parses
        // these same keys back in onMarkerClick and in updateMarkers.
        val obj = JsonObject()
        obj.addProperty("id", vo.id)
        obj.addProperty("isPartner", vo.partner)
        obj.addProperty("header", vo.avataUrl)
        val detail = obj.toString()
        markerOption.snippet(detail)
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(resource))
        activity.aMap!!.addMarker(markerOption)
    }
}
