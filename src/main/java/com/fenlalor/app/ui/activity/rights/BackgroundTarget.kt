package com.fenlalor.app.ui.activity.rights

import android.graphics.drawable.Drawable
import android.widget.ImageView

import b2.i_2

import c2.b_2

/**
 *  将加载完成的图片设为ImageView的背景
 */

class BackgroundTarget(private val imageView: ImageView) : i_2<Drawable>() {
    /**
     * Assigning to background lets the drawable stretch to the view's bounds.
     */
    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        imageView.background = resource
    }
}
