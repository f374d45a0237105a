/*
 * Builds each channel cell in code rather than from a layout: a vertical LinearLayout whose first
 * child is the icon and whose second is the name. Recycled cells are reused, and only their image
 * and text are bound again.
 */
package channelgrid

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenlalor.bean.ChannelInfoVO
import me.jessyan.autosize.utils.AutoSizeUtils

/** One page (up to 8) of the home channel grid: each cell the channel's icon over its name. */
class ChannelGridAdapter(private val list: List<ChannelInfoVO>, private val context: Context) : BaseAdapter() {
    override fun getCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is assumed to be one of these cells. The code below relies on this child
        // order, with the icon at index 0 and the name at index 1.
        val cell = convertView as LinearLayout? ?: LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The 44 dp icon size is converted to pixels with AutoSizeUtils.
            val size = AutoSizeUtils.dp2px(context, 44f)
            addView(ImageView(context), LinearLayout.LayoutParams(size, size))
            addView(TextView(context).apply { textSize = 12f; gravity = Gravity.CENTER })
        }
        val item = list[position]
        Glide.with(context).load(item.img).into(cell.getChildAt(0) as ImageView)
        (cell.getChildAt(1) as TextView).text = item.name
        return cell
    }
}
