/*
 * Runs identity verification on one screen: the user picks a photo of each side of an identity
 * card, AuthService recognises it, and the recognised name, id number and issuing authority fill
 * the form. On start the presenter loads the existing verification record, and onUserRealNameAuth
 * locks or unlocks the pickers and the submit button according to its authState. Submitting needs
 * both sides to have been recognised, because each image view gets its file path as a tag only
 * when recognition succeeds. The presenter then uploads the images, and onUpLoadSuc posts the VO
 * it receives. The loadLayout overlay is shown while recognition or submission runs and is hidden
 * by each success or failure handler.
 */
package com.fenlalor.culb.real_name

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import textchanges.textChanges
import com.bumptech.glide.Glide
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ocr.AuthService
import com.fenlalor.app.utils.MyGlideEngine
import io.swagger.client.IdCardBean
import io.swagger.client.RealNameAuthVO
import java.io.File
import kotlinx.android.synthetic.main.real_name_activity.*
import logging.Logger
import com.luck.picture.lib.config.PictureMimeType
import ocrsdk.IdCardResult
import permission.Permissions
import com.luck.picture.lib.PictureSelector
import io.reactivex.Observable
import statusbar.StatusBarUtils
import utils.CollectionUtils
import app.rx.schedule.StringUtils

class RealNameActivity:BaseActivity<RealNameView,RealNamePresenter>(),RealNameView{
    override fun initView() {
        // The top spacer takes the status bar height, so the page content starts below the status
        // bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        pageLayout.visibility = View.VISIBLE
        loadLayout.visibility = View.GONE
    }
    override fun initData() {
        // The AuthService singleton holds one callback, so this activity registers its own here
        // and clears it in onDestroy; recognition results reach this screen only after this call.
        AuthService.getInstance().setCallBack(callback)
    }
    override fun onDestroy() {
        // Clearing the callback before super stops the shared instance from touching this
        // activity's views after it is destroyed.
        AuthService.getInstance().setCallBack(null)
        super.onDestroy()
    }
    @SuppressLint("CheckResult")
    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        id_card_front_button.setOnClickListener {
            // Clearing the front fields makes the combined text stream below disable submit until
            // recognition fills them again.
            toCarameforFront()
            editRealName.setText("")
            editIdCardNum.setText("")
        }
        id_card_back_button.setOnClickListener {
            toCarameforBack()
            // The back side supplies only the issuing authority, so only that field is cleared.
            fzjg.setText("")
        }
        val realNameTextChange = editRealName.textChanges()

        val idCardNumTxtChange = editIdCardNum.textChanges()

        val fzjgTxtChange = fzjg.textChanges()


        // The submit button is enabled only while name, id number and issuing authority are all filled in
        Observable.combineLatest(realNameTextChange, idCardNumTxtChange, fzjgTxtChange) { t1, t2, t3 ->
            return@combineLatest !TextUtils.isEmpty(editRealName.text) && !TextUtils.isEmpty(editIdCardNum.text) && !TextUtils.isEmpty(fzjg.text)
        }.subscribe {
            setClickEable(it)
        }
        submitBtn.setOnClickListener {
            val realName = editRealName.text.toString()
            val idCardNum = editIdCardNum.text.toString()
            // The fzjg on the right still resolves to the view, because a local is not in scope in
            // its own initializer; from here on fzjg is the string.
            val fzjg = fzjg.text.toString()

            // The handler repeats the emptiness check itself and returns silently on any blank
            // field. The issuing authority only gates submission and is not copied into the VO.
            if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(idCardNum) || StringUtils.isEmpty(fzjg))
                return@setOnClickListener

            // The image views carry the local file path of the chosen picture as their tag
            val frontImgPath = id_card_front_img.tag
            val backImgPath = id_card_back_img.tag
            if (frontImgPath == null || backImgPath == null)
                return@setOnClickListener
            val realNameAuthBo = RealNameAuthVO()
            realNameAuthBo.name = realName
            realNameAuthBo.idNum = idCardNum
            // The overlay stays up through both upload and post, and is hidden only by onPostSuc,
            // onPostFail or onUpLoadFail.
            loadLayout.visibility = View.VISIBLE



            val frontIdcarBean = IdCardBean()
            frontIdcarBean.idCardSide = "front"
            // The cast holds because these tags are set only by the recognition callback, and
            // always to a String path.
            frontIdcarBean.filePatch = frontImgPath as String

            val backIdcarBean = IdCardBean()
            backIdcarBean.idCardSide = "back"
            backIdcarBean.filePatch = backImgPath as String

            realNameAuthBo.backIdcarBean = backIdcarBean
            realNameAuthBo.frontIdcarBean = frontIdcarBean

