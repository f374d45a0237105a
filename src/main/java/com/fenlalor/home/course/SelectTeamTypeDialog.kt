/*
 * Dialog in the customDialog style that offers a system team or a friend team. The constructor
 * inflates the layout, loads the stored user avatar into both header images and wires the close,
 * system and friend areas to the listener, which the owner assigns after construction. The setters
 * fill the title and hint texts and return the dialog for chaining.
 */
package com.fenlalor.home.course

import android.content.Context
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis

class SelectTeamTypeDialog(context: Context):Dialog(context,R.style.customDialog) {
    /**
     * While this is null, taps on any area do nothing, including the close button, so the dialog
     * stays open.
     */
    var listener: SelectTeamListener? = null

    init {
        setContentView(R.layout.dialog_select_team_type)
        val userHeader = MMKVUtlis.getInstance().getString("APP_USERHEADER")
        ImageLoader.getInstance().showImage(context,userHeader, findViewById<RoundImageView>(R.id.userHeader1))
        ImageLoader.getInstance().showImage(context,userHeader, findViewById<RoundImageView>(R.id.userHeader2))
        findViewById<ImageView>(R.id.dialogCloseBtn).setOnClickListener {
            listener?.onDismiss()
        }
        findViewById<ConstraintLayout>(R.id.systemTeamLayout).setOnClickListener {
            listener?.onSystemSelected()
        }
        findViewById<ConstraintLayout>(R.id.friendTeamLayout).setOnClickListener {
            listener?.onFriendSelected()
        }
    }

    /**
     * This takes a String, so calls with a String pick it over Dialog's own setTitle and write to
     * the dialogTitleSub view, not the window title.
     */
    fun setTitle(content:String):SelectTeamTypeDialog{
        findViewById<TextView>(R.id.dialogTitleSub).setText(content)
        return this
    }

    fun setSystemTypeTishi(content:String):SelectTeamTypeDialog{
        findViewById<TextView>(R.id.systemTypeTishiTxt).setText(content)
        return this
    }

    fun setFriendTypeTishi(content:String):SelectTeamTypeDialog{
        findViewById<TextView>(R.id.friendTypeTishiTxt).setText(content)
        return this
    }

    interface SelectTeamListener{
        fun onDismiss()
        fun onSystemSelected()
        fun onFriendSelected()
    }
}
