/*
 * A BaseAdapter over a fixed list of SKUs that shows the image, product title, SKU title and count
 * on each row, with no click handling.
 */
package productorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.ProductOrderSubVO

/** The SKUs inside one row of the product order list: image, product and SKU title, count. */
class ProductOrderSubAdapter(private val context: Context, private val list: List<ProductOrderSubVO>) : BaseAdapter() {
    override fun getCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is reused when given, and each call rewrites every shown field, so a
        // recycled row keeps nothing from its last item.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_product_order_sub, parent, false)
        val item = list[position]
        ImageLoader.getInstance().showImage(context, item.skuImg, view.findViewById<ImageView>(R.id.sku_img))
        // Null titles become empty text rather than the word null.
        view.findViewById<TextView>(R.id.sku_name).text = item.spuTitle ?: ""
        view.findViewById<TextView>(R.id.product_attr).text = item.skuTitle ?: ""
        // The count is prefixed with x: num 2 shows x2.
        view.findViewById<TextView>(R.id.num_total).text = "x" + item.num
        return view
    }
}
