/*
 * Map screen that finds the device's location, uploads it, and plots nearby users as avatar
 * markers, filtered by a user type chosen from a popup. A location fix reaches onLocationSuccess,
 * which asks the presenter for nearby users. showNearbyUsers then clears the map and hands each
 * avatar to a MarkerImageTarget, whose marker keeps the id, partner flag and avatar URL as JSON in
 * its snippet. A marker click parses that snippet and asks the presenter for the user, and
 * showUserCard fills a business card with profile details, a playable voice intro and a chat
 * button. The shared audioState field and the onAudioUpdate and onAudioComplete callbacks keep the
 * play button and its frame animation in step with MediaHelper playback.
 */
package com.fenlalor.app.ui.fragment.together

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView

import androidx.core.content.ContextCompat

import aop.Aspect
import logging.Logger
import permission.Permissions
import statusbar.StatusBarUtils
import together.TogetherActivityAjcClosure
import together.TogetherView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.R as TUIChatR
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.event.LocationEvent
import com.fenlalor.app.pop.TopMiddlePopup
import com.fenlalor.app.ui.activity.field.SelectorFieldActivity
import com.fenlalor.app.ui.activity.userlist.UserListActivity
import com.fenlalor.app.ui.fragment.practice.PartnerOperateAdapter
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.FieldFriendTypeBean
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity

import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO

import java.io.IOException

import kotlinx.android.synthetic.main.activity_together.*

import me.jessyan.autosize.utils.AutoSizeUtils

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

/**
 * The activity is its own marker-click listener and its own MediaHelper listener, so marker taps
 * arrive in onMarkerClick and playback callbacks arrive in onAudioUpdate and onAudioComplete.
 */
class TogetherActivity : BaseActivity<TogetherView, TogetherActivityPresenter>(), TogetherView, AMap.OnMarkerClickListener, MediaHelper.Listener {
    /**
     * Last known position, null until showNearbyUsers stores one. While it is null, the list
     * button only shows a hint and the type filter fetches nothing. The select_field event edits
     * this object in place.
     */
    var location: AMapLocation? = null
    /**
     * Taken from texturemapview in initData. MarkerImageTarget and most methods here dereference
     * it with !!, so they must run after initData.
     */
    var aMap: AMap? = null
    /**
     * Type filter entries for the popup. An entry's index here is the position that
     * typeItemClickListener receives.
     */
    private val listStr: ArrayList<FieldFriendTypeBean> by lazy { ArrayList<FieldFriendTypeBean>() }
    private var typePopup: TopMiddlePopup? = null
    /**
     * initView checks only the first entry.
     */
    private val permissionLocation = arrayOf("android.permission.ACCESS_FINE_LOCATION")

