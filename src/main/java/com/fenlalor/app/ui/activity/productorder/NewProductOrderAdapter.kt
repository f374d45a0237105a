/*
 * Binds one product order row in a quick adapter list. Three price strings each decide the
 * visibility of their own views, and a value counts as absent when it is empty or exactly "0",
 * "0.0" or "0.00". The row also fills a nested list of sub-orders and maps the state code to a
 * label. Clicks inside the nested list are forwarded to the adapter's own item click listener, so
 * they act like a click on the whole row.
 */
package com.fenlalor.app.ui.activity.productorder

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.app.view.MyListView
import com.fenlalor.bean.ProductOrderVO
import productorder.ProductOrderSubAdapter
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class NewProductOrderAdapter(list: MutableList<ProductOrderVO>) :
    BaseQuickAdapter<ProductOrderVO, BaseViewHolder>(R.layout.item_new_product_order, list) {

    override fun convert(holder: BaseViewHolder, item: ProductOrderVO) {
        val tvPriceOrigin = holder.getView<TextView>(R.id.tvPriceOrigin)
        val tvPriceOriginSymbol = holder.getView<TextView>(R.id.tvPriceOriginSymbol)

        val tvPricePromotion = holder.getView<TextView>(R.id.tvPricePromotion)
        val tvPricePromotionSymbol = holder.getView<TextView>(R.id.tvPricePromotionSymbol)

        val tvPricePay = holder.getView<TextView>(R.id.tvPricePay)
        val tvPricePaySymbol = holder.getView<TextView>(R.id.tvPricePaySymbol)

        val tvDrawPriceOrigin = holder.getView<TextView>(R.id.tvDrawPriceOrigin)
        val tvDrawPricePromotion = holder.getView<TextView>(R.id.tvDrawPricePromotion)

        val layoutPriceOrigin = holder.getView<LinearLayout>(R.id.layoutPriceOrigin)

        val listView = holder.getView<MyListView>(R.id.listView)

        val pricePay = item.pricePay
        // This is plain string comparison, so "0.00" hides the container while "0.000" or "12.50"
        // would show it. Note that pricePay controls the whole layoutPriceOrigin container.
        if (StringUtils.isEmpty(pricePay) || pricePay == "0" || pricePay == "0.00" || pricePay == "0.0") {
            layoutPriceOrigin.visibility = View.GONE
        } else {
            layoutPriceOrigin.visibility = View.VISIBLE
            TextViewUtils.setPrice(pricePay, 1, tvPricePay, tvPricePaySymbol)
        }

        val payPromotionMoney = item.payPromotionMoney
        // The promotion amount also controls both tvDraw views, including tvDrawPriceOrigin, even
        // though priceOrigin is checked separately below.
        if (StringUtils.isEmpty(payPromotionMoney) || payPromotionMoney == "0" || payPromotionMoney == "0.00" || payPromotionMoney == "0.0") {
            tvPricePromotion.visibility = View.GONE
            tvPricePromotionSymbol.visibility = View.GONE
            tvDrawPricePromotion.visibility = View.GONE
            tvDrawPriceOrigin.visibility = View.GONE
        } else {
            tvPricePromotion.visibility = View.VISIBLE
            tvPricePromotionSymbol.visibility = View.VISIBLE
            tvDrawPricePromotion.visibility = View.VISIBLE
            tvDrawPriceOrigin.visibility = View.VISIBLE
            TextViewUtils.setPrice(payPromotionMoney, 1, tvPricePromotion, tvPricePromotionSymbol)
        }

        val priceOrigin = item.priceOrigin
        // These views are inside layoutPriceOrigin, so they only show when pricePay above also
        // passed its check.
        if (StringUtils.isEmpty(priceOrigin) || priceOrigin == "0" || priceOrigin == "0.00" || priceOrigin == "0.0") {
            tvPriceOrigin.visibility = View.GONE
            tvPriceOriginSymbol.visibility = View.GONE
        } else {
            tvPriceOrigin.visibility = View.VISIBLE
            tvPriceOriginSymbol.visibility = View.VISIBLE
            TextViewUtils.setPrice(priceOrigin, 1, tvPriceOrigin, tvPriceOriginSymbol)
        }

        // The nested list adapter is set when there are sub orders and cleared otherwise.
        val subVOS = item.productOrderSubVOS
        if (!ListUtils.isEmpty(subVOS)) {
            listView.adapter = ProductOrderSubAdapter(context, subVOS)
        } else {
            // Rows are recycled, so clearing the adapter stops a reused holder from showing the
            // previous order's sub-orders.
            listView.adapter = null
        }

        // Unlike the detail screen, this mapping also labels state 0; unlisted codes still give an
        // empty label.
        val orderStatusTxt = when (item.state) {
            0 -> "待支付"
            1 -> "已支付"
            98 -> "已取消"
            99 -> "已完成"
            90 -> "退款中"
            91 -> "退款成功"
            92 -> "退款失败"
            else -> ""
        }
        holder.setText(R.id.tvStatus, orderStatusTxt)

        // A new listener is set on every bind and replaces the one from the row's previous item.
        // The holder is captured, so the position is read at click time.
        listView.setOnItemClickListener { parent, view, position, id ->
            dispatchItemClick(
                helper = holder,
                parent = parent,
                view = view,
                position = position,
                id = id
            )
        }
    }


    // A click inside the nested list counts as a click on the whole order item
    private fun dispatchItemClick(
        helper: BaseViewHolder, parent: AdapterView<*>?, view: View, position: Int, id: Long
    ) {
        // The nested list's position and id are ignored, and holder.layoutPosition is passed
        // instead, so the outer listener receives the order's index while the view argument is the
        // tapped nested row.
        getOnItemClickListener()?.onItemClick(this, view, helper.layoutPosition)
    }


}
