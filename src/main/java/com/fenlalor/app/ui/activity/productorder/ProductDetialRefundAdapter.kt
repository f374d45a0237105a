/*
 * Binds each RefundformVO to a refund_list_item row. The row shows the refund fee through
 * TextViewUtils.setPrice and the handle time, and the divider is hidden on the last row.
 */
package com.fenlalor.app.ui.activity.productorder

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.RefundformVO

/**
 * 商品售后列表
 */
public class ProductDetialRefundAdapter(list: ArrayList<RefundformVO>) :
        BaseQuickAdapter<RefundformVO, BaseViewHolder>(
                R.layout.refund_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: RefundformVO) {
        TextViewUtils.setPrice(item.refundFee, 1, holder.getView<TextView>(R.id.skuPrice), holder.getView<TextView>(R.id.skuPriceSx))
        holder.setText(R.id.skuTime, "" + item.handleTime)
        // With 3 items, positions 0 and 1 show the bottom line and position 2 hides it.
        if (holder.layoutPosition + 1 < itemCount)
            holder.setVisible(R.id.bottom_line, true)
        else
            holder.setVisible(R.id.bottom_line, false)
    }
}
