/*
 * Starts the community label request and routes its result through CommunityLabelRequestCallback
 * to the caller's CommunityLabelCallback.
 */
package app.community.label

import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.ui.activity.community.CommunityActivity
import com.fenlalor.net.HttpUtils

class CommunityLabelModule(activity: CommunityActivity) : BaseModule(activity) {
    fun getCommunityLabels(callback: CommunityLabelCallback) {
        val observable = HttpUtils.getInstance().getService(Api3::class.java).getCommunityLabel()
        // mActivity from BaseModule is handed to the request callback as its context.
        addActSubscribe(observable, CommunityLabelRequestCallback(callback, mActivity))
    }
}
