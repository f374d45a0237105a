/*
 * Declares two parallel ways to request one position's banners, each with its own callback type;
 * BannerCallBack can receive a null reply, while BannerCallback gets a non-null one.
 */
package banner

import io.swagger.client.BannerVO
import io.swagger.client.base.BaseVO

/** Banners of one position (e.g. "12" on the home page). */
interface BannerModel {
    fun getBannerList(position: String, callBack: BannerCallBack)
    fun loadBanners(position: String, callback: BannerCallback)

    interface BannerCallBack {
        fun onComplete(vo: BaseVO<List<BannerVO>>?)
        fun onError(error: String?)
    }

    interface BannerCallback {
        fun onComplete(vo: BaseVO<List<BannerVO>>)
        fun onError(s: String?)
    }
}
