package com.fenlalor.app.application

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.fenlalor.app.base.BaseApplication
import com.fenlalor.bean.MyPartnerService
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.swagger.client.FieldSelectVO
import v2.VideoProxy

/**
 * The app's Application: keeps the open activities (to close them when going to the main or login screen), the name
 * of the one in front, and lists that screens cache across each other.
 */
class MyApplication : BaseApplication() {
    private val activities = ArrayList<Activity>()
    var feildList: List<FieldSelectVO>? = null
    var feildListCourse: List<FieldSelectVO>? = null
    var list: MutableList<MyPartnerService> = ArrayList()
    var cutActivtyName: String? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        mContext = this
        // Every refresh layout gets a header and a footer, so that autoRefresh() loads a screen when it opens.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                cutActivtyName = activity.localClassName
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
        })
    }

    fun addActivity_(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun removeActivity_(activity: Activity) {
        activities.remove(activity)
    }

    /** Closes every open screen; the caller has just started the main screen. */
    fun removeMainActivity_() = finishAll()

    /** Closes every open screen; the caller has just started (or is about to start) the login screen. */
    fun removeLoginActivity_() = finishAll()

    private fun finishAll() {
        for (activity in ArrayList(activities)) activity.finish()
        activities.clear()
    }

    companion object {
        private lateinit var instance: MyApplication

        @JvmField
        var mContext: Context? = null

        /** The channel the app reports in its request headers. */
        @JvmField
        var chanelName: String = ""

        @JvmStatic
        fun instance(): MyApplication = instance

        @JvmStatic
        fun getContext(): Context? = mContext

        private var proxy: VideoProxy? = null

        /** The one video proxy the players share. */
        @JvmStatic
        fun getProxy(context: Context): VideoProxy = proxy ?: VideoProxy().also { proxy = it }
    }
}
