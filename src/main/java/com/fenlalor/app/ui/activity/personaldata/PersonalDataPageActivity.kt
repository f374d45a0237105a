/*
 * Shows the signed-in user's profile (avatar, nickname, intro, voice intro, birthday, region, ski
 * type and ski level) and lets each field be edited. A pull-to-refresh asks the presenter for the
 * user info. onGetUserInfoSuc fills the views, caches avatar and name in MMKV and then asks for
 * the review state, and onLoadReviewSuc marks pending fields and blocks their editing. Every edit,
 * whether from a picker dialog, an editor activity result, a voice event or an uploaded avatar,
 * builds a UserReqVO holding just the changed field and sends it through updateUserInfo. A
 * successful update calls getUserInfo again, so the screen reloads after each change. userInfo,
 * audioPath and audioDuration are written only by that reload and read by the voice click handler.
 */
package com.fenlalor.app.ui.activity.personaldata

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.rx.schedule.StringUtils

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.PickRegonDialog
import com.fenlalor.app.dialog.PickerIevelDialog
import com.fenlalor.app.dialog.PickerTypeDialog
import com.fenlalor.app.dialog.PickerViewDialog
import com.fenlalor.app.event.VoiceEvent
import com.fenlalor.app.ui.activity.audio.AudioRecordActivity
import com.fenlalor.app.ui.activity.edit.EditIntorActivity
import com.fenlalor.app.ui.activity.edit.EditNickNameActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.bean.ReviewVO
import com.fenlalor.net.MMKVUtlis

import com.luck.picture.lib.broadcast.BroadcastManager

import logging.Logger

import com.luck.picture.lib.config.PictureMimeType

import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.AudioInfo
import io.swagger.client.base.ImageInfo

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.luck.picture.lib.entity.MediaExtraInfo

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.luck.picture.lib.tools.MediaUtils

import statusbar.StatusBarUtils

import com.luck.picture.lib.PictureSelector

