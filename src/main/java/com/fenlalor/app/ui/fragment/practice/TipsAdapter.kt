/*
 * Binds each OperateVO into an item_practise_tips row, showing its name in tv_name and styling
 * that TextView by the item's selector flag, so colour, background drawable and bold or normal
 * typeface all switch together on that one flag.
 */
package com.fenlalor.app.ui.fragment.practice

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.OperateVO

class TipsAdapter(list: MutableList<OperateVO>) :
    BaseQuickAdapter<OperateVO,BaseViewHolder>(R.layout.item_practise_tips,list){
    /**
     * Runs for every bound row, and since each style property is set in both branches, a recycled
     * view never keeps the look of the item it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: OperateVO) {
        holder.getView<TextView>(R.id.tv_name).apply {
            text = item.name
            val isSelect: Boolean = item.selector
            setTextColor(
                context.resources.getColor(
                    if (isSelect) R.color.color_8854ff else R.color.color_827e94
                )
            )
            background=context.resources.getDrawable(
                if (isSelect) R.drawable.radius4_bgf3eeff else R.drawable.radius4_bgcdcdcd
            )
            typeface = Typeface.defaultFromStyle(if (isSelect) Typeface.BOLD else Typeface.NORMAL)
            background = if(isSelect) context.resources.getDrawable(R.drawable.radius4_bgf3eefe) else context.resources.getDrawable(R.drawable.radius4_bgf6f7f9)
        }

    }

}
