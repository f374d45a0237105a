/*
 * Binds each EnsurePriceVO to an item_sure_detail row with its title, time and signed price.
 */
package com.fenlalor.app.ui.activity.surety

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.EnsurePriceVO

class SureDetailAdapter(list: ArrayList<EnsurePriceVO>) :
    BaseQuickAdapter<EnsurePriceVO, BaseViewHolder>(R.layout.item_sure_detail, list) {
    override fun convert(holder: BaseViewHolder, item: EnsurePriceVO) {
        holder.setText(R.id.detailTitle, item.title)
        holder.setText(R.id.detailTime, item.time)
        // Type 1 gets "+¥" and any other value "-¥", so price 20 of type 2 reads "-¥20".
        holder.setText(R.id.detailPrice, if(item.type == 1) {
            "+¥"
        } else {
            "-¥"
        } + "${item.price}")
    }
}
