/*
 * Binds each unusable Voucher into a grey row with the same amount, threshold, title, expiry and
 * scope fields as the usable list. It also shows the reason the voucher cannot be used, and has no
 * selection icon. The arrow toggles the scope text between one ellipsized line and full height.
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

class CanotUsedCouponAdapter(list: MutableList<Voucher>) :
    BaseQuickAdapter<Voucher, BaseViewHolder>(R.layout.item_coupon_canotuse, list) {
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
        val buxiao = helper.getView<TextView>(R.id.buxiao)
        val iv_level = helper.getView<ImageView>(R.id.iv_level)

        // The collapsed state is reset before the data is set, because rows are recycled.
        yongtu.setMaxLines(1)
        iv_level.setRotation(180f)
        yongtu.setEllipsize(TextUtils.TruncateAt.END)


        //设置数据
        tvManjin.setText(item.voucherVO.money.toString())
        // An empty moneyReq shows the no-threshold label; "50" shows "满¥50可用".
        if (StringUtils.isNotEmpty(item.voucherVO.moneyReq)) {
            tvYuan.setText("满¥" + item.voucherVO.moneyReq + "可用")
        } else {
            tvYuan.setText("无门槛优惠券")
        }
        name.setText(item.voucherVO.title.toString())
        type.setText(DateFormatUtil.trans_yyyyMMddhhmmss2yyyyMMdd(item.voucherVO.expiredDate).toString())
        yongtu.setText("使用范围：" + item.voucherVO.useRangeIdentity)
        // Hiding the label in the empty branch matters for recycled rows. Otherwise a reason left
        // from an earlier voucher would stay visible.
        if (StringUtils.isNotEmpty(item.voucherVO.notAvailableReason)) {
            buxiao.setText(item.voucherVO.notAvailableReason.toString())
            buxiao.setVisibility(View.VISIBLE)
        } else {
            buxiao.setVisibility(View.GONE)
        }

        tvYuan.setTextColor(context.getResources().getColor(R.color.color_777777))
        tvManjin.setTextColor(context.getResources().getColor(R.color.color_777777))
        tvSymbol.setTextColor(context.getResources().getColor(R.color.color_777777))
        rlLayout.setBackground(
            context.getResources().getDrawable(R.drawable.icon_v2_coupon_unuse)
        )
        // Set again on each bind. Expansion is kept only in the view, so a rebind collapses the
        // row.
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
