/*
 * Binds each usable Voucher into a list row. The row shows the amount, the spending threshold or a
 * no-threshold label, the title and usage scope, the expiry date as year-month-day, and a checked
 * or unchecked icon from isSelector(). Colours and background are reapplied on every bind. The
 * arrow toggles the scope text between one ellipsized line and full height, rotated 0° when
 * expanded and 180° when collapsed.
 */
package com.fenlalor.app.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.DateFormatUtil
import com.fenlalor.bean.Voucher

class CanUsedCouponAdapter(list: MutableList<Voucher>) :
    BaseQuickAdapter<Voucher, BaseViewHolder>(R.layout.item_coupon_canuse, list) {
    override fun convert(
        helper: BaseViewHolder,
        item: Voucher
    ) {

        //获取控件
        val rlLayout = helper.getView<View>(R.id.rl_layout)
        val tvSymbol = helper.getView<TextView>(R.id.tv_symbol)
        val tvManjin = helper.getView<TextView>(R.id.tv_manjin)
        val tvYuan = helper.getView<TextView>(R.id.tv_yuan)
        val name = helper.getView<TextView>(R.id.name)
        val type = helper.getView<TextView>(R.id.type)
        val yongtu = helper.getView<TextView>(R.id.yongtu)
        val reason = helper.getView<TextView>(R.id.reason)
        val checkedIcon = helper.getView<ImageView>(R.id.checkedIcon)
        val iv_level = helper.getView<ImageView>(R.id.iv_level)

        //设置数据
        tvManjin.setText(item.voucherVO.money.toString())


        // An empty moneyReq means no threshold; moneyReq "100" shows "满¥100可用".
        if (StringUtils.isNotEmpty(item.voucherVO.moneyReq)) {
            tvYuan.setText("满¥" + item.voucherVO.moneyReq + "可用")
        } else {
            tvYuan.setText("无门槛优惠券")
        }


        name.setText(item.voucherVO.title.toString())
        yongtu.setText("使用范围：" + item.voucherVO.useRangeIdentity)
        type.setText(DateFormatUtil.trans_yyyyMMddhhmmss2yyyyMMdd(item.voucherVO.expiredDate).toString())


        // Reset to collapsed on every bind because rows are recycled. Without this, a row expanded
        // earlier would show the next voucher expanded.
        yongtu.setMaxLines(1)
        iv_level.setRotation(180f)
        yongtu.setEllipsize(TextUtils.TruncateAt.END)
        // The icon only reads the item's selection; this adapter never changes it, so the row must
        // be rebound after isSelector changes.
        checkedIcon.setImageResource(if (item.isSelector()) R.drawable.icon_v1_apply_selector else R.drawable.icon_v1_apply_un_selector)

        tvYuan.setTextColor(context.getResources().getColor(R.color.color_FE7E00))
        tvManjin.setTextColor(context.getResources().getColor(R.color.color_FE7E00))
        tvSymbol.setTextColor(context.getResources().getColor(R.color.color_FE7E00))
        rlLayout.setBackground(
            context.getResources().getDrawable(R.drawable.icon_v2_coupon_canuse)
        )



        // Replaced on each bind. The expanded state lives only in the view and is lost when the
        // row rebinds.
        iv_level.setOnClickListener(View.OnClickListener {
            if (yongtu.getMaxLines() === 1) {
                yongtu.setMaxLines(Int.MAX_VALUE)
                iv_level.setRotation(0f)
            } else {
                yongtu.setMaxLines(1)
                yongtu.setEllipsize(TextUtils.TruncateAt.END)
                iv_level.setRotation(180f)
            }
        })


    }
}
