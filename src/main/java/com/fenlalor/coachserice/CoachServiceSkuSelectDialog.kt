/*
 * Shows a dialog that lists SKUs in a three-column grid and mirrors the chosen SKU's title and
 * price in two text views. The first SKU is marked as selected when the dialog is built. Tapping a
 * row clears every flag, sets the tapped one, refreshes the grid and updates the selection. The
 * confirm button hands the current selection to the registered listener, but it does not dismiss
 * the dialog itself.
 */
package com.fenlalor.coachserice

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlalor.app.R
import com.fenlalor.app.view.layoutmanager.FullyGridLayoutManager
import io.swagger.client.SelectTeachServiceSkuVO

class CoachServiceSkuSelectDialog(context: Context, skuVOS: List<SelectTeachServiceSkuVO>) :
    Dialog(context, R.style.dialog) {
    private var listener: OnSkuSelectedListener? = null
    fun setOnSkuSelectedListener(listener: OnSkuSelectedListener?) {
        this.listener = listener
    }

    var adapter: CoachServiceSkuAdapter? = null
    var selectedSku: SelectTeachServiceSkuVO? = null
    /**
     * The adapter copies this list into a new list holding the same objects, so flags set through
     * skus appear in the adapter rows after a refresh.
     */
    var skus: List<SelectTeachServiceSkuVO> = skuVOS

    interface OnSkuSelectedListener {
        fun onSkuSelected(selectTeachServiceSkuVO: SelectTeachServiceSkuVO)
    }

    init {
        setContentView(R.layout.send_dongtai_dialog)
        adapter = CoachServiceSkuAdapter(skus)
        findViewById<ImageView>(R.id.dialogClose).setOnClickListener { v: View? -> dismiss() }
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // The list must not be empty, because skus[0] throws IndexOutOfBoundsException when there
        // are no SKUs.
        selectedSku = skus[0]
        selectedSku!!.setSelector(true)
        findViewById<TextView>(R.id.textView23).text = "" + selectedSku!!.title + "，价格 "
        findViewById<TextView>(R.id.textView45).text = "" + selectedSku!!.price
        // position indexes skus directly, which lines up with the rows because the adapter's copy
        // keeps the same order.
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            for (sku in skus) {
                sku.isSelector = false
            }
            val sku = skus[position]
            sku.isSelector = true
            this.adapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.textView23).text = "" + sku.title + "，价格 "
            findViewById<TextView>(R.id.textView45).text = "" + sku.price
            selectedSku = sku
        }
        // selectedSku is set during init before this listener can run, so the non-null assertion
        // here holds.
        findViewById<TextView>(R.id.toMakeOrderConfirm).setOnClickListener { v: View? ->
            listener?.onSkuSelected(
                selectedSku!!
            )
        }
    }
}
