/*
 * Lets the user compose and publish a personal post: text, an optional topic, and either up to
 * nine images or one video, where a video post may also carry a chosen service. Selection state
 * lives in view tags: topicTxt.tag holds the topic, mFimg.tag the chosen video and skuLayout.tag
 * the service, while the image grid's adapter holds the images. Publishing runs from the send
 * button through an optional sensitive-word check (setPublishEnabled) into submitDynamic, which
 * hands the media to the presenter for upload. The presenter calls back into showDynamicImages or
 * showVideoDynamic, which fill in the DynamicVO and ask the presenter to submit it. Topics and
 * services arrive through LiveEventBus channels, and the keyboard height is cached in MMKV to size
 * a spacer view.
 */
package com.fenlalor.community.ui.activity.sendpersonaldynamic

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.dynamic2.PersonalDynamicView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.dialog.ViewPromptDialog
import com.fenlalor.app.utils.KeyboardChangeListener
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.app.view.layout.AdjustSizeLinearLayout
import com.fenlalor.app.view.layoutmanager.FullyGridLayoutManager
import com.fenlalor.community.ui.activity.selectservice.SelectServiceActivity
import com.fenlalor.community.ui.activity.topic.TopicListActivity
import com.fenlalor.community.ui.adapter.GridImageAdapter
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.net.ReqVO
import logging.Logger
import com.luck.picture.lib.config.PictureMimeType
import io.swagger.client.CommunityTagVO
import io.swagger.client.DynamicVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo
import kotlinx.android.synthetic.main.activity_send_personal_dynamic.*
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import textchanges.textChanges
import com.luck.picture.lib.tools.MediaUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector

/**
 * 发动态页面
 */
class SendPresonalDynamicActivity : BaseActivity<PersonalDynamicView, SendPresonalDynamicPresenter>(), PersonalDynamicView, AdjustSizeLinearLayout.SoftKeyboardListener, KeyboardChangeListener.KeyboardListener {
    override fun setLayout(): Int {
        return R.layout.activity_send_personal_dynamic
    }

    private var mediaType = PictureMimeType.ofImage()
    /**
     * Filled only from the launch intent in initView; later topic changes are tracked through
     * topicTxt.tag instead, which is what submitDynamic reads.
     */
    private var selectedTag : CommunityTagVO?=null
    /**
     * Holds the selected images. Its data list is the image source for submitDynamic and the
     * preselection passed to the gallery picker. The delete and add-image handlers also test it
     * for emptiness.
     */
    private var imageAdapter : GridImageAdapter? = null
    /**
     * Stays null until initData registers it; openGalleryPicker hands it to forResult, so image
     * picking relies on initData having run first.
     */
    private var mediaLauncher : ActivityResultLauncher<Intent>? = null

    //点击添加图片时打开相册
    val addPicClickListener by lazy {
        // Lazy, so the adapter built in initView gets a listener that opens the same multi-image
        // picker as the image choice in the add dialogs.
        GridImageAdapter.OnAddClickListener { openGalleryPicker() }
    }

