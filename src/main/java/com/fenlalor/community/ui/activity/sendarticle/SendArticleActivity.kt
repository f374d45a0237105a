/*
 * Lets a user compose an article post with a cover image, a title, rich-text HTML content and an
 * optional topic, then hands it to the presenter for upload and preview. The screen is pre-filled
 * either from a post passed in for editing or from a saved draft. Picked cover images are stored
 * in the cover view's tag, and the chosen topic in the topic label's tag. Sending validates the
 * form and uploads the cover; inline body images are uploaded separately. The presenter reports
 * back through showArticlePreview, whose callback type says whether to insert an image into the
 * editor or to open the preview screen.
 */
package com.fenlalor.community.ui.activity.sendarticle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreImageSpan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.HtmlToText
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.bean.MyUploadVO
import com.fenlalor.community.ui.activity.topic.TopicListActivity
import com.fenlalor.net.MMKVUtlis
import article.ArticlePreviewView
import io.swagger.client.CommunityTagVO
import io.swagger.client.CommunityVo
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo
import java.lang.ref.WeakReference
import java.util.ArrayList
import me.jessyan.autosize.utils.AutoSizeUtils
import com.luck.picture.lib.config.PictureMimeType
import richtext.ArImageInserter
import com.luck.picture.lib.tools.MediaUtils
import com.gyf.immersionbar.ImmersionBar
import logging.Logger as LogUtils
import com.luck.picture.lib.PictureSelector

/**
 * Acts as both the view and the owner of SendArticlePresenter. Form state lives mostly in view
 * tags rather than fields, so any code that reads the cover or topic must read those tags.
 */
class SendArticleActivity : BaseActivity<ArticlePreviewView, SendArticlePresenter>(), ArticlePreviewView {

    /**
     * Set only when the intent carries a post to edit; its id is copied onto the previewed post so
     * the result refers to the same post.
     */
    private var editingVo: CommunityVo? = null
    /**
     * Topic taken from the launching intent; later topic changes update only the label's tag, not
     * this field.
     */
    private var selectedTopic: CommunityTagVO? = null
    private var arImageRef: WeakReference<ArImageInserter>? = null

    override fun initData() {
        // A "post_success" event carrying "1" closes this screen; any other payload is ignored.
        LiveEventBus.get<String>("post_success").observe(this, Observer { t ->
            if (t == "1") {
                closeOpration()
            }
        })
    }

