/*
 * Lets the user write a report with up to four attached images and submit it for the report type
 * and target id passed in the launching intent. Images are picked through PictureSelector into a
 * GridImageAdapter. Once the text reaches ten characters, the submit button hands the adapter's
 * media to ReportPresenter for upload. The presenter then calls showImages with the uploaded
 * names, which builds and sends the request. hideImagesLoading or showImagesLoading reports the
 * outcome. A broadcast receiver keeps the grid in step with deletions made in the external
 * preview; it is registered in initData and unregistered in onDestroy.
 */
package com.fenlalor.app.ui.activity.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.activity.result.ActivityResultLauncher

import com.luck.picture.lib.entity.LocalMedia
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.feed.GridImageAdapter
import com.fenlalor.app.utils.MyGlideEngine

import com.orhanobut.logger.Logger

import app.report.ImageListView

import app.rx.schedule.ListUtils

import io.swagger.client.ReportReqVO
import io.swagger.client.base.ImageInfo

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_report.*

import com.luck.picture.lib.listener.OnResultCallbackListener


import statusbar.StatusBarUtils

import com.luck.picture.lib.PictureSelector

class ReportActivity : BaseActivity<ImageListView, ReportPresenter>(),ImageListView {
    var adapter: GridImageAdapter? = null
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Both ids are read once, on first access; a missing extra yields 0, which is sent unchanged
     * as type or subid.
     */
    val reportType: Int by lazy { intent.getIntExtra("reportType", 0) }
    val reportId: Int by lazy { intent.getIntExtra("reportId", 0) }
    /**
     * Given to the grid adapter as its limit; the picker in addClick sets its own maximum of 4
     * separately.
     */
    var maxSelectCount = 4
    override fun setLayout()=R.layout.activity_report
    override fun start() {
    }
    override fun initData() {
        titleTxt.text = "举报"
        // The adapter must exist before initEvent, which dereferences it with !! to attach the
        // item click listener.
        adapter = GridImageAdapter(this, adapterListener)
        adapter!!.setMaxSelectNum(maxSelectCount)
        mRecyclerView.adapter = adapter
        // Listens for the picker library's delete-from-preview action so removals made in the
        // full-screen preview also leave the grid; onDestroy unregisters with the same action
        // string.
        com.luck.picture.lib.broadcast.BroadcastManager.getInstance(this).registerReceiver(
            deleteReceiver,
            "com.luck.picture.lib.action.delete_preview_position"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher only if one was set.
        if (resultLauncher != null){ resultLauncher!!.unregister() }


        com.luck.picture.lib.broadcast.BroadcastManager.getInstance(this).unregisterReceiver(
            deleteReceiver,
            "com.luck.picture.lib.action.delete_preview_position"
        )
    }

    val deleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览图片删除事件
                val extras = intent.extras
                if (extras != null) {
                    // getInt returns 0 when "position" is absent, so such a broadcast removes the
                    // first item.
                    val position = extras.getInt("position")
                    // 删除图片滑动位置
                    getGridAdapter()!!.remove(position)
                    // notifyItemRemoved updates only that cell instead of rebinding the whole
                    // grid.
                    getGridAdapter()!!.notifyItemRemoved(position)
                }
            }
        }
    }

    override fun createPresenter(): ReportPresenter? {
        return ReportPresenter(this)
    }

    /**
     * Called by the presenter after the upload succeeds; each ImageInfo holds a server path such
     * as "/k/ab12.jpg", and the paths keep the grid's order.
     */
    override fun showImages(paths: ArrayList<ImageInfo>) {
        // Runs on the UI thread because it reads mEditText and is invoked from the upload
        // listener, whose thread is not fixed here.
        this.runOnUiThread {
            val list = mutableListOf<String>()
            // With no images the body is sent with an empty imgs list.
            if (ListUtils.isNotEmpty(paths)){
                for (data in paths){
                    Logger.d("path = ${data.image}")
                    list.add(data.image)
                }
            }
            val body = ReportReqVO()
            body.content = mEditText.text.toString()
            body.imgs = list
            body.type = reportType
            body.subid = reportId
            // The presenter routes the server reply to hideImagesLoading, show401 or
            // showImagesLoading.
            presenter?.submitReport(body)
        }
    }

    /**
     * Reached when submission fails; it shows the failure text, and the presenter follows it with
     * the server or error message.
     */
    override fun showImagesLoading() {
        showMessage("提交失败")
    }

    /**
     * Reached on a 200 reply; it shows the success text and closes the screen.
     */
    override fun hideImagesLoading() {
        showMessage("提交成功")
        closeOpration()
    }

    override fun showImagesEmpty() {

    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the title sits below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight2(this)
        // Starts the button in the grey style, matching the text watcher's state for fewer than
        // ten characters.
        submitBtn.setBackgroundResource(R.drawable.radius_6_bg_f5f5f7)
        submitBtn.setTextColor(resources.getColor(R.color.color_878787))
    }

    override fun initEvent() {

        backImg.setOnClickListener {closeOpration()}

        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Updates the counter as length over 500 after every edit, e.g. "12/500".
                editCount.text  = "${mEditText.text.length}/500"
                // Ten characters is the same threshold the submit click checks, so the gradient
                // style appears exactly when a tap will start the upload.
                if (mEditText.text.length >= 10){
                    submitBtn.setBackgroundResource(R.drawable.radius_6_bg_gradient)
                    submitBtn.setTextColor(resources.getColor(R.color.white))
                }else{
                    submitBtn.setBackgroundResource(R.drawable.radius_6_bg_f5f5f7)
                    submitBtn.setTextColor(resources.getColor(R.color.color_878787))
                }

            }
        })

        adapter!!.setOnItemClickListener { v, position ->
            val selectList = adapter!!.getData()
            // Guards the index lookup; with an empty list a tap does nothing.
            if (selectList.size > 0) {
                val media = selectList[position]
                val mimeType = com.luck.picture.lib.config.PictureMimeType.getMimeType(media.mimeType)
                when (mimeType) {
                    2 ->                         // 预览视频
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                    3 ->                         // 预览音频
                        PictureSelector.create(this).externalPictureAudio(
                            if (com.luck.picture.lib.config.PictureMimeType.isContent(
                                    media.path
                                )
                            ) media.androidQToPath else media.path
                        )
                    else ->                         // 预览图片
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .openExternalPreview(position, selectList)
                }
            }
        }

        submitBtn.setOnClickListener {

            // The adapter list is read before validation and passed as is, so it may be empty.
            val data = adapter!!.getData()
            val content = mEditText.text.toString()
            if (TextUtils.isEmpty(content)){
                return@setOnClickListener
            }

            val length = content.length
            // Shorter text is silently ignored: 9 characters do nothing, while 10 start the
            // upload.
            if (length < 10){
                return@setOnClickListener
            }
            // Starts the chain of STS token, OSS upload, showImages and then submitReport.
            presenter?.uploadImages(data)


        }
    }


    // 选择结果回调，刷新图片列表
    class ResultCallback(adapter: GridImageAdapter?): OnResultCallbackListener<LocalMedia> {
        /**
         * Held weakly so the pending picker callback does not keep the adapter alive; if the
         * adapter has been collected, the result is dropped.
         */
        val adapterRef = WeakReference(adapter)
        override fun onResult(result: MutableList<LocalMedia>) {

            // Only logs each item's compression, crop and path details; nothing here changes them.
            for (media in result) {
                Logger.d("是否压缩:" + media.isCompressed)
                Logger.d("压缩:" + media.compressPath)
                Logger.d("原图:" + media.path)
                Logger.d("是否裁剪:" + media.isCut)
                Logger.d("裁剪:" + media.cutPath)
                Logger.d("是否开启原图:" + media.isOriginal)
                Logger.d("原图路径:" + media.originalPath)
                Logger.d("Android Q 特有Path:" + media.androidQToPath)
                Logger.d("宽高: " + media.width + "x" + media.height)
                Logger.d("Size: " + media.size)
            }
            if (adapterRef.get() != null){
                // Replaces the adapter's whole list with the returned selection, which starts from
                // the current items passed as selectionData in addClick.
                adapterRef.get()!!.setData(result)
                adapterRef.get()!!.notifyDataSetChanged()
            }

        }

        override fun onCancel() {
            Logger.d("PictureSelector Cancel")
        }

    }

    /**
     * Connects the grid's add tile to addClick.
     */
    var adapterListener: GridImageAdapter.OnAddClickListener = object : GridImageAdapter.OnAddClickListener {
        override fun onAddClick() {
            addClick()
        }
    }


    private fun getGridAdapter(): GridImageAdapter? {
        return adapter
    }

    // 打开图片选择器
    fun addClick(){
        // Opens the gallery in multiple-selection mode for 1 to 4 items, with the camera allowed,
        // cropping off and compression at quality 80, and delivers the result to ResultCallback.
        PictureSelector.create(this)
            .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine()) // 外部传入图片加载引擎
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true)
            .isWithVideoImage(true)
            .isMaxSelectEnabledMask(false)
            .maxSelectNum(4)
            .minSelectNum(1)
            .maxVideoSelectNum(0)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .setRequestedOrientation(-1)
            .isOriginalImageControl(false)
            .selectionMode(2)
            .isSingleDirectReturn(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isEnablePreviewAudio(false)
            .isCamera(true)
            .isZoomAnim(true)
            .imageFormat(".jpeg")
            .isEnableCrop(false)
            .isCompress(true)
            .compressQuality(80)
            .synOrAsy(false)
            .selectionData(adapter!!.getData())
            .cutOutQuality(90)
            .minimumCompressSize(100)
            .forResult(
                ResultCallback(
                    adapter
                )
            )
    }

}
