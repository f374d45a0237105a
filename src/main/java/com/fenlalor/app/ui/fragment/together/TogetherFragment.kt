/*
 * Shows a map of nearby users around the current location, and a card for whichever user marker is
 * tapped. Lifecycle calls are forwarded to the MapView. lazyLoad wires up the AMap, starts
 * location through the presenter and builds the user-type filter popup. A location result arrives
 * in onGetLocationSuc, which reports the position and asks for nearby users; onUserNearbyUserAll
 * then clears the map and adds one marker per user once Glide has loaded that user's avatar,
 * storing id, partner flag and avatar URL as JSON in the marker snippet. Tapping a marker parses
 * that snippet and fetches the user's details, which fill the card, its voice-intro player and the
 * chat button, while mAmapLocation, type and state carry location, filter and playback state
 * between these callbacks.
 */
package com.fenlalor.app.ui.fragment.together

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nirvana.tools.core.AppUtils
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.wankai.libaray_statusbar_utils_w.StatusBarUtil
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseLazyFragment
import com.fenlalor.bean.FieldFriendTypeBean
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.app.event.LocationEvent
import com.fenlalor.app.pop.TopMiddlePopup
import com.fenlalor.app.ui.activity.field.SelectorFieldActivity
import com.fenlalor.app.ui.activity.new_partner.NewPartnerPage1Activity
import com.fenlalor.app.ui.activity.personalpage.PersonalPageActivity
import com.fenlalor.app.ui.activity.userlist.UserListActivity
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.app.utils.addFriend
import app.rx.schedule.ListUtils as UtilList
import app.rx.schedule.StringUtils as UtilString
import com.fenlalor.image.ImageLoader
import com.fenlalor.net.MMKVUtlis
import io.reactivex.functions.Consumer
import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO
import me.jessyan.autosize.utils.AutoSizeUtils
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Serves as the view for TogetherPresenter and also as the listener for marker taps and
 * MediaHelper playback callbacks, so presenter results, map events and audio progress all land in
 * this one object.
 */
