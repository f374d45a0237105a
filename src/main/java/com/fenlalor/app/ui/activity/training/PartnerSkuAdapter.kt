/*
 * Lists partner services with name, price, per-unit label and intro, and reports taps on each
 * row's send view through its own single-listener interface.
 */
package com.fenlalor.app.ui.activity.training

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.PartnerServiceVO

class PartnerSkuAdapter(data: ArrayList<PartnerServiceVO>) : BaseQuickAdapter<PartnerServiceVO,BaseViewHolder>(
    R.layout.item_partner_sku
    ,data){

    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }

    /**
     * Holds one listener; setting another replaces it, and taps are ignored while none is set.
     */
    private var listener: OnItemClickListener2? = null
    fun setOnItemClickListener(listener: OnItemClickListener2) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PartnerServiceVO) {

        helper.setText(R.id.serviceType,item.name)
        helper.setText(R.id.amount,item.price)
        helper.setText(R.id.timeUnit,"元/"+item.timeUnit)
        helper.setText(R.id.serviceIntro,item.intro.toString())

        helper.getView<TextView>(R.id.send).setOnClickListener {
            // Reads the position when tapped, not at bind time, so moved rows report their current
            // place.
            listener?.onItemClick(helper.adapterPosition)
        }
    }
}