            presenter?.upLoadFile(realNameAuthBo)
        }

    }



    /**
     * Request codes that tell onActivityResult which side a picked image belongs to: 102 for the
     * front and 202 for the back.
     */
    private val REQUEST_CODE_PICK_IMAGE_BACK = 202
    private val REQUEST_CODE_CAMERA = 102
    /**
     * The side whose recognition is running. It is set in onActivityResult just before onCheck.
     */
    private var ocrSide = "front"


    @Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private fun toCarameforFront() {
        this.selectImg(REQUEST_CODE_CAMERA)
    }

    @Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private fun toCarameforBack() {
        this.selectImg(REQUEST_CODE_PICK_IMAGE_BACK)
    }

    /**
     * Returns the real path of the first selected item, or null when the selection list is empty.
     */
    private fun paserUri(data: Intent): String? {
        val selectList = PictureSelector.obtainMultipleResult(data)
        if (CollectionUtils.isEmpty(selectList))
            return null
        return selectList[0].realPath
    }
    /**
     * Opens the gallery for one picture: maximum one, single mode, direct return. It does no crop,
     * editing or compression, and the choice comes back to onActivityResult under requestCode.
     */
    private fun selectImg(requestCode: Int) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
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
                .filterMaxFileSize(100 * 1024L)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .isDisplayOriginalSize(true)
                .isEditorImage(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .imageFormat(".jpeg")
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(requestCode)
    }
    // Receives the OCR result: the front side fills name and id number, the back side the issuing authority
    private var callback = object : AuthService.CallBack {
        // The idCardSide argument, not ocrSide, decides which fields are filled.
        override fun onSuccess(resault: IdCardResult, file: File?, idCardSide: String) {
            loadLayout.visibility = View.GONE
            if (idCardSide == "front") {
                // Both the name and the id number must be recognised. Otherwise nothing is filled,
                // the picker button reappears and a message asks for another try.
                if(resault.idNumber!=null && resault.name != null){
                    id_card_front_button.visibility = View.GONE

                    Glide.with(this@RealNameActivity).load(file!!.absolutePath).into(id_card_front_img)

                    // This tag is what the submit handler reads as the front image path.
                    id_card_front_img.tag = file.absolutePath
                    editRealName.setText(resault.name.toString())
                    editIdCardNum.setText(resault.idNumber.toString())
                }else{
                    id_card_front_button.visibility = View.VISIBLE
                    showMessage("\u8bf7\u91cd\u65b0\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762")
                }
            } else {
                // The back side counts as recognised only when issuedBy is present.
                if(resault.issuedBy == null){
                    id_card_back_button.visibility = View.VISIBLE
                    showMessage("\u8bf7\u91cd\u65b0\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762")
                }else{
                    id_card_back_button.visibility = View.GONE
                    Glide.with(this@RealNameActivity).load(file!!.absolutePath).into(id_card_back_img)
                    // This tag is the back image path that the submit handler requires.
                    id_card_back_img.tag = file.absolutePath
                    fzjg.text = resault.issuedBy.toString()
                }

            }
        }

        // The overlay is hidden and the picker button of the scanned side reappears for a retry.
        override fun onError(error: String?) {
            loadLayout.visibility = View.GONE
            Logger.log("error = $error")
            // onError receives no side argument, so the last side stored in ocrSide decides which
            // button comes back.
            if (ocrSide == "front") {
                id_card_front_button.visibility = View.VISIBLE
                showMessage("\u8bf7\u91cd\u65b0\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762")
            } else {
                id_card_back_button.visibility = View.VISIBLE
                showMessage("\u8bf7\u91cd\u65b0\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762")
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent returns before the overlay is shown or any recognition starts.
        if (data == null)
            return

        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // The overlay and the hidden picker button stay that way until the callback's
                // onSuccess or onError.
                loadLayout.visibility = View.VISIBLE
                val filePath = paserUri(data)
                id_card_front_button.visibility = View.GONE
                ocrSide = "front"
                // Recognition runs on the picked file, and the result arrives in callback tagged
                // with this same side.
                AuthService.getInstance().onCheck(File(filePath!!), "front")
            }
            REQUEST_CODE_PICK_IMAGE_BACK -> {
                loadLayout.visibility = View.VISIBLE
                val filePath = paserUri(data)
                id_card_back_button.visibility = View.GONE
                ocrSide = "back"
                // Same sequence as the front branch, but for the back image and the issuing
                // authority.
                AuthService.getInstance().onCheck(File(filePath!!), "back")
            }
        }
    }
    override fun setLayout(): Int {
        return R.layout.real_name_activity
    }

    override fun start() {
        // Loads the user's existing verification record when the screen starts.
        presenter?.getUserRealNameAuth()
    }

    override fun createPresenter(): RealNamePresenter {
        return RealNamePresenter(this)
    }

    override fun onUpLoadFail() {
        // An upload failure is handled the same way as a failed post: the overlay is hidden and
        // the same message is shown.
        onPostFail()
    }

    override fun onPostFail() {
        loadLayout.visibility = View.GONE
        showMessage("\u63d0\u4ea4\u5ba1\u6838\u5931\u8d25")
    }

    override fun onUpLoadSuc(dynamic: RealNameAuthVO) {
        // checkData only decides whether the VO is logged; the post below runs either way.
        if(checkData(dynamic)){
            Logger.log("dynamic = $dynamic")
        }

        presenter?.postUserRealNameAuth(dynamic)
    }

    override fun onPostSuc() {
        loadLayout.visibility = View.GONE
        showMessage("\u5df2\u63d0\u4ea4\u5ba1\u6838")
    }

    override fun onUserRealNameAuth(authInfo: RealNameAuthVO) {
        if (authInfo != null) {
            // States 1 and 2 make both pickers unclickable, hide submit and show a status text.
            // States 0 and 3, and any other value, leave everything usable and hide the status
            // text.
            when (authInfo.authState) {
                0 -> {
                    id_card_front_button.visibility = View.VISIBLE
                    id_card_front_button.isClickable = true
                    id_card_back_button.visibility = View.VISIBLE
                    id_card_back_button.isClickable = true
                    submitBtn.visibility = View.VISIBLE
                    submitBtn.isClickable = true
                    isVerifyTxt.visibility = View.GONE
                }
                1 -> {
                    id_card_front_button.visibility = View.VISIBLE
                    id_card_front_button.isClickable = false
                    id_card_back_button.visibility = View.VISIBLE
                    id_card_back_button.isClickable = false
                    submitBtn.visibility = View.GONE
                    // Submit is set clickable but is gone, so a gone view can't receive the press.
                    submitBtn.isClickable = true
                    isVerifyTxt.visibility = View.VISIBLE
                    isVerifyTxt.text = "\u5ba1\u6838\u4e2d"
                }
                2 -> {
                    id_card_front_button.visibility = View.VISIBLE
                    id_card_front_button.isClickable = false
                    id_card_back_button.visibility = View.VISIBLE
                    id_card_back_button.isClickable = false
                    submitBtn.visibility = View.GONE
                    submitBtn.isClickable = true
                    isVerifyTxt.visibility = View.VISIBLE
                    isVerifyTxt.text = "\u5ba1\u6838\u901a\u8fc7"
                }
                3 -> {
                    id_card_front_button.visibility = View.VISIBLE
                    id_card_front_button.isClickable = true
                    id_card_back_button.visibility = View.VISIBLE
                    id_card_back_button.isClickable = true
                    submitBtn.visibility = View.VISIBLE
                    submitBtn.isClickable = true
                    isVerifyTxt.visibility = View.GONE
                } else -> {
                id_card_front_button.visibility = View.VISIBLE
                id_card_front_button.isClickable = true
                id_card_back_button.visibility = View.VISIBLE
                id_card_back_button.isClickable = true
                submitBtn.visibility = View.VISIBLE
                submitBtn.isClickable = true
                isVerifyTxt.visibility = View.GONE
                }
            }
            // The stored name and id number are copied into the form, and empty values are written
            // as empty text.
            editRealName.setText(if(StringUtils.isEmpty(authInfo.name))"" else authInfo.name)
            editIdCardNum.setText(if(StringUtils.isEmpty(authInfo.idNum))"" else authInfo.idNum)
        }
    }

    /**
     * A failed load leaves the page unchanged.
     */
    override fun onUserRealNameAuthFail() {

    }

    /**
     * Called with each emission of the combined text stream. Besides clickability, it switches the
     * background drawable and the text colour between the enabled and disabled pair.
     */
    fun setClickEable(enable:Boolean){
        submitBtn.isClickable = enable
        submitBtn.background = resources.getDrawable(if(enable) R.drawable.radius16_gradien else R.drawable.radius_6_bg_eeeef2)
        submitBtn.setTextColor(resources.getColor(if(enable) R.color.color_FFFFFF else R.color.color_878787))
    }
    /**
     * Returns false for a null VO, or when any of name, idNum, frontIdImg or backIdImg is empty.
     * Otherwise it returns true.
     */
    private fun checkData(vo: RealNameAuthVO?):Boolean{
        if(vo == null)
            return false
        if(StringUtils.isEmpty(vo.name))
            return false
        if(StringUtils.isEmpty(vo.idNum))
            return false
        if(StringUtils.isEmpty(vo.frontIdImg))
            return false
        if(StringUtils.isEmpty(vo.backIdImg))
            return false
        return true
    }




}