class PersonalDataPageActivity : BaseActivity<PersonalDataView, PersonalDataPagePresenter>(),
    PersonalDataView, OnRefreshListener {

    /**
     * Request codes that onActivityResult uses to tell the nickname editor's result from the intro
     * editor's result.
     */
    private val nickNameRequestCode: Int = 1001
    private val introRequestCode: Int = 1002
    /**
     * Stays null until the first successful load; until then taps on the voice row are ignored.
     */
    private var userInfo: UserVO? = null;
    private val isChangeRequestCode: Int = 1003
    /**
     * Passed with every updateUserInfo call. onUpdateUserInfoSuc receives it back but does not
     * check it, so any successful update reloads the profile.
     */
    val updateRequestCode: Int = 1004
    /**
     * The picker dialogs are created on the first tap and reused afterwards; their listener is set
     * again on every tap.
     */
    var pickerViewDialog: PickerViewDialog? = null
    private var pickerTypeDialog: PickerTypeDialog? = null
    private var pickerLevelDialog: PickerIevelDialog? = null
    var dizhDialog: PickRegonDialog? = null

    override fun setLayout(): Int {
        return R.layout.activity_personal_data_page
    }

    /**
     * Same steps as the back image: run closeOpration and post "1" on "updataUserinfo" for other
     * observers. super.onBackPressed is not called here.
     */
    override fun onBackPressed() {
        closeOpration()
        LiveEventBus.get<String>("updataUserinfo").post("1")
    }

    /**
     * Registered with the same action string that onDestroy uses to unregister it, so the two
     * calls must stay in step.
     */
    override fun initData() {
        BroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    override fun onDestroy() {
        super.onDestroy()
        BroadcastManager.getInstance(this)
            .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    override fun createPresenter(): PersonalDataPagePresenter? {
        return PersonalDataPagePresenter(this);
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
            LiveEventBus.get<String>("updataUserinfo").post("1")
        }

        findViewById<RelativeLayout>(R.id.updataNickName).setOnClickListener {
            // While the nickname review badge is visible, the tap does nothing; onLoadReviewSuc
            // sets that badge.
            if (findViewById<TextView>(R.id.nameShenhe).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            val intent = Intent(this, EditNickNameActivity::class.java)
            // The current text is passed as "content" to prefill the editor; the edited value
            // comes back in the "message" extra.
            intent.putExtra("content", findViewById<TextView>(R.id.nameTxt).text.toString())
            startActivityForResult(intent, nickNameRequestCode)
        }
        findViewById<RelativeLayout>(R.id.updataIntor).setOnClickListener {
            // intorShenhe starts VISIBLE in initView, so the intro stays locked until a review
            // result arrives with a null intro.
            if (findViewById<TextView>(R.id.intorShenhe).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            val intent = Intent(this, EditIntorActivity::class.java)
            intent.putExtra("content", findViewById<TextView>(R.id.intorTxt).text.toString())
            startActivityForResult(intent, introRequestCode)
        }
        findViewById<RelativeLayout>(R.id.updataVoice).setOnClickListener {
            // The gender needed by the recorder comes from userInfo, so the handler waits for a
            // loaded profile.
            if (userInfo == null) {
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.voiceShenhe).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            val intent = Intent(this, AudioRecordActivity::class.java)
            intent.putExtra("gender", userInfo!!.gender.toInt())
            // An existing recording and its duration (under "audioPathd") are handed over only
            // when the last load held a voice intro. The recorder is started without a result; the
            // new recording arrives through the "updataVoice" event observed in start().
            if (StringUtils.isNotNull(audioPath)) {
                intent.putExtra("audioPath", audioPath)
                intent.putExtra("audioPathd", audioDuration)
            }
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.updataAge).setOnClickListener {
            if (pickerViewDialog == null) {
                pickerViewDialog = PickerViewDialog(this)
            }
            pickerViewDialog?.setMyListener(object : PickerViewDialog.MyListener {
                // The selected date string goes straight into birthday, with no parsing here.
                override fun onSelectDate(date: String?) {
                    pickerViewDialog?.dismiss()
                    val bean = UserReqVO()
                    bean.birthday = date
                    getPresenter()?.updateUserInfo(
                        bean,
                        updateRequestCode
                    )
                }
            })
            pickerViewDialog?.show()
        }

        findViewById<RelativeLayout>(R.id.updataType).setOnClickListener {
            if (pickerTypeDialog == null) {
                pickerTypeDialog = PickerTypeDialog(this)
            }
            pickerTypeDialog?.setMyListener { date ->
                pickerTypeDialog?.dismiss()
                // Any label containing 单板 maps to 1; every other label maps to 2.
                val code: Int = if (date.contains("单板")) {
                    1
                } else {
                    2
                }
                val bean = UserReqVO()
                bean.skiType = code
                getPresenter()?.updateUserInfo(bean, updateRequestCode)
            }
            pickerTypeDialog?.show()
        }

        findViewById<RelativeLayout>(R.id.updataRegon).setOnClickListener {
            if (dizhDialog == null) {
                dizhDialog = PickRegonDialog(this)
            }
            dizhDialog?.setMyListener(object : PickRegonDialog.MyListener {
                // The chosen region string is sent unchanged as region.
                override fun onSelectDate(date: String?) {
                    dizhDialog?.dismiss()
                    val bean = UserReqVO()
                    bean.region = date
                    getPresenter()?.updateUserInfo(
                        bean,
                        updateRequestCode
                    )
                }
            })
            dizhDialog?.show()
        }

        findViewById<RelativeLayout>(R.id.updataLevel).setOnClickListener {
            if (pickerLevelDialog == null) {
                pickerLevelDialog = PickerIevelDialog(this)
            }
            pickerLevelDialog?.setMyListener { date ->
                pickerLevelDialog?.dismiss()
                // Any label containing 小白 maps to 1; every other label maps to 2.
                val code: Int = if (date.contains("小白")) {
                    1
                } else {
                    2
                }
                val bean = UserReqVO()
                bean.skiLevel = code
                getPresenter()?.updateUserInfo(bean, updateRequestCode)
            }
            pickerLevelDialog?.show()
        }

        findViewById<RelativeLayout>(R.id.updataUserHeader).setOnClickListener {
            // shenheLayout is visible while an avatar is under review, and picking another avatar
            // is blocked then.
            if (findViewById<RelativeLayout>(R.id.shenheLayout).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            openImageSelector()
        }
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        findViewById<View>(R.id.topView).layoutParams.height =
            StatusBarUtils.getStatusBarHeight(this)
        // Only pull-to-refresh is used; each refresh calls onRefresh, which calls getUserInfo.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        // Starting badge states until onLoadReviewSuc replaces them: all hidden except the intro
        // badge.
        findViewById<RelativeLayout>(R.id.shenheLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mAddLayout).visibility = View.GONE
        findViewById<TextView>(R.id.voiceShenhe).visibility = View.GONE
        findViewById<TextView>(R.id.intorShenhe).visibility = View.VISIBLE
        findViewById<TextView>(R.id.nameShenhe).visibility = View.GONE
    }

    override fun start() {
        // Starts the first load: after a 150 ms delay the layout refreshes and onRefresh fires.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
        // The observer is bound to this activity's lifecycle. Each recorded voice becomes an
        // AudioInfo (duration as Long, afterUrl as audio) and is saved through updateUserInfo.
        LiveEventBus.get<VoiceEvent>("updataVoice")
            .observe(this, Observer { event ->
                val bean = AudioInfo()
                bean.duration = event.duration.toLong()
                bean.audio = event.afterUrl
                val bean1 = UserReqVO()
                bean1.introVoice = bean
                getPresenter()?.updateUserInfo(bean1, updateRequestCode)
            })
    }

    /**
     * One image at most, picked from the gallery or the camera, then cropped. The crop is square
     * (1:1) with free-style cropping enabled, crop quality is 90 and compression is off.
     */
    fun openImageSelector() {
        // 进入相册，结果在 onActivityResult 中以 188 返回
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true)
            .setCustomCameraFeatures(259)
            .setCaptureLoadingColor(
                ContextCompat.getColor(this, R.color.app_color_blue)
            )
            .maxSelectNum(
                1
            )
            .minSelectNum(
                0
            )
            .maxVideoSelectNum(0)
            .imageSpanCount(
                4
            )
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .setRequestedOrientation(-1)
            .isOriginalImageControl(
                false
            )
            .isDisplayOriginalSize(true)
            .isEditorImage(false)
            .selectionMode(
                1
            )
            .isSingleDirectReturn(false)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isEnablePreviewAudio(false)
            .isCamera(true)
            .isZoomAnim(true)
            .setCameraImageFormat(".jpeg")
            .setCameraVideoFormat(".mp4")
            .setCameraAudioFormat(".amr")
            .isEnableCrop(true)
            .isCompress(false)
            .synOrAsy(false)
            .withAspectRatio(1, 1)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .isCropDragSmoothToCenter(true)
            .circleDimmedLayer(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .isOpenClickSound(false)
            .cutOutQuality(90)
            .minimumCompressSize(100)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null intent, for example from a cancelled pick or editor, leaves everything unchanged.
        if (data == null) {
            return
        }

        // 188 is the request code passed to forResult in openImageSelector.
        if (requestCode == 188) {
            // 结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                // Missing dimensions are read from the file. The width and height are only used by
                // the log lines below.
                if (media.width == 0 || media.height == 0) {
                    if (PictureMimeType.isHasImage(media.mimeType)) {
                        val imageExtraInfo: MediaExtraInfo =
                            MediaUtils.getImageSize(media.path)
                        media.width = imageExtraInfo.width
                        media.height = imageExtraInfo.height
                    } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                        val videoExtraInfo: MediaExtraInfo =
                            MediaUtils.getVideoSize(this, media.path)
                        media.width = videoExtraInfo.width
                        media.height = videoExtraInfo.height
                    }
                }

                Logger.d("是否压缩:" + media.isCompressed)
                Logger.d("压缩:" + media.compressPath)
                Logger.d("原图:" + media.path)
                Logger.d("绝对路径:" + media.realPath)
                Logger.d("是否裁剪:" + media.isCut)
                Logger.d("裁剪:" + media.cutPath)
                Logger.d("是否开启原图:" + media.isOriginal)
                Logger.d("原图路径:" + media.originalPath)
                Logger.d("Android Q 特有Path:" + media.androidQToPath)
                Logger.d("宽高: " + media.width + "x" + media.height)
                Logger.d("Size: " + media.size)
            }
            findViewById<RelativeLayout>(R.id.mAddLayout).visibility = View.GONE;
            // Path preference: cropped file first, then the Android Q copy, then realPath. Because
            // cropping is enabled, cutPath is normally the one used.
            var path: String = ""
            if (StringUtils.isNotNull(selectList[0].cutPath)) {
                path = selectList[0].cutPath
            } else {
                if (StringUtils.isNotNull(selectList[0].androidQToPath)) {
                    path = selectList[0].androidQToPath
                } else {
                    path = selectList[0].realPath
                }
            }
            // A successful upload arrives in onUploadImageSuc, which shows the image and then
            // saves it as the avatar.
            getPresenter()?.uploadImage(
                path
            )
        } else if (requestCode == nickNameRequestCode) {
            // The new nickname is shown at once; the reload after a successful update replaces it
            // with the server's value.
            findViewById<TextView>(R.id.nameTxt).text = data.getStringExtra("message")
            val bean = UserReqVO()
            bean.nickname = data.getStringExtra("message")
            getPresenter()
                ?.updateUserInfo(bean, updateRequestCode)
        } else if (requestCode == introRequestCode) {
            val bean = UserReqVO()
            // The intro is sent first and shown afterwards. The reload after success replaces the
            // text, or the review result does if the intro is pending.
            bean.intro = data.getStringExtra("message")
            getPresenter()
                ?.updateUserInfo(bean, updateRequestCode)
            findViewById<TextView>(R.id.intorTxt).text = data.getStringExtra("message")
        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    override fun onUpdateUserInfoFail() {
    }

    /**
     * Chain after any successful update: getUserInfo, then onGetUserInfoSuc, then loadReview, then
     * onLoadReviewSuc.
     */
    override fun onUpdateUserInfoSuc(body: UserReqVO, code: Int) {
        //更新完数据后更新信息
        getPresenter()?.getUserInfo()
    }

    override fun onGetUserInfoFail() {
        // On failure only the refresh spinner stops; the views keep their previous values.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    override fun onGetUserInfoSuc(data: UserVO) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        userInfo = data
        // Avatar URL and nickname are stored in MMKV under these keys on every successful load.
        MMKVUtlis.getInstance().put("APP_USERHEADER", data.avataUrl)
        MMKVUtlis.getInstance().put("APP_USERNAME", data.nickname)
        // With no avatar, the add placeholder is shown instead of loading an image.
        if (StringUtils.isNotNull(data.avataUrl)) {
            ImageLoader.getInstance()
                .showImage(this, data.avataUrl, findViewById<CircleImageView>(R.id.userHeader))
            findViewById<RelativeLayout>(R.id.mAddLayout).visibility = View.GONE;
        } else {
            findViewById<RelativeLayout>(R.id.mAddLayout).visibility = View.VISIBLE;
        }
        findViewById<TextView>(R.id.nameTxt).text =
            if (StringUtils.isNotNull(data.nickname)) data.nickname else ""
        // Only gender 1 shows 男 with the male icon; any other value, null included, shows 女.
        if (data.gender != null && data.gender.toInt() == 1) {
            findViewById<TextView>(R.id.userGender).text = "男"
            findViewById<ImageView>(R.id.genderImg)
                .setImageResource(R.drawable.icon_v1_mine_user_gender_nan)
        } else {
            findViewById<ImageView>(R.id.genderImg)
                .setImageResource(R.drawable.icon_v1_mine_user_gender_nv)
            findViewById<TextView>(R.id.userGender).text = "女"
        }
        findViewById<TextView>(R.id.userRegion).text =
            if (StringUtils.isNotNull(data.region)) data.region else ""
        findViewById<TextView>(R.id.intorTxt).text = if (StringUtils.isNotNull(data.intro)) data.intro else ""
        // Any voice intro, whatever its contents, shows 已设置.
        findViewById<TextView>(R.id.audioIntor).text =
            if (data.introVoice == null) "" else "已设置"

        findViewById<TextView>(R.id.userType).text =
            if (StringUtils.isNotNull(data.skiTypeStr)) data.skiTypeStr else ""
        findViewById<TextView>(R.id.userLevel).text =
            if (StringUtils.isNotNull(data.skiLevelStr)) data.skiLevelStr else ""
        findViewById<TextView>(R.id.ageTxt).text =
            if (StringUtils.isNotNull(data.birthday)) data.birthday else ""

        // audioPath and audioDuration change only when a voice intro exists. If a later load has
        // none, the previous values stay and are still passed to the recorder.
        if (data.introVoice != null) {
            audioPath = if (data.introVoice!!.audio != null) data.introVoice!!.audio else ""
            val duration = data.introVoice!!.duration
            audioDuration = data.introVoice!!.duration
        }

        //进行审核状态赋值
        getPresenter()?.loadReview()
    }

    private var audioPath: String = ""
    private var audioDuration: Long = 0

    /**
     * Called by pull-to-refresh and by the delayed autoRefresh in start().
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getPresenter()?.getUserInfo()
    }

    //头像返回
    override fun onUploadImageSuc(info: ImageInfo?) {
        // A null info does nothing. The view work runs inside runOnUiThread whatever thread the
        // callback arrives on.
        if (info != null) {
            runOnUiThread {
                // The display URL is osshost and image joined with nothing in between, while only
                // image is sent to the server as avatarUrl.
                val header = info.osshost + info.image
                Glide.with(this)
                    .load(
                        header
                    )
                    .into(findViewById<CircleImageView>(R.id.userHeader))
                //提交头像到后台
                val user = UserReqVO()
                user.avataUrl = info.image
                getPresenter()?.updateUserInfo(user, updateRequestCode)
            }
        }
    }

    override fun onUploadImageFail() {
    }

    override fun onLoadReviewFail() {
    }

    /**
     * Each non-null field in the review means that field is pending. Its badge is shown, its
     * pending value replaces the displayed one, and the matching click handler then ignores taps.
     * A null field hides the badge and unlocks editing.
     */
    @SuppressLint("CheckResult")
    override fun onLoadReviewSuc(data: ReviewVO?) {
        //赋值
        if (data != null && data != null) {
            //审核中显示
            if (data.avataUrl == null) {
                //不是审核中
                findViewById<RelativeLayout>(R.id.shenheLayout).visibility = View.GONE
            } else {
                //审核中
                findViewById<RelativeLayout>(R.id.shenheLayout).visibility = View.VISIBLE
                // The pending avatar replaces the one loaded in onGetUserInfoSuc, with a
                // placeholder shown while it loads.
                Glide.with(this)
                    .load(data.avataUrl)
                    .placeholder(R.drawable.icon_loding_default).into(findViewById<CircleImageView>(R.id.userHeader))
            }
            //昵称审核
            if (data.nickname == null) {
                findViewById<TextView>(R.id.nameShenhe).visibility =
                    View.GONE
            } else {
                findViewById<TextView>(R.id.nameShenhe).visibility =
                    View.VISIBLE
                // The pending nickname is shown in place of the approved nickname set by
                // onGetUserInfoSuc.
                findViewById<TextView>(R.id.nameTxt).text = "${data.nickname}"
            }
            //语音审核
            if (data.introVoice == null) {
                findViewById<TextView>(R.id.voiceShenhe).visibility =
                    View.GONE
            } else {
                findViewById<TextView>(R.id.voiceShenhe).visibility =
                    View.VISIBLE
                // A pending voice intro shows 已设置 even if the loaded profile had none.
                findViewById<TextView>(R.id.audioIntor).text = "已设置"
            }

            //简介审核
            if (data.intro == null) {
                findViewById<TextView>(R.id.intorShenhe).visibility =
                    View.GONE
            } else {
                findViewById<TextView>(R.id.intorShenhe).visibility =
                    View.VISIBLE
                // The pending intro replaces the approved text, and intorShenhe stays visible, so
                // editing stays blocked.
                findViewById<TextView>(R.id.intorTxt).text = "${data.intro}"
            }
        }
    }
}
