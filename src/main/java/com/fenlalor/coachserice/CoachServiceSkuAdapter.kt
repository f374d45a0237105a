/*
 * Binds each SKU to a sport_time_item row by writing its title into tvText. The SKU's isSelector
 * flag both sets the view's selected state and chooses between two text colours. The incoming list
 * is copied into a mutable list for the adapter, but the copy holds the same SKU objects, so flags
 * changed elsewhere show up on the next refresh.
 */
package com.fenlalor.coachserice

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.SelectTeachServiceSkuVO

class CoachServiceSkuAdapter(
    list: List<SelectTeachServiceSkuVO>,
) : BaseQuickAdapter<SelectTeachServiceSkuVO, BaseViewHolder>(R.layout.sport_time_item, list.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: SelectTeachServiceSkuVO) {
        val timeItem = holder.getView<TextView>(R.id.tvText);
        // Concatenating with an empty string shows a null title as the text null instead of
        // throwing.
        timeItem.text = item.title + ""
        // Throws a NullPointerException if the flag is null.
        timeItem.isSelected = item.isSelector!!;
        timeItem.setTextColor(
            context.resources.getColor(
                if (item.isSelector)
                    R.color.color_6363ff
                else
                    R.color.color_282828
            )
        )
    }

}
