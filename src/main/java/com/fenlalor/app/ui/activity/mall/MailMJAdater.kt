/*
 * Binds each Activity6MjVO to one item_product_mj row, showing its threshold moneyReq and
 * reduction money as full-reduction text.
 */
package com.fenlalor.app.ui.activity.mall

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.bean.Activity6MjVO

class MailMJAdater: BaseQuickAdapter<Activity6MjVO,BaseViewHolder>{
    constructor(list:ArrayList<Activity6MjVO>) : super(R.layout.item_product_mj,list)

    override fun convert(holder: BaseViewHolder, item: Activity6MjVO) {
        holder.setText(R.id.tv_mj,"满${item.moneyReq}减${item.money}")
    }


}
