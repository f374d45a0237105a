/*
 * Writes each time slot's time string into one cell of the four-column grid that
 * ServiceTimeListAdapter sets up.
 */
package com.fenlalor.app.ui.activity.servicetime

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.PartnerDateTimeVO

class ServiceTimesAdapter(list: MutableList<PartnerDateTimeVO>) :
    BaseQuickAdapter<PartnerDateTimeVO, BaseViewHolder>(R.layout.item_servicetime_list_layout, list) {
    override fun convert(holder: BaseViewHolder, item: PartnerDateTimeVO) {
        holder.setText(R.id.textview, item.time)
    }

}
