/*
 * Shows one community activity and its sign-up list, and lets a row with order state 99 either
 * open its invoice image or pick and upload one. The steps run in a fixed order: the id from the
 * intent goes to getCommunityActivite, then onActiviteDetailSuc fills the header and asks for the
 * register count, then ongetCount requests the first page of registrants, and onGetFristListSuc
 * shows them. For the image branch, selectPosition records the tapped row, goes to upLoadFile with
 * the image, comes back in onUpLoadSuc, and sets which row's orderNO goes into the ReopenBody.
 * onSuc and the LiveEventBus event both clear the selection and reload the list.
 */
package com.fenlalor.culb.signdetail

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.MyGlideEngine
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.ReopenBody
import com.fenlalor.invoice.InvoiceImageDetailActivity

import io.swagger.client.CommunityActivityVO
import io.swagger.client.UserBaseVO
import io.swagger.client.base.ImageInfo

import com.luck.picture.lib.config.PictureMimeType

import com.luck.picture.lib.tools.MediaUtils

import statusbar.StatusBarUtils

import com.luck.picture.lib.PictureSelector

class SignActiviteDetailsActivity : BaseActivity<SignActiviteDetailsView, SignActiviteDetailsPresenter>(), SignActiviteDetailsView {
    /**
     * Stays null until onActiviteDetailSuc runs, and later callbacks dereference it with !!, so
     * they depend on the detail having loaded first.
     */
    var mActiviteDetails: CommunityActivityVO? = null
    /**
     * The adapter holds this same list, so changes made in place show after notifyDataSetChanged,
     * and row positions index it directly.
     */
    val list: ArrayList<UserBaseVO> by lazy {
        ArrayList()
    }

    val adapter: SignActiviteAdapter by lazy {
        SignActiviteAdapter(list)
    }
    /**
     * -1 means no row is selected; it holds the tapped row while the picker and the upload run.
     */
    var selectPosition = -1
    /**
     * Stays -1 in this class; onSuc passes it as the third argument of getActiviteRegisterList.
     */
    var all = -1
    override fun createPresenter(): SignActiviteDetailsPresenter {
        return SignActiviteDetailsPresenter(this)
    }

    override fun setLayout(): Int {
      return R.layout.activity_sign_activite_details
    }

    override fun initData() {
        val stringExtra = intent.getStringExtra("ActiviteDetails")
        // A null or empty extra closes the screen before any request is made.
        if (StringUtils.isEmpty(stringExtra)){
            closeOpration()
            return
        }
        presenter?.getCommunityActivite(stringExtra!!)

    }

