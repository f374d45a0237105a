package com.fenlalor.app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialog
import com.fenlalor.app.R

/**
 * A dialog built from getLayoutId() when it is first shown: the window is laid out by
 * configAttrs, then bindView looks up the views and bindListener wires them.
 */
abstract class BaseDialog(context: Context) : AppCompatDialog(context, R.style.MyDialog) {
    abstract fun getLayoutId(): Int

    abstract fun bindView()

    abstract fun bindListener()

    open fun configAttrs(attrs: WindowManager.LayoutParams, window: Window, whiteNavigation: Boolean) {}

    fun <T : View> findView(@IdRes id: Int): T = findViewById<T>(id)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.let {
            val attrs = it.attributes
            configAttrs(attrs, it, true)
            it.attributes = attrs
        }
        bindView()
        bindListener()
    }
}
