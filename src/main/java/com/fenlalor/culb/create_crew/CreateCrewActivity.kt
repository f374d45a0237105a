/*
 * Screen for creating a club: it collects a logo image, a name, a region, a map location, an intro
 * and a phone number, then checks an SMS code before uploading. Picked values are kept as view
 * tags: a LocalMedia on clubImg, a city String on toSelectAddress and a MySendPoiItem on
 * toSelectLocation. onGetSmsVerifySuc reads these tags back. The create button only asks the
 * presenter to verify the code. The form checks, the logo upload and postCreateClub run in later
 * view callbacks, so the order is verify, then upload, then create. A 60-second countdown locks
 * the code button after an SMS is sent.
 */
package com.fenlalor.culb.create_crew

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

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
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.baseutils.IScheduler.ThreadType
import com.fenlalor.bean.CommunityClubReqVO
import com.fenlalor.net.MMKVUtlis

import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.android.synthetic.main.activity_create_crew.*

import permission.Permissions

import statusbar.StatusBarUtils


import com.luck.picture.lib.PictureSelector

class CreateCrewActivity : BaseActivity<CreateCrewView, CreateCrewPresenter>(), CreateCrewView {
    override fun createPresenter(): CreateCrewPresenter {
        return CreateCrewPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_create_crew
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so that the content starts below the
        // status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        editCount.setText("0/800")
    }

    override fun initEvent() {
        relativeLayout8.setOnClickListener {
            // 照片
            selectImg()
        }
        // Each text emission recounts the intro's length to keep the x/800 counter current.
        textchanges.textChanges(editTextIntro)
            .subscribe {
                val content = editTextIntro.text.toString()
                editCount.setText("${content.length}/800")
            }
        getCodeBtn.setOnClickListener {
            /**
             * 获取验证码
             */
            presenter?.getCode(editPhone.text.toString())
        }
        toSelectAddress.setOnClickListener {
            /**
             * 地区
             */
            if (dizhDialog == null) {
                dizhDialog = PickRegonDialog(this)
            }
            dizhDialog?.setMyListener(object : PickRegonDialog.MyListener1 {
                override fun onSelectDate(text: String?, city: String) {
                    dizhDialog?.dismiss()
                    toSelectAddress.setText(text.toString())
                    toSelectAddress.setTag(city)
                }
            })
            dizhDialog?.show()
        }
        toSelectLocation.setOnClickListener {
            /**
             * 定位
             */
            selecation()
        }
        createBtn.setOnClickListener {
            /**
             * 创建(及获取到验证码)
             */
            if (StringUtils.isBlank(editPhoneCode.text.toString())) {
                showMessage("请输入短信验证码")
                return@setOnClickListener
            } else {
                presenter?.getCommonSmsVerify(editPhone.text.toString(), editPhoneCode.text.toString())
            }
        }
    }

    var dizhDialog: PickRegonDialog? = null
    override fun initData() {
        // Location picks arrive on this channel as a MySendPoiItem, observed for this activity's
        // lifecycle. The snippet is shown when it is not blank, otherwise the title is shown. The
        // item itself becomes the tag that is used to build the request.
        LiveEventBus.get<Any>("select_location")
            .observe(this, Observer {
                if (it is MySendPoiItem) {
                    val selectPoi = it
                    val msg = if (StringUtils.isNotBlank(selectPoi.getSnippet())) selectPoi.getSnippet() else selectPoi.getTitle()
                    toSelectLocation.setText(msg)
                    toSelectLocation.setTag(selectPoi)
                }
            })
        // A cached phone number fills the field. Otherwise the user info is requested, and
        // onGetUserPhone fills the field and caches the number, so later visits skip the request.
        var cacheLoginName = MMKVUtlis.getInstance().getString("USER_LOGIN_TEL")
        if (StringUtils.isNotEmpty(cacheLoginName)) {
            editPhone.setText(cacheLoginName)
        } else {
            presenter?.getUserInfo()
        }
    }

    override fun start() {
    }

    private var mScheduler: CountdownTimer? = null
    /**
     * Seconds left on the code button; this is reset to 60 only when the countdown passes zero.
     */
    private var mCount = 60
    override fun onGetSmsSuc() {
        showMessage("我们已将短信发送至您的手机，请注意查收")
        if (null == mScheduler) {
            mScheduler = CountdownTimer()
        }
        // Cancelling first keeps only one schedule running if this is called again. mCount is not
        // reset here, so a restart continues from its current value. Ticks run on the UI thread
        // every 1000 ms with no initial delay. The first tick shows 59s and the 60th shows 0s. The
        // 61st tick makes mCount -1, which cancels the timer, resets the count and re-enables the
        // button.
        mScheduler?.cancel()
        mScheduler?.schedule(object : ScheduledTask {
            override fun run() {
                mCount--
                if (mCount < 0) {
                    mScheduler!!.cancel()
                    mCount = 60
                    getCodeBtn.text = "获取验证码"
                    getCodeBtn.setSelected(true)
                    getCodeBtn.isClickable = true
                } else {
                    getCodeBtn.text = "${mCount}s后获取"
                    getCodeBtn.setSelected(true)
                    getCodeBtn.isClickable = false
                }
            }
        }, 0L, 1000L, ThreadType.UI)
    }

