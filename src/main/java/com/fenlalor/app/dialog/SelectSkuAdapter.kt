/*
 * Binds each ProductSkuVO to a tag showing its title, styled as sold out, selected or plain, and
 * reports taps by adapter position through listener. The adapter only reads isSelector; changing
 * it and redrawing are left to whoever handles the tap.
 */
package com.fenlalor.app.dialog

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.bean.ProductSkuVO

class SelectSkuAdapter(skulist: ArrayList<ProductSkuVO>) :
    BaseQuickAdapter<ProductSkuVO, BaseViewHolder>(R.layout.item_sku_select_new, skulist) {
    var listener: MyListener? = null
    fun setMyListener(ll: MyListener) {
        listener = ll
    }

    override fun convert(holder: BaseViewHolder, item: ProductSkuVO) {
        val skuSellRel = holder.getView<RelativeLayout>(R.id.skuSellRel)
        val skuSellType = holder.getView<TextView>(R.id.sell_sku_type)
        val skuSellTypeSelect = holder.getView<TextView>(R.id.sell_sku_type_select)
        skuSellType.text = ("${item.title}")
        // Stock 0 takes priority over isSelector, so a sold-out item shows the sold-out label and
        // grey style even when it is selected.
        if (item.stock == 0) {
            //显示已经售空
            skuSellTypeSelect.visibility = View.VISIBLE
            skuSellType.setTextColor(context.resources.getColor(R.color.color_bbbbbb))
            skuSellType.background = (context.resources.getDrawable(R.drawable.radius_4_bg_f5f5f7))
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the row's layout stays the
            // same whatever the stock.
            skuSellTypeSelect.visibility = View.INVISIBLE
            //判断选中状态
            if (item.isSelector) {
                //当前选中
                skuSellType.setTextColor(context.resources.getColor(R.color.color_ff3d44))
                skuSellType.background = (context.resources.getDrawable(R.drawable.radius_4_bg_red))
            } else {
                skuSellType.setTextColor(context.resources.getColor(R.color.color_282828))
                skuSellType.background = (context.resources.getDrawable(R.drawable.radius_4_bg_f5f5f7))
            }
        }


        skuSellRel.setOnClickListener {
            // Sold-out items still report taps. layoutPosition is read at tap time, so it gives
            // the row's current position rather than its position at bind time.
            listener?.onSkuSelectlistener(holder.layoutPosition)
        }

    }

    interface MyListener {
        fun onSkuSelectlistener(position: Int)
    }
}
