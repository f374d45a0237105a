/*
 * Binds OrderListVO items to order rows. Each row shows the product image, title and attributes,
 * the price and amount paid prefixed with ¥, the count as 共N件, and a status label mapped from the
 * state code. Null fields become the text "null" through string concatenation.
 */
package com.fenlalor.app.ui.activity.productorder

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader

import io.swagger.client.OrderListVO

/**
 * 订单列表
 */
public class ProductOrderAdapter protected constructor() :
        BaseQuickAdapter<OrderListVO, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: OrderListVO) {

        //图片
        ImageLoader.getInstance().showImage(context, item.productFImg, holder.getView<ImageView>(R.id.sku_img));
        //标题
        holder.setText(R.id.sku_name, "" + item.productTitle)
        //价格
        holder.setText(R.id.product_price, "¥" + item.productSkuPrice)
        //属性
        holder.setText(R.id.product_attr, "" + item.productSkuTitle)
        //数量
        holder.setText(R.id.num_total, "共" + item.num + "件")
        //实付
        holder.setText(R.id.real_pay_price, "¥" + item.pricePay)


        //订单状态
        holder.setText(R.id.pay_state, when (item.state) {
            // This uses the same state-to-label mapping as the detail screen. An unmatched state
            // leaves the status text empty.
            1 -> "已支付"//已支付
            98 -> "已取消"//已取消
            99 -> "已完成"//已完成
            90 -> "退款中"//退款中
            91 -> "退款成功"//退款成功
            92 -> "退款失败"//退款失败
            else -> ""
        })


    }
}
