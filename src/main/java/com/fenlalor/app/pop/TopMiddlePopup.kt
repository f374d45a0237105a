package com.fenlalor.app.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import com.fenlalor.bean.FieldFriendTypeBean

/** A list of type filters dropping down under its anchor; a tap goes to the caller's listener. */
class TopMiddlePopup(context: Context, width: Int, height: Int, listener: AdapterView.OnItemClickListener,
                     items: ArrayList<FieldFriendTypeBean>, type: Int) : PopupWindow(ListView(context), width, height, true) {
    init {
        (contentView as ListView).apply {
            adapter = PopupAdapter(context, items, type)
            onItemClickListener = listener
        }
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun show(anchor: View) = showAsDropDown(anchor)
}
