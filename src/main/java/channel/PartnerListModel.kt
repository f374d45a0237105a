/*
 * Issues the home page's operate-slot and partner-list requests through BaseModule. Each reply or
 * error text goes straight to the caller's callback without being checked.
 */
package channel

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

/** Operate slots and filtered, paged partner lists of the home page and a channel list. */
class PartnerListModel(activity: FragmentActivity) : BaseModule(activity) {

    fun loadOperates(callback: OperateCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getOperate(null),
            object : RxRequestCallBack<BaseVO<List<OperateVO>>>() {
                override fun onSuccess(data: BaseVO<List<OperateVO>>?) = callback.onComplete(data)
                override fun OnError(error: String?) = callback.onError(error)
            })
    }

    /** The set filter values are sent as query parameters beside page and size. */
    fun loadPartners(page: Int, size: Int, params: Map<String, Any?>?, callback: PartnerCallback) {
        // Filter values are turned into strings, and entries whose value is null are left out, so
        // {"sex": 1, "city": null} sends only sex=1. A null map sends no filters.
        val query = HashMap<String, String>()
        params?.forEach { (k, v) -> if (v != null) query[k] = v.toString() }
        // page and size are passed as their own arguments, not through the query map.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getPartnerListV3(query, page, size),
            object : RxRequestCallBack<BaseVO<List<PartnerVO>>>(mActivity) {
                override fun onSuccess(data: BaseVO<List<PartnerVO>>?) = callback.onComplete(data)
                override fun OnError(error: String?) = callback.onError(error)
            })
    }
}
