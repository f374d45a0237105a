/*
 * Binds coupon beans into a horizontal card for item type 1 and a vertical card for any other
 * type. Horizontal cards draw a coloured title strip, load a 343dp-wide image sized to its aspect
 * ratio as a background, and pass arrow and image clicks by position to the optional
 * ActionListener. Vertical cards fill in title, validity and description from deductVO, toggle the
 * description locally, and pick a badge from the state code.
 */
package com.fenlalor.app.ui.activity.rights

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.rx.schedule.StringUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.EquityCouponBean

import me.jessyan.autosize.utils.AutoSizeUtils

import java.util.ArrayList

/**
 *  权益卡Adapter
 */

class EquityCouponAdapter(list: ArrayList<EquityCouponBean>) :
    BaseMultiItemQuickAdapter<EquityCouponBean, BaseViewHolder>(list) {
    // 权益卡券item
    interface ActionListener {
        /**
         * Gets the layout position of the horizontal card whose arrow was clicked.
         */
        fun onFirstAction(position: Int)   // 箭头点击
        fun onSecondAction(position: Int)  // 图片点击
    }

    /**
     * While this is null, the click helpers ignore clicks.
     */
    var listener: ActionListener? = null

    /**
     * The multi-item adapter inflates the layout registered for each bean's item type, and convert
     * branches on the same key: 1 versus anything else.
     */
    init {
        addItemType(1, com.fenlalor.app.R.layout.item_equitycoupon_horizontal) // 横向卡券
        addItemType(2, com.fenlalor.app.R.layout.item_equitycoupon_verticality) // 纵卡券
    }

    override fun convert(helper: BaseViewHolder, equityBean: EquityCouponBean) {
        val benefitCoupon = equityBean.getmBenefitCouponVO()

        if (helper.itemViewType == 1) { // 背景为横卡券
            val iv_equit_logo =  helper.getView<ImageView>(com.fenlalor.app.R.id.iv_equit_logo)
            val iv_zhifu_click = helper.getView<ImageView>(com.fenlalor.app.R.id.iv_zhifu_click)
            val mTvMainTitle = helper.getView<TextView>(com.fenlalor.app.R.id.mTvMainTitle)
            val tv_equity_validDate = helper.getView<TextView>(com.fenlalor.app.R.id.tv_equity_validDate)
            val equity_title = helper.getView<RelativeLayout>(com.fenlalor.app.R.id.equity_title)
            val mTvPrice = helper.getView<TextView>(com.fenlalor.app.R.id.mTvPrice)
            // The expanded state comes from equityBean.isShow, not from the view, so a recycled
            // holder shows the bean's state. The arrow click only forwards the position and
            // changes nothing here.
            if (equityBean.isShow) {
                iv_zhifu_click.rotation = 180f
                mTvPrice.visibility = View.VISIBLE
            }else {
                iv_zhifu_click.rotation = 0f
                mTvPrice.visibility = View.GONE
            }
            val mColor = equityBean.getmColor()

            // The fill and the 1px stroke share mColor, so the edge blends in. Only the bottom
            // corners are rounded, by 8dp.
            val shapeBg = GradientDrawable()
            shapeBg.setColor(mColor)
            shapeBg.setStroke(1, mColor)
            shapeBg.setCornerRadii(buildCornerRadii(0f,0f,8f,8f))

            if (Build.VERSION.SDK_INT < 16) {
                equity_title.setBackgroundDrawable(shapeBg)
            } else {
                equity_title.setBackground(shapeBg)
            }

            // Dimensions become floats so the aspect division is not integer division. Example: a
            // 686x343 image at 3x density gives a width of 1029px and a height of 1029*343/686 =
            // 514.5, truncated to 514.
            val mWidth = benefitCoupon.imgVO.width.toFloat()
            val mHeight = benefitCoupon.imgVO.height.toFloat()

            iv_equit_logo.layoutParams.width = AutoSizeUtils.dp2px(context, 343f)
            iv_equit_logo.layoutParams.height = (AutoSizeUtils.dp2px(context, 343f) * mHeight / mWidth).toInt()
            // Glide decodes at the same pixel size as the layout params. BackgroundTarget then
            // sets the result as the background.
            val gl = Glide.with(context).load(benefitCoupon.imgVO.image).override(
                AutoSizeUtils.dp2px(
                    context,
                    343f
                ), (AutoSizeUtils.dp2px(context, 343f) * mHeight / mWidth).toInt()
            )
            gl.into(BackgroundTarget(
                iv_equit_logo
            ))


            if (StringUtils.isNotEmpty(benefitCoupon.validDateEnd)) {
                tv_equity_validDate.text = "有效期至：${benefitCoupon.validDateEnd}"
            } else {
                tv_equity_validDate.text = "永久有效"
            }

            mTvPrice.text = benefitCoupon.illustrate.toString()

            // layoutPosition is read at click time, so the reported position follows moves that
            // happen after binding.
            iv_zhifu_click.setOnClickListener { v: View? ->
                onFirstButtonClick(this,helper,v)
            }

            iv_equit_logo.setOnClickListener {v: View? ->
                onSecondButtonClick(this,helper,v)
            }
        }else { // 背景为竖卡券
            val benefitCoupon = equityBean.getmBenefitCouponVO()

            val mTvPrice_v = helper.getView<TextView>(com.fenlalor.app.R.id.mTvPrice_v)
            val mTvPrice = helper.getView<TextView>(com.fenlalor.app.R.id.mTvPrice)
            val iv_lattice = helper.getView<ImageView>(com.fenlalor.app.R.id.iv_lattice)
            val iv_illustrate_arrow = helper.getView<ImageView>(com.fenlalor.app.R.id.iv_illustrate_arrow)

            // Every bind resets the description to hidden with the arrow at 180 degrees, so a
            // recycled view never keeps an earlier item's expanded state. The toggle lives only in
            // the views and is lost on rebind.
            mTvPrice.visibility = View.GONE
            iv_illustrate_arrow.rotation = 180f

            iv_illustrate_arrow.setOnClickListener {v: View? ->
                onDescriptionToggle(mTvPrice,iv_illustrate_arrow,v)
            }


            mTvPrice.text = if (StringUtils.isNotEmpty(benefitCoupon!!.deductVO.illustrate)) benefitCoupon.deductVO.illustrate else ""

            helper.setText(com.fenlalor.app.R.id.mTvTitle,benefitCoupon.deductVO.title.toString())

            // 截止时间
            val tv_mianFee = helper.getView<TextView>(com.fenlalor.app.R.id.tv_mianFee)
            if (StringUtils.isNotEmpty(benefitCoupon.deductVO.dateEnd)) {
                tv_mianFee.text = "有效期至：${benefitCoupon.deductVO.dateEnd}"
            } else {
                tv_mianFee.text = "永久有效"
            }

            // States 0 and 5 show mTvPrice_v, states 10 and 15 show a badge image instead, and any
            // other value hides both. The badges come from the imported uikit R, while layouts and
            // ids use the app's R.
            when(benefitCoupon.deductVO.state) {
                0 -> {
                    mTvPrice_v.visibility = View.VISIBLE
                    iv_lattice.visibility = View.GONE

                }
                5 -> {
                    mTvPrice_v.visibility = View.VISIBLE
                    iv_lattice.visibility = View.GONE

                }
                10 -> {
                    mTvPrice_v.visibility = View.GONE
                    iv_lattice.visibility = View.VISIBLE
                    iv_lattice.setImageResource(R.drawable.icon_v1_coupon_tips_used)
                }
                15 -> {
                    mTvPrice_v.visibility = View.GONE
                    iv_lattice.setImageResource(R.drawable.icon_v1_coupon_tips_unuse)
                    iv_lattice.visibility = View.VISIBLE
                }
                else -> {
                    mTvPrice_v.visibility = View.GONE
                    iv_lattice.visibility = View.GONE
                }
            }


        }

    }

    /**
     * dp2px returns whole pixels, so the result is always an integral float.
     */
    fun dpToPx(dp: Float): Float {
        return AutoSizeUtils.dp2px(context, dp).toFloat()
    }

    /**
     * setCornerRadii expects four x,y pairs going clockwise from top-left, so bottomRight is
     * placed before bottomLeft. Each radius is repeated for x and y.
     */
    fun buildCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ): FloatArray {
        return floatArrayOf(
            dpToPx(topLeft), dpToPx(topLeft),
            dpToPx(topRight), dpToPx(topRight),
            dpToPx(bottomRight), dpToPx(bottomRight),
            dpToPx(bottomLeft), dpToPx(bottomLeft)
        )
    }
    /**
     * These helpers take the adapter and views as arguments because the companion has no instance.
     * The clicked View is unused.
     */
    companion object {
        private fun onFirstButtonClick(
            adapter: EquityCouponAdapter,
            helper: BaseViewHolder,
            v: View?
        ) {

            if (adapter.listener != null) {
                adapter.listener!!.onFirstAction(helper.layoutPosition)
            }
        }

        private fun onSecondButtonClick(
            adapter: EquityCouponAdapter,
            helper: BaseViewHolder,
            v: View?
        ) {

            if (adapter.listener != null) {
                adapter.listener!!.onSecondAction(helper.layoutPosition)
            }
        }

        /**
         * Hidden goes with 180 degrees and shown goes with 0, the same pairing that convert sets
         * on every bind.
         */
        private fun onDescriptionToggle(
            mTvPrice: TextView,
            iv_illustrate_arrow: ImageView,
            v: View?
        ) {

            if (mTvPrice.visibility == View.VISIBLE) {
                mTvPrice.visibility = View.GONE
                iv_illustrate_arrow.rotation = 180f

            } else {
                mTvPrice.visibility = View.VISIBLE
                iv_illustrate_arrow.rotation = 0f
            }
        }
    }
    /**
     * JvmName avoids a clash with the property setter, which has the same JVM signature. Java
     * callers use setActionListener, which takes only a non-null listener.
     */
    @JvmName("setActionListener") fun setListener(listener: ActionListener) {
        this.listener = listener
    }

}