    companion object {
        @JvmField
        var permissionJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var permissionAnnotation: Annotation? = null

        // Runs when the class loads, so permissionJoinPoint is set before H6 first builds a join
        // point from it.
        init {
            initJoinPointFactory();
        }

        @JvmStatic
        fun initJoinPointFactory() {
            // Describes the execution of getPermissions1Fun as a static join point part. H6 passes
            // this part to Factory.makeJP on every call.
            val factory = Factory("TogetherActivity.kt", TogetherActivity::class.java)
            permissionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getPermissions1Fun", "com.fenlalor.app.ui.fragment.together.TogetherActivity", "", "", "", "void"), 179)
        }

        // Forwards to refreshWithoutLocation and does not read the join point argument.
        @JvmStatic
        fun refreshWithoutLocationStatic(_obj: TogetherActivity, joinPoint: JoinPoint) {
            _obj.refreshWithoutLocation()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_together
    }

    /**
     * The title holds a locating placeholder until onLocationSuccess replaces it with the area
     * name. The business card starts hidden.
     */
    override fun initView() {
        titleTxt.text = "定位中..."
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(activityContext)
        userBusinessCardLayout.visibility = View.GONE
        if (audioState != 0) {
            onAudioComplete()
        }
        // The empty view is shown only while fine location permission is not granted.
        if (ContextCompat.checkSelfPermission(this, permissionLocation[0]) == PackageManager.PERMISSION_GRANTED) {
            togetherEmptView.visibility = View.GONE
        } else {
            togetherEmptView.visibility = View.VISIBLE
        }
    }

    /**
     * aMap must be assigned before the presenter calls that take it with !!. Markers and touch
     * listeners are wired only after the presenter has set up the map and restarted location.
     */
    override fun initData() {
        if (aMap == null) {
            aMap = texturemapview.map
        }
        presenter?.applyMapStyle(activityContext, aMap!!)
        presenter?.setupMap(aMap!!)
        presenter?.restartLocation()
        aMap!!.setOnMarkerClickListener(this)
        //地图手势监听
        aMap!!.setOnMapTouchListener {
            userBusinessCardLayout.visibility = View.GONE
            if (audioState != 0) {
                onAudioComplete()
            }
        }
        // The list is filled before the popup is built, so the popup receives all four entries.
        // The two sizes are given in dp and converted to pixels.
        initTypeList()
        typePopup = TopMiddlePopup(activityContext, AutoSizeUtils.dp2px(activityContext, 60f)
                , AutoSizeUtils.dp2px(activityContext, 136f), typeItemClickListener, listStr, 0)

    }

    override fun initEvent() {
        //定位权限授权
        getPermissions.setOnClickListener {
            // Goes through H6 so that the @Permissions annotation on it is applied.
            H6()
        }
        // 刷新位置
        LiveEventBus.get<String>("refreshLocationLayout").observe(this) {
            presenter?.restartLocation()
        }
        actionBtn.setOnClickListener {
            // The user list needs a location. The location is sent under the key Loacation, and
            // that exact spelling is what a reader of the extra must use.
            if (location == null) {
                showMessage("定位中，请稍后")
                return@setOnClickListener
            }
            val intent = Intent(activityContext, UserListActivity::class.java)
            location?.let { it1 -> intent.putExtra("Loacation", it1) }
            startActivity(intent)
        }
        selectSCTxt.setOnClickListener {
            startActivity(Intent(activityContext, SelectorFieldActivity::class.java))
        }
        //隐藏/显示用户头像
        userXianshi.setOnClickListener {
            // The tag holds the flag to request next. updateMarkers and updateXianshiStatus set it
            // to 0 while the button shows the hide label and to 1 otherwise, and one of them must
            // have set it before the first click for the cast to succeed.
            val flag = userXianshi.tag as Int
            presenter?.fetchUserList(flag)
        }
        // 选择场地
        LiveEventBus.get("select_field", LocationEvent::class.java).observe(this) { locationEvent: LocationEvent? ->
            when {
                locationEvent != null -> {
                    titleTxt.text = locationEvent.name.toString()
                    location?.latitude = locationEvent.lat
                    location?.longitude = locationEvent.lng
                    location?.aoiName = locationEvent.name
                    location?.let { presenter?.fetchNearbyUsers(it, selectedTypeId) }
                }
            }
        }
        //重新定位
        locationBtn.setOnClickListener {
            presenter?.restartLocation()
        }
        //分类
        selectLayout.setOnClickListener {
            typePopup?.show(selectTxt)
        }
    }

    /**
     * Id of the chosen type filter, 0 for all. It is sent with every nearby-users request from
     * this screen.
     */
    private var selectedTypeId: Int = 0
    private fun initTypeList() {
        // The presenter receives these ids (0, 10, 10001, 10002) as the filter value. The names
        // appear in the popup and in selectTxt.
        listStr.add(FieldFriendTypeBean("全部", 0))
        listStr.add(FieldFriendTypeBean("雪友", 10))
        listStr.add(FieldFriendTypeBean("指导员", 10001))
        listStr.add(FieldFriendTypeBean("教练", 10002))
    }

    /**
     * Updates the label and the filter id from the tapped position, then refetches nearby users if
     * a location exists. Without a location, the choice applies only to later requests.
     */
    private val typeItemClickListener: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        HashMap<String, Any>().put("UserType", listStr[position].name)
        selectTxt.text = listStr[position].name
        selectedTypeId = listStr[position].id
        if (location == null) {
        } else {
            presenter?.fetchNearbyUsers(location!!, selectedTypeId)
        }
        typePopup?.dismiss()
    }

