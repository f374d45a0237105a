/*
 * Binds each MyFieldVO as a tile that shows its name, takes a width chosen from the name's length
 * and uses a background that marks whether isSelector is set; taps go to listener.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.MyFieldVO
import me.jessyan.autosize.utils.AutoSizeUtils

class EditFieldChildAdapter(fieldVOs: MutableList<MyFieldVO>) :
    BaseQuickAdapter<MyFieldVO, BaseViewHolder>(R.layout.rv_edit_field_child_item, fieldVOs) {
    var listener: EditFieldAdapter.OnChildClickListener? = null;
    override fun convert(holder: BaseViewHolder, item: MyFieldVO) {
        item.let {
            val tvChildName = holder.getView<TextView>(R.id.tv_child_name)
            val rlField = holder.getView<RelativeLayout>(R.id.rl_field)
            // Names longer than 7 characters get the wide tile. An 8-character name gives 199dp
            // and a 7-character one gives 145dp, and AutoSizeUtils converts the value to pixels.
            rlField.layoutParams.width = if (it.fieldName.length > 7) {
                AutoSizeUtils.dp2px(context, 199f)
            } else {
                AutoSizeUtils.dp2px(context, 145f)
            }
            if (it.fieldName.length>5){
                AutoSizeUtils.dp2px(context, 28f)
            } else {
                AutoSizeUtils.dp2px(context, 43f)
            }
            tvChildName.text = it.fieldName
            if (it.isSelector){
                rlField.setBackgroundResource(R.drawable.gradient_8_bg_white)
            }else{
                rlField.setBackgroundResource(R.drawable.radius_8_bg_f6f7f9_border_e0e1e4)
            }

            rlField.setOnClickListener {
                // This adapter does not know its region row, so it sends 0 as the parent position
                // and EditFieldAdapter replaces it with the real row position.
                listener?.onChildClick(0, holder.adapterPosition)
            }
        }

    }



}
