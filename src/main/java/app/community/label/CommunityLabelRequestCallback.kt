/*
 * Adapts RxRequestCallBack results to a CommunityLabelCallback, passing the whole BaseVO on
 * success and the error text on failure, unchanged.
 */
package app.community.label

import android.content.Context
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.CommunityLabelVO
import io.swagger.client.base.BaseVO

class CommunityLabelRequestCallback(
    private val callback: CommunityLabelCallback,
    activity: Context?
) : RxRequestCallBack<BaseVO<List<CommunityLabelVO>>>(activity) {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<List<CommunityLabelVO>>) {
        callback.onComplete(httpResult)
    }
}
