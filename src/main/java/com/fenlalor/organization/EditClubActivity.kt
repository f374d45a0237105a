/*
 * Lets the user edit an existing club. The screen loads the current club through the presenter,
 * fills the form from it, and saves changes only after an SMS code for the account's phone has
 * been accepted. The work runs as a chain of presenter callbacks: onCreateClick asks for the code
 * to be checked, onGetSmsVerifySuc checks the fields and builds a CommunityClubReqVO, and the
 * request is posted either directly or through onUpLoadSuc after a new cover image is uploaded.
 * View tags carry the chosen values between steps: a region String on toSelectAddress, a
 * MySendPoiItem on toSelectLocation and a LocalMedia on clubImg. userInfo must be set by
 * showUserInfo before a save can go through, because it supplies the club id.
 */
package com.fenlalor.organization

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ListUtils
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils

import com.amap.api.services.core.LatLonPoint
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.fragment.MySendPoiItem
import com.tencent.qcloud.tim.uikit.fragment.SelectLocationActivity
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.PickRegonDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.CommunityClubReqVO
import com.fenlalor.net.MMKVUtlis

import com.bumptech.glide.load.engine.DiskCacheStrategy

import logging.Logger

import com.luck.picture.lib.config.PictureMimeType

import io.swagger.client.UserVO

import partner.ClubCreateView

import com.luck.picture.lib.tools.MediaUtils

import statusbar.StatusBarUtils

import permission.Permissions

import com.luck.picture.lib.PictureSelector

class EditClubActivity :BaseActivity<ClubCreateView,EditClubPresenter>() , ClubCreateView {

    /**
     * Set only in showUserInfo. It stays null until the presenter answers getUserInfo, and
     * onGetSmsVerifySuc will not submit while it is null.
     */
    var userInfo:UserVO?=null

    /**
     * Created on the first address click and reused on later clicks.
     */
    var  addressDialog:PickRegonDialog? = null

    /**
     * Created on the first successful SMS request, reused for later requests and cancelled in
     * onDestroy.
     */
    var  timer:CountdownTimer? = null

    fun onSelectImgClick(view: View){
        selectImg()
    }

    fun onGetCodeClick(view: View){
        // Sends whatever the phone field holds, with no local check; the result comes back in
        // onGetSmsSuc or onGetSmsFail.
        getPresenter()?.getCode(findViewById<TextView>(R.id.editPhone).text.toString())
    }

    fun onSelectAddressClick(view: View){
        if(addressDialog == null){
            addressDialog = PickRegonDialog(this)
        }
        // The listener is set again on every click, replacing the previous one. The display text
        // goes into the view and the city into its tag, and onGetSmsVerifySuc requires that tag to
        // be a String.
        addressDialog?.setMyListener(object : PickRegonDialog.MyListener1 {
            override fun onSelectDate(s: String?, city: String) {
                getDizhDialog()?.dismiss()
                findViewById<TextView>(R.id.toSelectAddress).text = "${s}"
                Logger.log("city = ${city}")
                findViewById<TextView>(R.id.toSelectAddress).tag = city
            }
        })
        addressDialog?.show()
    }

    fun getDizhDialog(): PickRegonDialog? {
        return addressDialog
    }

