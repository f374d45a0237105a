/*
 * Shows and edits the current partner's profile. start asks the presenter to load it.
 * onPartnerInfoSuccess fills every row and then asks for pending reviews, and onReviewSuccess
 * overlays any values still under review. Every edit builds a fresh PartnerVO holding only the
 * changed field and passes it to the presenter's updatePartner. An edit can come from a picker
 * dialog, an editor screen's result, a LiveEventBus message or an uploaded avatar. partnerInfo,
 * audioPath and audioDuration are filled by the load and read later by click handlers, so the
 * service-type and voice rows ignore taps until the first load returns.
 */
package com.fenlalor.app.ui.activity.partnerpage

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.MediaUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.PickRegonDialog
import com.fenlalor.app.dialog.PickerAgeTypeDialog
import com.fenlalor.app.dialog.PickerTypeDialog
import com.fenlalor.app.dialog.PickerViewDialog
import com.fenlalor.app.event.VoiceEvent
import com.fenlalor.app.ui.activity.audio.AudioRecordActivity
import com.fenlalor.app.ui.activity.authentication.AuthenticationActivity
import com.fenlalor.app.ui.activity.edit.EditChenJiuActivity
import com.fenlalor.app.ui.activity.edit.EditIntorActivity
import com.fenlalor.app.ui.activity.edit.EditNickNameActivity
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.bean.ReviewVO
import com.fenlalor.bean.ShiMingEvent
import com.fenlalor.net.MMKVUtlis
import contract.PartnerView
import io.swagger.client.PartnerVO
import io.swagger.client.base.AudioInfo
import io.swagger.client.base.ImageInfo
import kotlinx.android.synthetic.main.activity_partner_data.*
import logging.Logger
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

/**
 * Acts as both the view the presenter reports to and the screen that turns user taps into partial
 * profile updates.
 */
class PartnerDataActivity : BaseActivity<PartnerView, PartnerDataPresenter>(), PartnerView {

    /**
     * Request codes that onActivityResult uses to tell which editor screen returned. They must
     * differ from each other and from 188, the code the picture selector returns with.
     */
    private val nickNameRequestCode = 1001
    private val introRequestCode = 1002
    private val achieveRequestCode = 1004
    private val voiceRequestCode = 1003

    /**
     * Latest profile from onPartnerInfoSuccess. It stays null until the first load succeeds, and
     * the service-type and voice handlers return early while it is null.
     */
    var partnerInfo: PartnerVO? = null

    /**
     * Shared by the teaching-age and snow-age rows; each tap replaces it with a new dialog, so it
     * only ever refers to the last one opened.
     */
    var ageTypeDialog: PickerAgeTypeDialog? = null

    override fun setLayout(): Int {
        return R.layout.activity_partner_data
    }

    override fun createPresenter(): PartnerDataPresenter {

        return PartnerDataPresenter(this)

    }

    /**
     * Any value posted to "realName" triggers a full reload of the profile; the posted string
     * itself is ignored.
     */
    override fun initData() {
        // 订阅事件
        LiveEventBus.get<String>("realName").observe(this) { s ->
            presenter?.loadPartnerInfo()
        }
    }


    /**
     * These dialogs are created on the first tap of their row and then reused for later taps.
     */
    public var dizhDialog: PickRegonDialog? = null
    public var typeDialog: PickerTypeDialog? = null
    public var yearDialog: PickerViewDialog? = null
    /**
     * The picked date string is sent as the birthday unchanged; the dialog is dismissed before the
     * update is requested.
     */
    private val dateListener: PickerViewDialog.MyListener = object : PickerViewDialog.MyListener {
        override fun onSelectDate(date: String) {

            yearDialog?.dismiss()

            var data: PartnerVO = PartnerVO()
            data.birthday = date
            presenter?.updatePartner(data)
        }
    }

