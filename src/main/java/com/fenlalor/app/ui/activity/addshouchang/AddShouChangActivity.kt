/*
 * Manages the current user's saved sticker images. It loads the saved list from MMKV under a key
 * built from the stored user id, keeps only entries whose files still exist, and shows them in a
 * RecyclerView whose first item is a placeholder that opens the PictureSelector gallery. A picked
 * image is checked for a duplicate path, appended and persisted. In edit mode, taps mark items for
 * deletion, and a confirmation dialog removes them. Each change ends in savePhotosAndNotify, which
 * rewrites the stored bean and posts on the "nitifyShouchang" bus channel.
 */
package com.fenlalor.app.ui.activity.addshouchang

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.fragment.Photo
import com.tencent.qcloud.tim.uikit.fragment.UserShouChangBean
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseView
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.net.MMKVUtlis

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.MediaUtils
import statusbar.StatusBarUtils
import com.luck.picture.lib.PictureSelector

import java.io.File

class AddShouChangActivity : BaseActivity<BaseView, AddShouChangPresenter>() {

    /**
     * Backing list of the adapter. From initEvent on, a placeholder Photo with a null path sits at
     * index 0; edit mode removes it and leaving edit mode puts it back.
     */
    private val photoList by lazy { arrayListOf<Photo>() }
    private val photoAdapter by lazy { PhotoAdapter(this, photoList) }
    /**
     * Passed to the gallery as the maximum selection count, so each request yields one item, and
     * onActivityResult reads only the first result.
     */
    private val selectMode = 1
    private val preList by lazy { arrayListOf<Photo>() }
    /**
     * Read lazily from MMKV on first access under "BIAOQING" plus the stored APP_USERID int.
     * savePhotosAndNotify writes it back under the same key, so both places must build the key
     * identically.
     */
    private val shouChangBean: UserShouChangBean by lazy {
        MMKVUtlis.getInstance().getObj(
            "BIAOQING" + MMKVUtlis.getInstance().getInt("APP_USERID"),
            UserShouChangBean::class.java
        )
    }