    override fun initEvent() {
        // The topic label's tag acts as the selection flag: a null tag opens the topic list, and a
        // non-null tag makes the same click clear the topic instead.
        findViewById<LinearLayout>(R.id.topicLayout).setOnClickListener { v ->
            if (findViewById<TextView>(R.id.topicTxt).getTag() == null) {
                startActivitybotton(Intent(this, TopicListActivity::class.java))
            } else {
                findViewById<TextView>(R.id.topicTxt).setText("添加话题")
                findViewById<ImageView>(R.id.tagClear).setVisibility(View.GONE)
                findViewById<TextView>(R.id.topicTxt).setTag(null)
            }
        }
        findViewById<TextView>(R.id.actionBack).setOnClickListener { v -> closeOpration() }
        findViewById<TextView>(R.id.actionSend).setOnClickListener { v ->
            val mImage = findViewById<ImageView>(R.id.mFimg)!!.getTag()
            if (mImage == null) {
                showMessage("请上传封面图")
                return@setOnClickListener
            }
            val title = findViewById<EditText>(R.id.titleEdittext)!!.getText().toString()
            if (StringUtils.isEmpty(title)) {
                showMessage("请填写标题")
                return@setOnClickListener
            }
            // Bounds are inclusive: a 5-character title passes, while 4 or 31 characters are
            // rejected.
            if (title.length < 5 || title.length > 30) {
                showMessage("请标题内容应在5-30之间")
                return@setOnClickListener
            }
            val communityVo = CommunityVo()
            communityVo.setTitle(title)
            val mUploadVOList = ArrayList<MyUploadVO>()
            mUploadVOList.add(mImage as MyUploadVO)
            communityVo.setContentExt(findViewById<AREditText>(R.id.arEditText).getHtml().toString())
            // Catches bodies with no image at all; the split check below then enforces the minimum
            // of two.
            if (!communityVo.getContentExt()?.contains("<img src")!!) {
                showMessage("至少包含2张图片")
                return@setOnClickListener
            }
            // splitting on the image tag yields one more part than there are images
            if (communityVo.getContentExt()?.split("<img src")!!.size < 3) {
                showMessage("至少包含2张图片")
                return@setOnClickListener
            }
            val presenter = getPresenter()
            // Only the cover goes into the upload list; body images were already uploaded when
            // inserted. The 2 matches the branch of showArticlePreview that attaches the cover
            // list and opens the preview.
            presenter?.uploadImages(mUploadVOList, communityVo, this, 2)
        }
        findViewById<AREditText>(R.id.arEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Recomputes the counter after every edit from the length of the HTML after StripHT,
            // so markup is not counted, and shows it against the 9999 label.
            override fun afterTextChanged(s: Editable) {
                if (StringUtils.isEmpty(findViewById<AREditText>(R.id.arEditText).getHtml().toString())) {
                    findViewById<TextView>(R.id.inputCount).text = "0/9999"
                } else {
                    val length: Int = HtmlToText.StripHT(findViewById<AREditText>(R.id.arEditText).getHtml().toString()).length
                    findViewById<TextView>(R.id.inputCount).text = "${length}/9999"
                }
            }
        })
    }

    /**
     * Fills the form in a fixed order of precedence: a topic from the intent, then a post being
     * edited, then a stored draft. A post being edited wins over the draft, and the draft is used
     * only when no post was passed.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.loadLayout).setVisibility(View.GONE)
        findViewById<TextView>(R.id.inputCount).text = "0/9999"
        val topicFromIntent = intent.getSerializableExtra("select_topic")
        // The instanceof check also filters out extras of the wrong type, which then fall back to
        // the empty-topic state.
        if (topicFromIntent != null && topicFromIntent is CommunityTagVO) {
            selectedTopic = topicFromIntent
            findViewById<TextView>(R.id.topicTxt).text = selectedTopic!!.getTitle().toString()
            findViewById<TextView>(R.id.topicTxt).tag = selectedTopic
            findViewById<ImageView>(R.id.tagClear).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.topicTxt).text = "添加话题"
            findViewById<TextView>(R.id.topicTxt).setTag(null)
            findViewById<ImageView>(R.id.tagClear).visibility = View.GONE
        }
        findViewById<TextView>(R.id.changeFimg).visibility = View.GONE
        val dyn = intent.getSerializableExtra("dynamicVo")
        // The draft is read on every start, even when an edited post will take priority over it.
        val draft = MMKVUtlis.getInstance().getObj("sendDynamic", CommunityVo::class.java)
        if (dyn != null && dyn is CommunityVo) {
            editingVo = dyn
            // The editing path expects at least one cover image and uses its image string directly
            // as the URL.
            ImageLoader.getInstance()!!.showImage(this, (editingVo!!.getCoverImg()[0] as ImageInfo).getImage(), findViewById<ImageView>(R.id.mFimg))
            // Storing the already uploaded ImageInfo as the tag lets sending proceed without
            // picking a new cover.
            findViewById<ImageView>(R.id.mFimg).setTag(MyUploadVO().apply { setImageInfo(getEditingVo()!!.getCoverImg()[0]) })
            findViewById<TextView>(R.id.changeFimg).visibility = View.VISIBLE
            findViewById<EditText>(R.id.titleEdittext).setText(editingVo!!.getTitle().toString())
            findViewById<AREditText>(R.id.arEditText).fromHtml(editingVo!!.getContentExt().toString())
            val length: Int = HtmlToText.StripHT(findViewById<AREditText>(R.id.arEditText).getHtml().toString()).length
            findViewById<TextView>(R.id.inputCount).text = "${length}/9999"
            // Only the first tag of the post is shown, matching the single topic that sending
            // attaches.
            if (ListUtils.isNotEmpty(editingVo!!.getTagVOList())) {
                findViewById<TextView>(R.id.topicTxt).text = (editingVo!!.getTagVOList()[0] as CommunityTagVO).getTitle().toString()
                findViewById<TextView>(R.id.topicTxt).tag = editingVo!!.getTagVOList()[0] as CommunityTagVO
                findViewById<ImageView>(R.id.tagClear).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.topicTxt).text = "添加话题"
            }
        } else if (draft != null) {
            var coverUrl = ""
            if ((draft.getCoverImg()[0] as ImageInfo).getImage().startsWith("http")) {
                coverUrl = (draft.getCoverImg()[0] as ImageInfo).getImage()
            } else {
                coverUrl = """${(draft.getCoverImg()[0] as ImageInfo).getOsshost()}${(draft.getCoverImg()[0] as ImageInfo).getImage()}"""
            }
            ImageLoader.getInstance()!!.showImage(this, coverUrl, findViewById<ImageView>(R.id.mFimg))
            findViewById<TextView>(R.id.changeFimg).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mFimg).setTag(MyUploadVO().apply { setImageInfo(draft.getCoverImg()[0]) })
            findViewById<EditText>(R.id.titleEdittext).setText(draft.getTitle().toString())
            findViewById<AREditText>(R.id.arEditText).fromHtml(draft.getContentExt().toString())
            val length: Int = HtmlToText.StripHT(findViewById<AREditText>(R.id.arEditText).getHtml().toString()).length
            findViewById<TextView>(R.id.inputCount).text = "${length}/9999"
            if (ListUtils.isNotEmpty(draft.getTagVOList())) {
                findViewById<TextView>(R.id.topicTxt).text = (draft.getTagVOList()[0] as CommunityTagVO).getTitle().toString()
                findViewById<TextView>(R.id.topicTxt).tag = draft.getTagVOList()[0] as CommunityTagVO
                findViewById<ImageView>(R.id.tagClear).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.topicTxt).text = "添加话题"
            }
        }
        ImmersionBar.with(this).init();
    }

    override fun start() {
        // The add-cover area and the change-cover button both route results to request code 188,
        // which replaces the cover, while the inline add button uses 10010, which inserts into the
        // body.
        findViewById<LinearLayout>(R.id.addImageLayout).setOnClickListener { v ->
            pendingSelectId = PictureMimeType.ofImage()
            selectImg(188)
        }
        findViewById<TextView>(R.id.changeFimg).setOnClickListener { v ->
            pendingSelectId = PictureMimeType.ofImage()
            selectImg(188)
        }
        findViewById<ImageView>(R.id.addImage).setOnClickListener { v ->
            pendingSelectId = PictureMimeType.ofImage()
            selectImg(10010)
        }
        // Receives the topic chosen in TopicListActivity and stores it in the label's tag, which
        // the send path later reads.
        LiveEventBus.get<CommunityTagVO>("select_topic").observe(this, Observer { t ->
            findViewById<TextView>(R.id.topicTxt).setText(t.getTitle().toString())
            findViewById<TextView>(R.id.topicTxt).setTag(t)
            findViewById<ImageView>(R.id.tagClear).visibility = View.VISIBLE
        })
    }

    override fun showPublishing() {}

    override fun hidePublishing() {}

    /**
     * Shows the loading overlay that initView hides at start.
     */
    override fun clearPreview() {
        findViewById<RelativeLayout>(R.id.loadLayout).visibility = View.VISIBLE
    }

    override fun showDraftSaved() {
        findViewById<RelativeLayout>(R.id.loadLayout).visibility = View.GONE
    }

    override fun showVideoPreview(videoInfo: VideoInfo, count: Int, position: Long) {}

    @SuppressLint("NewApi")
    override fun showArticlePreview(disImgursList: ArrayList<ImageInfo>, dynamicVO: CommunityVo?, callbacktype: Int) {
        runOnUiThread {
            // Type 1 is the inline-image result: the first uploaded image, as host plus path, is
            // inserted into the editor with a 375 dp square placeholder view, and focus and
            // keyboard return to the editor.
            if (callbacktype == 1) {
                val coverImage = ImageView(this)
                val widthPx = AutoSizeUtils.dp2px(this, 375.0f)
                coverImage.layoutParams = LinearLayout.LayoutParams(widthPx, widthPx)
                coverImage.setImageResource(R.drawable.shape_place_defult)
                coverImage.bringToFront()
                val arInserter = ArImageInserter(findViewById<AREditText>(R.id.arEditText), coverImage)
                arImageRef = WeakReference(arInserter)
                arImageRef!!.get()!!.insertImage(disImgursList[0].getOsshost() + disImgursList[0].getImage(), AreImageSpan.ImageType.URL)
                findViewById<AREditText>(R.id.arEditText).requestFocus()
                showKeyboard(findViewById<AREditText>(R.id.arEditText))
            } else {
                // Any other type attaches the uploaded cover list to the post the send path built,
                // which must be non-null here.
                dynamicVO!!.setCoverImg(disImgursList)
                if (editingVo != null) {
                    dynamicVO.setId(editingVo!!.getId())
                }
                findViewById<TextView>(R.id.topicTxt)!!.getText().toString()
                val tagTag = findViewById<TextView>(R.id.topicTxt)!!.getTag()
                // Only a CommunityTagVO tag is attached; a cleared topic leaves the post's tag
                // list as the presenter returned it.
                if (tagTag != null && tagTag is CommunityTagVO) {
                    Log.e("发文章0", tagTag.toString())
                    dynamicVO.setTagVOList(arrayListOf(tagTag))
                }
                LogUtils.log("")
                startActivity(Intent(this, YuLanActivity::class.java).putExtra("dynamicVO", dynamicVO))
            }
        }
    }

    private var pendingSelectId: Int = PictureMimeType.ofImage()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, as on cancel, leaves the form unchanged for both request codes.
        if (data == null) return
        if (requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Picks with a zero width or height get their size read from the file for images. Each
            // pick replaces the cover, so with single selection the last item wins, and the add
            // area is hidden once a cover exists.
            for (media in selectList) {
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        val imageExtraInfo = MediaUtils.getImageSize(media.getPath())
                        media.setWidth(imageExtraInfo.getWidth())
                        media.setHeight(imageExtraInfo.getHeight())
                    } else {
                        PictureMimeType.isHasVideo(media.getMimeType())
                    }
                }
                ImageLoader.getInstance()!!.showImage(this, media.getRealPath(), findViewById<ImageView>(R.id.mFimg))
                findViewById<ImageView>(R.id.mFimg).setTag(MyUploadVO().apply { setLocalMedia(media) })
                findViewById<TextView>(R.id.changeFimg).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addImageLayout).visibility = View.GONE
            }
        } else if (requestCode == 10010) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Reads only the first selected item, which assumes the selector returned at least
            // one.
            val media = selectList[0]
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    val imageExtraInfo = MediaUtils.getImageSize(media.getPath())
                    media.setWidth(imageExtraInfo.getWidth())
                    media.setHeight(imageExtraInfo.getHeight())
                } else {
                    PictureMimeType.isHasVideo(media.getMimeType())
                }
            }
            findViewById<ImageView>(R.id.mFimg).visibility = View.VISIBLE
            if (media.isCut() && !media.isCompressed()) {
                media.getCutPath()
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                media.getCompressPath()
            } else {
                media.getPath()
            }
            // Type 2 is uploaded as a video and 3 is ignored; everything else is treated as an
            // image and uploaded with no post object and callback type 1, so it comes back as an
            // inline insert.
            when (PictureMimeType.getMimeType(media.getMimeType())) {
                2 -> {
                    LogUtils.log("上传视频")
                    val presenter = getPresenter()
                    presenter?.uploadVideo(media.getRealPath(), 2, media.getDuration(), this)
                }
                3 -> {}
                else -> {
                    LogUtils.log("media = " + media.getRealPath())
                    LogUtils.log("图片")
                    val imageInfoList = ArrayList<MyUploadVO>()
                    val singleImage = MyUploadVO()
                    singleImage.setLocalMedia(media)
                    imageInfoList.add(singleImage)
                    getPresenter()?.uploadImages(imageInfoList, null, this, 1)
                }
            }
        }
    }

    override fun setLayout(): Int = R.layout.activity_fbwz

    override fun createPresenter(): SendArticlePresenter = SendArticlePresenter(this)

    /**
     * Asks the input method to show the keyboard with no flags; the view should already have
     * focus, as in the inline-insert branch.
     */
    fun showKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0);
    }

    fun getEditingVo(): CommunityVo? = editingVo

    /**
     * Opens the gallery for images only, allowing exactly one pick with cropping and compression
     * off, and delivers the result to onActivityResult under the given request code.
     */
    fun selectImg(requestCode: Int) {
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
            .filterMaxFileSize(1024 * 100L)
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
            .cutOutQuality(90)
            .minimumCompressSize(1 * 100)
            .forResult(requestCode)
    }
}
