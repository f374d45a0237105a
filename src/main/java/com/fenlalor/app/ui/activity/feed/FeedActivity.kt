package com.fenlalor.app.ui.activity.feed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.luck.picture.lib.entity.LocalMedia
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.MyGlideEngine

import io.swagger.client.FeedbackVO
import io.swagger.client.base.ImageInfo

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_feed.*

import com.luck.picture.lib.listener.OnResultCallbackListener

import device.DeviceUtils

import statusbar.StatusBarUtils

import app.image.ImageSelectView

import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.broadcast.BroadcastManager
import logging.Logger
import app.rx.schedule.ListUtils

/**
 * Feedback screen: text of at least 10 characters plus up to 4 media items. Submitting uploads the
 * media first, then sends the feedback with the returned image info.
 */
class FeedActivity : BaseActivity<ImageSelectView, FeedPresenter>(), ImageSelectView {
    private lateinit var imageAdapter: GridImageAdapter
    private var maxCount = 4
    private var pictureLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Keeps the grid in step when an item is deleted inside the external preview. It is registered
     * in initData and unregistered in onDestroy under the same action string.
     */
    private val deleteReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览删除按钮回调
                val extras = intent.extras
                if (extras != null) {
                    // getInt falls back to 0 when "position" is missing, so that case removes the
                    // first item.
                    val position = extras.getInt("position")
                    val sadapter = imageAdapter
                    sadapter.remove(position)
                    sadapter.notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * Holds the adapter weakly so a pending selector callback doesn't keep it alive after the
     * screen is gone. If it was collected, the result is dropped.
     */
    class PictureResultListener(adapter: GridImageAdapter) : OnResultCallbackListener<LocalMedia> {

        val adapterRef = WeakReference(adapter)
        override fun onResult(result: List<LocalMedia>) {
            for (media in result) {
                Logger.debug("是否压缩:" + media.isCompressed)
                Logger.debug("压缩:" + media.compressPath)
                Logger.debug("原图:" + media.path)
                Logger.debug("是否裁剪:" + media.isCut)
                Logger.debug("裁剪:" + media.cutPath)
                Logger.debug("是否开启原图:" + media.isOriginal)
                Logger.debug("原图路径:" + media.originalPath)
                Logger.debug("Android Q 特有Path:" + media.androidQToPath)
                Logger.debug("宽高: " + media.width + "x" + media.height)
                Logger.debug("Size: " + media.size)
            }
            val adapter = adapterRef.get()
            if (adapter != null) {
                // The whole list is replaced, not appended to. The selector was seeded with the
                // current data (see setSelectedList), so the result is the full selection.
                adapter.data = result
                adapter.notifyDataSetChanged()
            }
        }

        override fun onCancel() {
            Logger.debug("PictureSelector Cancel")
        }

    }

    private fun onBackClick(view: View) {
        closeOpration()
    }

    private val adapterListener = object : GridImageAdapter.OnAddClickListener {
        override fun onAddClick() {
            openPictureSelector()
        }
    }

    private fun onItemPreview(v: View, position: Int) {
        val adapter = imageAdapter
        val data = adapter.data
        // An empty list skips preview; position is still taken to be within data.
        if (data.size > 0) {
            val media = data[position]
            when (PictureMimeType.getMimeType(media.mimeType)) {
                2 -> {
                    // 预览视频
                    PictureSelector.create(this)
                        .setTheme(R.style.picture_default_style)
                        .openVideoPreview(
                            if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                        )
                }
                3 -> {
                    // 预览音频
                    PictureSelector.create(this)
                        .openExternalPreview(
                            if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path
                        )
                }
                else -> {
                    // 预览图片
                    PictureSelector.create(this)
                        .setTheme(R.style.picture_default_style)
                        .setLanguage(-1)
                        .isPreviewMode(true)
                        .startPreview(position, data)
                }
            }
        }
    }

    /**
     * Images are optional, but text under 10 characters returns silently. This threshold must
     * match the one in afterTextChanged.
     */
    private fun onSubmitClick(view: View) {
        val list = imageAdapter.data
        val no = mEditText.text.toString()
        if(TextUtils.isEmpty(no)) {
            return
        }
        if(no.length < 10) {
            return
        }
        presenter?.uploadImages(list)
    }

    /**
     * Second step of submit: the presenter calls this once all uploads complete, with only the
     * successful results.
     */
    override fun onGetImageList(paths: ArrayList<ImageInfo>) {
        val images = ArrayList<String>()
        if(ListUtils.isNotEmpty(paths)){
            for(src in paths) {
                Logger.info("path = ${src.image}")
                images.add(src.image)
            }
        }

        var feedBackVO = FeedbackVO()
        feedBackVO.content = mEditText.text.toString()
        feedBackVO.imgs = images
        feedBackVO.source = 2
        presenter?.submitFeedback(feedBackVO)
    }

    override fun showEmpty() {
        showMessage("提交失败")
    }

    /**
     * Success closes the screen.
     */
    override fun onRefreshComplete() {
        showMessage("提交成功")
        closeOpration()
    }

    override fun initData() {
        imageAdapter = GridImageAdapter(this, adapterListener)
        val adapter = imageAdapter
        // Must stay equal to setMaxSelectNum(4) in openPictureSelector, or the grid and the
        // selector disagree on the limit.
        adapter.maxSelectNum = maxCount
        mRecyclerView.adapter = adapter
        BroadcastManager.getInstance(this).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    override fun initEvent() {
        backImg.setOnClickListener { view -> onBackClick(view) }
        mEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The 500 only labels the counter; nothing in this class enforces it.
                editCount.text = "${mEditText.text.length}/500"
                if(mEditText.text.length >= 10) {
                    submitBtn.setBackgroundResource(R.drawable.radius_6_bg_gradient)
                    submitBtn.setTextColor(resources.getColor(R.color.white))
                } else {
                    submitBtn.setBackgroundResource(R.drawable.radius_6_bg_f5f5f7)
                    submitBtn.setTextColor(resources.getColor(R.color.color_878787))
                }
            }
        })
        // imageAdapter is lateinit, so this throws unless initData has already assigned it.
        imageAdapter.setOnItemClickListener { v, position -> onItemPreview(v, position) }

