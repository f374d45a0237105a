/*
 * Binds each FieldFeeConfirmVO of the site-fee order list to a row. Field name, course title, date
 * and price are shown as text, the head image is loaded into a round view, and a state badge with
 * a caption is set from the order state.
 */
package com.fenlalor.sitefee

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.FieldFeeConfirmVO

class SiteFeeOrderAdapter(data: MutableList<FieldFeeConfirmVO>) : BaseQuickAdapter<FieldFeeConfirmVO, BaseViewHolder>(R.layout.item_order_sitefee, data) {
    override fun convert(helper: BaseViewHolder, item: FieldFeeConfirmVO) {
        helper.setText(R.id.snowName, "${item.fieldName}")
        helper.setText(R.id.courseType, "${item.title}")
        helper.setText(R.id.courseDate, "${item.date}")
        helper.setText(R.id.price, "${item.price}")
        val headIcon = helper.getView<RoundImageView>(R.id.headIcon)
        val headType = helper.getView<ImageView>(R.id.headType)
        val order_type_text = helper.getView<TextView>(R.id.order_type_text)
        ImageLoader.getInstance().showImage(context, item.head, headIcon)
        var drawable = 0
        var test = ""
        // State 1 maps to the not-checked-in badge and 2 to the checked-in badge, while both 3 and
        // 4 map to the cancelled badge. Any other state keeps drawable 0 and an empty caption.
        when (item.state) {
            1 -> {
                drawable = R.drawable.ic_v2_sitefee_state_use
                test = "未报到未换卡"
            }
            2 -> {
                drawable = R.drawable.ic_v2_sitefee_state_used
                test = "已报到已换卡"
            }
            3, 4 -> {
                drawable = R.drawable.ic_v2_sitefee_state_cancle
                test = "已取消"
            }
        }
        headType.setImageResource(drawable)
        order_type_text.text = test
    }
}
