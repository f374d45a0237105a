/*
 * Binds one date entry into a row. The row shows the formatted date, a four-column grid of time
 * slots filled by ServiceTimesAdapter, and a wrapping flexbox of fields filled by
 * ServiceFieldAdapter. Each call to convert builds new layout managers and child adapters for both
 * nested recyclers, so recycled rows never keep the previous entry's data.
 */
package com.fenlalor.app.ui.activity.servicetime

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenlalor.app.R
import com.fenlalor.app.utils.DateFormatUtil

import io.swagger.client.PartnerManageVO

class ServiceTimeListAdapter(var list: ArrayList<PartnerManageVO>) :
    BaseQuickAdapter<PartnerManageVO, BaseViewHolder>(R.layout.item_service_time_list_layout, list) {
    override fun convert(holder: BaseViewHolder, item: PartnerManageVO) {
        val service_time_recycler = holder.getView<RecyclerView>(R.id.serviceTimeRecycler)
        val service_field_recycler = holder.getView<RecyclerView>(R.id.serviceFieldRecycler)
        val week = holder.getView<TextView>(R.id.week)

        // Four time slots per row, so six times take two grid rows.
        service_time_recycler.layoutManager = GridLayoutManager(this.context, 4)
        // Fields wrap onto new lines with space spread between them. The cell widths come from
        // ServiceFieldAdapter.
        val manager = FlexboxLayoutManager(context)
        manager.flexWrap = FlexWrap.WRAP//是否换行
        manager.flexDirection = FlexDirection.ROW//主轴
        manager.alignItems = AlignItems.STRETCH//交叉轴对齐方式
        manager.justifyContent = JustifyContent.SPACE_BETWEEN//主轴对齐
        service_field_recycler.layoutManager = manager

        // Formats item.date with DateFormatUtil for the header text.
        val dateStr = DateFormatUtil.trans_yyyyMMdd_to_M_d(item.date).toString()
        week.text = dateStr

        //包场时间
        val serviceTimesAdapter =
            ServiceTimesAdapter(item.times)
        // item.times is passed directly. The activity has already dropped entries whose times are
        // empty.
        service_time_recycler.adapter = serviceTimesAdapter

        //包场项目
        val serviceFieldAdapter = ServiceFieldAdapter(item.fields)
        service_field_recycler.adapter = serviceFieldAdapter
    }
}
