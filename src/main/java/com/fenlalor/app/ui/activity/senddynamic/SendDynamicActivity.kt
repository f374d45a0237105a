/*
 * Shows a three-column image grid fed by the gallery picker and a send button. A tap runs the text
 * check, then send, then one upload per image, then sendDynamic. uploaded is the state shared
 * between send() and the upload callbacks. The button stays disabled from send() until a failure
 * or finish callback enables it again.
 */
package com.fenlalor.app.ui.activity.senddynamic

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.dynamic3.DynamicPostView
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.feed.GridImageAdapter
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.net.ReqVO
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import io.swagger.client.DynamicVO
import io.swagger.client.base.VideoInfo
import io.swagger.client.base.ImageInfo
import io.swagger.client.UploadVO
import kotlinx.android.synthetic.main.activity_send_dynamic.*

/**
 * Posts a dynamic: text (checked for sensitive words first) and up to 9 images. Every picked image
 * is uploaded, and the dynamic is sent once the last upload has come back.
 */
class SendDynamicActivity : BaseActivity<DynamicPostView, SendDynamicPresenter>(), DynamicPostView {

    // The adapter's add tile calls openGallery, and its data is the picked media list that send()
    // uploads.
    private val adapter by lazy { GridImageAdapter(this) { openGallery() } }
    // Holds one slot per image being uploaded, filled by position as uploads return; it stays
    // empty until send() sizes it.
    private var uploaded: Array<ImageInfo?> = emptyArray()

    override fun setLayout() = R.layout.activity_send_dynamic

    override fun createPresenter() = SendDynamicPresenter(this)

    override fun initView() {
        imagesList.layoutManager = GridLayoutManager(this, 3)
        adapter.setMaxSelectNum(9)
        imagesList.adapter = adapter
    }

    override fun initData() {}

    override fun start() {}

    override fun initEvent() {
        backImg.setOnClickListener { closeOpration() }
        actionSend.setOnClickListener {
            val text = dynamicTxt.text.toString()
            // Blank text with no images means there is nothing to post. Non-blank text goes to the
            // sensitive-word check first, while an image-only post skips the check.
            if (text.isBlank() && adapter.data.isEmpty()) {
                showMessage("说点什么，或者发一点图片吧")
            } else if (text.isNotBlank()) {
                presenter?.checkSensitiveWord(ReqVO().apply { this.text = text })
            } else {
                send()
            }
        }
    }

    private fun openGallery() {
        // The current picks are passed back into the picker. The request code 188 is the one
        // matched in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .maxSelectNum(9)
            .selectionData(adapter.data)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data leaves the current picks unchanged.
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            adapter.setData(PictureSelector.obtainMultipleResult(data))
            adapter.notifyDataSetChanged()
        }
    }

    /** Answer of the sensitive-word check: true means the text holds sensitive words. */
    override fun setLoadingVisible(showLoading: Boolean) {
        if (showLoading) showMessage("内容含有敏感词，请修改后再发布") else send()
    }

    private fun send() {
        // Disabled here so repeated taps can't post twice. onUploadFail, onFinish and
        // onPostDynamicFail enable it again, and a successful post closes the screen.
        actionSend.isEnabled = false
        val dynamicVO = DynamicVO()
        dynamicVO.content = dynamicTxt.text.toString()
        val medias = adapter.data
        // A text-only post needs no uploads and is sent at once.
        if (medias.isEmpty()) {
            presenter?.sendDynamic(dynamicVO)
            return
        }
        // mediaType is set only when images are attached.
        dynamicVO.mediaType = 1
        // Fresh slots for this send; for example, 3 images give [null, null, null].
        uploaded = arrayOfNulls(medias.size)
        // realPath is used when the picker provides it, otherwise path. The index travels with the
        // upload and comes back as count.
        medias.forEachIndexed { i, media ->
            presenter?.uploadImage(media.realPath ?: media.path, i, dynamicVO)
        }
    }

    override fun onImageUploadSuccess(uploadVO: ImageInfo, count: Int, dynamicVO: DynamicVO) {
        // Uploads may return in any order, so each one lands in its own slot. With 3 images, the
        // post is sent only when the third slot fills, and the images keep their picked order.
        uploaded[count] = uploadVO
        if (uploaded.all { it != null }) {
            // Every slot is non-null at this point, so filterNotNull only narrows the type.
            dynamicVO.image = uploaded.filterNotNull()
            presenter?.sendDynamic(dynamicVO)
        }
    }

    override fun onVideoUploadSuccess(uploadVO: VideoInfo, time: Int, dynamicVO: DynamicVO, videoId: Long) {
        dynamicVO.video = listOf(uploadVO)
        presenter?.sendDynamic(dynamicVO)
    }

    override fun onUploadSuccess(uploadVO: UploadVO, count: Int, dynamicVO: DynamicVO) {}

    override fun onUploadFail() {
        actionSend.isEnabled = true
    }

    override fun onFinish() {
        actionSend.isEnabled = true
    }

    override fun onPostDynamicSuccess() {
        showMessage("发布成功")
        closeOpration()
    }

    override fun onPostDynamicFail() {
        actionSend.isEnabled = true
    }
}
