/*
 * Binds each ProductAreaVO to one row of the left area list, styled by item.isSelector. A selected
 * row gets bold dark text on white with the line shown; other rows get normal grey text on a light
 * background. The adapter keeps no selection of its own: the caller flips isSelector and notifies.
 */
package com.fenlalor.app.ui.activity.mall

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.ProductAreaVO

class LeftAdapter: BaseQuickAdapter<ProductAreaVO, BaseViewHolder>{
    constructor(leftList: ArrayList<ProductAreaVO>) : super(R.layout.item_mall_fragment, leftList)

    override fun convert(holder: BaseViewHolder, item: ProductAreaVO) {
        val mTitle = holder.getView<TextView>(R.id.mTitle)
        mTitle.text = "${item.ptitle}"
        if(item.isSelector){
            mTitle.setTextColor(mTitle.context.resources.getColor(R.color.color_282828))
            mTitle.setBackgroundColor(mTitle.context.resources.getColor(R.color.white))
            mTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        }else{
            mTitle.setTextColor(mTitle.context.resources.getColor(R.color.color_656565))
            mTitle.setBackgroundColor(mTitle.context.resources.getColor(R.color.color_f6f7f8))
            mTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }

        // BaseViewHolder.setVisible with false makes the line invisible but keeps its space, so
        // rows keep one height.
        holder.setVisible(R.id.line, item.isSelector)
    }
}
