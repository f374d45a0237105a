/*
 * Renders each FieldSelectVO as a region block: a region title above a nested wrapping grid of its
 * fieldVOs, drawn by SelectorAdapter. A tap on any nested field is forwarded to the one
 * OnFieldSelectListener that the activity registers.
 */
package com.fenlalor.app.ui.activity.field

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenlalor.app.R
import io.swagger.client.FieldSelectVO
import io.swagger.client.FieldVO

internal class SelectorFieldAdapter(data: ArrayList<FieldSelectVO>) : BaseQuickAdapter<FieldSelectVO, BaseViewHolder>(
    R.layout.item_selector_f,
    data
) {
    /**
     * A new layout manager and a new SelectorAdapter are built on every bind, so a recycled row
     * never keeps the previous region's fields or click handler.
     */
    override fun convert(holder: BaseViewHolder, item: FieldSelectVO) {
        val recyclerView = holder.getView<RecyclerView>(R.id.mAllFieldListView)
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //flexWrap 设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        //设置 flex 的主轴方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        //设置所有行的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH)
        //设置在主轴方向上的对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        recyclerView.layoutManager = flexboxLayoutManager

        holder.setText(R.id.area_selector, item.region)
        val adapter=SelectorAdapter(item.fieldVOs)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener() { adapter, view, position ->
            Log.e("SelectorFieldAdapter", "SelectorFieldAdapter")
            // position indexes item.fieldVOs, the same list handed to the nested adapter. Nothing
            // happens if no listener has been set.
            listener?.onFieldSelected(item.fieldVOs[position])
        }
        // Compared by identity, so lastView is hidden only for the final region: with three
        // regions, the first two show it and the third does not.
        holder.setGone(R.id.lastView, item === data.last())
    }

    //声明接口
    internal interface OnFieldSelectListener {
        fun onFieldSelected(field: FieldVO)
    }

    //声明接口实现类
    var listener: OnFieldSelectListener? = null

    //对接口实现类实例进行实例化
    fun setOnFieldSelectListener(listener: OnFieldSelectListener) {
        this.listener = listener
    }



}
