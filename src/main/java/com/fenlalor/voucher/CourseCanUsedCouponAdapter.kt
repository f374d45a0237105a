/*
 * Binds each CourseVoucher row of the usable-coupon list, choosing between two layouts by
 * voucherType and drawing usable coupons in orange with a selection mark. Every bind rewrites
 * visibility, text, rotation and line limits, because RecyclerView reuses holders and a recycled
 * row would otherwise keep the last item's expanded or collapsed state. The companion toggles flip
 * that state on arrow taps. They read the current state from the views themselves rather than from
 * the item, so the state is lost when the row is rebound.
 */
package com.fenlalor.voucher

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.DateFormatUtil
import com.fenlalor.bean.CourseVoucher
import logging.Logger as LogUtils
import java.util.ArrayList

class CourseCanUsedCouponAdapter(list: ArrayList<CourseVoucher>):
        BaseQuickAdapter<CourseVoucher, BaseViewHolder>(R.layout.activity_course_voucher_new, list){

    override fun convert(holder: BaseViewHolder, item: CourseVoucher) {
        // Start time for the bind duration logged at the end.
        val start = System.currentTimeMillis()
        val voucherType = item.voucherType

        val voucher: ConstraintLayout = holder.getView(R.id.cl_left)
        val code: ConstraintLayout = holder.getView(R.id.cl_right)
        // 使用须知的展开箭头
        val illustrateArrow = holder.getView<ImageView>(com.fenlalor.app.R.id.imgview1)
        val illustrateText = holder.getView<TextView>(R.id.tv_course_voucher_illustrate)
        // A fresh listener is set on every bind so it captures this row's views, not a recycled
        // row's.
        illustrateArrow.setOnClickListener {
            toggleIllustrate(illustrateText, illustrateArrow, it)
        }

        // Non-empty notes start expanded, with the arrow at 180; empty ones start hidden, with the
        // arrow at 0.
        if (StringUtils.isNotEmpty(item.illustrate)) {
            illustrateText.visibility = View.VISIBLE
            holder.setText(R.id.tv_course_voucher_illustrate, "${item.illustrate}")
            illustrateArrow.rotation = 180F
        } else {
            illustrateText.visibility = View.GONE
            holder.setText(R.id.tv_course_voucher_illustrate, "")
            illustrateArrow.rotation = 0F
        }
        // For voucherType 2 this note text stays in the range view; the other branch overwrites it
        // with the use range.
        holder.setText(R.id.tv_course_voucher_range, "${if (StringUtils.isNotEmpty(item.illustrate)) item.illustrate else ""}")


        // voucherType 2 shows cl_right with only a title and a choice icon; every other value
        // shows cl_left with amount, threshold, dates and range.
        if (voucherType == 2) {
            voucher.visibility = View.GONE
            code.visibility = View.VISIBLE
            holder.setText(R.id.tv_course_voucher_unused_type_title, "${item.title}")
            holder.getView<ImageView>(R.id.choice).setImageResource(
                    if (item.isSelector) R.drawable.icon_v1_apply_selector
                    else R.drawable.icon_v1_apply_un_selector
            )
        } else {
            voucher.visibility = View.VISIBLE
            code.visibility = View.GONE
            val con_type = holder.getView<View>(R.id.con_type)
            val tv_money_type = holder.getView<TextView>(R.id.tv_unit)
            val tv_money_price = holder.getView<TextView>(R.id.tv_money)
            val tv_money_usable = holder.getView<TextView>(R.id.tv_money_usable)
            val tv_money_title = holder.getView<TextView>(R.id.tv_money_title)
            val tv_course_voucher_time = holder.getView<TextView>(R.id.tv_course_voucher_time)
            val tv_course_voucher_range = holder.getView<TextView>(R.id.tv_course_voucher_range)
            // Same view as illustrateText, looked up by the same id.
            val tv_course_voucher_illustrate = holder.getView<TextView>(R.id.tv_course_voucher_illustrate)
            val tv_course_voucher_2 = holder.getView<TextView>(R.id.tv_course_voucher_2)
            val im_choice = holder.getView<ImageView>(R.id.im_choice)
            val im_ada_arrow = holder.getView<ImageView>(R.id.im_ada_arrow)

            // Every bind starts from the collapsed range state: one ellipsized line with the arrow
            // at 180, which is what toggleUseRange treats as collapsed.
            tv_course_voucher_range.maxLines = 1
            im_ada_arrow.rotation = 180F
            tv_course_voucher_range.ellipsize = TextUtils.TruncateAt.END

            tv_money_price.text = "${item.money}"
            // 有效期
            val tv_valid_until = holder.getView<TextView>(com.fenlalor.app.R.id.endDate)
            // A threshold of 100 reads 满¥100可用; an empty one gives the no-threshold label.
            if (StringUtils.isNotEmpty(item.moneyReq)) tv_money_usable.text = "满¥${item.moneyReq}可用"
            else tv_money_usable.text = "无门槛优惠券"
            tv_money_title.text = "${item.title}"
            tv_course_voucher_illustrate.text = "${item.illustrate}"
            tv_course_voucher_time.text = "${item.expiredDate}"
            tv_course_voucher_range.text = "使用范围：${item.useRangeIdentity}"
            // Replaces the raw expiredDate written just above with the date-only form.
            tv_course_voucher_time.text = "${DateFormatUtil.trans_yyyyMMddhhmmss2yyyyMMdd(item.expiredDate)}"
            // The validity line shows the unconverted expiredDate, and an empty one means no
            // expiry.
            if (StringUtils.isNotEmpty(item.expiredDate)) {
                tv_valid_until.text = "有效期至：" + item.expiredDate
            } else {
                tv_valid_until.text = "永久有效"
            }

            tv_money_type.setTextColor(context.resources.getColor(R.color.color_FE7E00))
            tv_money_price.setTextColor(context.resources.getColor(R.color.color_FE7E00))
            tv_money_usable.setTextColor(context.resources.getColor(R.color.color_FE7E00))
            con_type.background = context.resources.getDrawable(R.drawable.icon_v2_coupon_canuse)

            im_ada_arrow.setOnClickListener {
                toggleUseRange(tv_course_voucher_range, im_ada_arrow, it)
            }

            // isSelector is only read here; to select a coupon, the caller must change the item
            // and rebind the row.
            im_choice.setImageResource(
                    if (item.isSelector) R.drawable.icon_v1_apply_selector
                    else R.drawable.icon_v1_apply_un_selector
            )
        }
        // Logs the milliseconds this bind took.
        LogUtils.log("zhangsan ${System.currentTimeMillis()-start}")

    }
    companion object {
        private fun toggleIllustrate(illustrateText: TextView, illustrateArrow: ImageView, it: View) {

            if (illustrateText.visibility == View.GONE) {
                //展开使用须知
                illustrateArrow.rotation = 180F
                illustrateText.visibility = View.VISIBLE
            } else {
                //收缩使用须知
                illustrateArrow.rotation = 0F
                illustrateText.visibility = View.GONE

            }
        }

        private fun toggleUseRange(useRangeText: TextView, useRangeArrow: ImageView, it: View) {
            // A maxLines of 1 marks the collapsed state; the arrow works in reverse of
            // toggleIllustrate, with 0 here meaning expanded.
            if (useRangeText.maxLines == 1) {
                //展开使用范围
                useRangeText.maxLines = Integer.MAX_VALUE
                useRangeArrow.rotation = 0F
            } else {
                //收缩使用范围
                useRangeText.maxLines = 1
                useRangeText.ellipsize = TextUtils.TruncateAt.END
                useRangeArrow.rotation = 180F
            }
        }
    }
}
