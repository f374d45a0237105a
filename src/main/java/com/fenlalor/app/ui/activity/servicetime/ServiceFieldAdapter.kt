/*
 * Renders each field of one date entry as a labelled cell inside the flexbox list set up by
 * ServiceTimeListAdapter. The cell width depends on the field name's length.
 */
package com.fenlalor.app.ui.activity.servicetime

import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.PartnerDateFieldVO

import me.jessyan.autosize.utils.AutoSizeUtils

class ServiceFieldAdapter(list: MutableList<PartnerDateFieldVO>) :
    BaseQuickAdapter<PartnerDateFieldVO, BaseViewHolder>(R.layout.item_field_config_layout, list) {
    override fun convert(holder: BaseViewHolder, item: PartnerDateFieldVO) {
        val textview = holder.getView<TextView>(R.id.textview)
        val relativelayout = holder.getView<RelativeLayout>(R.id.relativelayout)
        val params = relativelayout.layoutParams
        // Names longer than seven characters get a 199 dp wide row and shorter ones get 145 dp.
        // For example, an eight-character name gets 199 dp and a seven-character one gets 145 dp.
        // The width is written into the row's existing layout params.
        params.width = if(item.fieldname.length > 7)AutoSizeUtils.dp2px(context,199f) else AutoSizeUtils.dp2px(context,145f)
        textview.setText(item.fieldname)
    }

}
