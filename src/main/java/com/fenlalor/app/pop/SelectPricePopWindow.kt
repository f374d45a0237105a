/*
 * Offers a popup with two choices, highlights the current one and reports a tapped choice to
 * mSexListener before closing itself. initWidget finds the views in mRootView, resets the
 * selection to -1, repaints it and wires both rows. setSelect redraws every check image and label
 * from the single index field. setDefault lets a caller preset that field, but initWidget resets
 * it, so a preset only survives if it is made after initWidget has run.
 */
package com.fenlalor.app.pop

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.rx.schedule.AppContext
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.view.gradientcolortextview.GradientColorTextView

class SelectPricePopWindow(context: Context) : SelectPopWindow(context) {
    private var selectSex1: RelativeLayout? = null
    private var selectSex2: RelativeLayout? = null
    private var selectImg: ImageView? = null
    private var selectNanImg: ImageView? = null
    private var selectNvImg: ImageView? = null
    private var selectSexTxt1: GradientColorTextView? = null
    private var selectSexTxt2: GradientColorTextView? = null
    var mSexListener: PriceListener? = null
    /**
     * Selected value: -1 for the first row and 1 for the second; any other value leaves both
     * labels unhighlighted.
     */
    private var index = -1
    private val defaultSex = -1
    private val defaultNanSex = 1
    private val defaultNvSex = 2

    override fun initWidget() {
        selectImg = mRootView?.findViewById(R.id.select_img)
        selectNanImg = mRootView?.findViewById(R.id.select_nan_img)
        selectNvImg = mRootView?.findViewById(R.id.select_nv_img)
        selectSex1 = mRootView?.findViewById(R.id.select_sex_1)
        selectSex2 = mRootView?.findViewById(R.id.select_sex_2)
        selectSexTxt1 = mRootView?.findViewById(R.id.select_sex_txt_1)
        selectSexTxt2 = mRootView?.findViewById(R.id.select_sex_txt_2)
        // Starts from the first row each time initWidget runs, overwriting anything passed to
        // setDefault earlier.
        index = defaultSex;
        setSelect();
        selectSex1?.setOnClickListener {
            index = defaultSex
            setSelect()
            // The first row reports null rather than its index -1, so listeners treat null as the
            // first choice.
            mSexListener?.onSexSelectListener(null)
            dismiss()
        }
        selectSex2?.setOnClickListener {
            index = defaultNanSex
            setSelect()
            mSexListener?.onSexSelectListener(1)
            dismiss()
        }
    }

    /**
     * Repaints from index: a check image is visible only when index equals its value, and the
     * matching label gets a 4C4AFF to 9A50FF gradient in bold while the other stays flat 666666.
     * For example, index 1 shows selectNanImg, turns the second label bold and gradient, and greys
     * the first.
     */
    private fun setSelect() {
        selectImg?.visibility = if (index == defaultSex) View.VISIBLE else View.GONE
        selectNanImg?.visibility = if (index == defaultNanSex) View.VISIBLE else View.GONE
        // Index 2 can only arrive through setDefault; it shows selectNvImg while leaving both
        // labels grey.
        selectNvImg?.visibility = if (index == defaultNvSex) View.VISIBLE else View.GONE
        selectSexTxt1?.setColors(AppContext.getContext().resources.getColor(if (index == defaultSex) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == defaultSex) R.color.color_9A50FF else R.color.color_666666))
        selectSexTxt2?.setColors(AppContext.getContext().resources.getColor(if (index == defaultNanSex) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == defaultNanSex) R.color.color_9A50FF else R.color.color_666666))
        selectSexTxt1?.setTypeface(if (index == defaultSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        selectSexTxt2?.setTypeface(if (index == defaultNanSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }


    fun setDefault(sex: Int?) {
        // Null maps to -1, matching the null that the first row reports, so a listener's value can
        // be passed straight back.
        index = sex ?: -1;
        setSelect();
    }

    override fun setPopup() {
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A fully transparent background, so only the inflated layout itself is visible.
        setBackgroundDrawable(ColorDrawable(0))
    }

    override fun initView(): Int {
        return R.layout.pop_select_price
    }

    interface PriceListener {
        /**
         * Receives null for the first row and 1 for the second.
         */
        fun onSexSelectListener(sex: Int?)
    }

}