        submitBtn.setOnClickListener { view -> onSubmitClick(view) }


    }

    override fun hideLoading() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_feed
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // Sets the initial disabled look, because afterTextChanged runs only after an edit.
        submitBtn.setBackgroundResource(R.drawable.radius_6_bg_f5f5f7)
        submitBtn.setTextColor(resources.getColor(R.color.color_878787))
    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        pictureLauncher?.unregister()

        BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    override fun createPresenter(): FeedPresenter {
        return FeedPresenter(this)
    }

    /**
     * 打开PictureSelector
     */
    private fun openPictureSelector() {
        // isAndroidQTransform fills androidQToPath, which both preview and upload prefer over the
        // plain path.
        val selectionModel: PictureSelectionModel = PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .isGif(false) //允许显示gif图
            .isPreviewImage(true)
            .isEnableCrop(true)
            .isOriginalImage(false)
            .setImageSpanCount(4) //设置每行显示的图片数量
            .setMinSelectNum(1)
            .setOrientation(0)
            .setMaxSelectNum(4)
            .isDisplayCamera(false) //选择照片时是否显示拍照
            .isCompress(true)
            .isWithCamera(!DeviceUtils.isTablet())
            .setLanguage(-1)
            .isDisplayTimeAxis(false)
            .setSelectMode(2)
            .isWithVideoImage(true)
            .isFilterSize(true)
            .isPreviewZoomEffect(true)
            .isEmptyResultReturn(false)
            .isAndroidQTransform(true)
            .isMultipleSkipCrop(true)
            .setOutputSuffix(".jpeg")
            .isOriginalBypass(false)
            .isCheckedOriginal(true)
            .setCompressQuality(80)
            .isZoomAnim(false) // 图片列表点击 缩放效果
        // Seeding the selector with the current items shows them as already picked and makes the
        // result the complete set.
        selectionModel.setSelectedList(imageAdapter!!.data)
            .setMinimumCompressSize(90)
            .setMaxCompressSize(100)
            .forResult(PictureResultListener(imageAdapter))
    }

}
