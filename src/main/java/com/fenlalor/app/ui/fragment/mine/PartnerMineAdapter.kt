/*
 * Binds each MineBtnBen to the same item_mine_btn layout as MineAdapter, but sets only the label
 * and icon and leaves the overlay images as they are.
 */
package com.fenlalor.app.ui.fragment.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.bean.MineBtnBen

class PartnerMineAdapter : BaseQuickAdapter<MineBtnBen, BaseViewHolder> {

    constructor(list: ArrayList<MineBtnBen>) : super(R.layout.item_mine_btn, list) {
    }

    override fun convert(holder: BaseViewHolder, item: MineBtnBen) {
        holder.setText(R.id.mine_tv, item.tip)
        holder.setImageResource(R.id.mine_iv, item.icon)
    }
}
