/*
 * Shows a benefit coupon: a scaled coupon image, a QR code, an expiry line, an optional write-off
 * code with a copy button, and notes. init only inflates the layout and wires the close and copy
 * buttons, so setData must be called to fill the views before the dialog is useful. The copy tap
 * is only forwarded to the listener.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.rx.schedule.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.EquityCouponBean
import io.swagger.client.BenefitCouponVO
import me.jessyan.autosize.utils.AutoSizeUtils

class EquityCouponDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    var listener: EquityCouponListener? = null
    var mData: EquityCouponBean? = null


    init {
        setContentView(R.layout.dialog_equity_coupon)
        findViewById<ImageView>(R.id.dialogClose).setOnClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.copyBtn).setOnClickListener {
            if (null != listener) {
                listener!!.onCopyClick()
            }
        }
    }

    fun setData(data: BenefitCouponVO): EquityCouponDialog {


        // setData needs data.checkImg with a width and height; otherwise the !! throws before any
        // view is filled.
        val bitmapWidth: Float = data.checkImg?.width!!.toFloat()
        val bitmapHeight: Float = data.checkImg?.height!!.toFloat()
        // The height keeps the image's aspect ratio at a width of 343dp. For example, a 686×1000
        // image gets the pixel value of 343dp × 1000 / 686, about 500dp.
        val maxH: Int =
            (AutoSizeUtils.dp2px(context, 343f) * bitmapHeight / bitmapWidth).toInt()


        var lp = findViewById<ImageView>(R.id.dialogEquityImg).layoutParams
        lp.width = AutoSizeUtils.dp2px(context, 343f)
        lp.height = maxH
        // Glide loads the image at the computed size and, when it arrives, sets it as the view's
        // background instead of its source.
        Glide.with(context).load(data.checkImg?.image).override(AutoSizeUtils.dp2px(context, 343f), maxH).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                findViewById<ImageView>(R.id.dialogEquityImg).background = resource
            }
        })

        // The QR code image goes through the app's ImageLoader into mQRCodeImg.
        ImageLoader.getInstance().showImage(context, data.checkQrCode?.image, findViewById<ImageView>(R.id.mQRCodeImg), 1)

        // An empty or missing end date shows the permanent-validity label instead of a date.
        if (StringUtils.isNotEmpty(data?.validDateEnd)) {
            findViewById<TextView>(R.id.dialogTime).text = "有效期至：" + data?.validDateEnd
        } else {
            findViewById<TextView>(R.id.dialogTime).text = "永久有效"
        }

        // With a code present, both the code and the copy button are visible; otherwise both are
        // hidden and the title is cleared. The QR code's top margin then follows this: 51dp when
        // the code shows, 25dp when it is hidden.
        if (StringUtils.isNotEmpty(data.checkCode)) {
            findViewById<TextView>(R.id.writeOffCodeContent).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.copyBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.writeOffCodeContent).text = "" + data.checkCode
            findViewById<TextView>(R.id.writeOffCodeTitle).text = "核销码"
        } else {
            findViewById<TextView>(R.id.writeOffCodeContent).visibility = View.GONE
            findViewById<LinearLayout>(R.id.copyBtn).visibility = View.GONE
            findViewById<TextView>(R.id.writeOffCodeContent).text = ""
            findViewById<TextView>(R.id.writeOffCodeTitle).text = ""
        }
        (findViewById<ImageView>(R.id.mQRCodeImg).layoutParams as RelativeLayout.LayoutParams).topMargin = if (findViewById<TextView>(R.id.writeOffCodeContent).visibility == View.GONE) AutoSizeUtils.dp2px(context, 25f) else AutoSizeUtils.dp2px(context, 51f)
        findViewById<TextView>(R.id.tishi2).text = data.checkIllustrate + ""


        // Returns this so the caller can chain show() after setData.
        return this;

    }

    interface EquityCouponListener {
        fun onCopyClick()
    }
}
