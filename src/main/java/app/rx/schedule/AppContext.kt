package app.rx.schedule

import android.app.ActivityThread
import android.app.Application

/** The running Application, for code that has no Context at hand. */
object AppContext {
    private var app: Application? = null
    @JvmStatic fun initialize(application: Application) { app = application }
    @JvmStatic fun getContext(): Application = app ?: ActivityThread.currentApplication()
    @JvmStatic fun get() = getContext()
    @JvmStatic fun getApp() = getContext()
    @JvmStatic fun getAppContext() = getContext()
    @JvmStatic fun getInstance() = getContext()
}
