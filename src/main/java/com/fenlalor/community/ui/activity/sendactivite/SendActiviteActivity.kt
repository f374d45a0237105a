/*
 * Builds the screen for publishing a community activity, and for editing one when a
 * CommunityActivityVO arrives in the launching intent. Pickers, gallery results and location
 * events store their chosen objects in view tags, and checkInput and onSensitiveCheckPassed later
 * read those tags back. Submitting runs a strict chain through the presenter: SMS code check,
 * title word check (state 1), content word check (state 2), cover upload (state 1), gallery upload
 * (state 2), then sendActivite. loadLayout stays visible while the chain runs and blocks touches
 * and back presses. The presenter's success or failure callback ends the chain by hiding
 * loadLayout or showing a dialog.
 */
package com.fenlalor.community.ui.activity.sendactivite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.method.DigitsKeyListener
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ListUtils
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils

import com.amap.api.services.core.LatLonPoint
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.necer.calendar.enumeration.CheckModel
import com.tencent.qcloud.tim.uikit.fragment.MySendPoiItem
import com.tencent.qcloud.tim.uikit.fragment.SelectLocationActivity
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.dialog.ViewPromptDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.app.view.layoutmanager.FullyGridLayoutManager
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.CommunityActivityReqVO
import com.fenlalor.bean.MyPayTypeBean
import com.fenlalor.bean.MyTypeBean
import com.fenlalor.community.dialog.PickDateDialog
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.adapter.GridImageAdapter
import com.fenlalor.community.ui.adapter.MyGridImageAdapter
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.net.ReqVO

import io.swagger.client.ActiviteType
import io.swagger.client.ActivitefeeType
import io.swagger.client.CommunityActivityVO
import io.swagger.client.ConfigVO
import io.swagger.client.base.ImageInfo

import contract.SendActiviteView

import statusbar.StatusBarUtils

import com.gyf.immersionbar.ImmersionBar

import permission.Permissions

import kotlinx.android.synthetic.main.activity_send_activite_layout.*

import java.math.BigDecimal
import java.util.ArrayList
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements SendActiviteView, so the presenter made in createPresenter drives the submit chain by
 * calling back into the show*, on*Suc, on*Fail and onImagesUploaded methods.
 */
class SendActiviteActivity : BaseActivity<SendActiviteView, SendActivitePresenter>(), SendActiviteView {

    /**
     * Non-null only when initData received an activity to edit; onSensitiveCheckPassed then copies
     * its id into the request.
     */
    private var communityActivity: CommunityActivityVO? = null

    /**
     * Holds the gallery photos. Its data is the selection preloaded into the picker, the list
     * checkInput requires to be non-empty, and the list uploaded in the second upload step.
     */
    private var imageAdapter: MyGridImageAdapter? = null

    /**
     * Created in initData and used by addImageListener; its callback replaces the gallery with the
     * picked media.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set to null after every pick or cancel, so the next open builds a fresh dialog.
     */
    private var typeDialog: PickerActiviteTypeDialog<MyTypeBean>? = null

    /**
     * Same lifecycle as typeDialog: cleared after each pick or cancel in showPayTypes.
     */
    private var payTypeDialog: PickerActiviteTypeDialog<MyPayTypeBean>? = null

    private var longTxtDialog: LongTxtDialog? = null

    /**
     * One time dialog is shared by the start and end pickers; each click resets its title and
     * listener before showing it.
     */
    private var pickTimeDialog: PickTimeDialog? = null

    private var pickDateDialog: PickDateDialog? = null

    /**
     * Created on the first successful code request and reused afterwards; cancelled in onDestroy.
     */
    private var countDownTimer: CountdownTimer? = null

    /**
     * Caches the fee types from the first non-empty load, so later clicks reopen the picker
     * without calling the presenter.
     */
    private val payTypeList by lazy { ArrayList<MyPayTypeBean>() }

    /**
     * Seconds left before another code can be requested. It counts down from 60 and ends at -1; a
     * value below 0 is what unlocks getCodeBtn again.
     */
    private var secondTime = 60

    /**
     * Caches the activity types from the first non-empty load, like payTypeList.
     */
    private val typeList by lazy { ArrayList<MyTypeBean>() }

