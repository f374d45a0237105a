/*
 * Binds each MineBtnBen to an item_mine_btn row: the label and icon always, plus two optional
 * overlay images whose visibility follows the item's flags.
 */
package com.fenlalor.app.ui.fragment.mine

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.bean.MineBtnBen

class MineAdapter : BaseQuickAdapter<MineBtnBen, BaseViewHolder> {

    constructor(list: ArrayList<MineBtnBen>) : super(R.layout.item_mine_btn, list) {
    }

    override fun convert(holder: BaseViewHolder, item: MineBtnBen) {
        holder.setText(R.id.mine_tv, item.tip)
        holder.setImageResource(R.id.mine_iv, item.icon)

        val ivTopTip = holder.getView<ImageView>(R.id.iv_top_tip)
        val ivMiddleImg = holder.getView<ImageView>(R.id.iv_middle_img)

        // Both branches set visibility because rows are recycled. INVISIBLE rather than GONE keeps
        // the image's space, so rows with and without overlays keep the same spacing.
        if(item.isShowTopImg){
            ivTopTip.visibility = View.VISIBLE
            ivTopTip.setImageResource(item.topImg)
        }else{
            ivTopTip.visibility = View.INVISIBLE
        }

        if(item.isShowMiddleImg){
            ivMiddleImg.visibility = View.VISIBLE
            ivMiddleImg.setImageResource(item.middleImt)
        }else{
            ivMiddleImg.visibility = View.INVISIBLE
        }
    }
}