    override fun initView() {
        //获取传过来的标签信息🏷️
        val tag  = intent.getSerializableExtra("select_topic")
        // A "select_topic" extra that is absent or not a CommunityTagVO leaves the page with no
        // topic; only a CommunityTagVO is shown, stored in the tag and made clearable.
        if(tag!=null) {
            if (tag is CommunityTagVO) {
                selectedTag = tag
                topicTxt.text = "${selectedTag!!.title}"
                topicTxt.tag = selectedTag
                tagClear.visibility = View.VISIBLE
            }else{
                topicTxt.text = "添加话题"
                topicTxt.tag = null
                tagClear.visibility = View.GONE
            }
        }else{
            topicTxt.text = "添加话题"
            topicTxt.tag = null
            tagClear.visibility = View.GONE
        }
        serviceTitle.text = "添加服务"
        //显示文本长度0/800
        inputCount.text = "0/800"
        //隐藏图片展示区域
        imagesList.visibility = View.GONE
        delelteImg.visibility = View.GONE
        isVideo.visibility = View.GONE
        mFimg.visibility = View.GONE
        // The adapter receives the lazy listener so its add tile opens the image picker; the grid
        // below is laid out vertically in three columns.
        imageAdapter = GridImageAdapter(this,addPicClickListener)
        val manager: FullyGridLayoutManager = FullyGridLayoutManager(
            this,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        imagesList.layoutManager = manager
        imagesList.adapter = imageAdapter
        loadLayout.visibility = View.GONE
    }

    /**
     * Most handlers here only flip visibility between the image grid (imagesList with addImage)
     * and the single video slot (imageLayout with mFimg, addImg, delelteImg and isVideo). A change
     * to one handler's visibility set should be mirrored in the others.
     */
    override fun initEvent() {
        actionBack.setOnClickListener { closeOpration() }
        //添加话题
        topicLayout.setOnClickListener {
            // The row acts as a toggle. With no topic it opens TopicListActivity, and the choice
            // comes back on the "select_topic" event observed in start; with a topic set, a tap
            // clears it instead.
            if(topicTxt.tag == null){
                startActivitybotton(Intent(this,TopicListActivity::class.java))
            }else{
                topicTxt.text = "添加话题"
                tagClear.visibility = View.GONE
                topicTxt.tag = null
            }
        }
        //点击图片列表时收起键盘
        imagesList.setOnClickListener {
            // Both the image list and the blank area hide the keyboard using the text field's
            // window token.
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dynamicTxt.windowToken, 0)
        }

        kongbaiView.setOnClickListener {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dynamicTxt.windowToken, 0)
        }
        //输入框动态变化
        dynamicTxt.textChanges()
            .subscribe {
                val content = dynamicTxt.text.toString()
                // The counter is refreshed from the field on every text change; it only displays
                // the current length against 800.
                inputCount.text = "${content.length}/800"
            }

        addImg.setOnClickListener {
            // Choosing video starts the single-video picker, whose result returns with request
            // code 188 to onActivityResult, and shows the single slot. Choosing images starts the
            // multi-image picker and shows the grid. Unlike the addImage dialog, neither choice
            // here clears a chosen service.
            ViewPromptDialog
                .BaseDialogBuilder(this,R.layout.dialog_photo_video)
                .bindLifecycle(this)
                .setCanceledOnTouchOutside2(false)
                .setText2(R.id.btn_2, "视频")
                .setText2(R.id.btn_1, "图片")
                .setOnViewClickListener(R.id.btn_2) { baseDialog, position, view ->
                    mediaType = PictureMimeType.ofVideo()
                    selectImg()
                    imagesList.visibility = View.GONE
                    imageLayout.visibility = View.VISIBLE
                    addImage.visibility = View.GONE
                    baseDialog.dismiss()
                }
                .setOnViewClickListener(R.id.btn_1) { baseDialog, position, view ->
                    mediaType = PictureMimeType.ofImage()
                    openGalleryPicker()
                    imagesList.visibility = View.VISIBLE
                    imageLayout.visibility = View.GONE
                    addImage.visibility = View.VISIBLE
                    baseDialog.dismiss()
                }
                .setOnViewClickListener(R.id.btn_cancel) { baseDialog, position, view ->
                    baseDialog.dismiss()
                }
                .create().showBottom()
        }

        // Previews a tapped item by its mime group. Video opens an external player, preferring the
        // Android Q copy path when it is non-empty. Audio opens an external audio player. Anything
        // else opens the image previewer at the tapped position over the whole list.
        imageAdapter?.setOnItemClickListener { v, position ->
            val data = imageAdapter!!.data
            if(data.size > 0){
                val media = data[position]
                when (PictureMimeType.getMimeType(media!!.mimeType)) {
                    2 -> PictureSelector.create(this).themeStyle(com.tencent.qcloud.tim.uikit.R.style.picture_default_style).externalPictureVideo(
                        if (TextUtils.isEmpty(media.getAndroidQToPath())) media.getPath() else media.getAndroidQToPath())
                    // For audio, the Android Q path is used only when the stored path is a content
                    // URI; otherwise the stored path is played as is.
                    3 -> PictureSelector.create(this).externalPictureAudio(if (PictureMimeType.isContent(media.getPath())) media.getAndroidQToPath() else media.getPath())
                    else -> PictureSelector.create(this).themeStyle(com.tencent.qcloud.tim.uikit.R.style.picture_default_style).setRequestedOrientation(-1).isNotPreviewDownload(true).
                        imageEngine(MyGlideEngine.createGlideEngine()).
                        openExternalPreview(position, data)
                }
            }
        }

