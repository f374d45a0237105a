/*
 * Forwards each Glide load event for a Drawable (start, failure, success) to an ImageWatcher load
 * callback, so Glide can act as the image viewer's loader; the transition passed on success is not
 * used.
 */
package com.fenlalor.app.ui.activity.trainingdynamic

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget

import byc.imagewatcher.ImageWatcher

import com.bumptech.glide.request.transition.Transition

internal class DrawableLoadTarget(private val callback: ImageWatcher.LoadCallback?) :
    SimpleTarget<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback!!.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        callback!!.onLoadStarted(placeholderDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback!!.onResourceReady(resource)
    }
}
