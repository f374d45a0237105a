/*
 * Lets a coach edit one teaching service: it shows the service's name and intro from the intent,
 * asks the presenter for the service's SKU list and images, and lets the user switch each SKU on
 * or off, change its price through a dialog, and manage up to six images. Every save goes through
 * presenter.saveTeachSku with a row index and a type code, and onSaveSkuSuccess uses them to patch
 * the local list or, for index -1, to close the screen. The finish button uploads images first;
 * onGetUploadList then hands the uploaded entries to saveImgs. loadLayout is a shared busy
 * overlay, shown before each request and hidden by the callbacks, showMessage and hideLoading.
 */
package com.fenlalor.app.ui.activity.servicemanager

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import app.coachservice.CoachServiceView
import app.rx.schedule.AppContext
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.luck.picture.lib.entity.LocalMedia
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.EditCoachDialog
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.app.utils.RecordClickSpan
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MyUploadVO
import com.fenlalor.net.MMKVUtlis

import logging.Logger

import com.luck.picture.lib.config.PictureMimeType

import io.swagger.client.Config3VO
import io.swagger.client.PartnerServiceTeachSkuAndImgVO
import io.swagger.client.PartnerServiceTeachSkuRelAndImgReqVO
import io.swagger.client.PartnerServiceTeachSkuRelReqVO
import io.swagger.client.PartnerServiceTeachSkuVO
import io.swagger.client.PartnerServiceVO

import kotlinx.android.synthetic.main.activity_edit_coach_newservice.*

import com.luck.picture.lib.listener.OnResultCallbackListener


import statusbar.StatusBarUtils

import com.luck.picture.lib.PictureSelector

class EditCoachServiceActivity : BaseActivity<CoachServiceView, EditCoachServicePresenter>(), CoachServiceView {

    // The extra key is spelled "postition" by the sender.
    private val position: Int by lazy {
        intent.getIntExtra("postition", -1)
    }
    /**
     * The intent must carry this extra; a missing one cannot be cast to the non-null type, so the
     * first access throws.
     */
    private val partnerService: PartnerServiceVO by lazy {
        intent.getSerializableExtra("PartnerServiceVO") as PartnerServiceVO
    }
    /**
     * The adapter is built over this same instance, so onGetSku refills it in place and only needs
     * notifyDataSetChanged.
     */
    private val list by lazy {
        ArrayList<PartnerServiceTeachSkuVO>(0)
    }
    private val adapter by lazy {
        EditCoachServiceManangeAdapter(list)
    }
    private val listImg by lazy {
        ArrayList<MyUploadVO>()
    }
    /**
     * The 6 matches the cap used by openPictureSelector, which allows 6 minus the images already
     * held.
     */
    private val adapterImg by lazy {
        ImageGridAdapter(this, listImg, 6)
    }
    /**
     * Stays null until onGetSku runs, and SKU row clicks are ignored while it is null.
     */
    private var skuAndImg: PartnerServiceTeachSkuAndImgVO? = null
    var dialog: EditCoachDialog? = null
    /**
     * Mirrored onto agreeImage.isSelected by updateAgreeImage, which the finish button reads.
     */
    var agreed = false


