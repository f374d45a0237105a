/*
 * Connects TogetherActivity to its data and to the AMap map and location SDK. Fetches go through
 * TogetherModel or CommonModelImp, and each callback sorts the BaseVO reply by code: 200 hands
 * data to the view, 401 calls show401, and anything else becomes a failure or message. setupMap
 * builds the location client and its one-shot options and hooks a camera listener that keeps
 * zoomLevel current for moveCamera. restartLocation needs setupMap to have run, and onDestroy
 * stops and releases the client.
 */
package com.fenlalor.app.ui.fragment.together

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.rx.schedule.AppContext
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
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import java.io.IOException
import java.io.InputStream
import together.BooleanCallback
import together.NearbyUsersCallback
import together.TogetherModel
import together.TogetherView
import together.UserCallback
import together.UserListCallback

class TogetherActivityPresenter(view: TogetherActivity) : BasePresenter<TogetherView>(view) {

    private val modelDelegate by lazy { TogetherModel(view) }

    val model: TogetherModel
        get() = modelDelegate

    private val commonModelDelegate by lazy { CommonModelImp(view) }

    val commonModel: CommonModelImp
        get() = commonModelDelegate

    /**
     * pageNum is echoed back with the data so the view knows which page arrived; a code such as
     * 500 goes to onError, which drops the msg and calls onUserListFail.
     */
    fun fetchUserList(pageNum: Int) {
        model.getUserList(pageNum, object : UserListCallback {
            override fun onComplete(response: BaseVO<List<UserVO>>) {
                if (response.code==200){
                    view?.onUserListSuccess(response.data,pageNum)
                }else if(response.code==401){
                    view?.show401()
                }else{
                    onError(response.msg)
                }
            }

            override fun onError(error: String) {
                view?.onUserListFail()
            }
        })
    }

