/*
 * Binds each teaching SKU to an item_edit_coach_service_manange row, showing name, price, expected
 * profit, platform commission rate and the platform price range. Empty values are shown as zero.
 * Taps on the choose icon and the alter text are registered as child clicks, so the host screen
 * handles them through the adapter's child click listener rather than in this class.
 */
package com.fenlalor.app.ui.activity.servicemanager

import android.widget.ImageView
import android.widget.TextView

import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.PartnerServiceTeachSkuVO

import java.math.BigDecimal

class EditCoachServiceManangeAdapter(
    list: MutableList<PartnerServiceTeachSkuVO>,
) : BaseQuickAdapter<PartnerServiceTeachSkuVO, BaseViewHolder>(R.layout.item_edit_coach_service_manange, list) {

    init {
        addChildClickViewIds(R.id.iv_choose)
        addChildClickViewIds(R.id.tv_alter)
    }

    override fun convert(holder: BaseViewHolder, item: PartnerServiceTeachSkuVO) {
        holder.setText(R.id.tv_service_name, item.title.toString() + "")
        holder.setText(R.id.tv_service_price, "${if (StringUtils.isEmpty(item.price)) "0.00" else item.price}元")

        holder.setText(R.id.tv_expect_profit,"预估盈利：${if (StringUtils.isEmpty(item.salary)) "0.00" else item.salary}元")
        // platformFee is a fraction turned into a percent: "0.15" times BigDecimal("100") gives
        // 15.00, shown as 15.00%. An empty fee shows 0.
        holder.setText(R.id.tv_grab_ratio, "Northpeak平台抽佣比例：${if (StringUtils.isEmpty(item.platformFee)) "0" else (item.platformFee.toBigDecimal() * BigDecimal("100"))}%")

        holder.getView<TextView>(R.id.tv_sell_price_range).text = "当前平台售价统计区间：${if (StringUtils.isEmpty(item.lowestPrice)) "0.00" else item.lowestPrice}-${if (StringUtils.isEmpty(item.highestPrice)) "0.00" else item.highestPrice}元"

        // Only state 1 marks the choose icon as selected; any other value clears it, which matters
        // because rows are recycled.
        holder.getView<ImageView>(R.id.iv_choose).isSelected = (item.state == 1)

    }


}