        // Chooses the visible area from the adapter's list at the moment the listener fires. An
        // empty list falls back to the single slot with its add button, so the user can again pick
        // either media type.
        imageAdapter?.setOnDeleteClickListener { v, position ->
            if(ListUtils.isEmpty(imageAdapter?.data)){
                imagesList.visibility = View.GONE
                imageLayout.visibility = View.VISIBLE
            }else{
                imagesList.visibility = View.VISIBLE
                imageLayout.visibility = View.GONE
            }
        }

        // Removing the video resets the slot to its 113 dp square and shows the add controls
        // again. The chosen service is cleared too, because the service buttons accept only a
        // video post.
        delelteImg.setOnClickListener {
            mFimg.tag = null
            mFimg.visibility = View.GONE
            imageLayout.layoutParams.width = AutoSizeUtils.dp2px(this,113f)
            imageLayout.layoutParams.height = AutoSizeUtils.dp2px(this,113f)
            addImg.visibility = View.VISIBLE
            delelteImg.visibility = View.GONE
            isVideo.visibility = View.GONE
            imagesList.visibility = View.GONE
            imageLayout.visibility = View.VISIBLE
            addImage.visibility = View.VISIBLE
            skuLayout.tag = null
            serviceTitle.text = "添加服务"
        }
        addImage.setOnClickListener {
            // With no images yet, the user may still choose either type, so the same photo/video
            // dialog as addImg is shown, and both choices clear any chosen service. Once images
            // exist, only more images can be added, and the picker reopens with the current list
            // preselected.
            if(ListUtils.isEmpty(imageAdapter?.data)){
                ViewPromptDialog
                    .BaseDialogBuilder(this,R.layout.dialog_photo_video)
                    .bindLifecycle(this)
                    .setCanceledOnTouchOutside2(false)
                    .setText2(R.id.btn_2, "视频")
                    .setText2(R.id.btn_1, "图片")
                    .setOnViewClickListener(R.id.btn_2) { baseDialog, position, view ->
                        mediaType = PictureMimeType.ofVideo()
                        selectImg()
                        imagesList.visibility = View.GONE
                        imageLayout.visibility = View.VISIBLE
                        addImage.visibility = View.GONE
                        skuLayout.tag = null
                        serviceTitle.text = "添加服务"
                        baseDialog.dismiss()
                    }
                    .setOnViewClickListener(R.id.btn_1) { baseDialog, position, view ->
                        mediaType = PictureMimeType.ofImage()
                        openGalleryPicker()
                        imagesList.visibility = View.VISIBLE
                        imageLayout.visibility = View.GONE
                        addImage.visibility = View.VISIBLE
                        skuLayout.tag = null
                        serviceTitle.text = "添加服务"
                        baseDialog.dismiss()}
                    .setOnViewClickListener(R.id.btn_cancel) { baseDialog, position, view ->
                        baseDialog.dismiss()
                    }
                    .create().showBottom()
            }else{
                mediaType = PictureMimeType.ofImage()
                openGalleryPicker()

                imagesList.visibility = View.VISIBLE
                imageLayout.visibility = View.GONE
                addImage.visibility = View.VISIBLE
            }
        }

