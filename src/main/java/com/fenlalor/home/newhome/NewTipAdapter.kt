package com.fenlalor.home.newhome

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.OperateVO

//头条文字标题适配器
class NewTipAdapter(list:MutableList<OperateVO>) : BaseQuickAdapter<OperateVO, BaseViewHolder>(R.layout.view_tips,list) {
    /**
     * Binds one headline title. selector sets both the selected state and the text colour,
     * txt_brouwn when true and color_acacac otherwise, and both branches assign a colour so a
     * recycled view never keeps the previous item's.
     */
    override fun convert(holder: BaseViewHolder, item: OperateVO) {
        val view = holder.getView<TextView>(R.id.tv_tip_title)
        view.text = "${item.name}"
        view.isSelected = item.selector
        if(item.selector){
            view.setTextColor(context.resources.getColor(R.color.txt_brouwn))
        }else{
            view.setTextColor(context.resources.getColor(R.color.color_acacac))
        }
    }
}
