/*
 * Loads one page of ensure prices and forwards the result to the caller's EnsurePriceListCallback
 * through EnsurePriceListRequestCallback.
 */
package app.surety

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.surety.SureDetailActivity
import com.fenlalor.net.HttpUtils

class EnsurePriceListModule(activity: SureDetailActivity) : BaseModule(activity) {
    /**
     * page and pageSize go to getEnsurePriceList unchanged; no bounds are checked here.
     */
    fun loadEnsurePrices(page: Int, pageSize: Int, callback: EnsurePriceListCallback) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getEnsurePriceList(page, pageSize),
            EnsurePriceListRequestCallback(callback)
        )
    }
}
