/*
 * Holds one list row and exposes its play icon and audio background views, looking each up by id
 * on every read.
 */
package com.fenlalor.app.ui.fragment.practice

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R

class PracticeViewHolder(view: View) : BaseViewHolder(view) {
    val playIcon: ImageView
        get() = getView<ImageView>(R.id.iv_play_v1)


    val audioBackground: ImageView
        get() = getView<ImageView>(R.id.audioBackground)

}
