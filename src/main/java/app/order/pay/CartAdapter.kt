package app.order.pay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.CartItemVO

/**
 * The cart items of the order being confirmed, one read-only row each (image, product, SKU, unit
 * price, count); the count can't be changed on this page, so the plus and minus buttons are hidden.
 */
class CartAdapter(private val context: Context, private val list: List<CartItemVO>) : BaseAdapter() {

    override fun getCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false)
        val item = list[position]
        ImageLoader.getInstance().showImage(context, item.skuImg, view.findViewById<ImageView>(R.id.product_img))
        view.findViewById<View>(R.id.soldOutLayout).visibility = View.GONE
        view.findViewById<View>(R.id.sub).visibility = View.GONE
        view.findViewById<View>(R.id.add).visibility = View.GONE
        view.findViewById<View>(R.id.TvCurrentPrice).visibility = View.GONE
        view.findViewById<TextView>(R.id.TvProductName).text = item.spuTitle ?: ""
        view.findViewById<TextView>(R.id.TvClassIfy).text = item.skuTitle ?: ""
        TextViewUtils.setPrice(item.skuCurrentPrice, 1, view.findViewById(R.id.tv_title_cost), view.findViewById(R.id.tv_price_num))
        view.findViewById<TextView>(R.id.tv_num).text = "x" + item.skuNum
        return view
    }
}
