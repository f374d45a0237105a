/*
 * Lets the user pick one of three options in a popup, keeps the chosen one highlighted and reports
 * it to mSexListener before dismissing. initWidget looks up the images, rows and labels in
 * mRootView, resets the choice to -1, repaints, then attaches one click handler per row. Every
 * handler follows the same order: store index, repaint with setSelect, notify, dismiss. setDefault
 * overwrites index and repaints, so it only has lasting effect once initWidget has done its reset.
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

class SelectSexPopWindow(context: Context) : SelectPopWindow(context) {
    private var selectSex1: RelativeLayout? = null
    private var selectSex2: RelativeLayout? = null
    private var selectSex3: RelativeLayout? = null
    private var selectImg: ImageView? = null
    private var selectNanImg: ImageView? = null
    private var selectNvImg: ImageView? = null
    private var selectSexTxt1: GradientColorTextView? = null
    private var selectSexTxt2: GradientColorTextView? = null
    private var selectSexTxt3: GradientColorTextView? = null
    var mSexListener: SexListener? = null
    /**
     * Current choice: -1, 1 or 2, the three constants below; other values highlight no row and
     * show no check image.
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
        selectSex3 = mRootView?.findViewById(R.id.select_sex_3)
        selectSexTxt1 = mRootView?.findViewById(R.id.select_sex_txt_1)
        selectSexTxt2 = mRootView?.findViewById(R.id.select_sex_txt_2)
        selectSexTxt3 = mRootView?.findViewById(R.id.select_sex_txt_3)
        // Resets to -1 on every initWidget call, discarding a value given to setDefault before it.
        index = defaultSex;
        setSelect();
        selectSex1?.setOnClickListener {
            index = defaultSex
            setSelect()
            // First row reports null instead of -1; the other two rows report 1 and 2, matching
            // their index values.
            mSexListener?.onSexSelectListener(null)
            dismiss()
        }
        selectSex2?.setOnClickListener {
            index = defaultNanSex
            setSelect()
            mSexListener?.onSexSelectListener(1)
            dismiss()
        }
        selectSex3?.setOnClickListener {
            index = defaultNvSex
            setSelect()
            // Index is set before setSelect so the repaint shows the new choice even though the
            // popup closes right after.
            mSexListener?.onSexSelectListener(2)
            dismiss()
        }
    }

    /**
     * Each row is drawn from index alone: its check image is visible and its label uses bold with
     * a 4C4AFF to 9A50FF gradient only when index equals that row's value; otherwise the image is
     * gone and both gradient ends are 666666, a plain grey. With index 2, selectNvImg and the
     * third label are highlighted, and rows one and two are grey.
     */
    private fun setSelect() {
        selectImg?.visibility = if (index == defaultSex) View.VISIBLE else View.GONE
        selectNanImg?.visibility = if (index == defaultNanSex) View.VISIBLE else View.GONE
        selectNvImg?.visibility = if (index == defaultNvSex) View.VISIBLE else View.GONE
        selectSexTxt1?.setColors(AppContext.getContext().resources.getColor(if (index == defaultSex) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == defaultSex) R.color.color_9A50FF else R.color.color_666666))
        selectSexTxt2?.setColors(AppContext.getContext().resources.getColor(if (index == defaultNanSex) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == defaultNanSex) R.color.color_9A50FF else R.color.color_666666))
        selectSexTxt3?.setColors(AppContext.getContext().resources.getColor(if (index == defaultNvSex) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (index == defaultNvSex) R.color.color_9A50FF else R.color.color_666666))
        selectSexTxt1?.setTypeface(if (index == defaultSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        selectSexTxt2?.setTypeface(if (index == defaultNanSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        selectSexTxt3?.setTypeface(if (index == defaultNvSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

    }


    fun setDefault(sex: Int?) {
        // Null becomes -1, so passing back the value a listener received restores the same row.
        index = sex ?: -1;
        setSelect();
    }

    override fun setPopup() {
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Transparent ColorDrawable so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
    }

    override fun initView(): Int {
        return R.layout.pop_select_sex
    }

    interface SexListener {
        /**
         * Called with null, 1 or 2 depending on the tapped row.
         */
        fun onSexSelectListener(sex: Int?)
    }

}
