/*
 * Binds each MyPoiItem to a row of the location list. The title is always shown, the snippet only
 * when it is non-empty, and a selection mark follows isSelector.
 */
package com.fenlalor.app.ui.activity.selectlocation

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.bean.MyPoiItem

class SelectLocationAdapter(datas: ArrayList<MyPoiItem>) :
    BaseQuickAdapter<MyPoiItem, BaseViewHolder>(R.layout.layout_item_select_location, datas) {


    override fun convert(helper: BaseViewHolder, item: MyPoiItem) {
        helper.setText(R.id.address_title_et, item.title)
        val tv_snippet = helper.getView<TextView>(R.id.address_content)
        if (TextUtils.isEmpty(item.snippet)) {
            // Uses GONE instead of hiding the view, so rows without a snippet, like the first "no
            // location" row, collapse to the title alone.
            tv_snippet.visibility = View.GONE
        } else {
            tv_snippet.visibility = View.VISIBLE
            helper.setText(R.id.address_content, item.snippet)
        }
        helper.setVisible(R.id.ivSelect,item.isSelector)
    }
}