        skuLayout.setOnClickListener {
            //添加服务商品
            if(mFimg.tag != null && mFimg.tag is LocalMedia) {
                // mFimg.tag is set only by the 188 video result, yet the mime group is still
                // checked, and anything but group 2 is refused with a message. The user record is
                // read from MMKV under "MyUserInfo". Only a partner, coach or photographer opens
                // SelectServiceActivity; for anyone else the tap does nothing.
                val media = mFimg.tag as LocalMedia
                if(2 != PictureMimeType.getMimeType(media.mimeType)){
                    showMessage("只有视频动态才可以\n添加服务购买链接")
                    return@setOnClickListener
                }
                val myInfo = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
                if (myInfo.isTruePartner || myInfo.isCoach || myInfo.isPhotographer) {
                    startActivityForResult(Intent(this,SelectServiceActivity::class.java),2010)
                }
            }else{
                showMessage("只有视频动态才可以\n添加服务购买链接")
                return@setOnClickListener
            }
        }
        //添加服务商品图标

        addsku.setOnClickListener {
            if(mFimg.tag != null && mFimg.tag is LocalMedia) {
                // Same media check and role gate as skuLayout. addsku itself is visible only when
                // onUserInfoSuc reports a partner.
                val media = mFimg.tag as LocalMedia
                if(2 != PictureMimeType.getMimeType(media.mimeType)){
                    showMessage("只有视频动态才可以\n添加服务购买链接")
                    return@setOnClickListener
                }
                val myInfo = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
                if (myInfo.isTruePartner || myInfo.isCoach || myInfo.isPhotographer) {
                    startActivityForResult(Intent(this,SelectServiceActivity::class.java),2010)
                }
            }else{
                showMessage("只有视频动态才可以\n添加服务购买链接")
                return@setOnClickListener
            }
        }