    override fun initEvent() {
        // Does the same two steps as onBackPressed, closeOpration then posting "1" on
        // "updataUserinfo", so both exits notify other screens alike.
        backImg.setOnClickListener { v ->
            closeOpration()

            LiveEventBus.get<String>("updataUserinfo").post("1")

        }

        // shenheLayout is made visible by onReviewSuccess when an avatar is pending review, and
        // while it shows, the avatar cannot be changed.
        mCircleImageView.setOnClickListener {
            if (shenheLayout.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            openPictureSelector()
        }

        // The editor receives the current text under "content"; its reply comes back in
        // onActivityResult under nickNameRequestCode with the new text in "message".
        editNameLayout.setOnClickListener {
            if (nameShenhe.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            var intent: Intent = Intent(this, EditNickNameActivity::class.java)
            intent.putExtra("content", editName.getText().toString())
            startActivityForResult(intent, nickNameRequestCode)
        }

        // Blocked while intorShenhe shows a pending intro; the reply returns under
        // introRequestCode.
        editIntorLayout.setOnClickListener {
            if (intorShenhe.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            var intent: Intent = Intent(this, EditIntorActivity::class.java)
            intent.putExtra("content", editIntor.getText().toString())
            startActivityForResult(intent, introRequestCode)
        }

        // Opens the achievements editor with the current text; the reply returns under
        // achieveRequestCode.
        chengjiuLayout.setOnClickListener {

            var intent: Intent = Intent(this, EditChenJiuActivity::class.java)
            intent.putExtra("content", editchengjiu.getText().toString())
            startActivityForResult(intent, achieveRequestCode)

        }

        editYearLayout.setOnClickListener {
            if (yearDialog == null) {
                yearDialog = PickerViewDialog(this)
            }
            // The listener is set again on every tap, so the reused dialog always reports to
            // dateListener.
            yearDialog?.setMyListener(dateListener)

            yearDialog?.show()
        }

        editRegionLayout.setOnClickListener {
            if (dizhDialog == null) {
                dizhDialog = PickRegonDialog(this)
            }

            // A new listener object replaces the previous one on each tap; on selection it sends
            // only the region.
            dizhDialog?.setMyListener(object : PickRegonDialog.MyListener {
                override fun onSelectDate(date: String?) {
                    dizhDialog?.dismiss()
                    var data: PartnerVO = PartnerVO()
                    data.region = date
                    presenter?.updatePartner(data)
                }

            })

            dizhDialog?.show()
        }

        // Opens the service-type screen with the whole loaded profile, but only when the profile
        // has loaded and its typeTagArray is non-empty.
        editPartnerSFLayout.setOnClickListener {
            if (partnerInfo == null) {
                return@setOnClickListener
            }
            if (ListUtils.isEmpty(partnerInfo!!.typeTagArray)) {
                return@setOnClickListener
            }
            startActivity(Intent(this, FuwurenzhengActivity::class.java).putExtra("partner", partnerInfo!!))
        }

        editPartnerRZlayout.setOnClickListener {
        }

        editTypeLayout.setOnClickListener {

            if (typeDialog == null) {
                typeDialog = PickerTypeDialog(this)
            }

            // Sends the picked attribute together with the fixed project value 滑雪, so both fields
            // change in one update.
            typeDialog?.setMyListener {
                typeDialog?.dismiss()
                var data: PartnerVO = PartnerVO()
                data.projectAttr = it
                data.project = "滑雪"
                presenter?.updatePartner(data)
            }

            typeDialog?.show()
        }

        shimingrenzhengLayout.setOnClickListener {
            startActivity(Intent(this, AuthenticationActivity::class.java))
        }

        // Needs partnerInfo for the gender extra and is blocked while a voice intro is pending
        // review.
        editVoiceLayout.setOnClickListener {
            if (partnerInfo == null) {
                return@setOnClickListener
            }

            if (voiceShenhe.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            var intent = Intent(this, AudioRecordActivity::class.java)
            intent.putExtra("gender", partnerInfo!!.gender)
            // An existing recording is passed along only when one was loaded. The recorder is
            // started without a result code, and its new recording comes back through the
            // "updataVoice" event subscribed in start.
            if (StringUtils.isNotEmpty(audioPath)) {
                intent.putExtra("audioPath", audioPath)
                intent.putExtra("audioPathd", audioDuration)
            }

            startActivity(intent)
        }


        editCoachYearLayout.setOnClickListener {

            // The list runs from 0年 to 100年 and the 年 suffix is stripped before sending, so
            // picking "12年" stores teachAge "12".
            ageTypeDialog = PickerAgeTypeDialog(this)

            ageTypeDialog?.setTitle("选择教龄")?.setData(getAgeList())?.setMyListener(object : PickerAgeTypeDialog.MyListener{
                override fun onSelectDate(date: String?) {
                    ageTypeDialog?.dismiss()
                    Logger.log("date = $date")

                    var data: PartnerVO = PartnerVO()
                    data.teachAge = date!!.replace("年", "")
                    presenter?.updatePartner(data)
                }

                override fun onCancle() {
                    ageTypeDialog?.dismiss()
                }

            })?.show()
        }

        editSnowYearLayout.setOnClickListener {
            // Same flow as the teaching-age row, but the stripped value goes to snowAge; for
            // example, "5年" is sent as "5".
            ageTypeDialog = PickerAgeTypeDialog(this)

            ageTypeDialog?.setTitle("选择雪龄")?.setData(getAgeList())?.setMyListener(object : PickerAgeTypeDialog.MyListener{
                override fun onSelectDate(date: String?) {
                    ageTypeDialog?.dismiss()
                    Logger.log("date = $date")

                    var data: PartnerVO = PartnerVO()
                    data.snowAge = date!!.replace("年", "")
                    presenter?.updatePartner(data)
                }

                override fun onCancle() {
                    ageTypeDialog?.dismiss()
                }

            })?.show()
        }

    }

    /**
     * Builds 101 entries, "0年" up to "100年", in ascending order, used by both age pickers.
     */
    fun getAgeList(): List<String> {
        val data = arrayListOf<String>()

        for (i in 0..100) {
            data.add("$i" + "年")
        }
        return data
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun start() {

        // The load is requested before the subscriptions are set up; the results arrive through
        // onPartnerInfoSuccess.
        presenter?.loadPartnerInfo()

        //订阅语音简介Event
        LiveEventBus.get<VoiceEvent>("updataVoice").observe(this) { event ->
            // 处理Event
            val audioInfo = AudioInfo()
            // The recorder's event carries the uploaded URL in afterUrl and its length, which
            // become the intro voice sent to the presenter.
            audioInfo.duration = event.getDuration()
            audioInfo.audio = event.afterUrl

            var data: PartnerVO = PartnerVO()
            data.introVoice = audioInfo
            Logger.log("updataVoice ${audioInfo}")

            presenter?.updatePartner(data)
        }

        //订阅实名认证Event
        LiveEventBus.get<ShiMingEvent>("shiming").observe(this) { event ->
            var data: PartnerVO = PartnerVO()
            // Real-name details from the authentication screen are saved as realname and idnum in
            // one update.
            data.realname = event.name
            data.idnum = event.cardId
            presenter?.updatePartner(data)
        }

    }

    // 打开相册选择头像，结果以请求码 188 回到 onActivityResult
    fun openPictureSelector() {
        // Only one image can be chosen, with the camera allowed. Cropping is on with a 1:1 aspect
        // ratio and compression is off, so the cropped file is what onActivityResult usually
        // uploads.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true)
            .maxSelectNum(1)
            .minSelectNum(1)
            .maxVideoSelectNum(0)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .setRequestedOrientation(Color.WHITE)
            .isOriginalImageControl(false)
            .isDisplayOriginalSize(true)
            .isEditorImage(false)
            .selectionMode(1)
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

    /**
     * The preview uses osshost joined with image, while only the image part is stored as avataUrl.
     * For example, host "h/" and image "a.jpg" display "h/a.jpg" but save "a.jpg".
     */
    override fun onUploadImageSuccess(data: ImageInfo) {
        val url = data.osshost + data.image
        Glide.with(this).load(url).into(mCircleImageView)

        var partnerData: PartnerVO = PartnerVO()
        partnerData.avataUrl = data.image
        presenter?.updatePartner(partnerData)
    }

    /**
     * Handling depends only on requestCode and whether an intent came back; with no intent,
     * nothing happens for any code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        intent?.let {
            when (requestCode) {
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(it)
                    for (media in selectList) {
                        // Items that already have a non-zero width and height are skipped; the
                        // others are measured as an image or a video according to their mime type.
                        if (media.width != 0 && media.height != 0) {
                            continue
                        }
                        when {
                            PictureMimeType.isHasImage(media.mimeType) -> {
                                val imageExtraInfo = MediaUtils.getImageSize(media.path)
                                media.width = imageExtraInfo.getWidth()
                                media.height = imageExtraInfo.getHeight()
                            }
                            PictureMimeType.isHasVideo(media.mimeType) -> {
                                val videoExtraInfo = MediaUtils.getVideoSize(this, media.path)
                                media.width = videoExtraInfo.getWidth()
                                media.height = videoExtraInfo.getHeight()
                            }
                        }
                    }
                    // The first item's path is chosen in order of preference: the cropped file,
                    // then the Android Q copy, then the real path.
                    val compressPath: String = if (StringUtils.isNotEmpty(selectList[0].cutPath)) {
                        selectList[0].cutPath
                    } else if (StringUtils.isNotEmpty(selectList[0].androidQToPath)) {
                        selectList[0].androidQToPath
                    } else {
                        selectList[0].realPath
                    }

                    Logger.log("compressPath " + compressPath)
                    presenter?.uploadImage(compressPath)
                }
                //昵称
                nickNameRequestCode -> {
                    var data: PartnerVO = PartnerVO()
                    // Each editor returns its text under "message", and the value is sent as it
                    // arrives, even when the extra is absent.
                    data.nickname = intent?.getStringExtra("message")
                    presenter?.updatePartner(data)
                }
                //简介
                introRequestCode -> {
                    var data: PartnerVO = PartnerVO()
                    data.intro = intent?.getStringExtra("message")
                    presenter?.updatePartner(data)
                }

                //成就
                achieveRequestCode -> {
                 Logger.log("修改成就")

                    var data: PartnerVO = PartnerVO()
                    data.snowAchieve = intent?.getStringExtra("message")
                    presenter?.updatePartner(data)
                }
                else -> {}
            }
        }

    }

    /**
     * Does not call super; leaving the screen is left to closeOpration, after which other screens
     * are told to refresh user info.
     */
    override fun onBackPressed() {
        closeOpration()
        LiveEventBus.get<String>("updataUserinfo").post("1")

    }

    /**
     * Upload failures leave the current avatar preview unchanged.
     */
    override fun onUploadImageFail() {

    }


    /**
     * Cached from the last loaded intro voice and handed to the recorder so it can show the
     * existing clip.
     */
    var audioPath: String = ""
    var audioDuration: Long = 0

    override fun onPartnerInfoSuccess(data: PartnerVO) {
        Logger.log("data = $data")
        // The avatar and nickname are also stored in MMKV under APP_USERHEADER and APP_USERNAME,
        // so other screens can read them without reloading.
        MMKVUtlis.getInstance().put("APP_USERHEADER", data.avataUrl)
        MMKVUtlis.getInstance().put("APP_USERNAME", data.nickname)
        partnerInfo = data
        Glide.with(this).load(data.avataUrl).placeholder(R.mipmap.head_logo).into(mCircleImageView)

        editName.setText(if (StringUtils.isNotEmpty(data.nickname)) data.nickname else "")
        // A gender of 1 picks the first label and icon; any other value, including 0, picks the
        // second.
        genderTxt.setText(if (data.gender == 1) "男" else "女")
        genderImg.setImageResource(if (data.gender == 1) com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_mine_user_gender_nan else com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_mine_user_gender_nv)
        editYear.setText(if (StringUtils.isNotEmpty(data.birthday)) data.birthday else "")
        editRegion.setText(if (StringUtils.isNotEmpty(data.region)) data.region else "")
        editType.setText(if (StringUtils.isNotEmpty(data.projectAttr)) data.projectAttr else "")


        // The snow-age, teaching-age and achievement rows exist only for coaches and are hidden
        // for everyone else.
        if (data.coach) {
            editSnowYearLayout.visibility = View.VISIBLE
            editCoachYearLayout.visibility = View.VISIBLE
            chengjiuLayout.visibility = View.VISIBLE
        } else {
            editSnowYearLayout.visibility = View.GONE
            editCoachYearLayout.visibility = View.GONE
            chengjiuLayout.visibility = View.GONE
        }


        // The 年 suffix is appended here and stripped again when a new age is picked.
        editSnowYear.setText(data.snowAge + "年")
        editCoachYear.setText(data.teachAge + "年")
        editchengjiu.setText(if (StringUtils.isNotEmpty(data.snowAchieve)) data.snowAchieve else "")
        // The service types are shown through the list's toString, and the tag count is shown in
        // words; for example, three tags display "共3项".
        partnerSf.setText(if (ListUtils.isNotEmpty(data.typeArray)) data.typeArray.toString() else "")
        partnerLevel.setText(if (ListUtils.isNotEmpty(data.typeTagArray)) "共" + data.typeTagArray.size + "项" else "共0项")
        editVoice.setText(if (data.introVoice != null) "已设置" else "")
        editIntor.setText(if (StringUtils.isNotEmpty(data.intro)) data.intro else "")

        // The cache is only overwritten when a voice exists, so a profile without one keeps the
        // previous audioPath.
        data.introVoice?.let {
            audioPath = it.audio
            audioDuration = it.duration
        }

        //认证状态（2-已实名， 1-审核中， 3-审核失败）
        when (data.authState) {
            1 -> {
                shimingrenzheng.setText("审核中")
                shimingrenzhengLayout.setClickable(true)
                shimingrenzhengImg.visibility = View.VISIBLE
            }
            // Only the verified state makes the row unclickable and hides its arrow; the other
            // states let the user open authentication again.
            2 -> {
                shimingrenzheng.setText("已实名")
                shimingrenzhengLayout.setClickable(false)
                shimingrenzhengImg.visibility = View.INVISIBLE
            }
            3 -> {
                shimingrenzheng.setText("审核失败，请重新认证")
                shimingrenzhengLayout.setClickable(true)
                shimingrenzhengImg.visibility = View.VISIBLE
            }
            else -> {
                shimingrenzheng.setText("")
                shimingrenzhengLayout.setClickable(true)
                shimingrenzhengImg.visibility = View.INVISIBLE
            }
        }

        // Reviews are requested after the fields are filled so that pending values in
        // onReviewSuccess overwrite the approved ones on screen.
        presenter?.loadReviews()

    }

    /**
     * Load failures leave whatever is currently displayed.
     */
    override fun onPartnerInfoFail() {

    }

    /**
     * Each non-null field in the review is a value awaiting approval. It is shown in place of the
     * loaded value and its badge is made visible; the badges for avatar, name, intro and voice
     * also make those rows ignore taps.
     */
    override fun onReviewSuccess(data: ReviewVO) {

        if (data.avataUrl == null) {
            shenheLayout.visibility = View.GONE
        } else {
            shenheLayout.visibility = View.VISIBLE
            Glide.with(this).load(data.avataUrl).placeholder(R.mipmap.head_logo).into(mCircleImageView)
        }

        if (data.nickname == null) {
            nameShenhe.visibility = View.GONE
        } else {
            nameShenhe.visibility = View.VISIBLE
            editName.setText(data.nickname.toString())
        }

        if (data.introVoice == null) {
            voiceShenhe.visibility = View.GONE
        } else {
            voiceShenhe.visibility = View.VISIBLE
            editVoice.setText("已设置")
        }

        if (data.intro == null) {
            intorShenhe.visibility = View.GONE
        } else {
            intorShenhe.visibility = View.VISIBLE
            editIntor.setText(data.intro.toString())
        }

        if (data.intro == null) {
            intorShenhe.visibility = View.GONE
        } else {
            intorShenhe.visibility = View.VISIBLE
            editIntor.setText(data.intro.toString())
        }

        // A pending achievement shows its badge and text; its row's tap handler does not check
        // this badge.
        if (data.snowAchieve == null) {
            chengjiuShenhe.visibility = View.GONE
        } else {
            chengjiuShenhe.visibility = View.VISIBLE
            editchengjiu.setText(data.snowAchieve.toString())
        }

    }

    /**
     * Review load failures leave every badge in its current state.
     */
    override fun onReviewFail() {

    }


}
