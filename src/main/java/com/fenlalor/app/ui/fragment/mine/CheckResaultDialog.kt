/*
 * Result dialog that shows the map's "title" and "value" entries and closes on its single button.
 */
package com.fenlalor.app.ui.fragment.mine

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenlalor.app.R

class CheckResaultDialog(context: Context, private val resultMap: Map<String, String>) : Dialog(context, R.style.MyDialog) {

    init {
        setContentView(R.layout.dialog_check_result)
        // A missing key yields null, which the template renders as the text null.
        findViewById<TextView>(R.id.title).text = "${resultMap["title"]}"
        findViewById<TextView>(R.id.message).text = "${resultMap["value"]}"

        findViewById<TextView>(R.id.toCheck).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


}
