package com.fenlalor.app.ui.activity.trainingdynamic

import android.graphics.drawable.Drawable

import b2.i_2

import byc.imagewatcher.ImageWatcher

import c2.b_2

/**
 * Forwards Glide's start, failure and ready events to the ImageWatcher callback. A null callback
 * throws at the first event, not at construction.
 */
internal class DrawableLoadTarget(private val callback: ImageWatcher.LoadCallback?) :
    i_2<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback!!.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        callback!!.onLoadStarted(placeholderDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
        callback!!.onResourceReady(resource)
    }
}
