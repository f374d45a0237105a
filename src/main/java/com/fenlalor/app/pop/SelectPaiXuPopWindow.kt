/*
 * Drop-down popup that lists sort options through MySelectPaiXuAdapter. The adapter shares the
 * list created in initWidget, so setData and setDefault change that list in place and then notify.
 * Tapping a row makes it the only selected option, reports it to listener and closes the popup.
 */
package com.fenlalor.app.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.view.PaiXuVo
import com.fenlalor.app.R

class SelectPaiXuPopWindow(var context: Context) : SelectPopWindow(context) {

    var mRecyclerView: RecyclerView? = null

    var list: java.util.ArrayList<PaiXuVo>? = null

    var adapter: MySelectPaiXuAdapter? = null
    override fun initView(): Int {
        return R.layout.pop_select_pai_xu
    }

    interface onItemClickListener{
        fun onItemListener(paiXuVo: PaiXuVo)
    }


    var listener : onItemClickListener? = null

    override fun initWidget() {
        mRecyclerView = mRootView?.findViewById(R.id.mRecyclerView)
        list = arrayListOf()
        adapter = MySelectPaiXuAdapter(list!!)
        mRecyclerView?.adapter = adapter
        // Clears every flag first so that only the tapped entry ends up selected.
        adapter!!.setOnItemClickListener { adapter, _, position ->
            for (p in list!!){
                p.isSelected = false
            }

            val paiXuVo: PaiXuVo = list!![position]

            paiXuVo.isSelected = true

            adapter.notifyDataSetChanged()

            listener?.onItemListener(paiXuVo)

            dismiss()
        }
    }

    fun setData(data: ArrayList<PaiXuVo>){
        list!!.clear()

        list!!.addAll(data)

        adapter!!.notifyDataSetChanged()

        // Layout parameters are applied again after the data changes.
        setPopup()
    }

    /**
     * Matches by id, so the argument need not be an instance from the list. If no id matches,
     * every option ends up unselected.
     */
    fun setDefault(mPaiXuVo: PaiXuVo){
        for (p in list!!){
            p.isSelected = mPaiXuVo.id == p.id
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun setPopup() {
        contentView = mRootView
        //设置弹出窗的宽度和高度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
    }
}