class TogetherFragment : BaseLazyFragment<TogetherView, TogetherPresenter>(), TogetherView,
    AMap.OnMarkerClickListener, MediaHelper.Listener {

    companion object {
        /**
         * Returns a fresh instance on each call; no arguments are passed, so all state starts from
         * the field defaults.
         */
        fun getInstance(): TogetherFragment {
            return TogetherFragment()
        }
    }

    /**
     * Last known location, null until the presenter answers through onUserNearbyUserAll. A chosen
     * field overwrites its coordinates in place, and refresh only restarts location while this is
     * still null.
     */
    var mAmapLocation: AMapLocation? = null
    /**
     * Taken from the MapView on the first lazyLoad and reused after that; most map methods
     * dereference it with !!, so they rely on lazyLoad having run first.
     */
    var mMap: AMap? = null
    var middlePopup: TopMiddlePopup? = null
    /**
     * Marker whose snippet id equals the stored APP_USERID. It is cleared whenever the markers are
     * rebuilt and searched for again in onChangeShowSuc.
     */
    var mineMark: Marker? = null
    /**
     * Playback state: 0 means idle, otherwise it holds the PLAYING ordinal set when a voice intro
     * starts; onAudioComplete sets it back to 0.
     */
    var state: Int = 0;
    /**
     * Id of the selected user-type filter, passed to every nearby-user query; it starts at 0, the
     * id of the first entry built in getItemStr.
     */
    var type: Int = 0

    /**
     * All three must be granted for hasPermissions to pass; otherwise the empty view with the
     * settings button is shown.
     */
    val permissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.FOREGROUND_SERVICE,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    /**
     * Filter entries for the popup, filled by getItemStr. A click position indexes straight into
     * this list, so its order must match what the popup shows.
     */
    val listStr:ArrayList<FieldFriendTypeBean> by lazy {
        ArrayList<FieldFriendTypeBean>(5)
    }
    /**
     * Handles a choice in the filter popup: it reports the chosen name to analytics, shows it in
     * selectTxt, stores its id in type and, if a location is known, reloads nearby users with the
     * new filter before closing the popup.
     */
    private val onItemClickListener =
        AdapterView.OnItemClickListener { _, _, position, _ ->
            val map: MutableMap<String, Any?> = HashMap()
            val alias: String = listStr[position].name
            map["UserType"] = alias
            MobclickAgent.onEventObject(requireContext(), "Click_UserType", map)
            requireView().findViewById<TextView>(R.id.selectTxt).text = listStr[position].name
            type = listStr[position].id
            // Without a location there is nothing to query, but the new type is kept and used by
            // the next onGetLocationSuc.
            mAmapLocation?.let {
                presenter?.getUserNearbyUserAll(it, type)
            }

            middlePopup?.dismiss()
        }


    /**
     * Frames of the playing animation, added in this order by initAnim; at 33 ms each, the thirty
     * frames loop in about 990 ms.
     */
    var resIds = arrayOf(
        R.drawable.icon_voice_big_0, R.drawable.icon_voice_big_1, R.drawable.icon_voice_big_2, R.drawable.icon_voice_big_3, R.drawable.icon_voice_big_4,
        R.drawable.icon_voice_big_5, R.drawable.icon_voice_big_6, R.drawable.icon_voice_big_7, R.drawable.icon_voice_big_8, R.drawable.icon_voice_big_9,
        R.drawable.icon_voice_big_10, R.drawable.icon_voice_big_11, R.drawable.icon_voice_big_12, R.drawable.icon_voice_big_13, R.drawable.icon_voice_big_14,
        R.drawable.icon_voice_big_15, R.drawable.icon_voice_big_16, R.drawable.icon_voice_big_17, R.drawable.icon_voice_big_18, R.drawable.icon_voice_big_19,
        R.drawable.icon_voice_big_20, R.drawable.icon_voice_big_21, R.drawable.icon_voice_big_22, R.drawable.icon_voice_big_23, R.drawable.icon_voice_big_24,
        R.drawable.icon_voice_big_25, R.drawable.icon_voice_big_26, R.drawable.icon_voice_big_27, R.drawable.icon_voice_big_28, R.drawable.icon_voice_big_29
    )
    /**
     * One drawable shared by every card; initAnim checks numberOfFrames so the frames are added
     * only once.
     */
    private val anim = AnimationDrawable()

    /**
     * The MapView needs the saved state in onCreate before any other lifecycle call is forwarded
     * to it.
     */
    override fun initViewUseBundle(savedInstanceState: Bundle?, view: View) {
        super.initViewUseBundle(savedInstanceState, view)
        requireView().findViewById<MapView>(R.id.texturemapview)?.onCreate(savedInstanceState)
    }

    override fun createPresenter(): TogetherPresenter = TogetherPresenter(this)

    override fun layoutId(): Int = R.layout.fragment_together

    /**
     * Resets the title and card, shows or hides the empty view according to the permission state,
     * and attaches the click handlers and the select_field observer. Map setup is left to
     * lazyLoad.
     */
    override fun initView() {
        requireView().findViewById<TextView>(R.id.titleTxt).text = "定位中..."
        // Sizes the top spacer to the status bar height so the content sits below the bar.
        requireView().findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        requireView().findViewById<RelativeLayout>(R.id.userBusinessCardLayout).visibility = View.GONE
        // Resets the play button and state if a voice intro was marked as playing.
        if (state != 0) {
            onAudioComplete()
        }
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            requireView().findViewById<RelativeLayout>(R.id.togetherEmptView).visibility =
                View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.togetherEmptView).visibility =
                View.VISIBLE
        }
        // Opens this app's details page in system settings, where the location permissions can be
        // granted.
        requireView().findViewById<TextView>(R.id.getPermissions).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", AppUtils.getPackageName(requireContext()), null))
            // FLAG_ACTIVITY_NEW_TASK starts the settings page as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireActivity().startActivity(intent)
        }
        // Opens the user list with the current location as an extra; until a location is known, a
        // message is shown instead.
        requireView().findViewById<TextView>(R.id.actionBtn).setOnClickListener {

            if (mAmapLocation == null) {
                showMessage("定位中，请稍后")

            } else activity?.let {
                val intent = Intent(it, UserListActivity::class.java)
                if (mAmapLocation != null) {
                    intent.putExtra("Loacation", mAmapLocation!!)
                }
                startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.selectSCTxt).setOnClickListener {
            activity?.let {
                MobclickAgent.onEvent(requireContext(), "Click_Place")
                startActivity(Intent(it, SelectorFieldActivity::class.java))
            }
        }

        // Sends the value held in the button's tag, which onUserNearbyUserChangeShowStateSuc sets
        // and onChangeShowSuc flips; the cast expects that tag to be present.
        requireView().findViewById<TextView>(R.id.userXianshi).setOnClickListener {
            MobclickAgent.onEvent(requireContext(), "Click_Hide")
            val tag = requireView().findViewById<TextView>(R.id.userXianshi).tag as Int
            presenter?.getUserNearByUserChangeShow(tag)
        }

        // A field picked in SelectorFieldActivity arrives on the select_field channel. Its name
        // and coordinates overwrite the current location in place and nearby users are reloaded
        // around it; with no location yet, only the title changes.
        LiveEventBus.get<LocationEvent>("select_field").observe(this, Observer {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.titleTxt).text = "${it.getName()}"
                mAmapLocation?.latitude = it.getLat()
                mAmapLocation?.longitude = it.getLng()
                mAmapLocation?.aoiName = it.getName()
                mAmapLocation?.let { location ->
                    presenter?.getUserNearbyUserAll(location, type)
                }
            }
        })

        // Restarts location; the result comes back through onGetLocationSuc or onGetLocationFail.
        requireView().findViewById<ImageView>(R.id.locationBtn).setOnClickListener {
            presenter?.startLocation()
        }


        // The popup is created in lazyLoad, so until then this tap does nothing.
        requireView().findViewById<LinearLayout>(R.id.selectLayout).setOnClickListener {
            middlePopup?.show(
                requireView().findViewById<TextView>(R.id.selectTxt)
            )
        }

    }

    /**
     * Only logs the request; the permission state is read again through EasyPermissions in
     * lazyLoad and initView.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Logger.e("requestCode = " + requestCode + " , permissions = " + permissions + " , grantResults = " + grantResults)
    }


    /**
     * Runs the map setup when the fragment is first shown. It gets the AMap, styles and
     * initialises it through the presenter, starts location, hooks marker clicks and map touches,
     * and builds the filter popup.
     */
    override fun lazyLoad() {
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            requireView().findViewById<RelativeLayout>(R.id.togetherEmptView).visibility =
                View.GONE

        } else {
            requireView().findViewById<RelativeLayout>(R.id.togetherEmptView).visibility =
                View.VISIBLE
        }
        if (mMap == null) {
            // The !! makes a missing MapView throw here rather than later.
            mMap = requireView().findViewById<MapView?>(R.id.texturemapview)?.map!!
        }
        presenter?.setCustomMap(requireContext(), mMap!!)
        presenter?.initMap(mMap!!)
        presenter?.startLocation()
        mMap!!.setOnMarkerClickListener(this)
        // Any touch on the map hides the user card and resets the play button and state when state
        // is not idle.
        mMap!!.setOnMapTouchListener { motionEvent: MotionEvent ->
            requireView().findViewById<RelativeLayout>(R.id.userBusinessCardLayout).visibility =
                View.GONE
            if (state != 0) {
                onAudioComplete()
            }
        }
        // The list must be filled before the popup is built, because the popup receives listStr
        // itself.
        getItemStr()
        // Two sizes are converted from dp to pixels for the current screen density before being
        // passed to the popup.
        middlePopup = TopMiddlePopup(
            requireContext(),
            AutoSizeUtils.dp2px(requireContext(), 60f),
            AutoSizeUtils.dp2px(requireContext(), 136f),
            onItemClickListener, listStr,0
        )
    }

    /**
     * Builds the filter entries: two fixed entries with ids 0 and 10, then one per partner service
     * stored on the application, using that service's title and id. With no services the list
     * stops after the two fixed entries.
     */
    private fun getItemStr() {
        listStr.add(FieldFriendTypeBean("全部",0))
        listStr.add(FieldFriendTypeBean("雪友", 10))
        if(UtilList.isEmpty((requireActivity().application as MyApplication ).list)){
            return
        }
        for (myPartnerService: MyPartnerService in (requireActivity().application as MyApplication).list) {
            listStr.add(FieldFriendTypeBean(myPartnerService.getTitle(),myPartnerService.getId()))
        }
    }


    /**
     * Rebuilds the map from a nearby-user result: it stores the location, moves the camera, clears
     * all markers and forgets mineMark, then adds one marker per user.
     */
    override fun onUserNearbyUserAll(data: List<UserVO>?, amapLocation: AMapLocation) {
        mAmapLocation = amapLocation
        presenter?.setMapCanera(amapLocation.latitude, amapLocation.longitude, mMap!!)
        // Clearing drops every marker, so mineMark would point at a removed one; that is why it is
        // reset to null next.
        mMap!!.clear(true)
        mineMark = null
        if (UtilList.isNotEmpty(data)) {
            for (datum: UserVO in data!!) {
                val inflate = layoutInflater.inflate(R.layout.view_marker, null)
                val img = inflate.findViewById<ImageView>(R.id.markerImg)
                // Each marker is added only after its avatar bitmap loads, so markers appear one
                // by one and a user whose image does not load gets no marker.
                Glide.with(this).asBitmap().load(datum.getAvataUrl())
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            img.setImageBitmap(resource)
                            val marker = MarkerOptions()
                                .position(LatLng(datum.getLat(), datum.getLng()))
                            // The snippet carries id, partner flag and avatar URL as JSON;
                            // onMarkerClick and onChangeShowSuc parse it back with the same keys.
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("id", datum.getId())
                            jsonObject.addProperty("isPartner", datum.getPartner())
                            jsonObject.addProperty("header", datum.getAvataUrl())
                            marker.snippet(jsonObject.toString())
                            marker.icon(BitmapDescriptorFactory.fromBitmap(resource))
                            mMap!!.addMarker(marker)


                        }
                    })

            }
        }
    }


    /**
     * Reports the new position to the server, shows the area name as the title and queries nearby
     * users with the current filter. The stored location is set only when that query answers in
     * onUserNearbyUserAll.
     */
    override fun onGetLocationSuc(amapLocation: AMapLocation) {
        val userLocationVO = UserLocationVO()
        presenter?.postUserReportLocation(userLocationVO.apply {
            setLat(amapLocation.latitude)
            setLng(amapLocation.longitude)
        })
        requireView().findViewById<TextView>(R.id.titleTxt).text = amapLocation.aoiName
        presenter?.getUserNearbyUserAll(amapLocation, type)
    }

    override fun onGetLocationFail(amapLocation: AMapLocation) {
        // Error code 12 brings back the empty view with the settings button; every error,
        // including that one, is logged.
        if (amapLocation.errorCode == 12)
            requireView().findViewById<RelativeLayout>(R.id.togetherEmptView).visibility =
                View.VISIBLE
        Log.e(
            "AmapError",
            "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo
        )

    }

    /**
     * Acts only while no location is known: it hides the empty view, asks for this user's current
     * show or hide state and restarts location. Once a location exists, resuming does not locate
     * again.
     */
    fun refresh() {
        if (mAmapLocation == null) {
            requireView().findViewById<RelativeLayout>(R.id.togetherEmptView).visibility =
            View.GONE
            presenter?.getUserNearbyUserChangeShowState()
            presenter?.startLocation()
        }
    }

    /**
     * The MapView is told about resume and pause together with the fragment.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView?>(R.id.texturemapview)?.onResume()
        refresh()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView?>(R.id.texturemapview)?.onPause()
    }

    fun onPageResume() {
        MobclickAgent.onPageStart("PageView_Map")
        Log.e("UMLog", "一起滑页面 onPageStart  " + "PageView_Map")
    }

    fun onPagePause() {
        MobclickAgent.onPageEnd("PageView_Map")
        Log.e("UMLog", "一起滑页面 onPageEnd  " + "PageView_Map")
    }

    /**
     * Page analytics follow the visible hint rather than onResume, so paging to and from this
     * fragment starts and ends PageView_Map; before the fragment is created nothing is reported.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isCreated) {
            return
        }
        if (isVisibleToUser) {
            // 相当于Fragment的onResume
            onPageResume()
        } else {
            // 相当于Fragment的onPause
            onPagePause()
        }
    }

    /**
     * Lets the MapView keep its own state in the bundle that later comes back to
     * initViewUseBundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requireView().findViewById<MapView?>(R.id.texturemapview)?.onSaveInstanceState(outState)
    }

    /**
     * Uses view instead of requireView, so a missing view is skipped rather than throwing.
     */
    override fun onDestroyView() {
        view?.findViewById<MapView?>(R.id.texturemapview)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (view?.findViewById<MapView?>(R.id.texturemapview) != null)
            view?.findViewById<MapView>(R.id.texturemapview)?.onDestroy()
    }

    /**
     * Parses the snippet written in onUserNearbyUserAll and requests that user's details along
     * with the avatar URL. A missing snippet or key throws inside the try and is swallowed, so the
     * tap does nothing. Returning true marks the click as handled by this listener.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        Logger.e("${marker.snippet}")
        try {
            val jsonObject = JSONObject(marker.snippet)
            val id = jsonObject.getInt("id")
            val isPartner = jsonObject.getBoolean("isPartner")
            val header = jsonObject.getString("header")
            Logger.e("id = $id , isPartner = $isPartner")
            presenter?.getUserNearByUserInfo(id, header)
        } catch (e: Exception) {

        }
        return true
    }

    /**
     * Fills and shows the user card. It resets the player, logs analytics and binds the card
     * click, avatar, name, intro and voice length. It then picks the gender, type and ski-style
     * visuals and finally binds the voice and chat buttons; partners and plain users read these
     * from different fields.
     */
    override fun onUserNearByUserInfoSuc(data: UserVO?, header: String) {
        if (data == null) return
        state = 0
        requireView().findViewById<ImageView>(R.id.onPlayBtn)
            .setImageResource(R.drawable.icon_v1_audio_play)
        if (state == 0) {
            var playstate = requireView().findViewById<ImageView>(R.id.playstate)
            playstate.background = resources.getDrawable(R.drawable.icon_v1_audio)
            requireView().findViewById<ImageView>(R.id.onPlayBtn)
                .setImageResource(R.drawable.icon_v1_audio_play)
            onAudioComplete()
        }
        val map: MutableMap<String, Any?> = HashMap()
        map["UserGender"] = if (data.getGender() != null && data.getGender() == 1) "男" else "nv"
        // Partners report their partner type; everyone else reports a fixed label.
        val nameSpaceId = if (data.getPartner()) data.getPartnerVO().getType() else "用户"
        map["UserIdentity"] = nameSpaceId
        MobclickAgent.onEventObject(requireContext(), "Click_Map_UserProfile", map)
        Log.e("userId", MMKVUtlis.getInstance().getInt("APP_USERID").toString())
        Log.e("userId", data.getId().toString())
        requireView().findViewById<RelativeLayout>(R.id.userBusinessCardLayout).visibility =
            View.VISIBLE
        // Partners open NewPartnerPage1Activity and other users PersonalPageActivity, both with
        // the user id as PID.
        requireView().findViewById<RelativeLayout>(R.id.userBusinessCardLayout)
            .setOnClickListener {
                if (data.getPartner()) activity?.let {
                    it.startActivity(
                        Intent(
                            it,
                            NewPartnerPage1Activity::class.java
                        ).putExtra("PID", data.getId().toInt())
                    )
                } else activity?.let {
                    it.startActivity(
                        Intent(
                            it,
                            PersonalPageActivity::class.java
                        ).putExtra("PID", data.getId().toInt())
                    )
                }

            }
        ImageLoader.getInstance()
            .showImage(requireContext(), header, requireView().findViewById<ImageView>(R.id.userHeader))
        requireView().findViewById<TextView>(R.id.userName).text = "${data.getNickname()}"
        // A blank intro falls back to a fixed placeholder text.
        if (UtilString.isNotBlank(data.getIntro())) {
            requireView().findViewById<TextView>(R.id.item5).text = "${data.getIntro()}"
        } else {
            requireView().findViewById<TextView>(R.id.item5).text = "暂无介绍"
        }
        // A missing voice and a duration of zero or less both show 0; otherwise the raw duration
        // value is shown.
        if (data.getIntroVoice() == null) {
            requireView().findViewById<TextView>(R.id.audioTime).text = "0"
        } else {
            if (data.getIntroVoice()!!.getDuration() > 0) {
                requireView().findViewById<TextView>(R.id.audioTime).text =
                    "${data.getIntroVoice()?.getDuration()}"
            } else {
                requireView().findViewById<TextView>(R.id.audioTime).text = "0"
            }
        }
        when {
            // The user's own gender wins when it is set and non-zero: 1 picks the male icon and
            // backgrounds, and any other non-zero value the female ones. Gender 2, for example,
            // gives icon_v1_sex_women with audio_nv_bg and user_sex_bg_nv.
            data.getGender() != null&&data.getGender() != 0 -> {
                requireView().findViewById<LinearLayout>(R.id.userGenderLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userGenderImg).setImageResource(
                    if (data.getGender() == 1 || data.getGender() == null)
                        R.drawable.icon_v1_sex_man
                    else R.drawable.icon_v1_sex_women
                )
                requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).background =
                    requireContext().resources.getDrawable(
                        if (data.getGender() == 1 || data.getGender() == null)
                            R.drawable.audio_nan_bg
                        else R.drawable.audio_nv_bg
                        ,null
                    )
                requireView().findViewById<LinearLayout>(R.id.userGenderLayout).background =
                    requireContext().resources.getDrawable(
                        if (data.getGender() == 1 || data.getGender() == null)
                            R.drawable.user_sex_bg_nan
                        else R.drawable.user_sex_bg_nv
                        ,null
                    )
            }
            // Reached only when the user's own gender is null or 0; a partner then falls back to
            // the gender on its partner record, with the same mapping of 1 against any other
            // value.
            data.getPartner() &&
                    data.getPartnerVO().getGender() != null &&
                    data.getPartnerVO().getGender() != 0 -> {

                requireView().findViewById<LinearLayout>(R.id.userGenderLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userGenderImg).setImageResource(
                    if (data.getPartnerVO().getGender() == 1)
                        R.drawable.icon_v1_sex_man
                    else R.drawable.icon_v1_sex_women
                )
                requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).background =
                    requireContext().resources.getDrawable(
                        if (data.getPartnerVO().getGender() == 1)
                            R.drawable.audio_nan_bg
                        else R.drawable.audio_nv_bg
                        ,null
                    )
                requireView().findViewById<LinearLayout>(R.id.userGenderLayout).background =
                    requireContext().resources.getDrawable(
                        if (data.getPartnerVO().getGender() == 1)
                            R.drawable.user_sex_bg_nan
                        else R.drawable.user_sex_bg_nv
                        ,null
                    )

            }
            else -> {
                // With no usable gender, the gender badge and the voice button are both hidden,
                // for partners and plain users alike.
                if (data.getPartner()) {
                    requireView().findViewById<LinearLayout>(R.id.userGenderLayout).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.userGenderLayout).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).visibility =
                        View.GONE
                }
            }
        }
        // The tag shows the partner type tag or, for plain users, the ski level; with neither it
        // is cleared.
        if (data.getPartner() && UtilString.isNotBlank(data.getPartnerVO().getTypeTag())) {
            requireView().findViewById<TextView>(R.id.userTypeTag).text =
                "${data.getPartnerVO().getTypeTag()}"

        } else if (!data.getPartner() && UtilString.isNotBlank(data.getSkiLevelStr())) {
            requireView().findViewById<TextView>(R.id.userTypeTag).text =
                "${data.getSkiLevelStr()}"
        } else requireView().findViewById<TextView>(R.id.userTypeTag).text = ""
        if (data.getPartner()) {
            requireView().findViewById<TextView>(R.id.userprojectAttr).text =
                if (UtilString.isNotBlank(data.getPartnerVO().getProjectAttr()))
                    data.getPartnerVO().getProjectAttr() else ""
        } else {
            requireView().findViewById<TextView>(R.id.userprojectAttr).text =
                if (UtilString.isNotBlank(data.getSkiTypeStr()))
                    data.getSkiTypeStr() else ""
        }
        // For partners, the board icon and colours depend on whether the project text contains 单:
        // with it they get the veneer icon and the y backgrounds, without it the double-plate icon
        // and the b ones. For plain users skiType 1 picks the veneer set and any other non-zero
        // value the double-plate set. With neither, item2 turns invisible but keeps its space.
        if (data.getPartner()) {
            if (UtilString.isNotBlank(data.getPartnerVO().getProjectAttr())) {
                requireView().findViewById<RelativeLayout>(R.id.item2).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userprojectAttrImg)
                    .setImageResource(
                        if (data.getPartnerVO().getProjectAttr().contains("单") != true)
                            (R.drawable.icon_v1_doubleplate) else (R.drawable.icon_v1_veneer)
                    )

                requireView().findViewById<TextView>(R.id.userTypeTag).setBackgroundResource(
                    if (data.getPartnerVO().getProjectAttr().contains("单") == true)
                        R.drawable.level_bg_y
                    else R.drawable.level_bg_b
                )
                requireView().findViewById<TextView>(R.id.userprojectAttr).setBackgroundResource(
                    if (data.getPartnerVO().getProjectAttr().contains("单") == true)
                        R.drawable.icon_v1_skate_type_y
                    else R.drawable.icon_v1_skate_type_b
                )

            } else {
                requireView().findViewById<RelativeLayout>(R.id.item2).visibility = View.INVISIBLE
            }
        } else {
            if (data.getSkiType() != null && data.getSkiType() != 0) {
                requireView().findViewById<RelativeLayout>(R.id.item2).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userprojectAttrImg).setImageResource(
                    if (data.getSkiType() == 1)
                        (R.drawable.icon_v1_veneer) else (R.drawable.icon_v1_doubleplate)

                )

                requireView().findViewById<TextView>(R.id.userTypeTag).setBackgroundResource(
                    if (data.getSkiType() == 1)
                        R.drawable.level_bg_y
                    else R.drawable.level_bg_b
                )
                requireView().findViewById<TextView>(R.id.userprojectAttr).setBackgroundResource(
                    if (data.getSkiType() == 1)
                        R.drawable.icon_v1_skate_type_y
                    else R.drawable.icon_v1_skate_type_b
                )
            } else {
                requireView().findViewById<RelativeLayout>(R.id.item2).visibility = View.INVISIBLE
            }
        }
        // The player is reset again before the new voice is bound, so every freshly opened card
        // starts in the idle state.
        requireView().findViewById<ImageView>(R.id.playstate)?.background =
            resources.getDrawable(R.drawable.icon_v1_audio)
        state = 0
        requireView().findViewById<ImageView>(R.id.onPlayBtn)
            .setImageResource(R.drawable.icon_v1_audio_play)
        if (state == 0) {
            var playstate = requireView().findViewById<ImageView>(R.id.playstate)
            playstate.background = resources.getDrawable(R.drawable.icon_v1_audio)
            requireView().findViewById<ImageView>(R.id.onPlayBtn)
                .setImageResource(R.drawable.icon_v1_audio_play)
        }
        // Toggles playback. If the state is not idle, it pauses and resets. Otherwise it marks the
        // state PLAYING, checks the audio URL and only on HTTP 200 starts MediaHelper with this
        // fragment as listener; any other code pauses, resets and shows a message.
        requireView().findViewById<RelativeLayout>(R.id.userAudioLayout).setOnClickListener {
            if (data == null) {
                return@setOnClickListener
            }
            if (data.getIntroVoice() == null) {
                return@setOnClickListener
            }
            MobclickAgent.onEvent(requireContext(), "Click_PlayVoice")
            if (state != 0) {
                MediaHelper.pauseMediaPlayer()
                onAudioComplete()
            } else {
                // The state is set before the URL check answers, so a second tap during the check
                // takes the pause branch.
                state = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                try {
                    VoiceUtils.getUrlConnectionState(data.getIntroVoice()!!.getAudio())
                        .subscribe(object : Consumer<Int> {
                            override fun accept(it: Int) {
                                if (it == HttpURLConnection.HTTP_OK) {
                                    MediaHelper.startAndPlayMediaPlayer(
                                        data.getIntroVoice()!!.getAudio(),
                                        this@TogetherFragment
                                    )
                                } else {
                                    MediaHelper.pauseMediaPlayer()
                                    onAudioComplete()
                                    showMessage("此音频文件已损坏")
                                }
                            }
                        })
                } catch (e: IOException) {
                    Log.e("IOException", "IOException = ")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        // Chat is refused for the signed-in user's own id. Otherwise the tap is logged and the
        // presenter checks both sides' chat permission, answering in onUserBehaviorStateIMSuc.
        requireView().findViewById<LinearLayout>(R.id.yueta).setOnClickListener {
            if (data.getId() != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                val map: MutableMap<String, Any?> = HashMap()
                map["UserID"] = data.getId()
                map["UserName"] = data.getNickname()
                map["UserAge"] = data.getBirthday()
                map["UserGender"] =
                    if (data.getGender() != null && data.getGender() == 1) "男" else "nv"
                val nameSpaceId = if (data.getPartner()) data.getPartnerVO().getType() else "用户"
                map["UserType"] = nameSpaceId
                map["PageType"] = "一起滑"
                MobclickAgent.onEventObject(requireContext(), "Click_Chat", map)

                presenter?.getUserBehaviorStateIm(data.getId().toInt(), data.getPartner())
            } else showMessage("不能与自己聊天")
        }
    }

    /**
     * Both flags must be true before addFriend runs: the current user's right is checked first,
     * then the other user's, each with its own message.
     */
    override fun onUserBehaviorStateIMSuc(
        data: UserBehaviorStateVO,
        userid: Int,
        partner: Boolean
    ) {
        if (!data.isImMy()) {
            showMessage("您没有该权限，请联系客服！")
            return
        }
        if (!data.isImOther()) {
            showMessage("对方没有该权限")
            return
        }

        addFriend(requireContext(), userid, partner)
    }

    override fun onUserBehaviorStateIMFail() {

    }

    /**
     * A null result counts as a failure and hides the button. Otherwise the tag stores the value
     * to send next, 1 when the state is false and 0 when it is true, so a tap always asks for the
     * opposite state.
     */
    override fun onUserNearbyUserChangeShowStateSuc(data: Boolean?) {
        if (data != null) {
            requireView().findViewById<TextView>(R.id.userXianshi).visibility = View.VISIBLE
            setXianshiBtn(data)
            requireView().findViewById<TextView>(R.id.userXianshi).tag = if (!data) {
                1
            } else 0
        } else {
            onUserNearbyUserChangeShowStateFail()
        }
    }

    override fun onUserNearbyUserChangeShowStateFail() {
        requireView().findViewById<TextView>(R.id.userXianshi).visibility = View.GONE
    }

    /**
     * true and false each pick their own label and background for the show or hide button.
     */
    fun setXianshiBtn(b: Boolean) {
        requireView().findViewById<TextView>(R.id.userXianshi).text = if (b) {
            "隐藏"
        } else "显示"
        requireView().findViewById<TextView>(R.id.userXianshi).background =
            if (b)
                requireContext().resources.getDrawable(R.drawable.radius8_bg_60a2a2a2)
            else
                requireContext().resources.getDrawable(R.drawable.radius8_bg_6006de3)
    }

    /**
     * After the server accepts a change, the button and tag flip the same way as in
     * onUserNearbyUserChangeShowStateSuc, with a sent tag of 1 shown as true and tag then set to
     * 0. The map is then searched for the marker whose snippet id matches APP_USERID and that
     * marker's visibility is toggled; if none is found, nearby users are reloaded instead.
     */
    override fun onChangeShowSuc(data: List<UserVO>?, tag: Int) {
        setXianshiBtn(tag == 1)
        requireView().findViewById<TextView>(R.id.userXianshi).tag =
            if (tag == 1) 0 else 1
        // Only the markers returned by mapScreenMarkers are searched, and markers whose snippet
        // does not parse are skipped.
        val mapScreenMarkers = mMap?.mapScreenMarkers
        if (UtilList.isNotEmpty(mapScreenMarkers)) {
            for (marker: Marker in mapScreenMarkers!!) {
                try {
                    val jsonObject = JSONObject(marker.snippet)
                    val id = jsonObject.getInt("id")
                    jsonObject.getBoolean("isPartner")
                    jsonObject.getString("header")
                    if (id == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                        mineMark = marker
                        break
                    }
                } catch (e: Exception) {

                }
            }
        }
        if (mineMark != null) {
            if (mineMark!!.isVisible) {
                mineMark!!.isVisible = false
            } else
                mineMark!!.isVisible = true
        } else {
            mAmapLocation?.let {
                presenter?.getUserNearbyUserAll(it, type)
            }
        }


    }

    override fun onUserChangeShowFail() {

    }

    /**
     * Puts back the play icon and the static background and sets state to 0. It is also used as a
     * general reset from taps and map touches; it does not call MediaHelper itself.
     */
    override fun onAudioComplete() {
        requireView().findViewById<ImageView>(R.id.playstate).background =
            resources.getDrawable(R.drawable.icon_v1_audio)
        requireView().findViewById<ImageView>(R.id.onPlayBtn)
            .setImageResource(R.drawable.icon_v1_audio_play)
        state = 0
    }

    /**
     * Called as playback progresses; each call shows the pause icon and attaches and starts the
     * looping animation again.
     */
    override fun onAudioUpdate(currentPosition: Int) {
        requireView().findViewById<ImageView>(R.id.onPlayBtn)
            .setImageResource(R.drawable.icon_v1_list_pause)
        initAnim(requireView().findViewById<ImageView>(R.id.playstate))
    }

    /**
     * Frames are loaded on the first call only; later calls set the same drawable as the
     * background and start it again.
     */
    private fun initAnim(imgage: ImageView) {
        if (anim.numberOfFrames == 0) for (id in resIds) {
            anim.addFrame(resources.getDrawable(id), 33)
        }
        // 动画的是否执行一次，true:一次，false:无限循环
        anim.isOneShot = false
        imgage.background = anim
        anim.start()
    }
}
