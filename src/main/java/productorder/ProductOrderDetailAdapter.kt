/*
 * A BaseAdapter over a fixed list of order SKUs. getView fills each row from one item, and row
 * clicks and rights-button clicks go by position to a single optional listener.
 */
package productorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.StringUtils
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.ProductOrderSubVO

/**
 * The SKUs of one product order, one row each: a row click opens its refunds, the rights button
 * (shown when the SKU carries a benefit coupon) opens its rights.
 */
class ProductOrderDetailAdapter(private val context: Context, private val list: List<ProductOrderSubVO>) : BaseAdapter() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onRightsClick(position: Int)
    }

    /**
     * Null until set; clicks before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Rows are recycled through convertView. Every field, the rights visibility and both click
        // handlers are set again on each call, so a reused row shows no stale data.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_product_order_detail_sku, parent, false)
        val item = list[position]
        ImageLoader.getInstance().showImage(context, item.skuImg, view.findViewById<ImageView>(R.id.sku_img))
        view.findViewById<TextView>(R.id.sku_name).text = item.spuTitle ?: ""
        view.findViewById<TextView>(R.id.product_attr).text = item.skuTitle ?: ""
        // pricePay is appended as it is, with no formatting, after the currency sign.
        view.findViewById<TextView>(R.id.product_price).text = "¥" + item.pricePay
        // Wraps the count in a total label: num 3 shows 共3件.
        view.findViewById<TextView>(R.id.num_total).text = "共" + item.num + "件"
        // Only the six listed state codes get a label; any other code, or null, leaves the text
        // empty.
        view.findViewById<TextView>(R.id.pay_state).text = when (item.state) {
            1 -> "已支付"
            98 -> "已取消"
            99 -> "已完成"
            90 -> "退款中"
            91 -> "退款成功"
            92 -> "退款失败"
            else -> ""
        }
        val rights = view.findViewById<TextView>(R.id.rightsBtn)
        // The button shows only when skuTypeContent is non-empty, but its click handler is set
        // either way.
        rights.visibility = if (StringUtils.isNotEmpty(item.skuTypeContent)) View.VISIBLE else View.GONE
        rights.setOnClickListener { listener?.onRightsClick(position) }
        view.setOnClickListener { listener?.onItemClick(position) }
        return view
    }
}