    /**
     * header is not sent to the model; it is only handed back with the user on success.
     */
    fun fetchUser(userId: Int,header:String) {
        model.getUserInfo(userId, object : UserCallback {
            override fun onComplete(response: BaseVO<UserVO>) {
                if (response.code==200){
                    view?.onUserInfoSuccess(response.data,header)
                }else if(response.code==401){
                    view.show401()
                }else{
                    view?.showMessage(response.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    /**
     * The fix's coordinates drive the query, and the same AMapLocation is passed back on success,
     * so the view gets the users together with the position they were searched around.
     */
    fun fetchNearbyUsers(mAMapLocation: AMapLocation, radius: Int) {
        val latitude = mAMapLocation.latitude
        val longitude = mAMapLocation.longitude

        model.getNearbyUsers(latitude, longitude, radius, object : NearbyUsersCallback {
            override fun onComplete(response: BaseVO<List<UserVO>>) {
                if (response.code == 200) {
                    view?.onNearbyUsersSuccess(response.data, mAMapLocation)
                } else if(response.code==401){
                    view.show401()
                }else{
                    view?.showMessage(response.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    /**
     * Same routing as fetchUserList: any code other than 200 or 401 ends in onFlagFail with the
     * message discarded.
     */
    fun fetchFlag(){
        model.getFlag(object :BooleanCallback{
            override fun onComplete(response: BaseVO<Boolean>) {
                if (response.code==200){
                    view?.onFlagSuccess(response.data)
                }else if(response.code==401){
                    view?.show401()
                }else{
                    onError(response.msg)
                }
            }

            override fun onError(error: String) {
                view?.onFlagFail()
            }
        })
    }

    /**
     * Starts at 18 and is replaced by the camera's zoom each time a move finishes, so moveCamera
     * keeps the zoom the user last settled on.
     */
    var zoomLevel: Float = 18f
    var lastZoom: Float = -1f
    private fun updateZoom(zoom: Float) {
        //zoom改变了
        zoomLevel = zoom
    }

    var cameraChangeListener = object : AMap.OnCameraChangeListener {
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            updateZoom(cameraPosition.zoom)
        }

        override fun onCameraChange(cameraPosition: CameraPosition) {
        }

    }

    var locationClient: AMapLocationClient? = null
    var uiSettings: UiSettings? = null
    var locationOption: AMapLocationClientOption? = null
    /**
     * Must run before restartLocation, because locationClient and locationOption stay null until
     * here; the option is built now but only applied to the client in restartLocation.
     */
    fun setupMap(mMap: AMap) {
        uiSettings = mMap.uiSettings
        uiSettings!!.apply {
            //缩放按钮隐藏
            isZoomControlsEnabled = false
            //指南针不显示
            isCompassEnabled = false
            //定位按钮隐藏
            isMyLocationButtonEnabled = false

        }

        val context = AppContext.getInstance().applicationContext
        locationClient = AMapLocationClient(context)
        // 设置定位监听
        locationClient!!.setLocationListener(locationListener)
        //初始化AMapLocationClientOption对象
        locationOption = AMapLocationClientOption()


        locationOption!!.apply {
            locationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

            //设置是否只定位一次,默认为false
            isOnceLocation = true
            // With isOnceLocation set, each startLocation yields a single fix, which is why
            // restartLocation stops and starts the client to get another.
            isOnceLocationLatest = true
            isNeedAddress = true

            httpTimeOut = 2000

        }


        mMap.setOnCameraChangeListener(cameraChangeListener)
    }

    /**
     * Although declared after setupMap, it is initialized at construction, so it is ready when
     * setupMap registers it. Error code 0 delivers the fix and stops the client, 12 is reported to
     * the view, and every other code is ignored.
     */
    private val locationListener = AMapLocationListener { aMapLocation ->
        if (aMapLocation.errorCode == 0) {
            view?.onLocationSuccess(aMapLocation)
            if (null != locationClient && locationClient!!.isStarted) locationClient!!.stopLocation()
        } else if (aMapLocation.errorCode == 12) { //没有权限，去申请
            view?.onLocationError(aMapLocation)
        }
    }

    fun uploadLocation(location: UserLocationVO) {
        model.uploadLocation(location)
    }

    /**
     * context must be non-null or the !! throws; if an asset cannot be opened, loadAsset yields
     * null and that style field is set to null.
     */
    fun applyMapStyle(context: Context?, aMap: AMap) {
        val mapStyleOptions = CustomMapStyleOptions()
        mapStyleOptions.isEnable = true
        mapStyleOptions.styleData = loadAsset(context!!, "style.data")
        mapStyleOptions.styleExtraData = loadAsset(context, "style_extra.data")
        aMap.setCustomMapStyle(mapStyleOptions)
    }

    /**
     * Sizes the buffer from available() and reads once. Returns null only when the asset cannot be
     * opened; a read error is logged and the allocated buffer is still returned, and the stream is
     * closed in finally either way.
     */
    private fun loadAsset(context: Context, path: String): ByteArray? {
        val inputStream: InputStream = try {
            context.resources.assets.open(path) //自定义样式文件
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        var buffer: ByteArray? = null
        try {
            buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return buffer
    }


    /**
     * Animates to the point at the current zoomLevel, which is 18 until a camera move has
     * finished.
     */
    fun moveCamera(latitude: Double, longitude: Double,mMap:AMap) {
        mMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude,
                    longitude
                ), zoomLevel
            )
        )
    }

    /**
     * Does nothing if setupMap has not run; stopping before starting makes a call during an active
     * request begin a fresh one with the current option.
     */
    fun restartLocation() {
        locationClient?.apply {
            setLocationOption(locationOption)
            stopLocation()
            startLocation()
        }
    }

    /**
     * mLimit and isStartConversation are not used here, only passed back with the result so the
     * view can act on the call it made.
     */
    fun fetchUserBehaviorState(mLimit:Int,isStartConversation:Boolean){
        commonModel.getUserBehaviorStateIm(mLimit,object : CommonModel.GetUserBehaviorStateDynamicCallBack{
            override fun onComplete(response: BaseVO<UserBehaviorStateVO>) {
                if (response.code==200){
                    view.onUserBehaviorStateIMSuccess(response.data,mLimit,isStartConversation)
                }else if(response.code==401){
                    view.show401()
                }else{
                    onError(response.msg)
                }
            }

            override fun onError(e: String) {
                view.onUserBehaviorStateIMFail()
            }
        })
    }

    /**
     * Runs the base onDestroy first, then stops any active request before destroying the client;
     * both steps are skipped if setupMap never created it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        //停止定位
        if (null != locationClient && locationClient!!.isStarted) locationClient!!.stopLocation()

        //销毁定位客户端，同时销毁本地定位服务。
        locationClient?.onDestroy()

    }
}
