package com.fenlalor.app.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlalor.app.R
import com.fenlalor.bean.SendType
import com.fenlalor.community.ui.adapter.SendTypeAdapter
import com.fenlalor.community.ui.pop.SendTypePopup

/**
 * Send menu of the personal, club and partner pages: post a dynamic (1) or an article (2). The pick
 * goes to the SendTypePopup.OnTypeSelectListener set with setListener, then the menu closes.
 */
class PersonalPagePop(context: Context) : PopupWindow(context) {
    private val sendTypes = arrayListOf(
        SendType(1, "发动态", R.drawable.ic_v2_sendtype_dynamic),
        SendType(2, "发文章", R.drawable.ic_v2_sendtype_community)
    )
    private var listener: SendTypePopup.OnTypeSelectListener? = null
    private var gravity = 0

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.community_tag_pop, null)
        val adapter = SendTypeAdapter(sendTypes)
        contentView.findViewById<RecyclerView>(R.id.pop_sendtype_recyler).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onTypeSelct(sendTypes[position])
            dismiss()
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun setListener(listener: SendTypePopup.OnTypeSelectListener?) {
        this.listener = listener
    }

    fun setPopupGravity(gravity: Int) {
        this.gravity = gravity
    }

    /** Shows the menu below the anchor, placed by the gravity given to setPopupGravity. */
    fun showPopupWindow(anchor: View) {
        showAsDropDown(anchor, 0, 0, gravity)
    }
}
