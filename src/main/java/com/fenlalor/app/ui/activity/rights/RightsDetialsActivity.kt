/*
 * Shows one benefit coupon passed in by intent: its name, a cover image sized to the screen width,
 * a QR code, its validity, an optional redemption code, usage notes and a list of past uses.
 * initView binds every view field, initEvent attaches the copy and back handlers, and initData
 * reads the coupon extra and fills the views. initData dereferences the view fields with !!, so
 * initView must run before it. A missing or wrong-typed extra closes the page before anything is
 * filled in.
 */
package com.fenlalor.app.ui.activity.rights

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseView
import com.fenlalor.app.utils.ImageLoader

import io.swagger.client.BenefitCouponVO

import me.jessyan.autosize.utils.AutoSizeUtils

import statusbar.StatusBarUtils

/**
 * 权益卡券详情页
 * */
class RightsDetialsActivity : BaseActivity<BaseView, RightsDetialsPresenter>() {
    private var layout: RelativeLayout? = null
    private var codeLayout: LinearLayout? = null
    private var couponImage: ImageView? = null
    private var validityText: TextView? = null
    private var codeLabel: TextView? = null
    private var codeText: TextView? = null
    private var qrCodeImage: ImageView? = null
    private var checkIllustrateText: TextView? = null
    private var recordHint: TextView? = null
    private var divider: View? = null
    private var titleText: TextView? = null
    private var illustrateText: TextView? = null
    private var recordList: RecyclerView? = null
    private var nameText: TextView? = null
    private var statusBar: View? = null
    private var backButton: ImageView? = null
    /**
     * Set only by initData from the intent extra, and read again by onCopyClick; it stays null if
     * the extra was missing or of another type.
     */
    private var coupon: BenefitCouponVO? = null
    private var adapter: RightsDetialsAdapter? = null

    override fun setLayout(): Int {
        return R.layout.acitivity_rights_detials
    }

    override fun createPresenter(): RightsDetialsPresenter? {
        return null;
    }

    override fun initView() {
        couponImage = findViewById(R.id.class_cover_iv)
        backButton = findViewById(R.id.back_btn)
        nameText = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt)
        statusBar = findViewById<View>(R.id.status_bar_view)
        // Sizes the status bar placeholder to the system status bar height by changing its
        // existing layout params, so the content below starts beneath the system bar.
        val params = statusBar!!.layoutParams
        params.height = StatusBarUtils.getStatusBarHeight(this)
        layout = findViewById(R.id.practice_info_layout)
        codeLayout = findViewById(R.id.code_box_layout)
        codeLabel = findViewById(R.id.code_label_txt)
        validityText = findViewById(R.id.validity_txt)
        codeText = findViewById(R.id.code_txt)
        qrCodeImage = findViewById(R.id.qr_code_iv)
        checkIllustrateText = findViewById(R.id.check_illustrate_txt)
        recordHint = findViewById(R.id.notice_txt)
        divider = findViewById(R.id.divider_view)
        titleText = findViewById(R.id.illustrate_label_txt)
        illustrateText = findViewById(R.id.illustrate_txt)
        recordList = findViewById(R.id.record_list)
    }

    override fun initEvent() {
        // Tapping the code box copies the redemption code; initData hides the box when there is no
        // code.
        codeLayout?.setOnClickListener { view: View? ->
            onCopyClick(view)
        }
        backButton!!.setOnClickListener { view: View? ->
            onBackClick(
                view
            )
        }
    }

    override fun initData() {
        // The caller must put a Serializable BenefitCouponVO under this exact key; any other type
        // is treated like a missing extra.
        val mCoupon = intent.getSerializableExtra("mBenefitCouponVO")
        if (mCoupon == null) {
            closeOpration()
            return
        }
        if (mCoupon is BenefitCouponVO) {
            coupon = mCoupon
        } else {
            closeOpration()
            return

        }
        nameText!!.text = "${coupon!!.name}"
        //设置核销二维码图
        val iw: Float = coupon!!.checkImg.width.toFloat()
        val ih: Float = coupon!!.checkImg.height.toFloat()
        // The width is fixed at 343dp in pixels and the height keeps the image's aspect ratio:
        // with a 600x300 image and 343dp converting to 1029px, the height is 1029 * 300 / 600 =
        // 514.5, truncated to 514.
        couponImage!!.layoutParams.width = AutoSizeUtils.dp2px(this, 343f)
        couponImage!!.layoutParams.height = ((AutoSizeUtils.dp2px(this, 343f) * ih) / iw).toInt()
        // Glide is given the same pixel size, so the decoded drawable matches the view's fixed
        // bounds.
        Glide.with(this).load(coupon!!.checkImg.image)
            .override(AutoSizeUtils.dp2px(this, 343f),
                ((AutoSizeUtils.dp2px(this, 343f) * ih) / iw).toInt()).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The drawable is set as the background, which stretches it to the bounds set
                    // above.
                    couponImage!!.background = resource
                }
            })

        ImageLoader.getInstance().showImage(this, coupon!!.checkQrCode.image, qrCodeImage!!, 1)
        //设置有效期时间
        if (StringUtils.isNotEmpty(coupon!!.validDateEnd)) {
            validityText!!.text = "有效期至：${coupon!!.validDateEnd}"
        } else {
            validityText!!.text = "永久有效"
        }
        // Without a code, the code text and box are hidden and cleared, so nothing is left to show
        // or copy.
        if (StringUtils.isNotEmpty(coupon!!.checkCode)) {
            codeText!!.visibility = View.VISIBLE
            codeLayout!!.visibility = View.VISIBLE
            codeText!!.text = "" + coupon!!.checkCode
            codeLabel!!.text = "核销码"
        } else {
            codeText!!.visibility = View.GONE
            codeLayout!!.visibility = View.GONE
            codeText!!.text = ""
            codeLabel!!.text = ""
        }
        val params = qrCodeImage!!.layoutParams as RelativeLayout.LayoutParams
        // Reads the visibility set just above, so it must stay after that block: the QR code sits
        // 25dp down when the code row is hidden and 51dp down when it is shown.
        params.topMargin = if (codeText!!.visibility == View.GONE) AutoSizeUtils.dp2px(this, 25f) else AutoSizeUtils.dp2px(this, 51f)
        checkIllustrateText!!.text = "${coupon!!.checkIllustrate}"
        illustrateText!!.text = "${coupon!!.illustrate}"
        //设置历史使用记录
        val records = coupon!!.benefitUseRecordVOs
        adapter = RightsDetialsAdapter(records)
        // The hint above the list shows only when there are records; INVISIBLE keeps its space
        // when there are none.
        if (ListUtils.isNotEmpty(records)) {
            recordHint?.visibility = View.VISIBLE
        }else {
            recordHint?.visibility = View.INVISIBLE
        }
        recordList!!.layoutManager = LinearLayoutManager(this)
        recordList!!.adapter = adapter
    }

    /**
     * 复制核销码
     * */
    private fun onCopyClick(view: View?) {
        // Stops when there is no code to copy; the clip below reads the code again.
        if (StringUtils.isEmpty(coupon?.checkCode)) return
        val cm: ClipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        //(1)创建一个ClipData对象，并把它放到ClipBoard中
        val mClipData: ClipData = ClipData.newPlainText("com.fenlalor.app", coupon?.checkCode)
        cm.setPrimaryClip(mClipData)
        showMessage("复制成功")
    }

    override fun start() {

    }

    private fun onBackClick(v: View?) {
        closeOpration()
    }
}
