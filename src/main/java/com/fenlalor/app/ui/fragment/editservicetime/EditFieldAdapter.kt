/*
 * Shows one row per MyFieldSelectVO: its region title above a nested RecyclerView that lists the
 * region's fields through EditFieldChildAdapter in wrapping flex rows. Field taps travel up from
 * the child adapter to listener with this row's position attached.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenlalor.app.R
import com.fenlalor.bean.MyFieldSelectVO

class EditFieldAdapter(fieldlist: ArrayList<MyFieldSelectVO>) : BaseQuickAdapter<MyFieldSelectVO, BaseViewHolder>(R.layout.rv_edit_field_item, fieldlist) {
    /**
     * Set by the owner; while it is null, field taps are ignored.
     */
    var listener: OnChildClickListener? = null

    interface OnChildClickListener {
        fun onChildClick(parentPosition: Int, childPosition: Int)
    }

    override fun convert(holder: BaseViewHolder, item: MyFieldSelectVO) {
        item.let {
            holder.setText(R.id.tv_region, item.region)
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_field_regin)
            val mList = it.fieldVOs
            //创建自适应布局的流式布局管理器
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            //是否换行，wrap是换行
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            //排列方式：row水平排列
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            //对齐方式：stretch拉伸填充
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            //内容分布：spaceBetween两端对齐
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            recyclerView.layoutManager = flexboxLayoutManager

            // A new child adapter and layout manager are created on every bind, so a recycled row
            // never keeps the previous region's fields.
            val editFieldChildAdapter = EditFieldChildAdapter(mList)
            recyclerView.adapter = editFieldChildAdapter
            editFieldChildAdapter.listener = object : EditFieldAdapter.OnChildClickListener {
                override fun onChildClick(parentPosition: Int, childPosition: Int) {
                    // The child adapter always sends 0 as the parent position, and it is replaced
                    // here. For example, the third field in the second region arrives as (1, 2).
                    listener?.onChildClick(holder.adapterPosition, childPosition)
                }

            }
        }

    }

}