    /**
     * Opens the gallery picker from the adapter's add cell and hands the result to
     * activityResultLauncher instead of onActivityResult.
     */
    private val addImageListener = object :GridImageAdapter.OnAddClickListener{
        override fun onAddClick() {
            // Allows up to 10 items and preselects the adapter's current data. The picker
            // therefore returns the whole new selection, which the launcher callback uses to
            // replace the list rather than extend it.
            com.luck.picture.lib.PictureSelector.create(this@SendActiviteActivity)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(MyGlideEngine.createGlideEngine())
                .setPictureStyle(com.luck.picture.lib.style.PictureParameterStyle.ofNewStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(true)
                .isUseCustomCamera(true)
                .isPageStrategy(true)
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(true)
                .setCustomCameraFeatures(259)
                .setCaptureLoadingColor(ContextCompat.getColor(this@SendActiviteActivity, R.color.app_color_blue))
                .maxSelectNum(10)
                .minSelectNum(0)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .isDisplayOriginalSize(true)
                .selectionMode(2)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(false)
                .isGif(true)
                .selectionData(imageAdapter?.data)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(activityResultLauncher)
        }
    }


    /**
     * Called by the presenter after loadActivityFeeTypes, and by the click handler with the cached
     * list itself. In the second case the list is not empty, so addAll is skipped and nothing is
     * duplicated.
     */
    override fun showPayTypes(list: MutableList<MyPayTypeBean>) {
        // Only the first non-empty load is kept. If the presenter delivers an empty list, the
        // cache stays empty and the next click asks the presenter again.
        if(ListUtils.isEmpty(payTypeList)){
            payTypeList.addAll(list);
        }
        if(payTypeDialog == null){
            payTypeDialog = PickerActiviteTypeDialog(this)
        }
        // The dialog always shows the cached list, not the argument. Both hold the same items on
        // the first call.
        payTypeDialog
           ?.setTitleText("收费类型")
           ?.setItems(payTypeList)
           ?.setListener(object : PickerActiviteTypeDialog.ItemSelectListener<MyPayTypeBean> {
                  // The chosen ActivitefeeType goes into the tag, where checkInput and the request
                  // builder read it. The visible text is only for display.
                  override fun onPicked(date: MyPayTypeBean) {
                         payTypeDialog?.dismiss()
                         payTypeDialog = null
                         selectPayType.text = date.wheelText.toString()
                         selectPayType.tag = date.activitefeeType
                         // For the fee type with id "1", the price input is hidden and
                         // editPriceText is shown. checkInput then skips the price checks and the
                         // request sends fee "0". Any other id shows editPrice, which must hold a
                         // non-negative number.
                         if(date.activitefeeType.id == "1"){
                             editPriceText.visibility = View.VISIBLE
                             editPrice.visibility = View.GONE
                         }else{
                             editPriceText.visibility = View.GONE
                             editPrice.visibility = View.VISIBLE
                         }
                  }

                  override fun onCancle() {
                         payTypeDialog?.dismiss()
                         payTypeDialog = null
                  }

           })
           ?.show()
    }

    /**
     * Handles only the cover picker, matched by the 188 passed to forResult in selectImg, and a
     * result with code 1002. Gallery photos return through activityResultLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 188) {
            // 封面图选择结果
            val data = com.luck.picture.lib.PictureSelector.obtainMultipleResult(intent)
            // A cancelled or empty pick leaves the current cover unchanged.
            if(ListUtils.isEmpty(data)){
                return
            }
            // selectImg caps the pick at one item, so only the first entry matters.
            val media = data[0]
            // When the picker reports no size, the size is read from the file so the upload
            // carries real dimensions.
            if (media.width == 0 || media.height == 0) {
                if (com.luck.picture.lib.config.PictureMimeType.isHasImage(media.mimeType)) {
                    val size = com.luck.picture.lib.tools.MediaUtils.getImageSize(media.path)
                    media.width = size.getWidth()
                    media.height = size.getHeight()
                } else if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(media.mimeType)) {
                    val size = com.luck.picture.lib.tools.MediaUtils.getVideoSize(this, media.path)
                    media.width = size.getWidth()
                    media.height = size.getHeight()
                }
            }
            // Once a cover exists, the add placeholder is swapped for the change button. Both
            // buttons open the same picker.
            changeFimg.visibility = View.VISIBLE
            addImageLayout.visibility = View.GONE
            Glide.with(this)
                .load(media.realPath)
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(fimg)
            // checkInput only accepts a LocalMedia in this tag, and onSensitiveCheckPassed uploads
            // it as the cover.
            fimg.tag = media
        }
        else if(requestCode == 1002 && intent != null){
            // Stores a LatLonPoint in the tag. checkInput accepts only a MySendPoiItem there, so
            // this result alone does not pass validation.
            val location = intent.getParcelableExtra<LatLonPoint>("location")
            selectLocation.text = intent.getStringExtra("message")
            selectLocation.tag = location
        }
    }

    /**
     * In edit mode, fills the form from the VO. coverImg must hold at least one entry, because
     * index 0 is read without a check.
     */
    override fun initData() {
        // The type check also rejects a missing extra, so a plain launch leaves communityActivity
        // null and the form empty.
        val vo = intent.getSerializableExtra("CommunityActivityVO")
        if(vo != null && vo is CommunityActivityVO){
            communityActivity = vo
            // Wraps the existing remote cover as a LocalMedia in the tag, so checkInput passes and
            // the cover is uploaded again without the user picking a new one.
            fimg.tag = LocalMedia.parseHttpLocalMedia(communityActivity!!.coverImg[0].image, "image/jpeg").apply {
                width = communityActivity!!.coverImg[0].width.toInt()
                height = communityActivity!!.coverImg[0].height.toInt()
            }
            ImageLoader.getInstance().showImage(this, communityActivity!!.coverImg[0].image, fimg)
            editActiviteTitle.setText(communityActivity!!.title.toString())
            editTextIntro.setText(communityActivity!!.content.toString())
            editCount.text = editTextIntro.text.toString().length.toString()+"/800"
            // Existing gallery photos become LocalMedia entries, so the adapter and the later
            // upload treat them the same way as newly picked ones.
            var imgs = ArrayList<LocalMedia>()
            communityActivity!!.img.forEach {
                var media = LocalMedia.parseHttpLocalMedia(it.image, "image/jpeg").apply {
                    width = it.width.toInt()
                    height = it.height.toInt()
                }
                imgs.add(media)
            }
            imageAdapter?.setData(imgs)
            imageAdapter?.notifyDataSetChanged()
        }
        // The launcher is created here, after the edit data is loaded. addImageListener needs it
        // before the user can open the gallery picker.
        activityResultLauncher = registerResultLauncher()
        // The location screen started by selecation reports its choice on this bus key. The
        // observer is bound to this activity's lifecycle.
        LiveEventBus.get<Any>("select_location").observe(this) {
            // Values of any other type on the key are ignored, so only a MySendPoiItem can fill
            // the location tag that checkInput requires.
            if (it !is MySendPoiItem) {
                return@observe
            }
            val info = it
            selectLocation.text = info.title
            selectLocation.tag =info
        }
    }

    /**
     * Wires every control. Pickers write into view tags, and submitActiviteBtn starts the
     * presenter chain described at the top of the file.
     */
    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        changeFimg.setOnClickListener {
            selectImg()
        }
        addImageLayout.setOnClickListener {
            selectImg()
        }
        // Updates the character counter on every change of the description. For example, 35 typed
        // characters show "35/800".
        textchanges.textChanges(editTextIntro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(object : Observer<Any> {

                       override fun onNext(t: Any) {
                              var txt = editTextIntro.text.toString();
                              if(!StringUtils.isEmpty(txt)){
                                  editCount.text = "${txt.length}/800"
                              }else{
                                  editCount.text = "0/800"
                              }
                       }

                       override fun onComplete() {
                       }

                       override fun onError(e: Throwable) {
                       }

                       override fun onSubscribe(d: Disposable) {

                       }

                 })
        // Activity types are loaded once. Later clicks reuse typeList and skip the presenter.
        selectActiviteType.setOnClickListener {
            if (ListUtils.isEmpty(typeList)) {
                presenter?.loadActivityTypes()
            } else {
                showActiviteTypes(typeList)
            }
        }
        // The date dialog is created once and reused. A new listener is set on every click before
        // showing it.
        activiteDate.setOnClickListener {
            if(pickDateDialog == null){
                pickDateDialog = PickDateDialog(this,CheckModel.SINGLE_DEFAULT_CHECKED)
            }
            pickDateDialog?.setListener(object : PickDateDialog.MyListener{
                override fun onSelectDate(date: String?, now: String?) {
                    // The shown text is the picked date, while the tag keeps the second value.
                    // That tag string becomes the date prefix of beginTime and endTime in
                    // onSensitiveCheckPassed.
                    if(StringUtils.isNotEmpty(date) && StringUtils.isNotEmpty(now)){
                        activiteDate.setText(date.toString())
                        activiteDate.tag = now
                    }
                    pickDateDialog?.dismiss()
                }

            })
            pickDateDialog?.show()
        }
        // selecation runs only on API 23 and above, and only when the app targets API 23 or later.
        // Otherwise the click does nothing.
        selectLocation.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val appInfo = applicationInfo
                val targetSdkVersion = appInfo.targetSdkVersion
                if (targetSdkVersion >= Build.VERSION_CODES.M) { // android 6.0及以上
                    selecation()
                }
            }
        }
        // The start and end clicks share pickTimeDialog. Each click replaces the listener, so a
        // pick writes only to the field that opened the dialog.
        selectStartTime.setOnClickListener {
            if(pickTimeDialog == null){
                pickTimeDialog = PickTimeDialog(this)
            }
            pickTimeDialog?.setTitleText("选择开始时间")
            pickTimeDialog?.setListener(object : PickerActiviteTypeDialog.ItemSelectListener<String>{
                override fun onPicked(date: String?) {
                    pickTimeDialog?.dismiss()
                    selectStartTime.text = date.toString()
                }

                override fun onCancle() {
                    pickTimeDialog?.dismiss()
                }

            })
            pickTimeDialog?.show()
        }
        selectEndTime.setOnClickListener {
            if(pickTimeDialog == null){
                pickTimeDialog = PickTimeDialog(this)
            }
            pickTimeDialog?.setTitleText("选择结束时间")
            pickTimeDialog?.setListener(object : PickerActiviteTypeDialog.ItemSelectListener<String>{
                override fun onPicked(date: String?) {
                    pickTimeDialog?.dismiss()
                    selectEndTime.text = date.toString()
                }

                override fun onCancle() {
                    pickTimeDialog?.dismiss()
                }

            })
            pickTimeDialog?.show()
        }
        // Passes state 1, which selects the registration note in showNoteDialog.
        showBmxz.setOnClickListener {
            showNoteDialog(1)
        }
        // Limits the headcount field to the digits 0 to 9, so signs and decimals cannot be typed.
        // checkInput still rejects an empty value and exactly "0".
        editActiviteNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
        // Mirrors the activity-type click: the presenter loads fee types once, and later clicks
        // reuse payTypeList.
        selectPayType.setOnClickListener {
            if (ListUtils.isEmpty(payTypeList)) {
                presenter?.loadActivityFeeTypes()
            } else {
                showPayTypes(payTypeList)
            }
            if (typeDialog == null) {
                typeDialog = PickerActiviteTypeDialog(this)
            }
        }
        // The code button is marked selected only for an 11-character number starting with "1",
        // for example "12345678901". The label is reset either way.
        textchanges.textChanges(editPhone)
                .subscribe {
                    var txt = editPhone.text.toString()
                    if(!StringUtils.isEmpty(txt) && txt.startsWith("1") && txt.length == 11){
                        getCodeBtn.isSelected = true
                        getCodeBtn.text = "获取验证码"
                    }else{
                        getCodeBtn.isSelected = false
                        getCodeBtn.text = "获取验证码"
                    }
                }
        // Requests an SMS code. The same phone rule applies, and loadLayout covers the form until
        // onGetCodeSuc or onGetCodeFail hides it.
        getCodeBtn.setOnClickListener {
            // Blocks clicks while a countdown runs. The timer is null before the first successful
            // request, and secondTime drops to -1 when a countdown ends, so either state lets the
            // request through.
            if(countDownTimer != null && secondTime >= 0){
                return@setOnClickListener
            }
            var txt = editPhone.text.toString()
            if(!StringUtils.isEmpty(txt) && txt.startsWith("1") && txt.length == 11){
                loadLayout.visibility = View.VISIBLE
                loadingStateTxt.text = ""
                presenter?.getCode(txt)
            }
        }
        // Starts the publish chain. The SMS code is verified first, and onGetSmsVerifySuc
        // continues it with the word checks.
        submitActiviteBtn.setOnClickListener {
            if(!checkInput()){
                return@setOnClickListener
            }
            presenter?.getCommonSmsVerify(editPhone.text.toString(),editPhoneCode.text.toString())
            loadLayout.visibility = View.VISIBLE
            loadingStateTxt.text = "正在发布"
        }
        // An empty click listener makes the overlay clickable, so taps land on it and do not reach
        // the form underneath while it is visible.
        loadLayout.setOnClickListener {
        }
        loadLayout.setOnTouchListener(EmptyTouchListener())
    }

    /**
     * Sets the default form state: price input shown, fixed-price text hidden, code button
     * unselected and the overlay hidden. The gallery grid uses five columns.
     */
    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        imageAdapter = MyGridImageAdapter(
            this,
            addImageListener
        )
        mRecyclerView.adapter = imageAdapter
        mRecyclerView.layoutManager = FullyGridLayoutManager(
            this, 5,
            GridLayoutManager.VERTICAL, false
        )
        getCodeBtn.isSelected = false
        getCodeBtn.text = "获取验证码"
        loadLayout.visibility = View.GONE
        editPriceText.visibility = View.GONE
        editPrice.visibility = View.VISIBLE
        editCount.text = "0/800"
        ImmersionBar.with(this).init()
        changeFimg.visibility = View.GONE
        fimg.isFocusable = true;
        fimg.isFocusableInTouchMode = true;
    }

    /**
     * Last step of a successful chain, with the new activity's id. Both buttons close this screen,
     * and "查看详情" first opens ActiviteDetailsActivity with that id.
     */
    override fun showPublishSuccess(id: String) {
        loadLayout.visibility = View.GONE
        ViewPromptDialog.BaseDialogBuilder(this, R.layout.dialog_prompt)
                .bindLifecycle(this)
                .setCanceledOnTouchOutside2(false)
                .setText2(R.id.tv_title, "发布成功")
                .setText2(R.id.txtContent, "快去看看活动详情吧")
                .setText2(R.id.btn_cancel, "确定")
                .setText2(R.id.btn_ok, "查看详情")
                .setBackgroundRes(R.id.btn_ok,R.drawable.radius6_gradien_red)
                .setOnViewClickListener(R.id.btn_cancel) { dialog: ViewPromptDialog, i: Int, view: View? ->
                    dialog.dismiss()
                    closeOpration()
                }
                .setOnViewClickListener(R.id.btn_ok) { dialog: ViewPromptDialog, i: Int, view: View? ->
                    startActivity(Intent(this,ActiviteDetailsActivity::class.java).putExtra("activiteId",id))
                    dialog.dismiss()
                    closeOpration()
                }
                .create().showCenter()
    }

    /**
     * Ends the chain when the word check rejects the input. The user stays on the filled form to
     * edit it.
     */
    override fun showSensitiveDialog(state: Int) {
        loadLayout.visibility = View.GONE
        ViewPromptDialog.BaseDialogBuilder(this, R.layout.dialog_prompt_single)
                .bindLifecycle(this)
                .setCanceledOnTouchOutside2(false)
                .setText2(R.id.tv_title, "您发布的活动包含敏感信息")
                .setText2(R.id.txtContent, "请修改后重新发布")
                .setText2(R.id.btn_cancel, "返回修改")
                .setOnViewClickListener(R.id.btn_cancel) { dialog: ViewPromptDialog, i: Int, view: View? ->
                    dialog.dismiss()
                }
                .create().showCenter()
    }

    /**
     * Same outcome as showSensitiveDialog, but shows the error text from the presenter.
     */
    override fun showSensitiveWord(error: String) {
        loadLayout.visibility = View.GONE
        ViewPromptDialog.BaseDialogBuilder(this, R.layout.dialog_prompt_single)
                .bindLifecycle(this)
                .setCanceledOnTouchOutside2(false)
                .setText2(R.id.tv_title, "发布失败")
                .setText2(R.id.txtContent, error)
                .setText2(R.id.btn_cancel, "返回修改")
                .setOnViewClickListener(R.id.btn_cancel) { dialog: ViewPromptDialog, i: Int, view: View? ->
                    dialog.dismiss()
                }
                .create().showCenter()
    }

    /**
     * Second step of the chain: checks the title, tagged state 1, so onSensitiveCheckPassed knows
     * the description is next.
     */
    override fun onGetSmsVerifySuc() {
        var data = ReqVO()
        data.text = editActiviteTitle.text.toString()
        presenter?.checkSensitiveWord(data,1)
    }

    override fun onGetSmsVerifyFail() {
        loadLayout.visibility = View.GONE
    }

    /**
     * Starts a 60-second lockout. The task runs at once and then every 1000 ms on the UI thread:
     * the first run shows "59s后获取", the 60th shows "0s后获取", and the 61st brings secondTime to -1,
     * which cancels the timer and re-enables the button.
     */
    override fun onGetCodeSuc() {
        loadLayout.visibility = View.GONE
        showMessage("我们已将短信发送至您的手机，请注意查收")
        if(countDownTimer == null){
            countDownTimer = CountdownTimer()
        }
        // Cancelling before scheduling ensures only one task ever decrements secondTime, even if a
        // code is requested again.
        countDownTimer?.cancel()
        secondTime = 60
        countDownTimer?.schedule(object : ScheduledTask{
            override fun run() {
                secondTime --
                if(secondTime < 0){
                    countDownTimer!!.cancel()
                    getCodeBtn.text = "获取验证码"
                    getCodeBtn.isSelected = true
                }else{
                    getCodeBtn.text = "${secondTime}s后获取"
                    getCodeBtn.isSelected = false
                }
            }

        },0,1000,IScheduler.ThreadType.UI)
    }

    /**
     * Same caching as showPayTypes, except the dialog gets the argument list. On a cached reopen
     * the argument is typeList itself.
     */
    override fun showActiviteTypes(types: MutableList<MyTypeBean>) {
        if(ListUtils.isEmpty(typeList)){
            typeList.addAll(types)
        }
        if(typeDialog == null){
            typeDialog = PickerActiviteTypeDialog(this)
        }
        typeDialog
         ?.setTitleText("活动类型")
         ?.setItems(types)
         ?.setListener(object : PickerActiviteTypeDialog.ItemSelectListener<MyTypeBean> {
                override fun onPicked(date: MyTypeBean) {
                    typeDialog?.dismiss()
                    typeDialog = null
                    selectActiviteType.text = date.wheelText.toString()
                    selectActiviteType.tag = date.activiteType
                }

                override fun onCancle() {
                    typeDialog?.dismiss()
                    typeDialog = null
                }

         })?.show()
    }

    /**
     * State 1 means the title passed, so the description is checked next with state 2. State 2
     * means both passed, and the request is built from the form and its view tags.
     */
    override fun onSensitiveCheckPassed(state: Int) {
        if(state == 1){
            var data = ReqVO()
            data.text = editTextIntro.text.toString()
            presenter?.checkSensitiveWord(data,2)
        }else{
            // The tag set by the date picker. Its cast fails if no date was ever picked, but
            // checkInput only checks the field's text, so a date text without a tag would not be
            // caught there.
            var dateStr = activiteDate.tag as String
            var data = CommunityActivityReqVO()
            // An activity opened for editing keeps its id, so the request updates it.
            communityActivity?.let { data.id = it.id.toInt() }
            data.title = editActiviteTitle.text.toString()
            data.typeId = (selectActiviteType.tag as ActiviteType).id;
            // For example, with a date tag D and start text "09:30", beginTime becomes "D
            // 09:30:00". The end time is built the same way.
            data.beginTime = "$dateStr ${selectStartTime.text}:00"
            data.endTime = "$dateStr ${selectEndTime.text}:00"
            data.place = selectLocation.text.toString()
            // The casts rely on checkInput having confirmed a MySendPoiItem in the tag. Place
            // detail, coordinates and region all come from that one object.
            data.placeDetail = (selectLocation.tag as MySendPoiItem).snippet
            data.placeLat = (selectLocation.tag as MySendPoiItem).latLonPoint.latitude.toString()
            data.placeLng = (selectLocation.tag as MySendPoiItem).latLonPoint.longitude.toString()
            data.region = (selectLocation.tag as MySendPoiItem).city
            data.content = editTextIntro.text.toString()
            data.registerNum = editActiviteNum.text.toString()
            data.feeTypeId = (selectPayType.tag as ActivitefeeType).id
            // Fee type "1" always sends fee "0", whatever is in editPrice.
            if(data.feeTypeId == "1"){
                data.fee = "0"
            }else{
                data.fee = editPrice.text.toString()
            }
            data.phone = editPhone.text.toString()
            // The first upload holds only the cover. State 1 tells onImagesUploaded to upload the
            // gallery next.
            var imgs = ArrayList<LocalMedia>()
            imgs.add(fimg.tag as LocalMedia)
            presenter?.uploadImages(imgs,data,this,1)

        }
    }

    /**
     * The annotation declares fine location as required for this method. The method itself only
     * opens the location screen, whose choice returns on the "select_location" bus.
     */
    @Permissions(Manifest.permission.ACCESS_FINE_LOCATION)
    fun selecation(){
        startActivity(Intent(this@SendActiviteActivity,SelectLocationActivity::class.java))
    }

    override fun onLoadFail() {

    }

    override fun showLoading() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_send_activite_layout
    }

    override fun start() {

    }

    override fun createPresenter(): SendActivitePresenter {
        return SendActivitePresenter(this)
    }

    /**
     * 跳转调用图片选择器
     */
    fun selectImg() {
        // Picks exactly one image for the cover. The result comes back to onActivityResult under
        // request code 188, not through activityResultLauncher.
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(MyGlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isPageStrategy(true)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(false)
                .setCustomCameraFeatures(259)
                .setCaptureLoadingColor(resources.getColor(R.color.app_color_blue))
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .filterMaxFileSize(1024 * 100.toLong())
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .isDisplayOriginalSize(true)
                .isEditorImage(false)
                .selectionMode(2)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(false)
                .videoMaxSecond(60)
                .recordVideoSecond(10)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(188)
    }

    /**
     * 显示报名须知或入场须知
     */
    private fun showNoteDialog(state: Int) {
        // The dialog is created once and only its title and message change. Both texts come from
        // the "AppConfig" object stored in MMKV.
        if(longTxtDialog == null){
            longTxtDialog = LongTxtDialog(this)
        }
        var config = MMKVUtlis.getInstance().getObj("AppConfig",ConfigVO::class.java)
        if(state == 1){
            longTxtDialog?.setMessage(config.clubActivityRegisterNote)
            longTxtDialog?.setTitle("报名须知")
        }else{
            longTxtDialog?.setMessage(config.clubActivityPlayNote)
            longTxtDialog?.setTitle("入场须知")
        }
        longTxtDialog?.show()
    }

    override fun hideLoading() {
        loadLayout.visibility = View.GONE
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one message per
     * call. Every view-tag cast done later in onSensitiveCheckPassed depends on these type checks.
     */
    private fun checkInput(): Boolean {
            // The cover counts only when the tag is a LocalMedia, whether it came from the picker
            // or from an activity being edited.
            if(fimg.tag == null || fimg.tag !is LocalMedia){
                showMessage("请上传封面图")
                return false
            }
            if(StringUtils.isEmpty(editActiviteTitle.text.toString())){
                showMessage("请填写活动标题,标题不超过20字")
                return false
            }
            var activiteTypeTxt = selectActiviteType.text.toString()
            var activType = selectActiviteType.tag
            if(activType == null || activType !is ActiviteType || StringUtils.isEmpty(activiteTypeTxt)){
                showMessage("请选择活动类型")
                return false
            }
            if(StringUtils.isEmpty(activiteDate.text.toString())){
                showMessage("请选择活动日期")
                return false
            }
            if(StringUtils.isEmpty(selectStartTime.text.toString())){
                showMessage("请选择活动开始时间")
                return false
            }
            if(StringUtils.isEmpty(selectEndTime.text.toString())){
                showMessage("请选择活动结束时间")
                return false
            }
            var locationTxt = selectLocation.text.toString()
            var location = selectLocation.tag
            if(location == null || location !is MySendPoiItem || StringUtils.isEmpty(locationTxt)){
                showMessage("请选择活动地点")
                return false
            }
            if(StringUtils.isEmpty(editTextIntro.text.toString())){
                showMessage("请输入活动描述说明")
                return false
            }
            // At least one gallery photo is required. The second upload step sends this list.
            if(ListUtils.isEmpty(imageAdapter?.data)){
                showMessage("请添加照片")
                return false
            }
            var peopleNum = editActiviteNum.text.toString()
            // Only an empty value or exactly "0" is rejected, so "00" passes.
            if(StringUtils.isEmpty(peopleNum) || peopleNum == "0"){
                showMessage("请输入人数")
                return false
            }
            var payTypeTxt = selectPayType.text.toString()
            var payType = selectPayType.tag
            if(payType == null || payType !is ActivitefeeType || StringUtils.isEmpty(payTypeTxt)){
                showMessage("请选择收费类型")
                return false
            }
            // The fee type with id "1" needs no price, so the price checks run only for other ids.
            if(payType.id == "1"){
            }else{
                var payPrice = editPrice.text.toString()
                if(StringUtils.isEmpty(payPrice)){
                    showMessage("请输入报名费用")
                    return false
                }else{
                    try {
                        // BigDecimal accepts "0" and "12.5" but rejects "-1". Text it cannot
                        // parse, such as "abc", throws and lands in the catch with the same
                        // message.
                        if(BigDecimal(payPrice).compareTo(BigDecimal.ZERO) < 0){
                            showMessage("请输入报名费用")
                            return false
                        }
                    }catch (e: Exception){
                        showMessage("请输入报名费用")
                        return false
                    }
                }
            }
            // The same rule as the code button: an 11-character number starting with "1".
            var phone = editPhone.text.toString()
            if(StringUtils.isEmpty(phone)){
                showMessage("请输入手机号")
                return false
            }else if(phone.startsWith("1") && phone.length == 11){

            }else{
                showMessage("请输入正确的手机号")
                return false
            }
            if(StringUtils.isEmpty(editPhoneCode.text.toString())){
                showMessage("请输入验证码")
                return false
            }
            return true
    }

    /**
     * Returns false so the overlay's normal touch handling still runs, which lets its empty click
     * listener swallow taps.
     */
    class EmptyTouchListener: View.OnTouchListener{
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * Back is ignored while loadLayout is visible, so the screen cannot close in the middle of a
     * request or upload.
     */
    override fun onBackPressed() {
        if(loadLayout.visibility != View.VISIBLE){
            super.onBackPressed()
        }
    }

    /**
     * The upload callback may arrive on any thread, so runOnUiThread moves the next step to the
     * main thread. State 1 (cover done) stores coverImg and uploads the gallery. State 2 stores
     * img and sends the finished request.
     */
    override fun onImagesUploaded(paths: MutableList<ImageInfo>, data: CommunityActivityReqVO,state: Int) {
        runOnUiThread {
            if(state == 1){
                data.coverImg = paths
                // The non-null assertion relies on checkInput having required a non-empty gallery.
                presenter?.uploadImages(imageAdapter?.data!!,data,this,2)
            }else{
                data.img = paths
                presenter?.sendActivite(data)
            }
        }
    }

    /**
     * Cancelling stops the countdown task from updating getCodeBtn after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onGetCodeFail() {
        loadLayout.visibility = View.GONE
    }

    /**
     * Used only by addImageListener. A non-OK result leaves the gallery as it was.
     */
    private fun registerResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Fills in a missing width or height from the file, in the same way as the cover
                // path in onActivityResult.
                val imgs = com.luck.picture.lib.PictureSelector.obtainMultipleResult(result.data)
                imgs.forEach {
                    if (it.width == 0 || it.height == 0) {
                        if (com.luck.picture.lib.config.PictureMimeType.isHasImage(it.mimeType)) {
                            val size = com.luck.picture.lib.tools.MediaUtils.getImageSize(it.path)
                            it.width = size.getWidth()
                            it.height = size.getHeight()
                        } else if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(it.mimeType)) {
                            val size = com.luck.picture.lib.tools.MediaUtils.getVideoSize(this, it.path)
                            it.width = size.getWidth()
                            it.height = size.getHeight()
                        }
                    }
                }
                // Replaces the whole gallery with the picked list. The picker was preloaded with
                // the old data, so items kept by the user reappear and unchecked ones are dropped.
                imageAdapter?.setData(imgs)
                imageAdapter?.notifyDataSetChanged()
            }
        }
    }
}
