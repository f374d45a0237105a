/*
 * Drop-down popup offering three sex filters, stored in index as -1 for all, 1 and 2. Tapping a
 * row sets index, restyles all three rows through setSelect, reports the code to mSexListener and
 * closes the popup. setDefault restyles from a caller's value without reporting it. Layout
 * inflation and the first widget lookup come from the SelectPopWindow constructor, which calls
 * initWidget before this class's own fields are initialized.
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
import com.fenlalor.app.R
import com.fenlalor.app.view.gradientcolortextview.GradientColorTextView

class SelectFenLeiPopWindow(context: Context) : SelectPopWindow(context) {

    /**
     * 全选check
     */
    private var selectImg: ImageView? = null
    private var selectNanImg: ImageView? = null
    private var selectNvImg: ImageView? = null

    /**
     * 性别的布局
     */
    private var selectSex1: RelativeLayout? = null
    private var selectSex2: RelativeLayout? = null
    private var selectSex3: RelativeLayout? = null

    var mSexListener: FenLeiListener? = null

    private var selectSexTxt1: GradientColorTextView? = null
    private var selectSexTxt2: GradientColorTextView? = null
    private var selectSexTxt3: GradientColorTextView? = null

    /**
     * Holds the current choice. Any value other than -1, 1 or 2 leaves no row highlighted.
     */
    private var index = -1


    private val defaultSex = -1

    private val defaultNanSex = 1

    private val defaultNvSex = 2

    /**
     * The base constructor already ran initWidget while the constants below were still 0. At that
     * point index became 0 and no row was highlighted. Calling it again once those fields hold
     * their values redoes the lookups, index and highlight.
     */
    init {
        initWidget()
    }

    override fun initView(): Int {
        return R.layout.pop_select_fen_lei
    }

    /**
     * 点击选择性别
     */
    interface FenLeiListener {
        fun onSexSelectListener(sex: Int)
    }


    /**
     * Each row shows its check, gradient colors and bold face only when index equals its code. The
     * others get grey and the normal face, so exactly one row or none is styled.
     */
    private fun setSelect() {
        selectImg?.visibility = if (index == defaultSex) View.VISIBLE else View.GONE
        selectNanImg?.visibility = if (index == defaultNanSex) View.VISIBLE else View.GONE
        selectNvImg?.visibility = if (index == defaultNvSex) View.VISIBLE else View.GONE
        selectSexTxt1?.setColors(
            AppContext.getContext().resources.getColor(if (index == defaultSex) com.tencent.qcloud.tim.uikit.R.color.color_4C4AFF else com.tencent.qcloud.tim.uikit.R.color.color_666666),
            AppContext.getContext().resources.getColor(if (index == defaultSex) com.tencent.qcloud.tim.uikit.R.color.color_9A50FF else com.tencent.qcloud.tim.uikit.R.color.color_666666)
        )
        selectSexTxt2?.setColors(
            AppContext.getContext().resources.getColor(if (index == defaultNanSex) com.tencent.qcloud.tim.uikit.R.color.color_4C4AFF else com.tencent.qcloud.tim.uikit.R.color.color_666666),
            AppContext.getContext().resources.getColor(if (index == defaultNanSex) com.tencent.qcloud.tim.uikit.R.color.color_9A50FF else com.tencent.qcloud.tim.uikit.R.color.color_666666)
        )
        selectSexTxt3?.setColors(
            AppContext.getContext().resources.getColor(if (index == defaultNvSex) com.tencent.qcloud.tim.uikit.R.color.color_4C4AFF else com.tencent.qcloud.tim.uikit.R.color.color_666666),
            AppContext.getContext().resources.getColor(if (index == defaultNvSex) com.tencent.qcloud.tim.uikit.R.color.color_9A50FF else com.tencent.qcloud.tim.uikit.R.color.color_666666)
        )
        selectSexTxt1?.setTypeface(if (index == defaultSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        selectSexTxt2?.setTypeface(if (index == defaultNanSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        selectSexTxt3?.setTypeface(if (index == defaultNvSex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }

    override fun initWidget() {
        selectImg = mRootView?.findViewById(R.id.select)
        selectNanImg = mRootView?.findViewById(R.id.select_nan)
        selectNvImg = mRootView?.findViewById(R.id.select_nv)
        selectSex1 = mRootView?.findViewById(R.id.select_sex_1)
        selectSex2 = mRootView?.findViewById(R.id.select_sex_2)
        selectSex3 = mRootView?.findViewById(R.id.select_sex_3)
        selectSexTxt1 = mRootView?.findViewById(R.id.select_sex_txt1)
        selectSexTxt2 = mRootView?.findViewById(R.id.select_sex_txt2)
        selectSexTxt3 = mRootView?.findViewById(R.id.select_sex_txt3)

        index = defaultSex
        setSelect()

        // Each row passes the same code it stores in index. It restyles and notifies the listener,
        // then dismisses.
        selectSex1?.setOnClickListener {
            index = defaultSex
            setSelect()
            mSexListener?.onSexSelectListener(-1)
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
            mSexListener?.onSexSelectListener(2)
            dismiss()
        }
    }


    /**
     * Does not call mSexListener. A null value falls back to -1, so setDefault(null) checks the
     * first row and setDefault(2) checks the third.
     */
    fun setDefault(sex:Int?){
        index = sex?:-1
        setSelect()
    }

    /**
     * Sets full width and a height taken from the content. The popup is focusable so it takes
     * input focus, and a transparent ColorDrawable means only the layout's own background shows.
     */
    override fun setPopup() {
        contentView = mRootView
        //设置弹出窗的宽度和高度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
    }


}