    override fun onGetSmsVerifySuc() {
        var clubImgTag = clubImg.tag
        // Each check shows the field's hint as the message and stops at the first failure, in this
        // order: logo, name, region, location, intro.
        if (null == clubImgTag || clubImgTag !is LocalMedia) {
            showMessage("请添加logo")
        } else {
            var clubName = editClubName.text.toString()
            if (StringUtils.isBlank(clubName)) {
                showMessage(editClubName.hint.toString());
                return
            }
            var address = toSelectAddress.text.toString()
            var addressTag = toSelectAddress.tag
            if (StringUtils.isBlank(address) || addressTag == null || addressTag !is String) {
                showMessage(toSelectAddress.hint.toString());
                return
            }
            var locTag = toSelectLocation.tag
            if (StringUtils.isBlank(toSelectLocation.text.toString()) || locTag == null || locTag !is MySendPoiItem) {
                showMessage(toSelectLocation.hint.toString());
                return
            }

            var intro = editTextIntro.text.toString()
            if (StringUtils.isBlank(intro)) {
                showMessage(editTextIntro.hint.toString());
                return
            }
            /**
             * 上传附件
             */
            var localMe = clubImgTag
            var data = CommunityClubReqVO()
            data.clubName = clubName
            data.intro = intro
            // The cast holds because the check above returns for anything else. region takes the
            // displayed region text, not the city tag, and the coordinates are sent as strings.
            var sendPoiItem = locTag as MySendPoiItem
            data.regionDetail = sendPoiItem.getSnippet()
            data.region = address
            data.place = sendPoiItem.getTitle()
            data.placeLat = sendPoiItem.getLatLonPoint().getLatitude().toString()
            data.placeLng = sendPoiItem.getLatLonPoint().getLongitude().toString()
            var filePath = localMe.realPath
            // The file at the picked image's realPath is uploaded together with data; onUpLoadSuc
            // then receives a CommunityClubReqVO and submits it.
            presenter?.upLoadFile(filePath,data)
        }
    }

    override fun onGetSmsFail() {
    }

    override fun onGetSmsVerifyFail() {
    }

    override fun onCreateSuc() {
        showMessage("创建成功")
        closeOpration()
    }

    override fun onCreateFail() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that no tick updates views after the activity is destroyed.
        if (null != mScheduler) {
            mScheduler?.cancel()
            mScheduler = null
        }
    }

    override fun onGetUserPhone(loginName: String) {
        if (StringUtils.isNotEmpty(loginName)) {
            var cache = loginName!!
            // Both the phone field and the value stored under USER_LOGIN_TEL have "club" removed.
            if (loginName.contains("club")) {    // 过滤
                cache = cache.replace("club", "");
            }
            editPhone.setText(cache)
            MMKVUtlis.getInstance().put("USER_LOGIN_TEL", cache)
            // Puts the code button back into its enabled state, ready to send.
            getCodeBtn.setSelected(true)
            getCodeBtn.isClickable = true
            getCodeBtn.text = "获取验证码"
        }
    }

    override fun onGetUserPhoneFail() {
    }

    override fun onUpLoadSuc(dynamic: CommunityClubReqVO) {
        // runOnUiThread makes postCreateClub start on the main thread, whichever thread delivered
        // the upload result.
        runOnUiThread {
            presenter?.postCreateClub(dynamic)
        }
    }

    override fun onUpLoadFail() {
    }

    /**
     * 跳转到高德位置选择
     */
    @Permissions(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
    /**
     * Location permissions are listed in the annotation. The pick is not read from an activity
     * result; it is read from the select_location event observed in initData.
     */
    private fun selecation() {
        startActivity(Intent(this, SelectLocationActivity::class.java))
    }

    /**
     * 相册
     */
    private fun selectImg() {
        // Picks a single image from the gallery or the camera, with no crop and no compression.
        // Request code 188 is matched in onActivityResult.
        PictureSelector.create(this)
            .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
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
            .filterMaxFileSize(1024 * 100L)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that carries no Intent is ignored, with no change to the form.
        if (null == data) {
            return
        }
        if (requestCode == 188) {
            var mSelectedImages = PictureSelector.obtainMultipleResult(data)
            // The add placeholder is hidden before the empty check, so an empty result still hides
            // it.
            add_image.visibility = View.GONE
            if (ListUtils.isEmpty(mSelectedImages)) return
            val media = mSelectedImages[0]
            // When the picker reports a zero width or height for an image, the size is read from
            // the file itself.
            if ((0 == media.width || 0 == media.height) && com.luck.picture.lib.config.PictureMimeType.isHasImage(media.mimeType)) {
                val imageExtras = com.luck.picture.lib.tools.MediaUtils.getImageSize(media.path)
                media.width = imageExtras.getWidth()
                media.height = imageExtras.getHeight()
            }
            clubImg.visibility = View.VISIBLE
            Glide.with(this)
                .load(media.realPath)
                .centerCrop()
                .placeholder(com.tencent.qcloud.tim.uikit.R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(clubImg)
            // onGetSmsVerifySuc checks this LocalMedia tag for the logo and reads realPath from
            // it.
            clubImg.setTag(media)
        } else if (requestCode == 1002) {
            // 返回结果
            var selectPoi = data.getParcelableExtra<LatLonPoint>("location")
            toSelectLocation.setText(data.getStringExtra("message"))
            toSelectLocation.setTag(selectPoi)
        }
    }


}
