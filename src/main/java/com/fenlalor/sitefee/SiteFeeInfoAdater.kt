/*
 * Binds each DataBen of an order detail to a row, with its label in the title view and its value
 * in the content view.
 */
package com.fenlalor.sitefee

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.net.R

class SiteFeeInfoAdater(data:ArrayList<MyOrderDetilVO.DataBen>):BaseQuickAdapter<MyOrderDetilVO.DataBen, BaseViewHolder>(R.layout.site_fee_info_item,data) {
    override fun convert(helper: BaseViewHolder, item: MyOrderDetilVO.DataBen) {
        helper!!.setText(com.fenlalor.net.R.id.title,item?.label)
        helper!!.setText(com.fenlalor.net.R.id.content,item?.value)
    }
}