    /**
     * Stores the reported location and centres the camera on it. The map is then cleared before
     * new markers are added, so the previous request's markers disappear. Markers appear one at a
     * time as each avatar finishes loading, and Glide does not call onResourceReady for an avatar
     * that fails to load, so that user gets no marker.
     */
    override fun showNearbyUsers(list: MutableList<UserVO>?, aMapLocation: AMapLocation) {
        location = aMapLocation
        presenter?.moveCamera(aMapLocation.latitude, aMapLocation.longitude, aMap!!)
        aMap!!.clear(true)
        if (ListUtils.isNotEmpty(list)) {
            list!!.forEach {
                // Each user gets a freshly inflated view, so each target owns its own ImageView.
                // The view is never attached to a parent.
                var view = layoutInflater.inflate(R.layout.marker_location_user, null)
                val image = view.findViewById<ImageView>(R.id.markerImg)
                // Avatars are resized to 38dp squares before they become marker icons.
                Glide.with(this).asBitmap().load(it.avataUrl).override(AutoSizeUtils.dp2px(this, 38f), AutoSizeUtils.dp2px(this, 38f)).into(MarkerImageTarget(image, it, this))
            }
        }
    }

    /**
     * Toggles the visibility of the current user's own marker instead of reloading the map. Each
     * on-screen marker's snippet is parsed as JSON, markers whose snippet does not parse are
     * skipped, and the scan stops at the first id equal to the stored APP_USERID.
     */
    override fun updateMarkers(list: List<UserVO>?, flag: Int) {
        // A flag of 1 shows the hide label and leaves tag 0 for the next click. Any other value
        // shows the show label and leaves tag 1.
        updateXianshiButton(flag == 1)
        userXianshi.tag = if (flag == 1) 0 else 1
        val markers = aMap?.mapScreenMarkers
        if (ListUtils.isNotEmpty(markers)) {
            for (marker in markers!!) {
                try {
                    val snippetObj = JSONObject(marker.snippet)
                    val id = snippetObj.getInt("id")
                    val isPartner = snippetObj.getBoolean("isPartner")
                    val header = snippetObj.getString("header")
                    if (id == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                        userMarker = marker
                        break
                    }
                } catch (_: Exception) {
                }
            }
        }
        // userMarker keeps its value across calls, and a scan replaces it only when a matching
        // marker is on screen. When it was never found, nearby users are fetched again instead of
        // toggling.
        if (userMarker != null) {
            if (userMarker!!.isVisible) {
                userMarker!!.isVisible = false
            } else {
                userMarker!!.isVisible = true
            }
        } else {
            location?.let { presenter?.fetchNearbyUsers(it, selectedTypeId) }
        }
    }

    /**
     * A null flag removes the button entirely. true and false map to the same label and tag as
     * flag 1 and other flags do in updateMarkers.
     */
    override fun updateXianshiStatus(flag: Boolean?) {
        if (flag != null) {
            userXianshi.visibility = View.VISIBLE
            updateXianshiButton(flag)
            userXianshi.tag = if (flag) 0 else 1
        } else {
            hideXianshi()
        }
    }

    override fun hideXianshi() {
        userXianshi.visibility = View.GONE
    }

