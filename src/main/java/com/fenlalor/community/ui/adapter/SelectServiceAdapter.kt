/*
 * Lists the selected PartnerServiceVO entries with name, price and time unit, and the string
 * templates turn a null field into the text null.
 */
package com.fenlalor.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.swagger.client.PartnerServiceVO

class SelectServiceAdapter(list: MutableList<PartnerServiceVO>) :
        BaseQuickAdapter<PartnerServiceVO, BaseViewHolder>(R.layout.item_select_service, list) {
    /**
     * Registering delete lets the adapter's child-click listener receive taps on each row's delete
     * view.
     */
    init {
        addChildClickViewIds(R.id.delete)
    }

    override fun convert(holder: BaseViewHolder, item: PartnerServiceVO) {
        holder.setText(R.id.serviceName, "${item.name}")
        holder.setText(R.id.money, "${item.price}")
        holder.setText(R.id.unit, "${item.timeUnit}")
    }
}
