/*
 * Binds each label/value pair of an order's detail data into one row, label as title and value as
 * content.
 */
package com.fenlalor.app.ui.activity.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.net.R

class OrderDetailsAdapter(list: ArrayList<MyOrderDetilVO.DataBen>) :
    BaseQuickAdapter<MyOrderDetilVO.DataBen, BaseViewHolder>(com.fenlalor.app.R.layout.item_product_order_detail_testing, list) {
    override fun convert(holder: BaseViewHolder, item: MyOrderDetilVO.DataBen) {
        // The view ids come from com.fenlalor.net.R, while the row layout comes from the app's own
        // R class.
        holder.setText(R.id.title, item.label)
        holder.setText(R.id.content, item.value)
    }
}
