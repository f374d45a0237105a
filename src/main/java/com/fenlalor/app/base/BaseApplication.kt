/*
 * Initializes AppContext with this application right after the multidex application's own
 * onCreate.
 */
package com.fenlalor.app.base

import androidx.multidex.MultiDexApplication
import app.rx.schedule.AppContext

abstract class BaseApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        AppContext.initialize(this)
    }
}