    /**
     * Fills the business card for one user, or hides it when vo is null. Every call replaces the
     * card, audio and chat click listeners, so each listener captures the current vo.
     */
    override fun showUserCard(vo: UserVO?, header: String) {
        if (vo != null) {
            if (ListUtils.isNotEmpty(vo.userTypeImgList)) {
                shenfenImgsList.visibility = View.VISIBLE
                shenfenImgsList.adapter = ImageSAdapter(vo.userTypeImgList)
                shenfenImgsList.layoutManager = FullyLinearLayoutManager(this, FullyLinearLayoutManager.HORIZONTAL, false)
            } else {
                shenfenImgsList.visibility = View.INVISIBLE
            }

            // Resets the audio controls to idle before showing a new user, so a previous user's
            // playing state does not carry over.
            audioState = 0
            onPlayBtn.setImageResource(TUIChatR.drawable.icon_v1_audio_play)
            if (audioState == 0) {
                playstate.background = resources.getDrawable(TUIChatR.drawable.icon_v1_audio)
                onPlayBtn.setImageResource(TUIChatR.drawable.icon_v1_audio_play)
                onAudioComplete()
            }
            Log.e("userId", MMKVUtlis.getInstance().getInt("APP_USERID").toString())
            Log.e("userId", vo.id.toString())
            //显示名片
            userBusinessCardLayout.visibility = View.VISIBLE
            userBusinessCardLayout.setOnClickListener {

                // Logs a card-click analytics event with the user's fields plus PageType. It then
                // opens a page by role: a coach, photographer or true partner goes first to the
                // partner page, then a club goes to the organization page, and anyone else goes to
                // the personal page. The partner page receives the id as an Int, the others as a
                // String.
                val options =  MyUMengUtils.user2map(vo)
                options["PageType"] = "地图"
                MyUMengUtils.onEventObject(mContext,"Click_UserCard_v3",options)
                val i: Intent
                if (vo.isCoach || vo.isPhotographer || vo.isTruePartner) {
                    i = Intent(this, PartnerPageV2Activity::class.java).putExtra("partnerId", vo.id.toInt())
                } else if (vo.isClub) {
                    i = Intent(this, OrganizationActivity::class.java)
                            .putExtra("clubID", vo.id.toString())
                            .putExtra("type", vo.communityClubVO.type)
                } else {
                    i = Intent(this, PersonalPageNewActivity::class.java).putExtra("partnerId", vo.id.toString())
                }
                startActivity(i)
            }
            ImageLoader.getInstance().showImage(activityContext, header, userHeader)
            userName.text = vo.nickname.toString()
            if (StringUtils.isNotEmpty(vo.intro)) {
                item5.text = vo.intro.toString()
            } else {
                item5.text = "暂无介绍"
            }
            // The voice row is shown only when an intro voice with a duration above 0 exists. In
            // every other case audioTime is reset to 0.
            if (vo.introVoice == null) {
                userAudioLayout.visibility = View.GONE
                audioTime.text = "0"
            } else {
                if (vo.introVoice.duration > 0) {
                    userAudioLayout.visibility = View.VISIBLE
                    audioTime.text = vo.introVoice?.duration.toString()
                } else {
                    userAudioLayout.visibility = View.GONE
                    audioTime.text = "0"
                }
            }
            // A missing gender falls back to 2. Only 1 gets the male background and icon; every
            // other value, including null, gets the female ones.
            val gender = vo.gender?.toInt() ?: 2
            userAudioLayout.background = activityContext.resources.getDrawable(if (gender == 1) TUIChatR.drawable.audio_nan_bg else TUIChatR.drawable.audio_nv_bg, null)
            userGenderImg.setImageResource(if (gender == 1) TUIChatR.drawable.icon_v2_usergender_man else TUIChatR.drawable.icon_v2_usergender_women)

            if (vo.partner) {
                if (StringUtils.isNotEmpty(vo.partnerVO.typeTag)) {
                    val typeTag: String = vo.partnerVO.typeTag
                }
                // For partners, the services list is shown when operateVO is not empty, and its
                // adapter is built from openedPartnerService.
                if (ListUtils.isNotEmpty(vo.partnerVO.operateVO)) {
                    //显示运营位服务
                    mRecyclerView.visibility = View.VISIBLE
                    val adapter = PartnerOperateAdapter(vo.partnerVO.openedPartnerService)
                    mRecyclerView.adapter = adapter
                } else {
                    //隐藏运营位服务
                    mRecyclerView.visibility = View.GONE
                }
            } else {
                //运营位服务
                mRecyclerView.visibility = View.GONE
                if (StringUtils.isNotEmpty(vo.skiTypeStr)) {
                    val skiType: String = vo.skiTypeStr
                }
            }

            // The value is -1 when the partner's projectAttr, or a non-partner's skiTypeStr, is
            // empty, which hides the badge. It is 1 when that text contains 单 and 0 otherwise. For
            // example, "单板" gives 1 and shows the danban icon on level_bg_y.
            val isSingle: Int = if (vo.partner) {
                if (StringUtils.isNotEmpty(vo.partnerVO.projectAttr)) {
                    val item3s = vo.partnerVO.projectAttr
                    if (item3s.contains("单", false))
                        1
                    else
                        0
                } else {
                    -1
                }
            } else {
                if (StringUtils.isNotEmpty(vo.skiTypeStr)) {
                    val item3s = vo.skiTypeStr
                    if (item3s.contains("单", false)) {
                        1
                    } else {
                        0
                    }
                } else {
                    -1
                }
            }
            if (isSingle == -1) {
                item2.visibility = View.GONE
            } else {
                item2.visibility = View.VISIBLE

                userTypeImage.setImageResource(if (isSingle == 1) TUIChatR.drawable.icon_v2_new_type_danban else TUIChatR.drawable.icon_v2_new_type_shuangban)
                userTypeImageLayout.background = resources.getDrawable(if (isSingle == 1) TUIChatR.drawable.level_bg_y else TUIChatR.drawable.level_bg_b)
            }

            playstate.background = resources.getDrawable(TUIChatR.drawable.icon_v1_audio)
            audioState = 0
            onPlayBtn.setImageResource(TUIChatR.drawable.icon_v1_audio_play)
            if (audioState == 0) {
                playstate.background = resources.getDrawable(TUIChatR.drawable.icon_v1_audio)
                onPlayBtn.setImageResource(TUIChatR.drawable.icon_v1_audio_play)
            }
            // Returns early when there is no intro voice or its audio URL is empty. A tap while
            // audioState is non-zero pauses playback and resets the controls. Otherwise the tap
            // checks the URL first and starts playback only if the check emits 200, while any
            // other result or an error resets the controls and shows the broken-file message.
            userAudioLayout.setOnClickListener {
                if (vo?.introVoice == null) return@setOnClickListener
                if (StringUtils.isEmpty(vo.introVoice.audio)) return@setOnClickListener
                if (audioState != 0) {
                    MediaHelper.pauseMediaPlayer()
                    onAudioComplete()
                } else {
                    // Marked as playing before the asynchronous check finishes, so a second tap in
                    // the meantime takes the pause branch.
                    audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    val options =  MyUMengUtils.user2map(vo)
                    options["PageType"] = "地图"
                    MyUMengUtils.onEventObject(mContext,"Click_PlayVoice_v3",options)
                    try {
                        VoiceUtils.getUrlConnectionState(vo.introVoice.audio).subscribe({ t: Int? ->
                            if (t == 200) {
                                MediaHelper.startAndPlayMediaPlayer(vo.introVoice.audio, this@TogetherActivity)
                            } else {
                                MediaHelper.pauseMediaPlayer()
                                onAudioComplete()
                                showMessage("此音频文件已损坏");
                            }
                        }, { _: Throwable? ->
                            onAudioComplete()
                            showMessage("此音频文件已损坏");
                        })
                    } catch (e: IOException) {
                        Log.e("IOException", "IOException = ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // 约他
            yueta.setOnClickListener {
                // Chat is refused only when the card's id equals the stored APP_USERID. The
                // partner flag sent is true for true partners, coaches and photographers.
                if (vo.id == null || vo.id != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                    presenter?.fetchUserBehaviorState(vo.id.toInt(), vo.isTruePartner || vo.isCoach || vo.isPhotographer)
                } else {
                    showMessage("不能与自己聊天")
                }
            }
        } else {
            userBusinessCardLayout.visibility = View.GONE
        }
    }

    /**
     * Restarts location only while none has been received, hiding the empty view first. Once
     * location is set, this method does nothing.
     */
    fun refreshWithoutLocation() {
        if (location == null) {
            togetherEmptView.visibility = View.GONE
            presenter?.restartLocation()
        }
    }

    // The permission check is done by the aspect around this join point.
    @Permissions("android.permission.ACCESS_FINE_LOCATION")
    fun H6() {
        // Builds a join point for this call from permissionJoinPoint, links it to a closure over
        // this activity, and hands both to the aspect together with the @Permissions annotation.
        // The annotation is read from H6 by reflection only once and then cached in the companion.
        // Any throwable is rethrown unchanged.
        try {
            val methodJoinPoint = Factory.makeJP(permissionJoinPoint, this@TogetherActivity,
                    this@TogetherActivity)
            val aspect = Aspect.instance()
            val proceedingJoinPoint = TogetherActivityAjcClosure(arrayOf<Any?>(this@TogetherActivity, methodJoinPoint)).linkClosureAndJoinPoint(69648)
            var annotation = permissionAnnotation
            if (annotation == null) {
                annotation = TogetherActivity::class.java.getDeclaredMethod("H6").getAnnotation(Permissions::class.java)
                permissionAnnotation = annotation
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, annotation as Permissions?)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * true shows the hide label on the first drawable, and false shows the show label on the
     * second.
     */
    fun updateXianshiButton(isHiding: Boolean) {
        userXianshi.text = if (isHiding) "隐藏" else "显示"
        userXianshi.background = if (isHiding) activityContext.resources.getDrawable(TUIChatR.drawable.radius8_bg_60a2a2a2) else activityContext.resources.getDrawable(TUIChatR.drawable.radius8_bg_6006de3)
    }

    /**
     * Called as playback progresses. It switches to the pause icon and starts the frame animation
     * on playstate.
     */
    override fun onAudioUpdate(i: Int) {
        onPlayBtn.setImageResource(TUIChatR.drawable.icon_v1_list_pause)
        initAnim(playstate)
    }

    /**
     * Returns the controls to idle and sets audioState to 0. It does not stop MediaHelper, so
     * callers that need playback stopped pause the player first, as onPause and the audio tap do.
     */
    override fun onAudioComplete() {
        playstate.background = resources.getDrawable(TUIChatR.drawable.icon_v1_audio)
        onPlayBtn.setImageResource(TUIChatR.drawable.icon_v1_audio_play)
        audioState = 0
    }


    /**
     * A single animation is shared by all calls. initAnim adds frames only while it has none, so
     * repeated updates do not append duplicate frames.
     */
    private val voiceAnimation = AnimationDrawable()
    private var voiceFrames = arrayOf(
            TUIChatR.drawable.icon_voice_big_0,
            TUIChatR.drawable.icon_voice_big_1,
            TUIChatR.drawable.icon_voice_big_2,
            TUIChatR.drawable.icon_voice_big_3,
            TUIChatR.drawable.icon_voice_big_4,
            TUIChatR.drawable.icon_voice_big_5,
            TUIChatR.drawable.icon_voice_big_6,
            TUIChatR.drawable.icon_voice_big_7,
            TUIChatR.drawable.icon_voice_big_8,
            TUIChatR.drawable.icon_voice_big_9,
            TUIChatR.drawable.icon_voice_big_10,
            TUIChatR.drawable.icon_voice_big_11,
            TUIChatR.drawable.icon_voice_big_12,
            TUIChatR.drawable.icon_voice_big_13,
            TUIChatR.drawable.icon_voice_big_14,
            TUIChatR.drawable.icon_voice_big_15,
            TUIChatR.drawable.icon_voice_big_16,
            TUIChatR.drawable.icon_voice_big_17,
            TUIChatR.drawable.icon_voice_big_18,
            TUIChatR.drawable.icon_voice_big_19,
            TUIChatR.drawable.icon_voice_big_20,
            TUIChatR.drawable.icon_voice_big_21,
            TUIChatR.drawable.icon_voice_big_22,
            TUIChatR.drawable.icon_voice_big_23,
            TUIChatR.drawable.icon_voice_big_24,
            TUIChatR.drawable.icon_voice_big_25,
            TUIChatR.drawable.icon_voice_big_26,
            TUIChatR.drawable.icon_voice_big_27,
            TUIChatR.drawable.icon_voice_big_28,
            TUIChatR.drawable.icon_voice_big_29)
    /**
     * The 30 frames at 33 ms each make one loop last about 990 ms, and isOneShot false repeats the
     * loop until the background is replaced.
     */
    private fun initAnim(view: ImageView) {
        if (voiceAnimation.numberOfFrames == 0) for (i in voiceFrames) {
            voiceAnimation.addFrame(resources.getDrawable(i), 33)
        }
        voiceAnimation.isOneShot = false
        view.background = voiceAnimation
        voiceAnimation.start()
    }

    /**
     * Pauses the map view and stops playback when the screen is left. A player exception is
     * swallowed so that it does not escape onPause.
     */
    override fun onPause() {
        super.onPause()
        texturemapview?.onPause()
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        } catch (e: Exception) {
        }
    }


    override fun start() {
        presenter?.fetchFlag()
    }

    override fun createPresenter(): TogetherActivityPresenter {
        return TogetherActivityPresenter(this)
    }

    override fun userBundle(savedInstanceState: Bundle?) {
        /**
         * 获取地图控件引用
         * 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
         */
        texturemapview.onCreate(savedInstanceState)
    }

    /**
     * This callback and onResume forward to texturemapview, and onSaveInstanceState does the same,
     * so the map view follows the activity lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        texturemapview?.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        texturemapview?.onResume()
    }


    /**
     * 保存地图当前的状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        texturemapview?.onSaveInstanceState(outState)
    }

    /**
     * Reads the id and avatar URL back from the JSON snippet written by MarkerImageTarget and asks
     * the presenter for that user. A marker whose snippet does not parse is ignored. Returning
     * true marks the click as handled.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        Logger.log(marker.snippet.toString())
        try {
            val snippetObj = JSONObject(marker.snippet)
            val id = snippetObj.getInt("id")
            val isPartner = snippetObj.getBoolean("isPartner")
            val header = snippetObj.getString("header")
            Logger.log("id = $id , isPartner = $isPartner")
            presenter?.fetchUser(id, header)
        } catch (_: Exception) {
        }
        return true
    }

    /**
     * Two back presses within 2000 ms finish the activity. With presses at 0 and 1500 ms the app
     * exits; with presses at 0 and 2500 ms the second press only shows the hint again. The first
     * press always shows the hint, because the start value is 0.
     */
    var lastBackPressTime = 0L
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            showMessage("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.log("requestCode = $requestCode , permissions = $permissions , grantResults = $grantResults")
    }

    /**
     * Uploads the fix, titles the screen with its area name, and requests nearby users with the
     * current filter. The location field itself is not set here; showNearbyUsers stores it.
     */
    fun onLocationSuccess(aMapLocation: AMapLocation) {
        //定位成功回调信息，设置相关消息
        presenter?.uploadLocation(UserLocationVO().apply {
            this.lat = aMapLocation.latitude
            this.lng = aMapLocation.longitude
        })

        titleTxt.text = aMapLocation.aoiName
        //获取附近用户
        presenter?.fetchNearbyUsers(aMapLocation, selectedTypeId)
    }


    /**
     * Only error code 12 brings back the empty view. Every error is logged with its code and info.
     */
    fun onLocationError(aMapLocation: AMapLocation) {
        if (aMapLocation.errorCode == 12) {
            togetherEmptView.visibility = View.VISIBLE
        }
        Log.e("AmapError", "location Error, ErrCode:"
                + aMapLocation.errorCode + ", errInfo:"
                + aMapLocation.errorInfo)


    }

    /**
     * Returns the activity itself wherever a Context is needed.
     */
    val activityContext: Context
        get() = this

    override fun onUserBehaviorStateIMFail() {
    }

    override fun onRequestFinished() {
    }

    /**
     * Chat needs permission on both sides. The current user's isImMy is checked first, then the
     * other user's isImOther, and each failure shows its own message. When both pass, loading is
     * shown and ToChatUtils adds the friend; only toChatSuccess dismisses the loading.
     */
    override fun onUserBehaviorState(userBehaviorStateVO: UserBehaviorStateVO, userId: Int, isPartner: Boolean) {
        if (!userBehaviorStateVO.isImMy) {
            showMessage("您没有该权限，请联系客服！")
            return
        } else if (!userBehaviorStateVO.isImOther) {
            showMessage("对方没有该权限")
            return
        }
        this@TogetherActivity.showLoading()
        val toChatUtils = ToChatUtils()
        toChatUtils.setListener(object : ToChatListener {
            override fun toChatSuccess() {
                this@TogetherActivity.dimissLoading()
            }
        })
        toChatUtils.addFriend(this@TogetherActivity.activityContext, userId, isPartner)


    }

    /**
     * 0 means idle. A tap sets the PLAYING ordinal, which is treated as playing, and
     * onAudioComplete and showUserCard reset the value to 0.
     */
    var audioState: Int = 0
    /**
     * The current user's own marker, found and kept across calls by updateMarkers.
     */
    var userMarker: Marker? = null
}
