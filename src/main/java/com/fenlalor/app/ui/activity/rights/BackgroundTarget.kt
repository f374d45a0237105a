/*
 * Glide target that sets each loaded Drawable as the held ImageView's background instead of its
 * image; only the ready callback is overridden and the transition is ignored.
 */
package com.fenlalor.app.ui.activity.rights

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

/**
 *  将加载完成的图片设为ImageView的背景
 */

class BackgroundTarget(private val imageView: ImageView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.background = resource
    }
}