        //发布按钮
        actionSend.setOnClickListener {
            // Non-empty text goes through the presenter's sensitive-word check first and continues
            // in setPublishEnabled. Empty text skips the check and submits directly, so
            // submitDynamic alone enforces the media requirement.
            if( StringUtils.isNotEmpty(dynamicTxt.text.toString())){
                //如果有内容则进行敏感词检查
                val vo  = ReqVO()
                vo.text = dynamicTxt.text.toString()
                presenter?.checkSensitiveWord(vo)
            }else{
                //如果没内容则直接发送动态
                submitDynamic()
            }

        }
    }
    override fun createPresenter(): SendPresonalDynamicPresenter {
        return SendPresonalDynamicPresenter(this)
    }
    override fun onUserInfoSuc(info: UserVO?) {
        // Only an explicit partner flag of true shows addsku; a null info or a null or false flag
        // hides it.
        if (info?.partner == true) {
            addsku.visibility = View.VISIBLE
        } else {
            addsku.visibility = View.GONE
        }
    }
    override fun onUserInfoFail() {
        addsku.visibility = View.GONE
    }

    //选择视频，结果在onActivityResult中以188返回
    fun selectImg(){
        // Opens a video-only gallery limited to one selection. It uses forResult with request code
        // 188 instead of mediaLauncher, so the pick arrives in onActivityResult, which fills the
        // single video slot.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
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
            .maxVideoSelectNum(1)
            .minVideoSelectNum(0)
            .imageSpanCount(4)
            .filterMaxFileSize(100 * 1024L)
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
            .isEnableCrop(false)
            .isCompress(false)
            .synOrAsy(false)
            .videoMaxSecond(60)
            .recordVideoSecond(10)
            .cutOutQuality(90).minimumCompressSize(100).forResult(188)
    }

    //选择图片，结果由mediaLauncher回调处理
    fun openGalleryPicker() {
        // Passes the adapter's current list as selectionData so earlier picks start out checked,
        // with at most nine items in total. The result goes to mediaLauncher, whose callback
        // replaces the adapter's list with the returned one.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .setPictureStyle(com.luck.picture.lib.style.PictureParameterStyle.ofNewStyle())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
            .isWeChatStyle(true)
            .isUseCustomCamera(true)
            .isPageStrategy(true)
            .setRecyclerAnimationMode(-1)
            .isWithVideoImage(true)
            .setCustomCameraFeatures(259)
            .setCaptureLoadingColor(ContextCompat.getColor(this, com.tencent.qcloud.tim.uikit.R.color.app_color_blue))
            .maxSelectNum(9)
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
            .selectionData(imageAdapter?.data) //选择的数据
            .cutOutQuality(90).minimumCompressSize(100).forResult(mediaLauncher)
    }

    /**
     * registerForActivityResult must be called before the activity is started. The callback
     * ignores any non-OK result, so cancelling the picker keeps the current list.
     */
    fun registerMediaLauncher() : ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == RESULT_OK) { //此处是跳转的result回调方法
                val selectList = PictureSelector.obtainMultipleResult(it.data)
                for(media in selectList){
                    // Items returned with a zero width or height are measured from their file,
                    // images and videos each through their own MediaUtils call; items of other
                    // types keep their zeros.
                    if (media.width == 0 || media.height == 0) {
                        if (PictureMimeType.isHasImage(media.mimeType)) {
                            val wig =
                                MediaUtils.getImageSize(media.path)
                            media.width = wig.width
                            media.height = wig.height
                        } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                            val wig =
                                MediaUtils.getVideoSize(this, media.path)
                            media.width = wig.width
                            media.height = wig.height
                        }
                    }
                }
                // setData replaces the whole list, then notifyDataSetChanged redraws the entire
                // grid.
                imageAdapter?.setData(selectList)
                imageAdapter?.notifyDataSetChanged()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        // Registers this activity for onKeyboardChange, which sizes and shows the keyboardView
        // spacer.
        KeyboardChangeListener(this).setKeyboardListener(this)
    }

    //敏感词检测完成后进入此方法
    override fun setPublishEnabled(isStartScan: Boolean) {
        loadLayout.visibility = View.GONE
        // A true isStartScan means the check flagged the text, so nothing is sent; false continues
        // into submitDynamic. The loading overlay is hidden in both cases, and submitDynamic shows
        // it again.
        if(isStartScan){
            showMessage("您输入的内容包含敏感信息，请重新编辑!")
        }else{
            submitDynamic()
        }

    }

    /**
     * Builds the DynamicVO and starts the media upload but does not publish by itself. A video in
     * mFimg.tag takes priority: it is uploaded with media type 2 and finishes in showVideoDynamic.
     * Images are uploaded with media type 1 and finish in showDynamicImages. Each early return
     * hides the overlay shown at the start.
     */
    fun submitDynamic() {
        loadLayout.visibility = View.VISIBLE
        val dynamicVO = DynamicVO()
        //话题id
        if(topicTxt.tag!=null && topicTxt.tag is CommunityTagVO) {
            val comTag = topicTxt.tag as CommunityTagVO
            val tag = ArrayList<String?>()
            tag.add(comTag.tagId)
            dynamicVO.tagIds = tag
        }
        //文本内容
        dynamicVO.content = dynamicTxt.text.toString()
        // Every post from this page is sent with type 2.
        dynamicVO.type = 2
        // A non-null tag that is not a LocalMedia is treated like missing media, and the post is
        // refused.
        if(mFimg.tag != null ){
            if(mFimg.tag !is LocalMedia){
                showMessage("发一点图片，或者发一个视频，\n才能更吸引人吖！")
                loadLayout.visibility = View.GONE
                return
            }
        }

        // At least one image or a video is required; text alone is refused.
        if(mFimg.tag == null && ListUtils.isEmpty(imageAdapter?.data)){
            showMessage("发一点图片，或者发一个视频，\n才能更吸引人吖！")
            loadLayout.visibility = View.GONE
            return
        }
        if(mFimg.tag != null) {
             val media = mFimg.tag as LocalMedia
                //封面地址类型：视频-2，图片-1
                dynamicVO.mediaType = 2
                Logger.log("path = ${media.realPath}")
                // realPath is uploaded together with the media's duration, which showVideoDynamic
                // later converts to seconds.
                presenter?.uploadVideo(media.realPath,2,dynamicVO,media.duration,this)
        }else{
            //封面地址类型：视频-2，图片-1
            dynamicVO.mediaType = 1

            val datas = imageAdapter?.data
            if(ListUtils.isEmpty(datas)){
                loadLayout.visibility = View.GONE
                return
            }
            // Only logs each image's realPath; the upload receives the adapter's list itself.
            for(media in datas!!){
                Logger.log("imagepath = ${media.realPath}")
            }
            presenter?.uploadImagesFromActivity(imageAdapter!!.data,dynamicVO,this)
        }
    }

    //图片上传完成后发布动态
    override fun showDynamicImages(paths: ArrayList<ImageInfo>?, dynamic: DynamicVO?) {
        // Posted to the main thread, so the submit runs there whichever thread the callback
        // arrives on. The uploaded image list is stored in dynamic.image first, and dynamic must
        // be non-null.
        runOnUiThread {
            dynamic!!.image = paths
            presenter?.submitDynamic(dynamic)
        }
    }

    override fun showToast(message: String?) {
        // Posted to the main thread, so the toast can be shown from a callback on any thread.
        runOnUiThread { ToastUtil.toastLongMessage(message) }
    }

    override fun onPublishSuccess() {
        // On success the page hides the overlay and closes through closeOpration.
        showMessage("发布成功")
        loadLayout.visibility = View.GONE
        closeOpration()
    }

    override fun onPublishFail() {
        // Failure only shows a message and leaves the page open.
        showMessage("发布失败")
    }

    //视频上传完成后补充时长和服务后发布动态
    override fun showVideoDynamic(mData: VideoInfo, type: Int, dynamicVO: DynamicVO?, duration: Long) {
        runOnUiThread {
            val list = ArrayList<VideoInfo>(0)
            list.add(mData)
            dynamicVO!!.video = list
            // Stores the duration divided by 1000 as an Int, so 15500 becomes 15; any remainder is
            // dropped.
            dynamicVO.video[0].duration = (duration / 1000).toInt()
            // A service is attached only when skuLayout.tag holds a PartnerServiceVO; its id is
            // narrowed with toInt.
            val tag = skuLayout.tag
            if (tag != null && tag is PartnerServiceVO) {
                dynamicVO.serviceId = tag.id.toInt()
            }
            presenter?.submitDynamic(dynamicVO)
        }
    }

    override fun hideLoadLayout() {
        loadLayout.visibility = View.GONE
    }

    override fun onIntEventFirst(state: Int) {
    }

    override fun onIntEventSecond(nowKeyboard: Int) {
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        Logger.log("Keyboard   isShow = $isShow , keyboardHeight = $keyboardHeight")
        // Runs 200 ms later. The first non-zero keyboard height seen is saved under
        // "KEYBOARDHEIGHT", with 0 read as nothing saved yet. The spacer's height is set only
        // while it is still 0, so it takes the saved height once; after that, only its visibility
        // follows isShow. Example: a first show reporting 800 with nothing saved stores 800 and
        // makes the spacer 800 px tall, and a later report of 760 changes neither.
        keyboardView.postDelayed({
            val layoutParams = keyboardView.layoutParams
            val savedHeight = MMKVUtlis.getInstance().getInt("KEYBOARDHEIGHT")
            if (savedHeight == 0 && keyboardHeight != 0) {
                MMKVUtlis.getInstance().put("KEYBOARDHEIGHT", keyboardHeight)
            }
            if (layoutParams.height == 0) {
                layoutParams.height = MMKVUtlis.getInstance().getInt("KEYBOARDHEIGHT")
            }
            if (isShow) {
                keyboardView.visibility = View.VISIBLE
            } else {
                keyboardView.visibility = View.GONE
            }
        }, 200L)
    }

    override fun initData() {
        // Registers the picker launcher and requests the user info that drives addsku. It also
        // listens on "selectService" for the chosen service, which is kept in skuLayout.tag for
        // showVideoDynamic and shown by name.
        mediaLauncher = registerMediaLauncher()
        presenter?.getUserInfo()
        LiveEventBus.get<Any>("selectService").observe(this,{
            val shopInfo = it as PartnerServiceVO
            skuLayout.setTag(shopInfo)
            serviceTitle.text = "${shopInfo.name}"
        })
    }

    override fun start() {
        // Each topic received on "select_topic" goes into topicTxt.tag, where submitDynamic reads
        // it, and is shown with its clear button. Observing with this activity as owner ties the
        // subscription to its lifecycle.
        LiveEventBus.get<Any>("select_topic").observe(this,{
            val tag    = it as CommunityTagVO
            topicTxt.text =  "${tag.title}"
            topicTxt.tag = tag
            tagClear.visibility = View.VISIBLE
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Fills the single video slot from the picker result. Each item hides the add button,
            // shows the preview and overwrites mFimg and its tag, so with more than one item the
            // last one wins. The picker allows only one.
            188 -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                delelteImg.visibility = View.VISIBLE
                for(media in selectList) {
                    if (media.width == 0 || media.height == 0) {
                        if (PictureMimeType.isHasImage(media.mimeType)) {
                            val wig =
                                MediaUtils.getImageSize(media.path)
                            media.width = wig.width
                            media.height = wig.height
                        } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                            val wig =
                                MediaUtils.getVideoSize(this, media.path)
                            isVideo.visibility = View.VISIBLE
                            media.width = wig.width
                            media.height = wig.height
                        }
                    }
                    addImg.visibility = View.GONE
                    mFimg.visibility = View.VISIBLE
                    // The three branches reduce to: the compressed path if the media was
                    // compressed, the cut path if it was only cut, and the original path
                    // otherwise.
                    val path: String? = if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        media.getCutPath()
                    } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        media.getCompressPath()
                    } else {
                        // 原图
                        media.getPath()
                    }

                    // Scales the media width by the screen width over 375, and bb then works out
                    // to width × screen width ÷ height. Example: a 1080 × 1920 video on a 1080 px
                    // wide screen gives mm = 1080 × 1080 / 375 = 3110 and bb = 3110 × 375 / 1920 =
                    // 607. If 213 dp is 600 px, mm is clamped to 600 and bb becomes 600 × 1920 /
                    // 1080 = 1066.
                    var mm = (media.getWidth() * ScreenUtils.getScreenSize(this)[0] / 375f).toInt()
                    var bb = (mm * 375f / media.getHeight()).toInt()

                    // Keeps the preview within 213 dp. An oversized width is clamped and the
                    // height recomputed from the clamped width; otherwise an oversized height is clamped and the
                    // width set from the media's aspect ratio.
                    if (mm > AutoSizeUtils.dp2px(this@SendPresonalDynamicActivity, 213f)) {
                        mm = AutoSizeUtils.dp2px(this@SendPresonalDynamicActivity, 213f)
                        bb = (mm * media.height * 1.0f / media.width).toInt()
                    } else {
                        if (bb > AutoSizeUtils.dp2px(this@SendPresonalDynamicActivity, 213f)) {
                            bb = AutoSizeUtils.dp2px(this@SendPresonalDynamicActivity, 213f)
                            mm = (bb * media.width * 1.0f / media.height).toInt()
                        }
                    }
                    imageLayout.layoutParams.width = mm
                    imageLayout.layoutParams.height = bb
                    when (PictureMimeType.getMimeType(media.mimeType)) {
                        2 -> isVideo.visibility = View.VISIBLE
                        3 -> {}
                        else -> isVideo.visibility = View.GONE
                    }

                    // A content path is parsed to a Uri only for media that was neither cut nor
                    // compressed; cut or compressed results are loaded as plain path strings.
                    Glide.with(this)
                        .load(if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) Uri.parse(path) else path)
                        .centerCrop()
                        .placeholder(com.tencent.qcloud.tim.uikit.R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mFimg)
                    // submitDynamic, the two service buttons and the delete button all read or
                    // clear this tag.
                    mFimg.tag = media
                }
            }
            2010 ->{
                if(data == null) return
                val sku = data.getSerializableExtra("message") as PartnerServiceVO
            }
        }
    }
}
