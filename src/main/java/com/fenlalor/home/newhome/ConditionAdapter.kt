/*
 * Shows each screening group from the server as a titled row with a nested list of option chips,
 * and passes chip clicks on to the owner. For every group, convert uses showContentType to pick a
 * side-by-side or stacked layout. It then builds a fresh ConditionDetailAdapter over the group's
 * options and wires that adapter's item clicks to listener with both the group's and the chip's
 * positions.
 */
package com.fenlalor.home.newhome

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import io.swagger.client.PageScreeningVO

class ConditionAdapter(conditionData:MutableList<PageScreeningVO>):BaseQuickAdapter<PageScreeningVO,BaseViewHolder>(R.layout.items_conditions2,conditionData) {

    init {
        addChildClickViewIds()
    }

    /**
     * Set by the owner to receive chip clicks; while it is null, clicks are dropped.
     */
    var listener:MyListener? = null

    override fun convert(holder: BaseViewHolder, item: PageScreeningVO) {
        val view = holder.getView<TextView>(R.id.tv_condition_title)
        val linearLayout = holder.getView<LinearLayout>(R.id.ll_item_all)
        // A showContentType of 1 puts the title and chips side by side; any other value stacks the
        // title above them.
        linearLayout.orientation = if(item.showContentType != 1) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        view.text = item.title;

        val recyclerView = holder.getView<RecyclerView>(R.id.rv_condition_list)
        // The same test as the orientation above keeps the two in step: a type of 2 gives chips
        // that wrap into rows, and a type of 1 gives a single horizontal strip.
        val layoutManager = if(item.showContentType != 1) {
            FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
        }else{
            FullyLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        }
        recyclerView.layoutManager = layoutManager

        val conditionDetailAdapter = ConditionDetailAdapter(item.contentVOS)
        recyclerView.adapter = conditionDetailAdapter

        // adapterPosition is read when the click happens, so it names the group's current row; the
        // third chip of the second group reports (1, 2).
        conditionDetailAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onItemClickListener(holder.adapterPosition,position)
        }
    }
}
