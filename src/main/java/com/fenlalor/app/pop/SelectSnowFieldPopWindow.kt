/*
 * Shows a popup with an "all" row above a list of selectable fields, each with a region header,
 * and reports the chosen entry to a listener set by initListener. initWidget builds an adapter
 * over a list this class keeps, so setData fills that same list in place. setDefault marks the
 * selection by item id, while clicks report a list position, or -1 for the "all" row. setData
 * calls setPopup again so the popup height follows the new item count.
 */
package com.fenlalor.app.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.AppContext
import app.rx.schedule.ListUtils
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.view.gradientcolortextview.GradientColorTextView
import com.fenlalor.bean.FieldSelSelector
import java.util.ArrayList
import me.jessyan.autosize.utils.ScreenUtils

class SelectSnowFieldPopWindow(var context: Context) : SelectPopWindow(context) {
    private var mRecyclerView: RecyclerView? = null
    private var selectImg: ImageView? = null
    private var selectAllSnowField: GradientColorTextView? = null
    private var selectAllSnowFieldLayout: RelativeLayout? = null
    private var adapter: SelectSnowFieldAdapter? = null
    private var list: ArrayList<FieldSelSelector>? = null
    private var mylistener: SelectSnowFieldAdapter.onItemClickListener? = null
    /**
     * -1 means the "all" row is selected; any other value is compared with item ids.
     */
    private var index: Int = -1

    override fun initWidget() {
        selectAllSnowField = mRootView?.findViewById(R.id.select_all_snow_field)
        selectAllSnowFieldLayout = mRootView?.findViewById(R.id.select_all_snow_field_layout)
        mRecyclerView = mRootView?.findViewById(R.id.mRecyclerView)
        selectImg = mRootView?.findViewById(R.id.select_img)
        list = arrayListOf()
        // The adapter holds this same list object, so the clear and addAll in setData change its
        // data directly.
        adapter = SelectSnowFieldAdapter(list!!)
        // Paints the "all" label from index, which is still -1 unless setDefault ran before
        // initWidget.
        selectAllSnowField?.setColors(AppContext.getContext().resources.getColor(if (index == -1) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == -1) R.color.color_9A50FF else R.color.color_666666))
        mRecyclerView?.adapter = adapter!!
        adapter!!.listener = object : SelectSnowFieldAdapter.onItemClickListener {
            override fun onItemListener(pos: Int) {
                // Passes the list position, not the item id, so the receiver must look the item up
                // in the data it supplied.
                mylistener?.onItemListener(pos)
                dismiss()
            }
        }
        selectAllSnowFieldLayout?.setOnClickListener {
            // -1 stands for the "all" row, matching setDefault(-1).
            mylistener?.onItemListener(-1)
            dismiss()
        }
    }

    /**
     * Without a listener, taps still dismiss the popup but report nothing.
     */
    fun initListener(mylistener: SelectSnowFieldAdapter.onItemClickListener) {
        this.mylistener = mylistener
    }

    fun setData(data: ArrayList<FieldSelSelector>) {
        list!!.clear()
        list!!.addAll(data)
        adapter!!.notifyDataSetChanged()
        // Removing first keeps exactly one footer across repeated setData calls.
        adapter!!.removeAllFooterView()
        // Inflated with a null parent, so the footer root's layout parameters are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.xuechang_bottom, null)
        adapter!!.addFooterView(view)
        // Recomputes the height, because setPopup chooses it from the new list size.
        setPopup()
    }

    /**
     * Matches by id, so every item whose id equals index is selected; -1 clears all items and
     * highlights the "all" row instead. For example, setDefault(7) selects the items with id 7 and
     * greys the "all" label.
     */
    fun setDefault(index: Int) {
        this.index = index;
        selectImg?.visibility = if (index == -1) View.VISIBLE else View.GONE
        selectAllSnowField?.setColors(AppContext.getContext().resources.getColor(if (index == -1) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == -1) R.color.color_9A50FF else R.color.color_666666))
        if (index == -1) {
            if (ListUtils.isNotEmpty(list)) {
                for (i in list!!) {
                    i.isSelector = false
                }
            }
        } else {
            if (ListUtils.isNotEmpty(list)) {
                for (i in list!!) {
                    // Clears all flags first so a previous selection does not stay marked.
                    i.isSelector = false
                }
                for (i in list!!) {
                    if (i.id == index) {
                        i.isSelector = true
                    }
                }
            }
        }
        adapter!!.notifyDataSetChanged();

    }

    override fun setPopup() {
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Long lists are capped at a third of the screen height
        if (list!!.size > 5) {
            // Six or more items give a fixed height of a third of the screen; for example, a
            // 2400-pixel screen gives an 800-pixel popup. Five or fewer items wrap their content.
            height = ScreenUtils.getScreenSize(AppContext.getContext())[1] / 3
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        isFocusable = true
        // Together with focus and a background drawable, a touch outside the popup dismisses it.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    override fun initView(): Int {
        return R.layout.pop_select_snow_field
    }

}