    override fun initEvent() {
        // The observer is bound to this activity's lifecycle and reloads page 1 with registerNum,
        // so an event that arrives before the detail loads hits a null mActiviteDetails.
        LiveEventBus.get<String>("chongkaitupianfapiao").observe(this, Observer {
            selectPosition = -1
            list.clear()
            presenter?.getActiviteRegisterList(mActiviteDetails!!.id, 1, mActiviteDetails!!.registerNum)
        })
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val vo = list[position]
            when (view.id) {
                R.id.daka -> { // the row's state label, the one child view the adapter reports
                    // Only rows with orderState 99 respond; taps on rows in any other state do
                    // nothing.
                    if (vo.orderState == 99) {
                        // A row that already has an invoice opens the viewer with the invoice and
                        // the row's user; a row without one goes to the image picker.
                        if (StringUtils.isNotEmpty(vo.invoice)){
                            startActivity(Intent(this, InvoiceImageDetailActivity::class.java).putExtra("invoice", vo.invoice).putExtra("userinfo", vo))
                        } else {
                            // Saved before the picker opens, because the chosen image arrives
                            // later in onActivityResult, which needs this row.
                            selectPosition = position
                            selectImg()
                        }
                    }
                }
            }
        }
    }

    override fun start() {
    }
    override fun initView() {
        // Sizes the top spacer to the status bar height so the header sits below it.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.signList).layoutManager = FullyLinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.signList).adapter = adapter
        // Hidden at first; onActiviteDetailSuc shows it only when feeType is 2.
        findViewById<TextView>(R.id.activiteFeeUnit).visibility = View.GONE
    }

    // Opens the picture picker for a single image; the result comes back in onActivityResult with request code 188
    private fun selectImg() {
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
                .filterMaxFileSize(102400L)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .isDisplayOriginalSize(true)
                .isEditorImage(false)
                .selectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(false)
                .videoMaxSecond(60)
                .recordVideoSecond(10)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(188)
    }



    override fun onActiviteDetailSuc(mActiviteDetails: CommunityActivityVO?) {
        // Throws if the presenter reports a null detail.
        this.mActiviteDetails = mActiviteDetails!!
        findViewById<TextView>(R.id.activiteTitle).text = "${mActiviteDetails.title}"
        findViewById<TextView>(R.id.activitePlace).text = "${mActiviteDetails.placeDetail}"
        findViewById<TextView>(R.id.activiteTime).text = "活动时间："+mActiviteDetails.time
        // state 1 shows the "open for sign-up" text; any other value shows the "ended" text.
        findViewById<TextView>(R.id.activiteState).text = if (mActiviteDetails.state==1) "活动报名中" else "活动报名已结束"
        // feeType 2 shows the fee with its unit; any other value hides the unit and shows the free
        // label.
        if (mActiviteDetails.feeType==2){
            findViewById<TextView>(R.id.activiteFeeUnit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activiteFee).text = "${mActiviteDetails.fee}"
        } else {
            findViewById<TextView>(R.id.activiteFeeUnit).visibility = View.GONE
            findViewById<TextView>(R.id.activiteFee).text = "限时免费"
        }
        // Asking for the count starts the chain that ends with ongetCount loading the list.
        presenter?.getActiviteRegisterCount(this.mActiviteDetails!!.id)
    }

    override fun onActiviteDetailFail() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent, for example when the picker is cancelled, ends handling at once.
        if (data == null){return}
        when (requestCode) {
            188 -> {
                val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)
                // Only the first item is used, which matches the picker's limit of one image.
                if (ListUtils.isEmpty(obtainMultipleResult)) return
                val localMedia = obtainMultipleResult[0]
                // If the picker reports zero width or height and PictureMimeType.isHasImage accepts the mime type, the
                // size is read with MediaUtils.getImageSize from the path.
                if (localMedia.width == 0 || localMedia.height == 0) {
                    if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                        val size = MediaUtils.getImageSize(localMedia.path)
                        localMedia.width = size.getWidth()
                        localMedia.height = size.getHeight()
                    }
                }
                // Uploads realPath and passes selectPosition along, so onUpLoadSuc knows which row
                // the image belongs to.
                presenter?.upLoadFile(localMedia.realPath,selectPosition)
            }
            else -> {
            }
        }
    }

    override fun onGetFristListSuc(list: List<UserBaseVO>?) {
        // Clearing first means each reload replaces the rows rather than adding to them.
        this.list.clear()
        // A null or empty result leaves the list empty, so the count line shows 0.
        if (ListUtils.isEmpty(list)){
            onGetFristListFail()
        } else {
           this.list.addAll(list!!)
        }
        // The count comes from the rows actually loaded: 12 rows give a count of 12, whatever
        // registerNum says.
        findViewById<TextView>(R.id.activiteRegistCount).text = "报名客户："+this.list.size+"人"
        adapter.notifyDataSetChanged()
    }

    override fun onGetFristListFail() {
    }

    override fun onGetMoreListSuc(list: List<UserBaseVO>?) {
    }

    override fun onGetMoreListFail() {
    }

    override fun onSuc() {
        // Clears the selection and the rows before asking for page 1 again.
        selectPosition = -1
        list.clear()
        presenter?.getActiviteRegisterList(mActiviteDetails!!.id,1,all)
    }

    override fun onUpLoadSuc(info: ImageInfo?, positon:Int) {
        // A null upload result only clears the selection, and no reopen request is posted.
        if (info == null){selectPosition = -1 }else {
            // The position must still point to the same row, so the list must not change between
            // the tap and the upload.
            val vo = list[positon]
            presenter?.postOrderAddRopen(ReopenBody().also {
                it.imageInfo = info
                it.orderNO = vo.orderNO
            })
        }
    }

    override fun onUpLoadFail() {
    }

    override fun onFail() {
    }

    override fun ongetCount(total: Int) {
        // Page 1 is requested with the detail's registerNum as its third argument.
        presenter?.getActiviteRegisterList(mActiviteDetails!!.id,1,mActiviteDetails!!.registerNum)
    }

}
