/*
 * Binds each PartnerServiceVO to one row of item_partner_service_v2. The row shows the title,
 * intro, price and time unit. It also shows an optional discount badge, a type icon and a detail
 * link. The last row also hides its divider.
 */
package com.fenlalor.partner.partner_page

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import io.swagger.client.PartnerServiceVO

class ServiceAdapter(list: MutableList<PartnerServiceVO>) : BaseQuickAdapter<PartnerServiceVO, BaseViewHolder>(R.layout.item_partner_service_v2, list) {

    init {
        // Registering ll_detail means taps on it go to the adapter's child-click listener rather
        // than the whole-row item click.
        addChildClickViewIds(R.id.ll_detail)
    }

    override fun convert(holder: BaseViewHolder, item: PartnerServiceVO) {
        holder.setText(R.id.tv_title, item.name.toString())
        holder.setText(R.id.tv_desc, item.intro.toString())
        holder.setText(R.id.tv_amount, item.price.toString())
        holder.setText(R.id.tv_unit, item.timeUnit.toString())

        val ivDiscount = holder.getView<ImageView>(R.id.iv_discount)
        // The discount badge appears only when operateVO is present, loaded from its
        // discountPattern; otherwise it is GONE so it takes no space.
        if (item.operateVO != null){
            ivDiscount.visibility = View.VISIBLE
            ImageLoader.getInstance().showImage(context,item.operateVO.discountPattern,ivDiscount,1)
        }else{
            ivDiscount.visibility = View.GONE
        }


        val ivType = holder.getView<ImageView>(R.id.iv_type)
        // type 1 shows the partner icon and type 2 the coach icon; any other value, e.g. 3 or 0,
        // falls through to the photographer icon.
        if (item.type == 1){
            ivType.setImageResource(R.drawable.ic_v2_is_partner_service)
        } else if (item.type == 2){
            ivType.setImageResource(R.drawable.ic_v2_is_coach_service)
        }else{
            ivType.setImageResource(R.drawable.ic_v2_is_photographer_service)
        }
        // The detail link is hidden on services where isOwen is true.
        holder.setVisible(R.id.ll_detail,!item.isOwen)

        // The last item hides its divider line
        val view_line = holder.getView<View>(R.id.view_line)
        // Compared against the current itemCount at bind time, so a row bound before more items
        // were added keeps its hidden divider until it is rebound.
        if (holder.adapterPosition == itemCount -1){
            view_line.visibility = View.INVISIBLE
        }else{
            view_line.visibility = View.VISIBLE
        }

    }

}
