/*
 * Drives the map screen: it sets up an AMap's controls and a one-shot high-accuracy location
 * client, hands location fixes to the view, and passes nearby-user, visibility and behavior-state
 * requests to the models. It then turns their results into view callbacks. initMap must run before
 * startLocation, because startLocation does nothing while locationClient is null. The camera
 * listener that initMap installs keeps defaultZoom in step with the user's last zoom. Every
 * request callback follows one rule: code 200 passes the data on, 401 calls show401, and any other
 * code becomes a message or a failure callback.
 */
package com.fenlalor.app.ui.fragment.together

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.baseutils.ContextUtil
import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import java.io.IOException
import java.io.InputStream

class TogetherPresenter(view: TogetherFragment) : BasePresenter<TogetherView>(view){

    /**
     * Built lazily from the fragment the first time a request method needs it.
     */
    private val model : TogetherModelImp by lazy {
        TogetherModelImp(view)
    }
    private val commonModel : CommonModelImp by lazy {
        CommonModelImp(view)
    }
    private var mUiSettings: UiSettings? = null
    private var locationClient: AMapLocationClient? = null
    private var clientOption: AMapLocationClientOption? = null
    /**
     * Zoom that setMapCanera uses. It starts at 18 and is replaced after each finished camera
     * move, so if the user zooms to 15, the next recentre stays at 15.
     */
    private var defaultZoom: Float = 18f
    private var zoom: Float = -1F
    private var mCameraChangeListener: AMap.OnCameraChangeListener =
        object : AMap.OnCameraChangeListener {
            // Only finished moves are recorded; onCameraChange ignores intermediate positions.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                defaultZoom = cameraPosition.zoom
            }