    /**
     * Keeps only saved photos whose realPath file still exists on disk. Dropped entries remain in
     * the stored bean until the next savePhotosAndNotify rebuilds it from photoList.
     */
    override fun initData() {
        if (ListUtils.isNotEmpty(shouChangBean.photos)) {
            for (photo in shouChangBean.photos) {
                val file = File(photo.realPath)
                if (file.exists()) {
                    photoList.add(photo)
                }
            }

        }
        if (photoList.isEmpty()) {
            findViewById<TextView>(R.id.titleTxt).text = "收藏的表情"
            findViewById<LinearLayout>(R.id.ll_photo_null).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_photo_null).visibility = View.GONE
            findViewById<TextView>(R.id.titleTxt).text = "收藏的表情(${photoList.size})"
        }
        // The text of this option view is what toggleEditMode reads to decide which mode to switch
        // to.
        findViewById<TextView>(R.id.tvTitleOption).visibility = View.VISIBLE

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            onBackClick(it)
        }

        findViewById<TextView>(R.id.tvTitleOption).setOnClickListener {
            toggleEditMode(
                findViewById<TextView>(R.id.tvTitleOption)
            )
        }

        findViewById<TextView>(R.id.tvSelectAll).setOnClickListener { selectAllPhotos(it) }
        findViewById<TextView>(R.id.tvDelete).setOnClickListener { onDeleteClick(it) }

        // 首位的占位项用于添加新表情
        photoList.add(0, Photo(null, false, true))
        // Taps on the placeholder open the gallery. Taps on other items either send the image or
        // toggle its delete mark, depending on isRreSend.
        photoAdapter.setClickListener(object : PhotoAdapter.OnItemClickListener2 {
            override fun onPhotoClick(photo: Photo, position: Int) {
                if (photo.isAdd()) {
                    // Uses request code 188, which onActivityResult matches. The selection count
                    // is capped by selectMode, and the size limits set here filter the offered
                    // files.
                    PictureSelector.create(this@AddShouChangActivity)
                        .openGallery(PictureMimeType.ofAll())
                        .imageEngine(MyGlideEngine.createGlideEngine())
                        .isWeChatStyle(true).isUseCustomCamera(false)
                        .isPageStrategy(true).isWithVideoImage(false).isMaxSelectEnabledMask(false).setCustomCameraFeatures(
                            259
                        )
                        .setCaptureLoadingColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.app_color_blue))
                        .maxSelectNum(selectMode)
                        .minSelectNum(0)
                        .maxVideoSelectNum(1).minVideoSelectNum(0).imageSpanCount(4).filterMaxFileSize(1024 * 200L)
                        .isReturnEmpty(false).isAndroidQTransform(true).setRequestedOrientation(-1)
                        .isOriginalImageControl(true).isDisplayOriginalSize(true).isEditorImage(false).selectionMode(2)
                        .isEnablePreviewAudio(false).isCamera(false).isZoomAnim(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .synOrAsy(false)
                        .queryMaxFileSize(2.8f)
                        .cutOutQuality(90).minimumCompressSize(100).forResult(188)
                } else {
                    // toggleEditMode sets isRreSend to false for every item on entering edit mode
                    // and to true on leaving it, so outside edit mode a tap posts the path on
                    // "sendCustomImage" and then calls closeOpration.
                    if (photo.isRreSend) {//发送
                        LiveEventBus.get<String>("sendCustomImage").post(photo.realPath)
                        closeOpration()
                    } else {
                        // Flips the mark that deleteSelectedPhotos later reads; only this row is
                        // redrawn.
                        photo.isRreDelete = !photo.isRreDelete
                        photoAdapter.notifyItemChanged(position)
                    }
                }
            }
        })


    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below it.
        findViewById<View>(R.id.topView).layoutParams.height =
            StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.rvPhoto).adapter = photoAdapter
    }

    override fun start() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_add_shouchang
    }

    override fun createPresenter(): AddShouChangPresenter {
        return AddShouChangPresenter(this)
    }

    private fun onBackClick(view: View) {
        closeOpration()
    }

    /**
     * Rebuilds shouChangBean.photos from photoList. It skips entries whose realPath fails
     * StringUtils.isNotEmpty and keeps only the first photo for each path, so paths [a, b, a] are
     * stored as [a, b]. The bean is then written back to MMKV and "1" is posted on
     * "nitifyShouchang".
     */
    fun savePhotosAndNotify() {
        shouChangBean.photos.clear()

        // 使用HashSet来过滤重复的元素
        val uniquePhotos = HashSet<String>()

        if (ListUtils.isNotEmpty(photoList))
            for (photo in photoList) {
                if (StringUtils.isNotEmpty(photo.realPath)) {
                    if (uniquePhotos.add(photo.realPath)) {
                        // 只有当照片不重复时，才将其添加到shouChangBean.photos中
                        shouChangBean.photos.add(photo)
                    }
                }
            }


        // 保存更新后的shouChangBean
        MMKVUtlis.getInstance().putObj(
            "BIAOQING" + MMKVUtlis.getInstance().getInt("APP_USERID"),
            shouChangBean
        )

        // 触发通知
        LiveEventBus.get("nitifyShouchang", String::class.java).post("1")
    }


    /**
     * Chooses the direction from the current option text. "编辑" enters edit mode: it shows the
     * bottom bar, sets the text to "完成", drops the placeholder at index 0, and puts every photo
     * into the selectable state with sending off. Any other text reverses this. The placeholder is
     * re-added only when the list is empty or index 0 holds a real path, so a second one is not
     * inserted.
     */
    private fun toggleEditMode(view: View) {

        var isEditMode: Boolean = (view as TextView).text.toString() == "编辑"
        val flBottomOption = findViewById<FrameLayout>(R.id.flBottomOption)
        val tvTitle = findViewById<TextView>(R.id.tvTitleOption)

        val newVisibility = if (isEditMode) View.VISIBLE else View.GONE
        flBottomOption.visibility = newVisibility
        tvTitle.text = if (isEditMode) "完成" else "编辑"

        if (isEditMode) {
            // Enable edit mode for each photo
            if (StringUtils.isEmpty(photoList[0].realPath)) {
                photoList.removeAt(0)
            }
            if (ListUtils.isNotEmpty(photoList)) {
                for (photo in photoList) {
                    photo.setState(true)
                    photo.isRreSend = false
                }
            }
        } else {
            if (!ListUtils.isNotEmpty(photoList)) {
                photoList.add(0, Photo(null, false, true))
            } else if (!StringUtils.isEmpty(photoList[0].realPath)) {
                photoList.add(0, Photo(null, false, true))
            }

            // Disable edit mode for each photo
            if (ListUtils.isNotEmpty(photoList)) {
                for (photo in photoList) {
                    photo.setState(false)
                    photo.isRreSend = true
                }
            }
        }

        // Uses a full refresh because items may have been inserted or removed and every item's
        // state changed.
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Marks every entry in photoList for deletion. Nothing is removed until the dialog's delete
     * button is pressed.
     */
    private fun selectAllPhotos(view: View) {
        for (photo in photoList) {
            photo.isRreDelete = true
        }
        photoAdapter.notifyDataSetChanged()
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    /**
     * Cancel path: closes the dialog and hides the bottom bar, leaving the delete marks and the
     * option text unchanged.
     */
    private fun dismissDeleteDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
        val flBottomOption = findViewById<FrameLayout>(R.id.flBottomOption)
        flBottomOption.visibility = View.GONE
    }

    /**
     * Removes marked photos through the iterator, which avoids a ConcurrentModificationException
     * while traversing. It then persists what remains and hides the bottom bar.
     */
    private fun deleteSelectedPhotos(dialog: Dialog, view: View) {
        val iterator = photoList.iterator()
        while (iterator.hasNext()) {
            val photo = iterator.next()
            if (photo.isRreDelete) {
                // 如果照片被标记为删除，从列表中移除
                iterator.remove()
            }
        }
        photoAdapter.notifyDataSetChanged()
        savePhotosAndNotify()
        dialog.dismiss()
        val flBottomOption = findViewById<FrameLayout>(R.id.flBottomOption)
        flBottomOption.visibility = View.GONE
    }

    private fun showDeleteDialog() {
        // Builds a new Dialog from dialog_delete_confirmation on each call. Both buttons receive
        // the same dialog instance, so either handler can dismiss it.
        val deleteDialog = Dialog(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_confirmation, null)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvDelete = dialogView.findViewById<TextView>(R.id.tvDelete)

        tvCancel.setOnClickListener { view ->
            dismissDeleteDialog(deleteDialog, view)
        }

        tvDelete.setOnClickListener { view ->
            deleteSelectedPhotos(deleteDialog, view)
        }
        deleteDialog.setContentView(dialogView)
        deleteDialog.show()
    }

  
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent != null) {
            if (requestCode == 188) {
                val selectList = PictureSelector.obtainMultipleResult(intent)
                val selectData = selectList[0] as LocalMedia
                selectData.apply {
                    if (width == 0 || height == 0) {
                        if (PictureMimeType.isHasImage(mimeType)) {
                            val imageSize =
                                MediaUtils.getImageSize(this.path)
                            width = imageSize.getWidth()
                            height = imageSize.getHeight()
                        } else if (PictureMimeType.isHasVideo(mimeType)) {
                            val imageSize =
                                MediaUtils.getVideoSize(
                                    this@AddShouChangActivity,
                                    this.path
                                )
                            findViewById<ImageView>(R.id.isVideo).visibility = View.VISIBLE
                            width = imageSize.getWidth()
                            height = imageSize.getHeight()
                        }
                    }
                    // Prefers compressPath whenever the item was compressed, uses cutPath when it
                    // was cut but not compressed, and otherwise uses the original path. For
                    // example, isCut=true and isCompressed=true gives compressPath.
                    val path =
                        if (this.isCut && !this.isCompressed) {
                            // 裁剪过
                            this.cutPath
                        } else if (this.isCompressed || this.isCut && this.isCompressed) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            this.compressPath
                        } else {
                            // 原图
                            this.path
                        }
                    val photo = Photo(path, false, false)
                    // Collects the paths already in photoList, so a picked path that is already
                    // saved triggers the message instead of being added.
                    val uniquePhotos = HashSet<String>()
                    if (ListUtils.isNotEmpty(photoList)) {
                        for (photo in photoList) {
                            uniquePhotos.add(photo.realPath)
                        }
                    }

                    // 尝试将路径添加到HashSet中（如果已存在，add()方法会返回false）
                    if (uniquePhotos.add(photo.realPath)) {
                        photoList.add(photo)
                    } else {
                        showMessage("请不要重复收藏！")
                    }
                    if (photoList.isEmpty()) {
                        findViewById<TextView>(R.id.titleTxt).text = "收藏的表情"
                        findViewById<LinearLayout>(R.id.ll_photo_null).visibility = View.VISIBLE
                    } else {
                        // The count skips entries whose realPath StringUtils treats as empty,
                        // which is how this code tells the placeholder apart from real photos.
                        findViewById<TextView>(R.id.titleTxt).text =
                            "收藏的表情(${photoList.count { StringUtils.isNotEmpty(it.realPath) }})"
                        findViewById<LinearLayout>(R.id.ll_photo_null).visibility = View.GONE
                    }
                    photoAdapter.notifyDataSetChanged()
                    // Runs even when the pick was a duplicate; the stored list is rebuilt from
                    // photoList in either case.
                    savePhotosAndNotify()
                }
            }
        }
    }
}