    @Permissions(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
    /**
     * Starts SelectLocationActivity with startActivity, not for a result, so nothing from here
     * reaches onActivityResult.
     */
    fun selecation(){
        val intent: Intent = Intent(this, SelectLocationActivity::class.java)
        startActivity(intent)
    }

    fun onSelectLocationClick(view: View){
        selecation()
    }

    fun onCreateClick(view: View){
        // Only the code field is checked here; the form fields are checked later, in
        // onGetSmsVerifySuc, once the code has been accepted.
        if(StringUtils.isEmpty(findViewById<EditText>(R.id.editPhoneCode).text.toString())){
            showMessage("请输入短信验证码")
            return
        }
        getPresenter()?.getCommonSmsVerify(findViewById<TextView>(R.id.editPhone).text.toString(),findViewById<EditText>(R.id.editPhoneCode).text.toString())
    }


    /**
     * Anything that is not a MySendPoiItem is ignored. The text prefers the snippet and falls back
     * to the title, so an empty snippet with title "Park" shows "Park".
     */
    fun onSelectLocationResult(`object`: Any?){
        if (`object` is MySendPoiItem) {
            var b = StringBuilder()
            (`object`).apply {
                if(StringUtils.isNotEmpty((`object`).getSnippet())){
                    b.append((`object`).getSnippet())
                }else {
                    b.append((`object`).getTitle())
                }
                findViewById<TextView>(R.id.toSelectLocation).setText(b)
                // Inside apply, this is the item itself, so the whole MySendPoiItem becomes the
                // tag that onGetSmsVerifySuc later reads for the coordinates.
                findViewById<TextView>(R.id.toSelectLocation).tag = this
            }

        }
    }

    override fun initData() {
        // The observer is bound to this activity as its lifecycle owner.
        LiveEventBus.get<Any>("select_location").observe(
            this
        ) { `object` -> onSelectLocationResult(`object`) }
        // A cached number fills the phone field at once. Without a cached number, user info is
        // requested, and showUserInfo fills the field and caches the number.
        var phoneCode = MMKVUtlis.getInstance().getString("USER_LOGIN_TEL")
        if(StringUtils.isNotEmpty(phoneCode)){
            findViewById<TextView>(R.id.editPhone).setText(phoneCode)
        }else{
            getPresenter()?.getUserInfo()
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener { onBackClick(it) }
        findViewById<RelativeLayout>(R.id.relativeLayout8).setOnClickListener { onSelectImgClick(it) }
        findViewById<TextView>(R.id.getCodeBtn).setOnClickListener { onGetCodeClick(it) }
        findViewById<TextView>(R.id.toSelectAddress).setOnClickListener { onSelectAddressClick(it) }
        findViewById<TextView>(R.id.toSelectLocation).setOnClickListener { onSelectLocationClick(it) }
        findViewById<TextView>(R.id.createBtn).setOnClickListener { onCreateClick(it) }
    }

    override fun initView() {
        // Makes topView exactly as tall as the status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker that returns no data changes nothing.
        if(data == null){
            return
        }
        when(requestCode){
            188->{
                var selectList = PictureSelector.obtainMultipleResult(data)
                // add_image is hidden before the empty check, so an empty selection still hides
                // it.
                findViewById<RelativeLayout>(R.id.add_image).visibility = View.GONE

                if(ListUtils.isEmpty(selectList)){
                    return
                }
                var path = selectList[0]
                // When the picker reports a zero width or height for a media type accepted by
                // PictureMimeType.isHasImage, the size is read from the file itself.
                if((path.width==0||path.height==0)&&PictureMimeType.isHasImage(path.mimeType)){
                    var size =  MediaUtils.getImageSize(path.path)
                    path.width = size.getWidth()
                    path.height = size.getHeight()
                }
                findViewById<ImageView>(R.id.clubImg).visibility = View.VISIBLE
                Glide.with(this).load(path.realPath).centerCrop().placeholder(com.tencent.qcloud.tim.uikit.R.color.app_color_f6).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(findViewById<ImageView>(R.id.clubImg))
                // A LocalMedia tag is what tells onGetSmsVerifySuc to upload a new cover instead
                // of keeping the old one.
                findViewById<ImageView>(R.id.clubImg).tag =path
            }
            1002->{
                // The text comes from the "message" extra and the tag from the "location" extra,
                // which may be null.
                var poiItem = data.getParcelableExtra("location") as LatLonPoint?
                findViewById<TextView>(R.id.toSelectLocation).setText( data.getStringExtra("message"))
                findViewById<TextView>(R.id.toSelectLocation).tag = poiItem
            }
        }
    }

    fun onBackClick(view: View) {
        closeOpration()
    }

    override fun onCreateFail() {

    }

    /**
     * After a successful save the screen closes and "1" is posted under the "update" key for any
     * observers of that key.
     */
    override fun onCreateSuc() {
        showMessage("修改成功")
        closeOpration()
        LiveEventBus.get<String>("update").post("1")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching views after the activity is destroyed.
        timer?.cancel()
        timer = null
    }

    /**
     * Seconds left before the code button can be pressed again; reset to 60 on every successful
     * SMS request.
     */
    var countdown = 60

    override fun onGetSmsFail() {

    }

    /**
     * The timer is reused, and cancel() stops any earlier run before the restart. Without it, two
     * schedules would both decrement countdown.
     */
    override fun onGetSmsSuc() {
        showMessage("我们已将短信发送至您的手机，请注意查收")
        if(timer == null){
            timer = CountdownTimer()
        }
        timer?.cancel()
        countdown = 60
        // Ticks once per second on the UI thread until the resend countdown runs out
        timer?.schedule(object : ScheduledTask{
            override fun run() {
                // The first tick runs at once and shows 59. The tick at about 60 seconds takes
                // countdown from 0 to -1, which cancels the timer and restores the button.
                countdown--
                if(countdown<0){
                    // The task cancels its own timer, which ends the schedule.
                    timer!!.cancel()
                    findViewById<TextView>(R.id.getCodeBtn).setText("获取验证码")
                    findViewById<TextView>(R.id.getCodeBtn).setSelected(true)
                    findViewById<TextView>(R.id.getCodeBtn).setClickable(true)
                }else {
                    findViewById<TextView>(R.id.getCodeBtn).setText("${countdown}" + "s后获取")
                    findViewById<TextView>(R.id.getCodeBtn).setSelected(true)
                    findViewById<TextView>(R.id.getCodeBtn).setClickable(false)
                }

            }
        },0,1000, IScheduler.ThreadType.UI)
    }

    override fun onGetSmsVerifyFail() {

    }


    /**
     * Runs once the code has been accepted. The fields are checked in order and the method stops
     * at the first gap, showing that field's hint as the message.
     */
    override fun onGetSmsVerifySuc() {
        var clubName = findViewById<EditText>(R.id.editClubName).text.toString()
        if(StringUtils.isEmpty(clubName)){
            showMessage(findViewById<EditText>(R.id.editClubName).hint.toString())
            return
        }
        var region = findViewById<TextView>(R.id.toSelectAddress).text.toString()
        var regionCode = findViewById<TextView>(R.id.toSelectAddress).tag
        // The tag holds either the city from the address dialog or the region from showUserInfo;
        // any other type stops the save.
        if(StringUtils.isEmpty(region)||regionCode == null||!(regionCode is String)){
            showMessage(findViewById<TextView>(R.id.toSelectAddress).hint.toString())
            return
        }

        var detailTag = findViewById<TextView>(R.id.toSelectLocation).tag
        // After this check detailTag is smart-cast to MySendPoiItem, so the apply block below can
        // call its getters.
        if(StringUtils.isEmpty(findViewById<TextView>(R.id.toSelectLocation).text.toString())||detailTag == null||!(detailTag is MySendPoiItem)){
            showMessage(findViewById<TextView>(R.id.toSelectLocation).hint.toString())
            return
        }
        var introduction = findViewById<EditText>(R.id.editTextIntro).text.toString()
        if(StringUtils.isEmpty(introduction)){
            showMessage(findViewById<EditText>(R.id.editTextIntro).hint.toString())
            return
        }
        var club = CommunityClubReqVO()
        club.setClubName(clubName)
        club.setIntro(introduction)
        // Needs showUserInfo to have stored userInfo first. The id marks which club is being
        // edited, so the submit stops with a message and asks again while userInfo is still null.
        if(userInfo == null){
            showMessage("获取俱乐部信息失败，请稍后重试")
            getPresenter()?.getUserInfo()
            return
        }
        // The id comes from the loaded club, turned into a String.
        club.setId(userInfo!!.communityClubVO.id.toString())
        detailTag.apply {
            club.setRegionDetail(getSnippet())
            club.setRegion(region)
            club.setPlace(getTitle())
            club.setPlaceLat(latLonPoint.latitude.toString() + "")
            club.setPlaceLng(latLonPoint.longitude.toString() + "")
        }
        // A newly picked image is uploaded first; otherwise the current head image is kept
        var coverTag = findViewById<ImageView>(R.id.clubImg).tag
        // Without a LocalMedia tag the existing head image is kept and the request is posted
        // directly. With one, realPath is uploaded first and onUpLoadSuc posts the request.
        if(coverTag == null||!(coverTag is LocalMedia)){
            club.setHeadImg(userInfo!!.communityClubVO.headImg)
            getPresenter()?.postCreateClub(club)
            return
        }else {
            (coverTag).apply {
                getPresenter()?.upLoadFile(realPath,club)
            }
        }

    }

    override fun onGetUserPhoneFail() {

    }

    override fun showUserInfo(d: UserVO) {
        d?.apply {
            userInfo = this
            ImageLoader.getInstance()
                .showImage(this@EditClubActivity, communityClubVO.headImg, findViewById(R.id.clubImg))
            findViewById<EditText>(R.id.editClubName).setText("${communityClubVO.clubName}")
            findViewById<TextView>(R.id.toSelectAddress).setText("${communityClubVO.region}")
            findViewById<TextView>(R.id.toSelectLocation).setText("${communityClubVO.place}")
            findViewById<EditText>(R.id.editTextIntro).setText("${communityClubVO.intro}")

            var item = MySendPoiItem()

            item.setLatLonPoint(LatLonPoint(communityClubVO.placeLat.toDouble(),communityClubVO.placeLng.toDouble()))
            item.setTitle(communityClubVO.place)
            item.setSnippet(communityClubVO.regionDetail)
            findViewById<TextView>(R.id.toSelectLocation).tag = item
            // The region tag is set as well, so an unchanged address also passes the String check
            // at save time.
            findViewById<TextView>(R.id.toSelectAddress).tag = communityClubVO.region
            if(StringUtils.isNotEmpty(this.tel)){
                // The stored tel may carry a "club" marker that is not part of the number
                var phoneStr = this.tel
                // replace removes every occurrence, so "club123" becomes "123".
                if(this.tel.contains("club")){
                    phoneStr = this.tel.replace("club","")
                }
                findViewById<TextView>(R.id.editPhone).setText("${phoneStr}")
                // Caching the number lets initData fill the phone field on later visits without
                // waiting for user info.
                MMKVUtlis.getInstance().put("USER_LOGIN_TEL",phoneStr)
                findViewById<TextView>(R.id.getCodeBtn).setSelected(true)
                findViewById<TextView>(R.id.getCodeBtn).setClickable(true)
                findViewById<TextView>(R.id.getCodeBtn).setText("获取验证码")
            }

        }
    }

    override fun onUpLoadFail() {

    }

    /**
     * Passes the request handed back by the presenter straight to postCreateClub.
     */
    override fun onUpLoadSuc(dynamic: CommunityClubReqVO) {
        getPresenter()?.postCreateClub(dynamic)
    }

    /**
     * User info is always requested here, even when initData has filled the phone from the cache,
     * because userInfo supplies the club id for the save.
     */
    override fun start() {
        getPresenter()?.getUserInfo()
    }

    override fun createPresenter(): EditClubPresenter {
        return EditClubPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_edit_club
    }

    // Opens the image picker; the result comes back in onActivityResult with request code 188
    fun selectImg(){
        // Allows one image only (maxSelectNum 1, selectionMode 1), with the camera offered and
        // cropping and compression turned off.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true)
            .isWithVideoImage(false)
            .isMaxSelectEnabledMask(false)
            .setCustomCameraFeatures(259)
            .setCaptureLoadingColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.app_color_blue))
            .maxSelectNum(1)
            .minSelectNum(0)
            .imageSpanCount(4)
            .filterMaxFileSize(102400L)
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .setRequestedOrientation(-1)
            .isOriginalImageControl(true)
            .isDisplayOriginalSize(true)
            .isEditorImage(false)
            .selectionMode(1)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isEnablePreviewAudio(false)
            .isCamera(true)
            .isZoomAnim(true)
            .setCameraImageFormat(".jpeg")
            .isEnableCrop(false)
            .isCompress(false)
            .synOrAsy(false)
            .videoMaxSecond(60)
            .recordVideoSecond(10)
            .cutOutQuality(90)
            .minimumCompressSize(100)
            .forResult(188)
    }
}
