/*
 * Base class for the drop-down selection popups, all run from the constructor. Subclasses supply a
 * layout id, wire views in initWidget and set size and behavior in setPopup.
 */
package com.fenlalor.app.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

abstract class SelectPopWindow(context: Context) : PopupWindow(context) {


    private var selectAllSnowField: TextView? = null
    var mRootView: View? = null

    /**
     * 布局加载器
     */
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Order matters because initWidget looks views up in mRootView, so inflation must come first.
     * These calls also run before any subclass field initializer.
     */
    init {
        //加载布局
        mRootView = inflater.inflate(initView(), null)
        //初始化控件事件
        initWidget()
        //设置界面
        setPopup()
    }

    /**
     * 加载界面
     *
     * @return 加载的布局
     */
    abstract fun initView(): Int

    abstract fun initWidget()

    abstract fun setPopup()

    fun show(view: View) {
        showAsDropDown(view)
    }
}