            override fun onCameraChange(cameraPosition: CameraPosition) {}
        }
    fun initMap(mMap:AMap){
        mUiSettings = mMap.uiSettings
        mUiSettings!!.isZoomControlsEnabled = false//显示/隐藏缩放按钮（右下角的带+号的按钮）
        mUiSettings!!.isCompassEnabled = false
        mUiSettings!!.isMyLocationButtonEnabled = false
        // The application context is used, so the client's context does not share the fragment's
        // lifetime.
        locationClient = AMapLocationClient(ContextUtil.getContext().applicationContext)
        locationClient!!.setLocationListener(mLocationListener)
        // These options are only stored here. They reach the client in startLocation: high
        // accuracy, one fix that prefers the latest result, address lookup, and a 2000 ms network
        // timeout.
        clientOption = AMapLocationClientOption()
        clientOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        clientOption!!.isOnceLocation = true
        clientOption!!.isOnceLocationLatest = true
        clientOption!!.isNeedAddress = true
        clientOption!!.setHttpTimeOut(2000)
        mMap.setOnCameraChangeListener(mCameraChangeListener)
    }

    /**
     * Reads a whole asset into an array sized by available(). If open fails, it returns null. If
     * the failure comes after the array is allocated, it returns that array as it stands.
     */
    private fun getAssetsStyle(context: Context, path: String): ByteArray? {
        var result: ByteArray? = null
        var `is`: InputStream? = null
        try {
            `is` = context.resources.assets.open(path)
            val lenght = `is`.available()
            val buffer = ByteArray(lenght)
            result = buffer
            `is`.read(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closed in finally whether or not reading succeeded; a failure to close is only
            // printed.
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * context must be non-null, because the !! throws otherwise. If an asset cannot be opened, the
     * style receives null for that part.
     */
    fun setCustomMap(context: Context?,aMap:AMap){
        var explainStyle: CustomMapStyleOptions? = null
        explainStyle = CustomMapStyleOptions()
        explainStyle.setEnable(true)
        explainStyle.setStyleData(getAssetsStyle(context!!, "style.data"))
        val styleExtraName = "style_extra.data"
        explainStyle.setStyleExtraData(getAssetsStyle(context, styleExtraName))
        aMap.setCustomMapStyle(explainStyle)
    }

    /**
     * Re-applies the options and stops before starting, so each call begins a fresh fix even if an
     * earlier request is still running.
     */
    fun startLocation() {
        if (locationClient != null) {
            locationClient!!.setLocationOption(clientOption)
            locationClient!!.stopLocation()
            locationClient!!.startLocation()
        }
    }

    /**
     * Recentres with animation at defaultZoom, so the zoom the user last chose is kept.
     */
    fun setMapCanera(latitude:Double,longitude:Double,mMap:AMap){
        val mStartPosition = LatLng(latitude,longitude)
        val cameraUpate =
            CameraUpdateFactory.newLatLngZoom(mStartPosition, defaultZoom)
        mMap.animateCamera(cameraUpate)
    }

    /**
     * Both steps are skipped when initMap never ran and locationClient is still null.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (locationClient != null) {
            if (locationClient!!.isStarted) {
                locationClient!!.stopLocation()
            }
        }
        locationClient?.onDestroy()
    }

    /**
     * 定位监听
     */
    private var mLocationListener =
        AMapLocationListener { amapLocation ->
            if (amapLocation.errorCode == 0) {
                // Error code 0 counts as success. After the fix is delivered, the client is
                // stopped if it is still running.
                view?.onGetLocationSuc(amapLocation)
                if (locationClient != null) {
                    if (locationClient!!.isStarted) locationClient!!.stopLocation()
                }
            } else {
                // Any nonzero error code reaches the view as a failure.
                view?.onGetLocationFail(amapLocation)
            }
        }

    fun getUserNearbyUserAll(mAMapLocation:AMapLocation,type:Int){
        // Latitude and longitude come from the fix. The same fix is returned to the view with the
        // user list, so the results stay paired with the position they were fetched for.
        model.getUserNearbyUserAll(mAMapLocation.latitude,mAMapLocation.longitude,type,object : TogetherModel.UserNearbyUserAllCallBack{
            override fun onComplete(it: BaseVO<List<UserVO>>) {
                if (it.code ==200){
                    view?.onUserNearbyUserAll(it.data,mAMapLocation)
                }else if (it.code == 401){
                    view.show401()
                }else{
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    /**
     * header is not sent with the request; it is handed back unchanged with the user info.
     */
    fun getUserNearByUserInfo(pid:Int,header:String){
        model.getUserNearByUserInfo(pid,object : TogetherModel.UserNearByUserInfoCallBack{
            override fun onComplete(it: BaseVO<UserVO>) {
                if (it.code == 200){
                    view?.onUserNearByUserInfoSuc(it.data,header)
                }else if (it.code == 401){
                    view.show401()
                }else{
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }

    /**
     * No callback is given, so neither the presenter nor the view learns whether the report
     * succeeded.
     */
    fun postUserReportLocation(location: UserLocationVO){
        model.postUserReportLocation(location)
    }

    /**
     * Codes other than 200 and 401 go through onError. Server and transport failures therefore
     * both end in the same fail callback, and the server message is not shown.
     */
    fun getUserNearbyUserChangeShowState(){
        model.getUserNearbyUserChangeShowState(object : TogetherModel.UserNearSHowCallBack{
            override fun onComplete(data: BaseVO<Boolean>) {
                if (data.code == 200){
                    view?.onUserNearbyUserChangeShowStateSuc(data.data)
                }else if (data.code == 401){
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onUserNearbyUserChangeShowStateFail()
            }

        })
    }

    /**
     * tag is both sent and echoed to onChangeShowSuc, so the view knows which state the returned
     * list belongs to.
     */
    fun getUserNearByUserChangeShow(tag:Int){
        model.getUserNearByUserChangeShow(tag,object : TogetherModel.UserNearByUserChangShow{
            override fun onComplete(data: BaseVO<List<UserVO>>) {
                if (data.code == 200){
                    view?.onChangeShowSuc(data.data,tag)
                }else if (data.code == 401){
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onUserChangeShowFail()
            }
        })
    }

    /**
     * Only userid is sent; partner is just carried through to the success callback.
     */
    fun getUserBehaviorStateIm(userid:Int,partner : Boolean){
        commonModel.getUserBehaviorStateIm(userid,object : CommonModel.GetUserBehaviorStateDynamicCallBack{
            override fun onComplete(data: BaseVO<UserBehaviorStateVO>) {
                if (data!!.code ==200){
                    view.onUserBehaviorStateIMSuc(data.data,userid,partner)
                }else if (data.code == 401){
                    view.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.onUserBehaviorStateIMFail()
            }
        })
    }
}