    /**
     * Index -1 is used only by saveImgs, so it marks the final image save and ends the screen.
     * Otherwise type 1 copies back the state and type 2 the price. For example, a toggle on row 2
     * that sent state 0 sets list[2].state to 0 here.
     */
    override fun onSaveSkuSuccess(
        partnerServiceTeachSkuRelAndImgReqVO: PartnerServiceTeachSkuRelAndImgReqVO,
        index: Int, type: Int
    ) {
        loadLayout.visibility = View.GONE
        if (index == -1) {
            showMessage("保存成功！")
            closeOpration()
            return
        }
        when (type) {
            1 -> {
                // The request built in initEvent holds exactly one entry, so element 0 is the SKU
                // that was saved.
                list[index].state =
                    (partnerServiceTeachSkuRelAndImgReqVO.partnerServiceTeachSkuRelReqVOList[0] as PartnerServiceTeachSkuRelReqVO).state
                adapter.notifyDataSetChanged()
            }

            2 -> {
                list[index].price =
                    (partnerServiceTeachSkuRelAndImgReqVO.partnerServiceTeachSkuRelReqVOList[0] as PartnerServiceTeachSkuRelReqVO).price
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces both lists with the server data. Images from the server get only a url and no
     * localMedia.
     */
    override fun onGetSku(skuAndImg: PartnerServiceTeachSkuAndImgVO) {
        loadLayout.visibility = View.GONE
        if (skuAndImg == null) {
            return
        }
        this.skuAndImg = skuAndImg
        val partnerServiceTeachSkuVOList = skuAndImg.partnerServiceTeachSkuVOList
        list.clear()
        if (ListUtils.isNotEmpty(partnerServiceTeachSkuVOList)) {
            list.addAll(partnerServiceTeachSkuVOList)
        }
        adapter.notifyDataSetChanged()
        listImg.clear()
        val imgs = skuAndImg.imgs
        // The image grid is refreshed only when the server returns images.
        if (ListUtils.isNotEmpty(imgs)) {
            for (url in imgs) {
                val vo = MyUploadVO()
                vo.url = url;
                listImg.add(vo)
            }
            adapterImg.notifyDataSetChanged()
        }
    }

    override fun setLayout() = R.layout.activity_edit_coach_newservice

    override fun initData() {
        if (partnerService == null) {
            closeOpration()
            return
        }
        // -1 is the default used when the intent has no position extra.
        if (position == -1) {
            closeOpration()
            return
        }
        seriveContent.text = partnerService.intro.toString()
        serivceName.text = partnerService.name.toString()

        presenter?.loadTeachService(partnerService.id.toString())
        loadLayout.visibility = View.VISIBLE

        // The H5 link targets for both notices come from the config object stored in MMKV under
        // "AppConfig3".
        val config3VO: Config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)

        jiageshuoming.append("合规化提醒：2022年9月10日起，Snowridge平台将代收教练员订单所在滑雪场教学场地费用，自此所有在Snowridge Team平台产生的订单将自动向所在滑雪场官方进行报备，收到报备通知的教练员请按照订单提示入场领取教学标志或临时教学卡。")
        jiageshuoming.append("\n")
        jiageshuoming.append("具体场地费用请参考：");
        jiageshuoming.append(
            createLinkSpan(
                "合作滑雪场场地费一览",
                config3VO.service_detail_field_site_fee_info_h5_url, true
            )
        )
        // Without LinkMovementMethod the ClickableSpan in this text would not receive taps.
        jiageshuoming.movementMethod = LinkMovementMethod.getInstance()

        jiedanxuzhi.append("如在平台接单须仔细阅读并遵守平台相应规则包括")
        jiedanxuzhi.append(
            createLinkSpan(
                "《Snowridge平台接单协议》",
                config3VO.zdy_service_edit_money_h5_url, false
            )
        )
        jiedanxuzhi.append("充分理解和承诺服务行为开始后的一切后果，")
        jiedanxuzhi.movementMethod = LinkMovementMethod.getInstance()

    }


    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        // Swallows clicks while the loading overlay is shown.
        loadLayout.setOnClickListener {

        }

        agreeLayout.setOnClickListener {
            agreed = !agreed
            updateAgreeImage()
        }
        // The save needs at least one image and the agreement tick. Images are uploaded first; the
        // result comes back through onGetUploadList.
        actionComplete.setOnClickListener {
            if (ListUtils.isNotEmpty(listImg)) {
                if (agreeImage.isSelected) {
                    loadLayout.visibility = View.VISIBLE
                    presenter?.uploadImages(listImg, application)
                } else {
                    showMessage("请先阅读并同意Snowridge Team平台接单规则后再试")
                }

            } else {
                showMessage("最少上传一张图片")
            }
        }
        // Only skuAndImg's presence is checked; the row data comes from this activity's list at
        // the clicked position.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (skuAndImg == null) {
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.iv_choose) {
                val partnerServiceTeachSkuRelAndImgReqVO = PartnerServiceTeachSkuRelAndImgReqVO()
                partnerServiceTeachSkuRelAndImgReqVO.serviceId = partnerService.id.toString()
                val list = ArrayList<PartnerServiceTeachSkuRelReqVO>()
                val partnerServiceTeachSkuRelReqVO = PartnerServiceTeachSkuRelReqVO()
                partnerServiceTeachSkuRelReqVO.teachSkuId = this@EditCoachServiceActivity.list[position].id
                partnerServiceTeachSkuRelReqVO.serviceId = partnerService.id.toInt()
                // Flips the switch: state 1 is sent as 0, any other state is sent as 1.
                partnerServiceTeachSkuRelReqVO.state =
                    if (this@EditCoachServiceActivity.list[position].state == 1) 0 else 1
                list.add(partnerServiceTeachSkuRelReqVO)
                partnerServiceTeachSkuRelAndImgReqVO.partnerServiceTeachSkuRelReqVOList = list
                presenter?.saveTeachSku(partnerServiceTeachSkuRelAndImgReqVO, position, 1)
                loadLayout.visibility = View.VISIBLE
            } else if (view.id == R.id.tv_alter) {
                // The dialog is given the row's SKU and position; the save happens in its onUpData
                // callback.
                dialog = EditCoachDialog(
                    this@EditCoachServiceActivity,
                    this@EditCoachServiceActivity.list[position], position
                )
                dialog?.listener = object : EditCoachDialog.MyListener {
                    override fun onUpData(updataPrice: String?, index: Int) {
                        val partnerServiceTeachSkuRelAndImgReqVO =
                            PartnerServiceTeachSkuRelAndImgReqVO()
                        partnerServiceTeachSkuRelAndImgReqVO.serviceId =
                            partnerService.id.toString()
                        val list = ArrayList<PartnerServiceTeachSkuRelReqVO>()
                        val partnerServiceTeachSkuRelReqVO = PartnerServiceTeachSkuRelReqVO()
                        partnerServiceTeachSkuRelReqVO.teachSkuId =
                            this@EditCoachServiceActivity.list[position].id
                        partnerServiceTeachSkuRelReqVO.serviceId = partnerService.id.toInt()
                        partnerServiceTeachSkuRelReqVO.price = updataPrice
                        // A price edit keeps the switch: 1 stays 1, any other state is sent as 0.
                        partnerServiceTeachSkuRelReqVO.state =
                            if (this@EditCoachServiceActivity.list[position].state == 1) 1 else 0
                        list.add(partnerServiceTeachSkuRelReqVO)
                        partnerServiceTeachSkuRelAndImgReqVO.partnerServiceTeachSkuRelReqVOList =
                            list
                        presenter?.saveTeachSku(partnerServiceTeachSkuRelAndImgReqVO, position, 2)
                        loadLayout.visibility = View.VISIBLE
                        // The dialog is dismissed as soon as the request is sent, before the
                        // server answers.
                        dialog?.dismiss()
                    }

                }
                dialog?.show()
            }
        }
        adapterImg.listener = object : ImageGridAdapter.OnImageActionListener {
            override fun addImage() {
                openPictureSelector()
            }

            // Removes only the local entry; nothing is sent until the next save.
            override fun removeImage(position: Int) {
                listImg.removeAt(position)
                adapterImg.notifyDataSetChanged()
            }
        }
    }


    override fun initView() {
        loadLayout.visibility = View.GONE
        // Sizes the top spacer to the status bar height.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mRecyclerViewService.adapter = adapter
        mRecyclerViewService.layoutManager = FullyLinearLayoutManager(this)
        mGridViewImgs.adapter = adapterImg
        agreed = false
        updateAgreeImage()
    }

    /**
     * Joins the uploaded URLs with commas in list order, so [a, b] becomes "a,b" and an empty list
     * becomes "". It is sent with index -1 and type 3, so onSaveSkuSuccess closes the screen
     * afterwards.
     */
    private fun saveImgs(list: List<MyUploadVO>) {
        loadLayout.visibility = View.GONE
        val partnerServiceTeachSkuRelAndImgReqVO = PartnerServiceTeachSkuRelAndImgReqVO()
        val sbURl = StringBuilder()
        if (ListUtils.isNotEmpty(list)) {
            for (vo in list) {
                // The comma is added only once the builder already holds text, so no leading comma
                // appears.
                if (StringUtils.isNotEmpty(sbURl.toString())) {
                    sbURl.append(",")
                }
                sbURl.append(vo.url)
            }
        }
        partnerServiceTeachSkuRelAndImgReqVO.imgs = sbURl.toString()
        partnerServiceTeachSkuRelAndImgReqVO.serviceId =
            partnerService.id.toString()
        presenter?.saveTeachSku(partnerServiceTeachSkuRelAndImgReqVO, -1, 3)
        loadLayout.visibility = View.VISIBLE

    }

    override fun onSaveSkuFail() {

    }


    override fun start() {

    }

    override fun createPresenter() = EditCoachServicePresenter(this)

    override fun hideLoading() {
        loadLayout.visibility = View.GONE
    }

    /**
     * Every message also hides the overlay, so error paths that call showMessage end the busy
     * state.
     */
    override fun showMessage(text: String) {
        super.showMessage(text)
        loadLayout.visibility = View.GONE
    }

    /**
     * Posts to the UI thread because saveImgs changes views.
     */
    override fun onGetUploadList(list: List<MyUploadVO>) {
        runOnUiThread {
            saveImgs(list)
        }

    }

    /**
     * The selection limit shrinks with the images already held: with 4 in listImg, at most 2 more
     * can be picked. Results go to mListener.
     */
    fun openPictureSelector() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(MyGlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true)
            .isWithVideoImage(true)
            .isMaxSelectEnabledMask(false)
            .maxSelectNum(6 - listImg.size)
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
            .cutOutQuality(90)
            .synOrAsy(false)
            .minimumCompressSize(100)
            .forResult(mListener)


    }

    fun updateAgreeImage() {
        agreeImage.isSelected = agreed
    }

    /**
     * Each picked item is added as an entry that holds localMedia rather than a url, next to any
     * server images. The fields are only logged.
     */
    var mListener = object :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>?) {
            // A null result is ignored and leaves the grid unchanged.
            if (result == null) {
                return
            }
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
                val vo = MyUploadVO()
                vo.localMedia = media
                listImg.add(vo)
            }
            adapterImg.notifyDataSetChanged()


        }

        override fun onCancel() {
            Logger.d("PictureSelector Cancel")
        }
    }

    /**
     * The span covers the whole text and opens h5 in WebViewActivity on tap. updateDrawState sets
     * a fixed link color, and underline is set from the flag.
     */
    fun createLinkSpan(content: String, h5: String, underline: Boolean): SpannableString {
        val spannableString = SpannableString(content)
        val type: ClickableSpan = object : RecordClickSpan() {
            override fun onClick(widget: View) {
                super.onClick(widget)
                openWebPage(h5)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppContext.get().resources.getColor(com.tencent.qcloud.tim.uikit.R.color.c0066CC)
                ds.isUnderlineText = underline
            }
        }
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the link style
        // and text at its end does not.
        spannableString.setSpan(type, 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * The title and URL travel as the "activity_title" and "activity_url" extras.
     */
    fun openWebPage(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("activity_title", "Snowridge Team")
        intent.putExtra("activity_url", url)
        startActivity(intent)
    }
}
